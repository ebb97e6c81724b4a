/*
 * Connects CheXingCheChangActivity's two grids, its text field and its confirm-button handler to
 * the views of a layout, and undoes this in unbind. The one-argument constructor uses the
 * activity's window as the root. unbind clears the fields and the click listener, and it may run
 * only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheXingCheChangActivity_ViewBinding implements Unbinder {
	private CheXingCheChangActivity target;

	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View confirmButton;

	@UiThread
	public CheXingCheChangActivity_ViewBinding(CheXingCheChangActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CheXingCheChangActivity_ViewBinding(final CheXingCheChangActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the field or method, if the id is missing or the
		// view has another type.
		target.cheChangRv = Utils.findRequiredViewAsType(source, R.id.che_chang_rv, "field 'cheChangRv'", RecyclerView.class);
		target.cheChangQitaEt = Utils.findRequiredViewAsType(source, R.id.che_chang_qita_et, "field 'cheChangQitaEt'", EditText.class);
		target.cheXingRv = Utils.findRequiredViewAsType(source, R.id.che_xing_rv, "field 'cheXingRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.che_chang_xing_btn, "method 'onViewClicked'");
		confirmButton = view;
		// The debouncing listener drops clicks that follow too quickly after one another before
		// calling onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CheXingCheChangActivity target = this.target;
		// A second unbind throws because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cheChangRv = null;
		target.cheChangQitaEt = null;
		target.cheXingRv = null;

		confirmButton.setOnClickListener(null);
		confirmButton = null;
	}
}
