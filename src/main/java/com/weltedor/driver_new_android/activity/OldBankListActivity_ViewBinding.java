/*
 * Binds the RecyclerView in OldBankListActivity's layout to its field and sends clicks on the
 * add-card and back views to onViewClicked. unbind undoes both.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OldBankListActivity_ViewBinding implements Unbinder {
  private OldBankListActivity target;

  private View view7f090725;

  private View view7f090269;

  public OldBankListActivity_ViewBinding(OldBankListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OldBankListActivity_ViewBinding(final OldBankListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.bankCardRv = Utils.findRequiredViewAsType(source, R.id.bank_card_rv, "field 'bankCardRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClicked'");
    view7f090725 = view;
    // Both clickable views go to the same method, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_back_card, "method 'onViewClicked'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldBankListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardRv = null;

    // Detaches both listeners so the views stop referencing the activity.
    view7f090725.setOnClickListener(null);
    view7f090725 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
