package com.weltedor.driver_new_android.abnormal_order.activity;

import com.weltedor.driver_new_android.abnormal_order.request.AbnormalOrderCompleteRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Confirm listener for the final submit. Every confirm goes through SingleClickAspect, which
 * decides whether the body runs.
 */
class HandleAbnormalOrderActivity$2 implements CommonDialog.OnListener {

    final HandleAbnormalOrderActivity activity;

    HandleAbnormalOrderActivity$2(HandleAbnormalOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onConfirm() {
        // The body runs only if the aspect proceeds through the closure, which is how repeated
        // confirms get filtered.
        try {
            // 通过 SingleClickAspect 包装确认事件，防止重复点击
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new HandleAbnormalOrderActivity$2$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The SingleClick annotation is looked up by reflection once, then cached in a static
            // field.
            if (annotation == null) {
                annotation = HandleAbnormalOrderActivity$2.class.getDeclaredMethod("onConfirm").getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Runs from the static initializer, so ajc$tjp_0 is set before any onConfirm call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HandleAbnormalOrderActivity.java", HandleAbnormalOrderActivity$2.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onConfirm", "com.weltedor.driver_new_android.abnormal_order.activity.HandleAbnormalOrderActivity$2", "", "", "", "void"), 316);
    }

    /**
     * Completion is keyed by order number, while CheckOrderRequest uses the order id.
     */
    static final void onConfirm_aroundBody0(HandleAbnormalOrderActivity$2 listener, JoinPoint joinPoint) {
        // 提交异常处理完成，进入审核流程
        NetUtils.getInstance().startRequest(new AbnormalOrderCompleteRequest(listener.activity.getActivity(), listener.activity.mDataBean.getOrderNum()), listener.activity.getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);

            // EventBus 刷新异常列表
            EventBus.getDefault().post(new RefreshDataEvent(1016));
            // The refresh event is posted before finish so list screens can reload. The page
            // closes only on success.
            listener.activity.finish();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
