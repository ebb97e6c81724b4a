/*
 * Shows a centered dialog with one fleet member's photo, name and remark, and lets the user call
 * the member, remove them from the fleet, or edit and save the remark. The caller builds it with
 * an activity and a fleet id, must pass driver data through setDriverData before show, and may
 * register a refresh listener. create then fills the views from that data. Taps on the four
 * registered views reach onClick, which packs the call into a closure and hands it to
 * SingleClickAspect; the aspect decides whether to proceed into onClick_aroundBody0, which
 * branches on the view id. Both the removal and the remark save send a request through NetUtils
 * and, on success, call the refresh listener so the caller can reload its data.
 */
package com.weltedor.driver_new_android.fleet.dialog;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.DriverListDataBean;
import com.weltedor.driver_new_android.fleet.request.AddFleetDriverNoteRequest;
import com.weltedor.driver_new_android.fleet.request.QuitFleetRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.lang.annotation.Annotation;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
public class FleetMemberInfoDialog {

    private FleetMemberInfoDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Caches the SingleClick annotation read from onClick by reflection, so the lookup runs
         * only on the first click that finds it null.
         */
        private static Annotation ajc$anno$0;
        /**
         * Static description of the onClick execution point, built once in ajc$preClinit when the
         * class loads and passed to Factory.makeJP on every click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * 司机所属车队id
         */
        private final String FLEET_ID;
        /**
         * 车队成员头像
         */
        private final ImageView mIvFleetMemberImage;
        /**
         * 车队成员姓名
         */
        private final TextView mTvFleetMemberName;
        /**
         * 设置备注按钮
         */
        private final DrawableTextView mTvFleetMemberSetRemark;
        /**
         * 车队成员备注
         */
        private final ShapeEditText mEtFleetMemberRemark;
        /**
         * 车队成员备注字数
         */
        private final TextView mTvFleetMemberRemarkNum;
        /**
         * Kept with its BaseActivity type so the click handlers can pass its loading dialog to
         * NetUtils while a request runs.
         */
        private final BaseActivity ACTIVITY;
        private OnRefreshDataListener mListener;
        /**
         * Must be set before show; create and every click branch read it without a null check.
         */
        private DriverListDataBean mDriverListData;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory;
            // Builds the static join point for public void onClick(View view) in this builder from
            // fixed signature strings that the aspect runtime reads.
            ajc$tjp_0 = (factory = new Factory("FleetMemberInfoDialog.java", Builder.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.weltedor.driver_new_android.fleet.dialog.FleetMemberInfoDialog$Builder", "android.view.View",
                    "view", "", "void"), 137);
        }

        public Builder(final BaseActivity activity, final String fleetId) {
            super(activity);
            this.ACTIVITY = activity;
            this.FLEET_ID = fleetId;
            setContentView(R.layout.layout_fleet_member_info_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            mIvFleetMemberImage = findViewById(R.id.iv_fleet_member_image);
            mTvFleetMemberName = findViewById(R.id.tv_fleet_member_name);
            mTvFleetMemberSetRemark = findViewById(R.id.tv_fleet_member_set_remark);
            mEtFleetMemberRemark = findViewById(R.id.et_fleet_member_remark);
            mTvFleetMemberRemarkNum = findViewById(R.id.tv_fleet_member_remark_num);
            // Clicks on these four ids are routed to onClick; the close id only dismisses.
            setOnClickListener(R.id.tv_fleet_member_contact,
                    R.id.tv_fleet_member_kick_out, R.id.tv_fleet_member_set_remark,
                    R.id.tv_close_dialog);
            // Touching the info area hides the keyboard opened for the remark; returning true
            // consumes the touch.
            findViewById(R.id.cl_fleet_member_info_area).setOnTouchListener((view, motionEvent) -> {
                hideKeyboard(mEtFleetMemberRemark);
                return true;
            });
            // Keeps the counter in step with the remark length, e.g. 12 characters shows "12/50";
            // the watcher only updates this text and does not cut the input.
            mEtFleetMemberRemark.addTextChangedListener(new DefaultTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mTvFleetMemberRemarkNum.setText(s.length() + "/50");
                }
            });
        }

        public Builder setDriverData(DriverListDataBean driverListData) {
            this.mDriverListData = driverListData;
            return this;
        }

        public Builder setOnRefreshDataListener(OnRefreshDataListener listener) {
            this.mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // Setting the remark text below also fires the watcher, so the counter starts at the
            // stored remark's length.
            mTvFleetMemberName.setText(mDriverListData.getDriverName());
            GlideUtils.glideShowCircleImage(mIvFleetMemberImage, mDriverListData.getDriverPhoto(),
                    R.mipmap.ic_default_driver_circle);
            mEtFleetMemberRemark.setText(mDriverListData.getNotes());
            return super.create();
        }

        @Override
        public void show() {
            // Without driver data create would dereference null, so show posts a debug toast and
            // returns without showing.
            if (mDriverListData == null) {
                ToastUtils.showDebug("错误: 必须设置司机信息才能展示该弹窗，请检查");
                return;
            }
            super.show();
        }

        // 点击事件的实际处理，由 SingleClick 切面包裹后调用
        static final void onClick_aroundBody0(Builder builder, View view, JoinPoint point) {
            int viewId = view.getId();
            if (viewId == R.id.tv_fleet_member_contact) {
                builder.hideKeyboard(builder.mEtFleetMemberRemark);
                // Closes the keyboard first, then starts the phone call to the driver's number.
                CallPhoneUtils.callPhone(builder.getActivity(),
                        builder.mDriverListData.getDriverPhone());
            } else if (viewId == R.id.tv_fleet_member_kick_out) {
                builder.hideKeyboard(builder.mEtFleetMemberRemark);
                // Removal needs a confirmation; for a driver named A with phone P the content
                // reads 确定要把A【P】踢出车队吗?
                CommonDialog.Builder dialogBuilder =
                        new CommonDialog.Builder(builder.getContext());
                dialogBuilder.setTitle("踢出车队")
                        .setContent("确定要把" + builder.mDriverListData.getDriverName() + "【" +
                                builder.mDriverListData.getDriverPhone() + "】" + "踢出车队吗?")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(() -> {
                            // Runs only after confirm, sending the driver id with this dialog's
                            // fleet id; on success it toasts the server message, asks the listener
                            // to refresh, then dismisses. Other outcomes are left to NetUtils.
                            NetUtils.getInstance().startRequest(new QuitFleetRequest(builder.getActivity(),
                                    builder.mDriverListData.getDriverId(), builder.FLEET_ID),
                                    builder.ACTIVITY.getLoadingDialog(),
                                    (message, data) -> {
                                        ToastUtils.show(Mode.SUCCESS, message);
                                        if (builder.mListener != null) builder.mListener.refreshData();
                                        builder.dismiss();
                                    });
                        })
                        .show();
            } else if (viewId == R.id.tv_fleet_member_set_remark) {
                // The field's enabled state doubles as the edit-mode flag: enabled means the
                // button reads save, so this click saves; disabled means it opens editing.
                if (builder.mEtFleetMemberRemark.isEnabled()) {
                    // The trimmed text is captured before the field is locked; requireNonNull
                    // throws if getText returns null.
                    String fleetMemberRemark =
                            Objects.requireNonNull(builder.mEtFleetMemberRemark.getText()).toString().trim();
                    // Edit mode is left before the request goes out, so the field is locked again
                    // whatever the result; on success the dialog stays open.
                    builder.mEtFleetMemberRemark.setEnabled(false);
                    builder.changeFleetMemberRemarkStyle(false);
                    // 输入框恢复为不可编辑时提交备注
                    NetUtils.getInstance().startRequest(new AddFleetDriverNoteRequest(builder.getActivity(),
                            builder.mDriverListData.getFleetDriverId(), fleetMemberRemark),
                            builder.ACTIVITY.getLoadingDialog(),
                            (message, data) -> {
                                ToastUtils.show(Mode.SUCCESS, message);
                                if (builder.mListener != null) builder.mListener.refreshData();
                            });
                } else {
                    // Enters edit mode: enables the field, switches the label and icon, opens the
                    // keyboard and puts the caret at the end so typing appends.
                    builder.mEtFleetMemberRemark.setEnabled(true);
                    builder.changeFleetMemberRemarkStyle(true);
                    builder.showKeyboard(builder.mEtFleetMemberRemark);
                    builder.mEtFleetMemberRemark.setSelection(builder.mEtFleetMemberRemark.length());
                }
            } else if (viewId == R.id.tv_close_dialog) {
                builder.dismiss();
            }
        }

        /**
         * Routes each click through SingleClickAspect: packs this builder, the view and a fresh
         * join point into AjcClosure1 and calls the aspect's around advice, which decides whether
         * onClick_aroundBody0 runs. Any Throwable from this path is rethrown unchanged through
         * rethrow$.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, view, point};
                ProceedingJoinPoint point1 = new AjcClosure1(os)
                        .linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    ajc$anno$0 = annotation;
                }
                aspect.aroundJoinPoint(point1, (SingleClick) annotation);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * true switches to edit mode (save label, input hint, save icon), false back to view mode
         * (set label, empty-remark hint, edit icon). setCompoundDrawables draws nothing without
         * bounds, so the bounds are taken from the drawable's minimum size.
         */
        private void changeFleetMemberRemarkStyle(boolean openInputType) {
            Drawable drawable;
            if (openInputType) {
                mTvFleetMemberSetRemark.setText("保存备注");
                mEtFleetMemberRemark.setHint("请输入备注");
                drawable = OtherUtils.formatDrawable(getContext(),
                        R.mipmap.ic_dl_fleet_member_save_remark_tag);
            } else {
                mTvFleetMemberSetRemark.setText("设置备注");
                mEtFleetMemberRemark.setHint("暂无备注，可点击右上角设置备注");
                drawable = OtherUtils.formatDrawable(getContext(),
                        R.mipmap.ic_dl_fleet_member_edit_remark_tag);
            }
            // If formatDrawable returns null, the previous icon stays on the button.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mTvFleetMemberSetRemark.setCompoundDrawables(drawable, null, null, null);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
         * method never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Holds builder, view and join point in state and, when the aspect proceeds, calls
         * onClick_aroundBody0 with them; the args passed to run are not read.
         */
        @SuppressWarnings("all")
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] argsArray = this.state;
                FleetMemberInfoDialog.Builder.onClick_aroundBody0((FleetMemberInfoDialog.Builder) argsArray[0],
                        (View) argsArray[1], (JoinPoint) argsArray[2]);
                return null;
            }
        }
    }

    /**
     * Implemented by the caller to reload member data after a removal or a saved remark.
     */
    public interface OnRefreshDataListener {
        void refreshData();
    }
}
