/*
 * Handles the confirm button of the cancel-waybill dialog by passing each click through
 * SingleClickAspect before cancelling. onConfirm builds a join point, wraps it with this listener
 * in a CancelOrderClosure, and hands both to the aspect's around advice. The cancel body,
 * onConfirmAroundBody, runs only when that advice proceeds through the closure. On success,
 * onCancelOrderResult toasts the reply, posts a RefreshDataEvent and finishes the activity. The
 * static join-point part and the cached annotation are shared by every instance.
 */
package com.weltedor.driver_new_android.waybill.activity;

import com.weltedor.driver_new_android.waybill.request.CancelOrderRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.config.EventConfig;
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

class CancelOrderListener implements CommonDialog.OnListener {
    final WaybillDetailActivity activity;

    CancelOrderListener(WaybillDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the cancel for the activity's current mOrderId and shows its loading dialog while the
     * request is pending; the success callback is the only path to onCancelOrderResult.
     */
    static final void onConfirmAroundBody(CancelOrderListener listener, JoinPoint joinPoint) {
        NetUtils.getInstance().startRequest(new CancelOrderRequest(listener.activity.getActivity(), listener.activity.mOrderId), listener.activity.getLoadingDialog(), (data, object) -> {
            listener.onCancelOrderResult(data, object);
        });
    }

    @Override
    @SingleClick
    public void onConfirm() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);

            // 通过 SingleClickAspect 的环绕通知执行实际的取消逻辑
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The state array order {this, joinPoint} must match the slots that
            // CancelOrderClosure.run casts.
            ProceedingJoinPoint link = new CancelOrderClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The annotation is looked up by reflection on the first click only and cached in
                // the static field for later clicks.
                annotation = CancelOrderListener.class.getDeclaredMethod("onConfirm").getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }

            aspect.aroundJoinPoint(link, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the reflection or the advice is rethrown as it is, without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Posting UPDATE_ORDER lets subscribers reload their order data before this screen closes.
     */
    private void onCancelOrderResult(String data, Object object) {
        ToastUtils.show(Mode.SUCCESS, data);
        EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
        this.activity.finish();
    }

    /**
     * Because T is erased, the cast is unchecked, so checked exceptions also escape; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Builds ajc$tjp_0 when the class loads, so it exists before the first onConfirm reads it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WaybillDetailActivity.java", CancelOrderListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfirm", "com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity$2", "", "", "", "void"), 862);
    }
}
