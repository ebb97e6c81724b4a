/*
 * Lets SingleClickAspect's around advice run the supplement dialog's click handling: run ignores
 * its args, calls handleClick with the stored builder, view and join point, and returns null.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplementUploadInfoDialogClickClosure extends AroundClosure {
    public SupplementUploadInfoDialogClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplementUploadInfoDialog.Builder.handleClick((SupplementUploadInfoDialog.Builder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
