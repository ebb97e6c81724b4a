package com.weltedor.driver_new_android.authentication.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This is the closure the SingleClick advice proceeds through to run the click body.
 */
public class SmartQuickAddCarActivity$AjcClosure1 extends AroundClosure {
    public SmartQuickAddCarActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The arguments passed to run are ignored. The stored state is unpacked in the order
        // onClick packed it; the page's source is unwoven, so its onClick is the click body.
        ((SmartQuickAddCarActivity) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
