/*
 * Binds SubmitActivity's fields to views in its layout. Clicks on img_blak, tv_city and tv_zixun
 * all go to onViewClicked, which must tell them apart by view. unbind clears the fields and
 * detaches those three listeners, and may be called only once.
 */
package com.weltedor.driver_new_android.views.NewCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which checks it to reject a second call.
   */
  private SubmitActivity target;

  /**
   * Held so unbind can remove the listener on img_blak; the next two fields do the same for
   * tv_city and tv_zixun.
   */
  private View view2131296764;

  private View view2131297954;

  private View view2131298498;

  @UiThread
  public SubmitActivity_ViewBinding(SubmitActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // name and phone are bound as EditText, unlike the TextView fields around them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131297954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
    target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    view2131298498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBlak = null;
    target.img = null;
    target.type = null;
    target.price = null;
    target.name = null;
    target.phone = null;
    target.tvCity = null;
    target.tvZixun = null;

    // Removing the listeners releases their captured reference to the activity.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131298498.setOnClickListener(null);
    view2131298498 = null;
  }
}
