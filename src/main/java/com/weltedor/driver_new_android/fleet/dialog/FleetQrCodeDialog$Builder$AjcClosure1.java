package com.weltedor.driver_new_android.fleet.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class FleetQrCodeDialog$Builder$AjcClosure1 extends AroundClosure {
public FleetQrCodeDialog$Builder$AjcClosure1(Object[] args) {
    super(args);
}

@Override
public Object run(Object[] args) {
    // state holds builder, view and join point in the order packed by onClick.
    Object[] argsArray = this.state;
    FleetQrCodeDialog.Builder.onClick_aroundBody0((FleetQrCodeDialog.Builder) argsArray[0],
            (View) argsArray[1], (JoinPoint) argsArray[2]);
    return null;
}
}
