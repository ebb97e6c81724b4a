/*
 * Connects the views of a SellerDataMessageActivity layout to the activity's fields and routes
 * clicks on thirteen of those views to the activity's single onViewClicked handler. The
 * constructor looks up every view from a root view, checks its type, stores it on the activity and
 * attaches a debouncing click listener where needed. It also keeps its own references to the
 * clickable views. unbind must run at most once: it nulls the activity's fields, then detaches
 * each listener through those stored references.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Holds the activity while bound; a null target marks the binding as already released.
 */
public class SellerDataMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind can detect that it
   * already ran.
   */
  private SellerDataMessageActivity target;

  /**
   * The clickable views are kept here as well as on the activity because unbind nulls the
   * activity's fields before it removes the listeners, and it needs these references to reach the
   * views afterwards.
   */
  private View imgBlakClick;
  private View linChexingClick;
  private View linChepinpaiClick;
  private View linBiaoxianlichengClick;
  private View linYanseClick;
  private View linNianfenClick;
  private View linBiaozhunClick;
  private View linQudongClick;
  private View linFadongjiClick;
  private View linRanliaoClick;
  private View linMaliClick;
  private View tvMClick;
  private View tvNext4Click;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  @UiThread
  public SellerDataMessageActivity_ViewBinding(SellerDataMessageActivity target) {
    // The lookup covers the whole window, not just one subtree, so ids only need to be unique
    // within the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerDataMessageActivity_ViewBinding(final SellerDataMessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    // The cast is checked against ImageView, so the layout must declare an ImageView (or a
    // subclass) for this id.
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    imgBlakClick = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All thirteen listeners call the same method with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; they are only looked up and stored.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    // Each row pairs a TextView that shows a value with a clickable LinearLayout; only the layout
    // receives clicks, so taps on the text reach the handler only through its parent row.
    view = Utils.findRequiredView(source, R.id.lin_chexing, "field 'linChexing' and method 'onViewClicked'");
    target.linChexing = Utils.castView(view, R.id.lin_chexing, "field 'linChexing'", LinearLayout.class);
    linChexingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChepinpai = Utils.findRequiredViewAsType(source, R.id.tv_chepinpai, "field 'tvChepinpai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_chepinpai, "field 'linChepinpai' and method 'onViewClicked'");
    target.linChepinpai = Utils.castView(view, R.id.lin_chepinpai, "field 'linChepinpai'", LinearLayout.class);
    linChepinpaiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBiaoxianlicheng = Utils.findRequiredViewAsType(source, R.id.tv_biaoxianlicheng, "field 'tvBiaoxianlicheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_biaoxianlicheng, "field 'linBiaoxianlicheng' and method 'onViewClicked'");
    target.linBiaoxianlicheng = Utils.castView(view, R.id.lin_biaoxianlicheng, "field 'linBiaoxianlicheng'", LinearLayout.class);
    linBiaoxianlichengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tvYanse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_yanse, "field 'linYanse' and method 'onViewClicked'");
    target.linYanse = Utils.castView(view, R.id.lin_yanse, "field 'linYanse'", LinearLayout.class);
    linYanseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNianfen = Utils.findRequiredViewAsType(source, R.id.tv_nianfen, "field 'tvNianfen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_nianfen, "field 'linNianfen' and method 'onViewClicked'");
    target.linNianfen = Utils.castView(view, R.id.lin_nianfen, "field 'linNianfen'", LinearLayout.class);
    linNianfenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBiaozhu = Utils.findRequiredViewAsType(source, R.id.tv_biaozhu, "field 'tvBiaozhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_biaozhun, "field 'linBiaozhun' and method 'onViewClicked'");
    target.linBiaozhun = Utils.castView(view, R.id.lin_biaozhun, "field 'linBiaozhun'", LinearLayout.class);
    linBiaozhunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvQudong = Utils.findRequiredViewAsType(source, R.id.tv_qudong, "field 'tvQudong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_qudong, "field 'linQudong' and method 'onViewClicked'");
    target.linQudong = Utils.castView(view, R.id.lin_qudong, "field 'linQudong'", LinearLayout.class);
    linQudongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFadongji = Utils.findRequiredViewAsType(source, R.id.tv_fadongji, "field 'tvFadongji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_fadongji, "field 'linFadongji' and method 'onViewClicked'");
    target.linFadongji = Utils.castView(view, R.id.lin_fadongji, "field 'linFadongji'", LinearLayout.class);
    linFadongjiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRanliao = Utils.findRequiredViewAsType(source, R.id.tv_ranliao, "field 'tvRanliao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ranliao, "field 'linRanliao' and method 'onViewClicked'");
    target.linRanliao = Utils.castView(view, R.id.lin_ranliao, "field 'linRanliao'", LinearLayout.class);
    linRanliaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMali = Utils.findRequiredViewAsType(source, R.id.tv_mali, "field 'tvMali'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_mali, "field 'linMali' and method 'onViewClicked'");
    target.linMali = Utils.castView(view, R.id.lin_mali, "field 'linMali'", LinearLayout.class);
    linMaliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the rows above, this TextView is itself clickable rather than sitting inside a
    // clickable layout.
    view = Utils.findRequiredView(source, R.id.tv_m, "field 'tvM' and method 'onViewClicked'");
    target.tvM = Utils.castView(view, R.id.tv_m, "field 'tvM'", TextView.class);
    tvMClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    // The EditText is only stored; no listener is attached here, so its contents must be read by
    // the activity itself.
    target.edYaoqiu = Utils.findRequiredViewAsType(source, R.id.ed_yaoqiu, "field 'edYaoqiu'", EditText.class);
    // tvNext4 goes to the same shared handler as the rows, so the handler's id check decides what
    // happens on this click.
    view = Utils.findRequiredView(source, R.id.tv_next4, "field 'tvNext4' and method 'onViewClicked'");
    target.tvNext4 = Utils.castView(view, R.id.tv_next4, "field 'tvNext4'", TextView.class);
    tvNext4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Despite its prefix, linThree is checked as a ScrollView, so the layout must declare a
    // ScrollView for this id.
    target.linThree = Utils.findRequiredViewAsType(source, R.id.lin_three, "field 'linThree'", ScrollView.class);
    target.lin_more = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'lin_more'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so the following lines can still
    // reach the activity's fields.
    SellerDataMessageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still uses these fields will hit a
    // NullPointerException, so the activity must stop using them once unbind has run.
    target.imgBlak = null;
    target.linearLayout = null;
    target.tvChexing = null;
    target.linChexing = null;
    target.tvChepinpai = null;
    target.linChepinpai = null;
    target.tvBiaoxianlicheng = null;
    target.linBiaoxianlicheng = null;
    target.tvYanse = null;
    target.linYanse = null;
    target.tvNianfen = null;
    target.linNianfen = null;
    target.tvBiaozhu = null;
    target.linBiaozhun = null;
    target.tvQudong = null;
    target.linQudong = null;
    target.tvFadongji = null;
    target.linFadongji = null;
    target.tvRanliao = null;
    target.linRanliao = null;
    target.tvMali = null;
    target.linMali = null;
    target.tvM = null;
    target.linearLayout6 = null;
    target.edYaoqiu = null;
    target.tvNext4 = null;
    target.linThree = null;
    target.lin_more = null;

    // Each listener is an anonymous class holding the activity, so removing it drops that
    // reference from the view; the stored click views are used because the activity's own fields
    // are already null.
    imgBlakClick.setOnClickListener(null);
    imgBlakClick = null;
    linChexingClick.setOnClickListener(null);
    linChexingClick = null;
    linChepinpaiClick.setOnClickListener(null);
    linChepinpaiClick = null;
    linBiaoxianlichengClick.setOnClickListener(null);
    linBiaoxianlichengClick = null;
    linYanseClick.setOnClickListener(null);
    linYanseClick = null;
    linNianfenClick.setOnClickListener(null);
    linNianfenClick = null;
    linBiaozhunClick.setOnClickListener(null);
    linBiaozhunClick = null;
    linQudongClick.setOnClickListener(null);
    linQudongClick = null;
    linFadongjiClick.setOnClickListener(null);
    linFadongjiClick = null;
    linRanliaoClick.setOnClickListener(null);
    linRanliaoClick = null;
    linMaliClick.setOnClickListener(null);
    linMaliClick = null;
    tvMClick.setOnClickListener(null);
    tvMClick = null;
    tvNext4Click.setOnClickListener(null);
    // After this line both the binding and the activity hold no references to the bound views.
    tvNext4Click = null;
  }
}
