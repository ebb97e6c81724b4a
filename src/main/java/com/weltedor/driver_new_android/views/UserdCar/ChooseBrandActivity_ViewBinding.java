/*
 * Connects ChooseBrandActivity's annotated fields to the views in its layout and routes clicks on
 * the back image to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root to search. unbind nulls every bound field and removes the click listener. A second call
 * to unbind throws IllegalStateException.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nanchen.wavesidebar.WaveSideBarView;
import com.weltedor.driver_new_android.R;

public class ChooseBrandActivity_ViewBinding implements Unbinder {
  private ChooseBrandActivity target;

  /**
   * Holds the back image view so that unbind can detach its listener after the activity's field
   * has been cleared.
   */
  private View view2131296764;

  @UiThread
  public ChooseBrandActivity_ViewBinding(ChooseBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBrandActivity_ViewBinding(final ChooseBrandActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the imgBlak field and as the click source. The description
    // string names both uses for the failure raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    view2131296764 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btandList = Utils.findRequiredViewAsType(source, R.id.btand_list, "field 'btandList'", RecyclerView.class);
    target.menuRight = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menuRight'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.pingying = Utils.findRequiredViewAsType(source, R.id.pingying, "field 'pingying'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any repeated unbind hit the check above
    // instead of running twice.
    this.target = null;

    target.imgBlak = null;
    target.btandList = null;
    target.menuRight = null;
    target.drawer = null;
    target.pingying = null;

    view2131296764.setOnClickListener(null);
    view2131296764 = null;
  }
}
