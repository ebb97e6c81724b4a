package com.weltedor.driver_new_android.oil.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OilPayQrCodeActivity$AjcClosure1 extends AroundClosure {
    public OilPayQrCodeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and runs the body with state[0] as the activity and state[1] as the join point,
     * the order getRefuelInfo packs them in.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        OilPayQrCodeActivity.getRefuelInfo_aroundBody0((OilPayQrCodeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
