/*
 * AroundClosure that SingleClickAspect can run to execute openWalletBody, with state[0] the
 * activity and state[1] the join point as packed by openWallet.
 */
package com.weltedor.driver_new_android.purse.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenWalletClosure extends AroundClosure {
	public OpenWalletClosure(Object[] args) {
		super(args);
	}

	//执行带有 @SingleClick 注解的 openWallet 的方法体
	public Object run(Object[] args) {
		Object[] state = this.state;
		LfWalletOpenActivity.openWalletBody((LfWalletOpenActivity) state[0],
				(JoinPoint) state[1]);
		// The args are ignored and null is returned because openWallet is void.
		return null;
	}
}
