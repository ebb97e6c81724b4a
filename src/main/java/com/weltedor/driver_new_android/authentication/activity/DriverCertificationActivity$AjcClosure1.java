package com.weltedor.driver_new_android.authentication.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets SingleClickAspect run the real submit body; state[0] is the activity and
 * state[1] the join point, matching the array built in commitData.
 */
public class DriverCertificationActivity$AjcClosure1 extends AroundClosure {
    public DriverCertificationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the captured state rather than the args parameter, so the array order in
        // commitData must stay activity first, join point second.
        DriverCertificationActivity.commitData_aroundBody0((DriverCertificationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
