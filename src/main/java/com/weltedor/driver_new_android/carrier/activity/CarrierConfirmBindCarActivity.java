/*
 * Shows a confirmation page for a carrier's request to bind vehicles, then submits the request.
 * start passes a SelectedCarrierCarDataBean under KEY_DATA. initCreate reads it back, keeps its
 * car ids in mCarIds and shows its info text, or shows an error tip when the bean or the ids are
 * missing. A four-column upload grid holds resources, and a bottom submit button hands its clicks
 * to SubmitClickListener. The listener routes each click through SingleClickAspect; when the
 * aspect proceeds, it sends a BindingActualCarrierCarRequest with the ids and uploaded resources,
 * and on success it toasts, posts a refresh event and closes the page.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.UploadResourceListAdapter;
import com.weltedor.driver_new_android.carrier.bean.SelectedCarrierCarDataBean;
import com.weltedor.driver_new_android.carrier.request.BindingActualCarrierCarRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 承运商：车辆绑定确认
 */
public class CarrierConfirmBindCarActivity extends NormalActivity {

    private final static String KEY_DATA = "data";
    /**
     * The bean travels as an intent extra under KEY_DATA, and initCreate reads it back with the
     * same key.
     */
    public static void start(BaseActivity activity, SelectedCarrierCarDataBean dataBean) {
        Intent intent = new Intent(activity, CarrierConfirmBindCarActivity.class);
        intent.putExtra(KEY_DATA, dataBean);
        activity.startActivity(intent);
    }

    private RecyclerView mRvUploadResourceList;
    private TextView mTvConfirmInfo;

    /**
     * 承运商车辆id
     */
    String mCarIds;
    /**
     * 上传资源列表适配器
     */
    UploadResourceListAdapter mAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_carrier_confirm_bind_car;
    }

    @Override
    protected void initView() {
        setPageTitle("车辆绑定确认");
        mRvUploadResourceList = findViewById(R.id.rv_upload_resource_list);
        mTvConfirmInfo = findViewById(R.id.tv_confirm_info);
        initUploadResourceList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        SelectedCarrierCarDataBean dataBean = getParcelable(KEY_DATA);
        if (dataBean == null) {
            showRootTips("参数异常", null);
            return;
        }
        mCarIds = dataBean.getCarIds();
        String info = dataBean.getInfo();
        if (DataUtils.isNullString(mCarIds)) {
            showRootTips("参数异常", null);
            return;
        }
        // Uses mTvConfirmInfo found in initView, so initView must run before initCreate; on either
        // failure above, the method returns before this line and the text stays empty.
        mTvConfirmInfo.setText("确定要申请绑定如下车辆吗?\n" + info);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // Converts dp to pixels for the current screen density: 10dp corners, 15dp padding and
        // 15dp margins.
        int radius = WindowUtils.dp2px(getContext(), 10);
        int padding = WindowUtils.dp2px(getContext(), 15);
        int margin = WindowUtils.dp2px(getContext(), 15);

        ShapeButton shapeButton = new ShapeButton(getContext());
        shapeButton.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius).intoBackground();
        shapeButton.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        shapeButton.setGravity(Gravity.CENTER);
        shapeButton.setPadding(padding, padding, padding, padding);
        shapeButton.setTextSize(16);
        shapeButton.setText("提交绑定申请");
        // The listener keeps this activity so that, at click time, it can read mCarIds and
        // mAdapter.
        setOnClickListener(new SubmitClickListener(this), shapeButton);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        bottomLayout.addView(shapeButton, layoutParams);
    }

    /**
     * 初始化上传资源列表
     */
    private void initUploadResourceList() {
        // Four spans per row, and vertical scrolling is disabled here and for nested scrolling
        // below, so the grid lays out every item and leaves scrolling to the enclosing page.
        mRvUploadResourceList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvUploadResourceList.setNestedScrollingEnabled(false);
        // The submit listener reads its upload resources from mAdapter, so mAdapter must be set
        // before any click.
        mAdapter = new UploadResourceListAdapter(getCurrentActivity());
        mRvUploadResourceList.setAdapter(mAdapter);
    }

    /**
     * Click handler for the submit button; the request itself lives in onClick_aroundBody0, and
     * onClick only wraps it as an AspectJ join point for SingleClickAspect.
     */
    static class SubmitClickListener implements View.OnClickListener {
        /**
         * Cached SingleClick annotation, looked up by reflection on the first click and reused
         * afterwards.
         */
        private static Annotation ajc$anno$0;
        private static JoinPoint.StaticPart ajc$tjp_0;

        final CarrierConfirmBindCarActivity activity;

        static {
            // Runs at class initialisation, so ajc$tjp_0 exists before the first onClick builds a
            // join point from it.
            ajc$preClinit();
        }

        SubmitClickListener(CarrierConfirmBindCarActivity activity) {
            this.activity = activity;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("CarrierConfirmBindCarActivity.java", SubmitClickListener.class);
            // Static part that describes execution of onClick(View) on this class; each click's
            // join point is built from it.
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.weltedor.driver_new_android.carrier.activity.CarrierConfirmBindCarActivity$SubmitClickListener", "android.view.View", "v", "", "void"), 107);
        }

        private void onBindSuccess(String message, Object data) {
            ToastUtils.show(Mode.SUCCESS, message);
            // Posts refresh event type 1013 to EventBus subscribers before the page closes.
            EventBus.getDefault().post(new RefreshDataEvent(1013));
            this.activity.finish();
        }

        /**
         * The actual click work: sends the bind request with the activity, the car ids and the
         * adapter's upload resources, passes the activity's loading dialog along, and calls
         * onBindSuccess on success.
         */
        static final void onClick_aroundBody0(SubmitClickListener listener, View view, JoinPoint joinPoint) {
            NetUtils.getInstance().startRequest(new BindingActualCarrierCarRequest(listener.activity.getActivity(), listener.activity.mCarIds, listener.activity.mAdapter.getReceiverUploadResource()), listener.activity.getLoadingDialog(), (message, data) -> listener.onBindSuccess(message, data));
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            try {
                // Join point for this particular click, with this listener as both this and target
                // and the clicked view as its argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The state order [listener, view, joinPoint] must match the casts in
                // AjcClosure1.run.
                AjcClosure1 closure = new AjcClosure1(new Object[]{this, view, joinPoint});
                ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    // The reflective lookup runs only while the cache is empty; later clicks reuse
                    // the stored annotation.
                    annotation = SubmitClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    ajc$anno$0 = annotation;
                }

                // The request is sent only if the aspect proceeds the join point, which calls the
                // closure's run and so onClick_aroundBody0.
                aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick)annotation);
            } catch (Throwable throwable) {
                // Passes any throwable on unchanged, including checked ones such as the
                // NoSuchMethodException that getDeclaredMethod can throw.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked generic cast lets a checked throwable escape without a throws clause,
            // and the RuntimeException return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }

        /**
         * Closure handed to the aspect; its state array carries the listener, the view and the
         * join point into run.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] closureState = this.state;
                SubmitClickListener.onClick_aroundBody0((SubmitClickListener)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
                // Returns null because the wrapped onClick returns void.
                return null;
            }
        }
    }
}
