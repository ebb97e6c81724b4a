/*
 * Shows one abnormal waybill to a driver, lists the steps that can resolve it, and submits it for
 * review once the vehicle check and the other listed steps are cleared. The two static start
 * methods either fetch the first abnormal record for an order id or take a record directly, and
 * both open the page with that record as an intent extra. On creation the page fills its header
 * from the record and runs a silent vehicle check. List buttons open the matching editing screen
 * or dialog, and two flags shared by the click handlers and the check callbacks decide whether the
 * bottom submit button is enabled. Submitting asks for confirmation, sends a completion request,
 * posts a refresh event and closes the page.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.adapter.HandleAbnormalOrderListAdapter;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListDataBean;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListItemDataBean;
import com.weltedor.driver_new_android.abnormal_order.request.AbnormalOrderCompleteRequest;
import com.weltedor.driver_new_android.abnormal_order.request.CheckOrderRequest;
import com.weltedor.driver_new_android.abnormal_order.request.GetAbnormalOrderListRequest;
import com.weltedor.driver_new_android.authentication.dialog.SupplementUploadInfoDialog;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.SubWaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.activity.UploadWaybillInfoActivity;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * The two abnormality flags both start true, so the submit button stays disabled until a vehicle
 * check succeeds and either a list action or a repeated check clears the other flag.
 */
public class HandleAbnormalOrderActivity extends NormalActivity {

    /** 异常单数据的传参键 */
    private static final String KEY_ABNORMAL_ORDER_DATA = "abnormalOrderData";

    // 订单编号
    private TextView mTvOrderNum;

    // 车牌号
    private TextView mTvDriverPlateNumber;

    // 异常信息
    private TextView mTvAbnormalMessage;

    // 待处理异常列表
    private RecyclerView mRvHandleAbnormalOrderList;

    // 完成处理按钮
    private ShapeButton mBtnSubmit;

    // 异常单数据
    AbnormalOrderListItemDataBean mDataBean;

    // 是否有车辆相关的异常
    private boolean mHasCarAbnormal = true;
    // 是否有其他相关的异常
    private boolean mHasOtherAbnormal = true;

    // 是否分单
    private boolean mIsSpiltOrder;
    // 是否多时效
    private boolean mIsManyTime;

    /**
     * Looks up abnormal records by order id behind the caller's loading dialog and opens the page
     * with the result; when the reported total is zero, a success toast says the order needs no
     * handling and the page is not opened.
     */
    public static void start(BaseActivity activity, String orderId) {
        // 根据运单号获取异常单数据后再跳转
        NetUtils.getInstance().startRequest(new GetAbnormalOrderListRequest(activity).setOrderId(orderId),
                activity.getLoadingDialog(), data -> {
                    AbnormalOrderListDataBean.ResultBean resultBean = GsonUtils.format(data, AbnormalOrderListDataBean.class).getResult();
                    int dataCount = resultBean.getTotal();
                    if (dataCount > 0) {
                        // Only the first list entry is used, even when the total reports several
                        // records.
                        start(activity, resultBean.getList().get(0));
                    } else {
                        ToastUtils.show(Mode.SUCCESS, "该运单异常已处理，暂无需处理");
                    }
                });
    }

    /**
     * The record travels under KEY_ABNORMAL_ORDER_DATA and is read back with getParcelable in
     * initCreate.
     */
    public static void start(BaseActivity activity, AbnormalOrderListItemDataBean dataBean) {
        Intent intent = new Intent(activity, HandleAbnormalOrderActivity.class);
        intent.putExtra(KEY_ABNORMAL_ORDER_DATA, dataBean);
        activity.startActivity(intent);
    }


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_handle_abnormal_order;
    }

    @Override
    protected void initView() {
        setPageTitle("异常运单处理");

        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvDriverPlateNumber = findViewById(R.id.tv_driver_plate_number);
        mTvAbnormalMessage = findViewById(R.id.tv_abnormal_message);
        mRvHandleAbnormalOrderList = findViewById(R.id.rv_handle_abnormal_order_list);

        initHandleAbnormalOrderList();

        TextView tvTips = findViewById(R.id.tv_show_handle_abnormal_tips);

        SpannableString spannableString = new SpannableString("* 异常单处理完后，请点击下方“完成异常处理”按钮");
        // Both spans cover indexes 15 up to 23 (end exclusive) of the tip text: '*' is index 0,
        // the opening quotation mark is 15 and the closing one is 22. So the bold 17dp styling
        // lands on the quoted button name with its quotes, and any edit to the text means
        // recounting these offsets.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true),
                15, 23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                15, 23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableString);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        // 初始化数据
        mDataBean = getParcelable(KEY_ABNORMAL_ORDER_DATA);
        // Without a record nothing else can work, so the page shows a tips view and skips both the
        // header fill and the vehicle check.
        if (mDataBean == null) {
            showRootTips("参数异常", null);
            return;
        }
        // showPageInfo makes mBtnSubmit visible, so it relies on initContentBottomLayout having
        // already created the button. The first check then runs with the loading dialog and shows
        // no toast.
        showPageInfo();
        checkOrder(true);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {

        // A 999dp radius is far larger than the button's half-height, so the background is drawn
        // as a fully rounded pill.
        int radius = WindowUtils.dp2px(getContext(), 999);

        int padding = WindowUtils.dp2px(getContext(), 12);

        int margin = WindowUtils.dp2px(getContext(), 16);

        int marginBottom = WindowUtils.dp2px(getContext(), 20);

        // 完成处理按钮
        mBtnSubmit = new ShapeButton(getContext());
        // The button starts hidden and disabled. showPageInfo reveals it, the flag logic enables
        // it, and setOnClickListener sends its taps to onClick.
        mBtnSubmit.setVisibility(View.GONE);
        mBtnSubmit.setText("完成异常处理");
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setSolidDisabledColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_disabled))
                .setRadius(radius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setTypeface(Typeface.DEFAULT_BOLD);
        mBtnSubmit.setPadding(padding, padding, padding, padding);
        mBtnSubmit.setTextSize(18);
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(margin, marginBottom, margin, marginBottom);
        contentBottomLayout.addView(mBtnSubmit, btnLayoutParams);

    }

    private void initHandleAbnormalOrderList() {

        mRvHandleAbnormalOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        HandleAbnormalOrderListAdapter adapter = new HandleAbnormalOrderListAdapter();
        mRvHandleAbnormalOrderList.setAdapter(adapter);
        // Child clicks come from two item buttons: btn_start_handle dispatches on the item's tag,
        // and btn_check_order re-runs the vehicle check without a loading dialog.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.btn_start_handle) {
                // 处理异常的具体事件
                String tag = adapter.getData().get(position).getTag();
                if ("uploadOrderInfo".equals(tag)) {
                    // 修改订单信息
                    ToastUtils.show(Mode.TIPS, "请在弹出的页面处理异常，处理完成后，请点击“完成异常处理”按钮结束异常单处理");
                    // Opening this step counts as clearing the other abnormality, so the button
                    // turns on as soon as the vehicle check has passed. For example, after a
                    // successful first check mHasCarAbnormal is false, and this tap sets enabled
                    // to true.
                    mHasOtherAbnormal = false;
                    mBtnSubmit.setEnabled(!mHasCarAbnormal);
                    String orderId = mDataBean.getOrderId();
                    String carNumber = mDataBean.getDriverPlateNumber();
                    // Split orders (transport type 7) and multi-timeliness orders go to the
                    // sub-waybill detail screen, and all other orders go to the upload screen,
                    // with the same flag arguments either way.
                    if (mIsSpiltOrder || mIsManyTime) {
                        SubWaybillDetailActivity.start(getCurrentActivity(), orderId,
                                carNumber, true, true, false, true);
                    } else {
                        UploadWaybillInfoActivity.start(
                                getCurrentActivity(), orderId, carNumber,
                                true, true, false, true);
                    }
                } else if ("recordingProofMaterials".equals(tag)) {
                    // 记录存证材料
                    ToastUtils.show(Mode.TIPS, "请在弹出的页面处理异常，处理完成后，请点击“完成异常处理”按钮结束异常单处理");
                    mHasOtherAbnormal = false;
                    mBtnSubmit.setEnabled(!mHasCarAbnormal);
                    // 将异常单的DataBean传过去
                    RecordingProofMaterialsActivity.start(getCurrentActivity(), mDataBean, (resultCode, data) -> {
                        if (resultCode == RESULT_OK && data != null) {
                            mDataBean.setWarningEvidence(data.getStringExtra("resultPath"));
                        }
                    });
                } else if ("uploadDriverInfo".equals(tag)) {
                    // 上传司机信息
                    ToastUtils.show(Mode.TIPS, "请在弹出的页面处理异常，处理完成后，请点击“完成异常处理”按钮结束异常单处理");
                    mHasOtherAbnormal = false;
                    mBtnSubmit.setEnabled(!mHasCarAbnormal);
                    startActivity(UserInfoActivity.class);
                } else if ("uploadCarInfo".equals(tag)) {
                    // 没有线上绑定车辆或车主没有授权给当前账号
                    mHasOtherAbnormal = false;
                    mBtnSubmit.setEnabled(!mHasCarAbnormal);
                    StringBuilder contentBuilder = new StringBuilder();
                    contentBuilder.append("如果您是实际承运人请尽快前往车辆管理模块中绑定车辆并重新对该车辆授权，");
                    contentBuilder.append("\n\n");
                    contentBuilder.append("如果您是驾驶员您无法直接处理车辆相关异常，");
                    String userName = null;
                    // When carOwnerState is 1, the carrier name is added to the text and becomes
                    // userName. Otherwise userName stays null and the generic CommonDialog shows
                    // the same text instead.
                    if (mDataBean.getCarOwnerState() == 1) {
                        userName = mDataBean.getCarrierName();
                        contentBuilder.append("当前车辆已完成转换，请联系该车辆的实际承运人 ")
                                      .append(userName)
                                      .append(" 修改车辆信息");
                    } else {
                        contentBuilder.append("当前车辆未完成转换，请联系该车辆的实际承运人")
                                      .append("尽快前往车辆管理模块中绑定车辆并重新对该车辆授权");
                    }
                    // If DataUtils.isNullString reports the carrier name as missing, the
                    // CommonDialog branch is used even in the carOwnerState 1 case.
                    if (!DataUtils.isNullString(userName)) {
                        SupplementUploadInfoDialog.Builder builder = new SupplementUploadInfoDialog.Builder(getContext(), contentBuilder.toString(), userName);
                        builder.setConfirmBtnText("知道了")
                                .show();
                    } else {
                        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                        builder.setTitle("温馨提示")
                                .setContent(contentBuilder.toString())
                                .setConfirmBtnText("知道了")
                                .show();
                    }
                } else if ("contactService".equals(tag)) {
                    // 联系客服
                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                }
            } else if (id == R.id.btn_check_order) {
                // 检查当前异常单具体情况
                checkOrder(false);
            }
        });
    }

    /**
     * 填充页面信息
     */
    private void showPageInfo() {

        // mIsManyTime is only read from the bean when the order is not split, so the two routing
        // flags are never both true.
        int type = mDataBean.getShipperGoodsTransportType();
        // 是否分单
        mIsSpiltOrder = type == 7;
        // 是否多时效
        mIsManyTime = !mIsSpiltOrder && mDataBean.getIsManyTime() == 1;

        mTvOrderNum.setText("订单号: " + mDataBean.getOrderNum());
        mTvDriverPlateNumber.setText("车牌号: " + mDataBean.getDriverPlateNumber());
        // 填充异常信息
        mTvAbnormalMessage.setText(mDataBean.getOrderAbnormalMessage());
        // 显示完成异常处理按钮
        mBtnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 检查当前异常单情况
     */
    private void checkOrder(boolean isFirstCheck) {
        // Success means the vehicle passed. onFailure marks the vehicle abnormal whatever
        // errorCode it receives.
        NetUtils.getInstance().startRequest(new CheckOrderRequest(getActivity(), mDataBean.getOrderId()),
                // 这行代码针对于点击重新检查按钮是否显示转圈弹窗
                isFirstCheck ? getLoadingDialog() : null,
                new OnResponseListener<Object>() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // On the first check only the vehicle flag clears, so the button follows
                        // mHasOtherAbnormal and stays off unless a list step was already opened.
                        // On a repeated check both flags clear, the button is enabled, and the
                        // server message is toasted.
                        mHasCarAbnormal = false;
                        if (!isFirstCheck) {
                            // 列表中的其他异常处理完成后通过这个条件判断将提交按钮是否启用
                            mHasOtherAbnormal = false;
                            ToastUtils.show(Mode.SUCCESS, message);
                        }
                        // 车辆或其他异常都不存在时提交按钮才可使用
                        mBtnSubmit.setEnabled(!mHasOtherAbnormal);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // A failure always disables the button. Only a repeated check tells the
                        // user, inserting the server message into the advice text.
                        mHasCarAbnormal = true;
                        // 车辆异常时提交按钮禁用
                        mBtnSubmit.setEnabled(false);
                        if (!isFirstCheck) {
                            ToastUtils.show(Mode.ERROR, "当前车辆" + message + "，请您及时联系实际承运人重新认证车辆");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Submitting needs a second confirmation. An outside touch cannot dismiss the dialog, and
        // CompleteConfirmListener performs the submit.
        if (v == mBtnSubmit) {
            // The listener receives this activity, because the completion request and finish() run
            // inside the listener.
            new CommonDialog.Builder(getContext())
                    .setTitle("请再次确认")
                    .setCanceledOnTouchOutside(false)
                    .setContent("提交后将进入审核流程，请确认必要的处理是否已操作完成?")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(new CompleteConfirmListener(this))
                    .show();
        }
    }

    /**
     * Confirm handler that holds the page explicitly. Its onConfirm does not submit directly: it
     * hands a closure to SingleClickAspect, which decides whether onConfirm_aroundBody0 runs.
     */
    static class CompleteConfirmListener implements CommonDialog.OnListener {

        final HandleAbnormalOrderActivity activity;

        CompleteConfirmListener(HandleAbnormalOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        @SingleClick
        public void onConfirm() {
            try {
                // 通过 SingleClickAspect 包装确认事件，防止重复点击
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
                SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                // The SingleClick annotation is found by reflection on the first confirm only,
                // then cached in the static field for later calls.
                if (annotation == null) {
                    annotation = CompleteConfirmListener.class.getDeclaredMethod("onConfirm").getAnnotation(SingleClick.class);
                    ajc$anno$0 = annotation;
                }
                aspectOf.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
            } catch (Throwable throwable) {
                // rethrow lets any Throwable from the aspect escape unchanged, checked ones
                // included, without wrapping.
                throw rethrow(throwable);
            }
        }

        private static Annotation ajc$anno$0;
        private static JoinPoint.StaticPart ajc$tjp_0;

        /**
         * Creates the static description of onConfirm's execution used by every confirm. It runs
         * once, from the static block below.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("HandleAbnormalOrderActivity.java", CompleteConfirmListener.class);
            ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onConfirm", "com.weltedor.driver_new_android.abnormal_order.activity.HandleAbnormalOrderActivity$CompleteConfirmListener", "", "", "", "void"), 316);
        }

        /**
         * The real confirm body. It sends the completion request keyed by the order number, not
         * the order id used by checkOrder, under the page's loading dialog. On success it toasts
         * the server message, posts the refresh event and closes the page.
         */
        static final void onConfirm_aroundBody0(CompleteConfirmListener listener, JoinPoint joinPoint) {
            // 提交异常处理完成，进入审核流程
            NetUtils.getInstance().startRequest(new AbnormalOrderCompleteRequest(listener.activity.getActivity(), listener.activity.mDataBean.getOrderNum()), listener.activity.getLoadingDialog(), (message, data) -> {
                ToastUtils.show(Mode.SUCCESS, message);

                // EventBus 刷新异常列表
                EventBus.getDefault().post(new RefreshDataEvent(1016));
                listener.activity.finish();
            });
        }

        /**
         * The cast to T is unchecked, so the throw rethrows the original object. The
         * RuntimeException return type only lets callers write "throw rethrow(...)"; the method
         * never returns normally.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            ajc$preClinit();
        }

        /**
         * Closure passed to the aspect. run unpacks the state array in the order it was built in
         * onConfirm (listener first, then join point) and calls the real body. It returns null
         * because that body is void.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                CompleteConfirmListener.onConfirm_aroundBody0((CompleteConfirmListener) state[0], (JoinPoint) state[1]);
                return null;
            }
        }
    }
}
