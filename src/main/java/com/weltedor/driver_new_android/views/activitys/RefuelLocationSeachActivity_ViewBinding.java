/*
 * Connects the views in RefuelLocationSeachActivity's layout to its fields and routes clicks to
 * its onViewClicked, then undoes all of it in unbind. The constructor finds each view in the given
 * root and fails on a missing or wrongly typed view. It assigns each view to the activity. For the
 * back, clear and search views it also keeps the view in a local field and attaches a debouncing
 * click listener. unbind nulls the activity's fields and detaches those three listeners, and it
 * may be called only once.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelLocationSeachActivity_ViewBinding implements Unbinder {
  private RefuelLocationSeachActivity target;

  private View refuelPayGoBackView;
  private View refuelListSearchEdtClearView;
  private View refuelListSearchButView;

  @UiThread
  public RefuelLocationSeachActivity_ViewBinding(RefuelLocationSeachActivity target) {
    // Given only the activity, the window's decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelLocationSeachActivity_ViewBinding(final RefuelLocationSeachActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refuel_pay_go_back, "field 'refuelPayGoBack' and method 'onViewClicked'");
    target.refuelPayGoBack = Utils.castView(view, R.id.refuel_pay_go_back, "field 'refuelPayGoBack'", ImageView.class);
    // unbind nulls the activity's field before it removes this listener, so the view is also kept
    // here.
    refuelPayGoBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view on, and
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refuelListSearchIcon = Utils.findRequiredViewAsType(source, R.id.refuel_list_search_icon, "field 'refuelListSearchIcon'", ImageView.class);
    target.refuelListSearchEdt = Utils.findRequiredViewAsType(source, R.id.refuel_list_search_edt, "field 'refuelListSearchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refuel_list_search_edt_clear, "field 'refuelListSearchEdtClear' and method 'onViewClicked'");
    target.refuelListSearchEdtClear = Utils.castView(view, R.id.refuel_list_search_edt_clear, "field 'refuelListSearchEdtClear'", ImageView.class);
    refuelListSearchEdtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_list_search_but, "field 'refuelListSearchBut' and method 'onViewClicked'");
    target.refuelListSearchBut = Utils.castView(view, R.id.refuel_list_search_but, "field 'refuelListSearchBut'", TextView.class);
    refuelListSearchButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon, edit box and list have no click handler, so they are only found and typed, with no
    // local field kept.
    target.refuelListRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'refuelListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelLocationSeachActivity target = this.target;
    // target is nulled before any view is released, so a second call throws instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refuelPayGoBack = null;
    target.refuelListSearchIcon = null;
    target.refuelListSearchEdt = null;
    target.refuelListSearchEdtClear = null;
    target.refuelListSearchBut = null;
    target.refuelListRecyclerView = null;

    refuelPayGoBackView.setOnClickListener(null);
    refuelPayGoBackView = null;
    refuelListSearchEdtClearView.setOnClickListener(null);
    refuelListSearchEdtClearView = null;
    refuelListSearchButView.setOnClickListener(null);
    refuelListSearchButView = null;
  }
}
