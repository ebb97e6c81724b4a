package com.weltedor.driver_new_android.abnormal_order.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets SingleClickAspect proceed into the real confirm body. state[0] holds the
 * listener and state[1] holds the join point.
 */
public class HandleAbnormalOrderActivity$2$AjcClosure1 extends AroundClosure {
    public HandleAbnormalOrderActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HandleAbnormalOrderActivity$2.onConfirm_aroundBody0((HandleAbnormalOrderActivity$2) state[0], (JoinPoint) state[1]);
        // onConfirm is void, so the closure returns null.
        return null;
    }
}
