/*
 * AspectJ around closure: when the advice proceeds, it runs
 * CancelOrderListener.onConfirmAroundBody with the listener and join point stored at slots 0 and 1
 * of its state array.
 */
package com.weltedor.driver_new_android.waybill.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelOrderClosure extends AroundClosure {
    public CancelOrderClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelOrderListener.onConfirmAroundBody((CancelOrderListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
