package com.weltedor.driver_new_android.fleet.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class FleetMemberInfoDialog$Builder$AjcClosure1 extends AroundClosure {
public FleetMemberInfoDialog$Builder$AjcClosure1(Object[] args) {
    super(args);
}

@Override
public Object run(Object[] args) {
    // state holds the builder, view and join point in the order onClick packed them; the args
    // parameter is not read.
    Object[] argsArray = this.state;
    FleetMemberInfoDialog.Builder.onClick_aroundBody0((FleetMemberInfoDialog.Builder) argsArray[0],
            (View) argsArray[1], (JoinPoint) argsArray[2]);
    return null;
}
}
