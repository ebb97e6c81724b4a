package com.weltedor.driver_new_android.carrier.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarrierConfirmBindCarActivity$1$AjcClosure1 extends AroundClosure {
   public CarrierConfirmBindCarActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // State order is listener, view, join point, matching the array built in onClick.
      Object[] closureState = this.state;
      CarrierConfirmBindCarActivity$1.onClick_aroundBody0((CarrierConfirmBindCarActivity$1)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
