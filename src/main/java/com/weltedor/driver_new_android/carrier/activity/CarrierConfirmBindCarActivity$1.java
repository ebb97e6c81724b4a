package com.weltedor.driver_new_android.carrier.activity;

import android.view.View;

import com.weltedor.driver_new_android.carrier.request.BindingActualCarrierCarRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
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
 * Click handler for the submit button. The body in onClick_aroundBody0 runs only when
 * SingleClickAspect lets the click proceed.
 */
class CarrierConfirmBindCarActivity$1 implements View.OnClickListener {
   private static Annotation ajc$anno$0;
   private static JoinPoint.StaticPart ajc$tjp_0;

   final CarrierConfirmBindCarActivity activity;

   static {
      // The static join point part must exist before the first click builds its join point.
      ajc$preClinit();
   }

   CarrierConfirmBindCarActivity$1(CarrierConfirmBindCarActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("CarrierConfirmBindCarActivity.java", CarrierConfirmBindCarActivity$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.weltedor.driver_new_android.carrier.activity.CarrierConfirmBindCarActivity$1", "android.view.View", "v", "", "void"), 107);
   }

   /**
    * On success: show a toast, post refresh event 1013, then close the confirmation page.
    */
   private void onBindSuccess(String message, Object data) {
      ToastUtils.show(Mode.SUCCESS, message);
      EventBus.getDefault().post(new RefreshDataEvent(1013));
      this.activity.finish();
   }

   /**
    * Sends the car ids and the adapter's uploaded resources, passing the activity's loading dialog
    * along with the request.
    */
   static final void onClick_aroundBody0(CarrierConfirmBindCarActivity$1 listener, View view, JoinPoint joinPoint) {
      NetUtils.getInstance().startRequest(new BindingActualCarrierCarRequest(listener.activity.getActivity(), listener.activity.mCarIds, listener.activity.mAdapter.getReceiverUploadResource()), listener.activity.getLoadingDialog(), (message, data) -> listener.onBindSuccess(message, data));
   }

   @Override
   @SingleClick
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         CarrierConfirmBindCarActivity$1$AjcClosure1 closure = new CarrierConfirmBindCarActivity$1$AjcClosure1(new Object[]{this, view, joinPoint});
         ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
         // The SingleClick annotation is looked up by reflection once, then cached in a static
         // field.
         Annotation annotation = ajc$anno$0;
         if (annotation == null) {
            annotation = CarrierConfirmBindCarActivity$1.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
            ajc$anno$0 = annotation;
         }

         aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick)annotation);
      } catch (Throwable throwable) {
         // Lets checked throwables from the aspect pass through unchanged.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
