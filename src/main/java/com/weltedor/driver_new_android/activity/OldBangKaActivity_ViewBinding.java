/*
 * Binds the views in OldBangKaActivity's layout to its fields and sends clicks on the Next button
 * to onViewClicked. unbind later clears those references and the listener.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OldBangKaActivity_ViewBinding implements Unbinder {
  private OldBangKaActivity target;

  private View view7f090746;

  public OldBangKaActivity_ViewBinding(OldBangKaActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OldBangKaActivity_ViewBinding(final OldBangKaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from the layout or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.tvbank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvbank'", EditText.class);
    target.etbankaname = Utils.findRequiredViewAsType(source, R.id.et_banka_name, "field 'etbankaname'", TextView.class);
    target.etbanknumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etbanknumber'", EditText.class);
    target.etbankshenfen = Utils.findRequiredViewAsType(source, R.id.et_bank_shenfen, "field 'etbankshenfen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_next, "method 'onViewClicked'");
    view7f090746 = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits repeated
    // bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldBangKaActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbank = null;
    target.etbankaname = null;
    target.etbanknumber = null;
    target.etbankshenfen = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
  }
}
