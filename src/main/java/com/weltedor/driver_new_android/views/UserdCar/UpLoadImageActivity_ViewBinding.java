/*
 * Connects an UpLoadImageActivity to the widgets in its layout through ButterKnife's Unbinder
 * contract. The constructor looks up 49 required views by resource id, stores each in a field of
 * the activity, and gives 42 of them a debouncing click listener that calls the activity's single
 * onViewClicked(View) method. It keeps its own reference to each of those 42 clickable views so
 * that unbind() can take the listeners off again. unbind() must run only once: it clears the
 * activity's widget fields, then removes every listener and drops the references it held. Build
 * the binding on the main thread after the activity's content view exists, and unbind before the
 * activity is thrown away.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Holds the bound activity and one View per click listener it attached, so that unbind() can undo
 * exactly what the constructor set up.
 */
public class UpLoadImageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). Setting it to null there is how a second
   * unbind() call is detected and rejected.
   */
  private UpLoadImageActivity target;

  /**
   * Each ...ClickView field holds the same View object that the constructor stored in the
   * activity's field of the matching name. It is kept here because unbind() nulls the activity's
   * fields before it removes the listeners, and at that point it still needs a way to reach the
   * views.
   */
  private View imgBlakClickView;

  private View imgFiveClickView;

  private View imgElevenClickView;

  private View imgThreeClickView;

  private View imgTeenClickView;

  private View tvOffonClickView;

  private View imgTwoClickView;

  private View imgAddClickView;

  private View imgEigtClickView;

  private View imgFourClickView;

  private View imgOneClickView;

  private View imgSeenClickView;

  private View imgSixClickView;

  private View tvNext4ClickView;

  private View imgNineClickView;

  private View imgGuaQianClickView;

  private View imgGuaHouClickView;

  private View imgGuaYouClickView;

  private View imgGuaZuoClickView;

  private View imgGuaLunClickView;

  private View tvBaojia2ClickView;

  private View img12ClickView;

  private View img13ClickView;

  private View img14ClickView;

  private View img15ClickView;

  private View img16ClickView;

  private View img17ClickView;

  private View img18ClickView;

  private View img19ClickView;

  private View img21ClickView;

  private View img22ClickView;

  private View img23ClickView;

  private View img24ClickView;

  private View img25ClickView;

  private View img26ClickView;

  private View img27ClickView;

  private View img28ClickView;

  private View img29ClickView;

  private View img30ClickView;

  private View img31ClickView;

  private View img32ClickView;

  private View imgJiaClickView;

  /**
   * Must run on the main thread, because it reads the window and touches views.
   */
  @UiThread
  public UpLoadImageActivity_ViewBinding(UpLoadImageActivity target) {
    // Uses the window's decor view as the root of every id lookup, so the whole window is
    // searched. setContentView must have run first, or the lookups in the other constructor fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If any lookup or cast throws, construction stops partway: fields and
   * listeners set before that point stay in place, and no Unbinder is returned to clear them.
   */
  @UiThread
  public UpLoadImageActivity_ViewBinding(final UpLoadImageActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget. It holds the plain View long enough to cast it, store it,
    // and attach its listener.
    View view;
    // Throws IllegalStateException if source has no view with this id. The description string is
    // put into that exception's message, so a failure names the field and method involved.
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    // Confirms the found view is an ImageView and assigns it to the activity. A view of the wrong
    // type throws, and the field is not assigned.
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    // Keeps its own reference for unbind(), which runs after the activity's field has already been
    // cleared.
    imgBlakClickView = view;
    // ButterKnife's debouncing listener lets only the first of several rapid taps through. It
    // blocks further debounced clicks until the main thread has handled the current one, so a
    // double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable widget forwards to this same handler and passes itself. For example, a
        // tap on the view found under R.id.img_five arrives as onViewClicked(v), where v is the
        // same object as target.imgFive. The anonymous listener captures target, which is why
        // unbind() later removes it.
        target.onViewClicked(v);
      }
    });
    // Each block from here on follows the same four steps as the first: look up by id, cast and
    // store on the activity, keep a local reference, and attach a listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_five, "field 'imgFive' and method 'onViewClicked'");
    target.imgFive = Utils.castView(view, R.id.img_five, "field 'imgFive'", ImageView.class);
    imgFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eleven, "field 'imgEleven' and method 'onViewClicked'");
    target.imgEleven = Utils.castView(view, R.id.img_eleven, "field 'imgEleven'", ImageView.class);
    imgElevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_three, "field 'imgThree' and method 'onViewClicked'");
    target.imgThree = Utils.castView(view, R.id.img_three, "field 'imgThree'", ImageView.class);
    imgThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stores the view found under R.id.img_ten in the field named imgTeen. The field and the id
    // are paired only by these two lines, so renaming either one means editing both this block and
    // the matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.img_ten, "field 'imgTeen' and method 'onViewClicked'");
    target.imgTeen = Utils.castView(view, R.id.img_ten, "field 'imgTeen'", ImageView.class);
    imgTeenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checked as a TextView, not an ImageView. Its clicks still go to the same onViewClicked
    // handler as the images.
    view = Utils.findRequiredView(source, R.id.tv_offon, "field 'tvOffon' and method 'onViewClicked'");
    target.tvOffon = Utils.castView(view, R.id.tv_offon, "field 'tvOffon'", TextView.class);
    tvOffonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onViewClicked'");
    target.imgTwo = Utils.castView(view, R.id.img_two, "field 'imgTwo'", ImageView.class);
    imgTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eight, "field 'imgEigt' and method 'onViewClicked'");
    target.imgEigt = Utils.castView(view, R.id.img_eight, "field 'imgEigt'", ImageView.class);
    imgEigtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four, "field 'imgFour' and method 'onViewClicked'");
    target.imgFour = Utils.castView(view, R.id.img_four, "field 'imgFour'", ImageView.class);
    imgFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onViewClicked'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
    imgOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_seven, "field 'imgSeen' and method 'onViewClicked'");
    target.imgSeen = Utils.castView(view, R.id.img_seven, "field 'imgSeen'", ImageView.class);
    imgSeenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_six, "field 'imgSix' and method 'onViewClicked'");
    target.imgSix = Utils.castView(view, R.id.img_six, "field 'imgSix'", ImageView.class);
    imgSixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second TextView in this handler's group. Like tvOffon, it shares onViewClicked with the
    // image views.
    view = Utils.findRequiredView(source, R.id.tv_next4, "field 'tvNext4' and method 'onViewClicked'");
    target.tvNext4 = Utils.castView(view, R.id.tv_next4, "field 'tvNext4'", TextView.class);
    tvNext4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stores the view found under R.id.img_night in the field imgNine. Keep the id and the field
    // name paired here and in unbind().
    view = Utils.findRequiredView(source, R.id.img_night, "field 'imgNine' and method 'onViewClicked'");
    target.imgNine = Utils.castView(view, R.id.img_night, "field 'imgNine'", ImageView.class);
    imgNineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one call. No listener is attached and no reference
    // is kept here, so unbind() only nulls the activity's field for lin1 and lin2.
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", ConstraintLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", ConstraintLayout.class);
    // The five imgGua... ImageViews are bound with the same steps and the same shared click
    // handler as the other images.
    view = Utils.findRequiredView(source, R.id.img_gua_qian, "field 'imgGuaQian' and method 'onViewClicked'");
    target.imgGuaQian = Utils.castView(view, R.id.img_gua_qian, "field 'imgGuaQian'", ImageView.class);
    imgGuaQianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gua_hou, "field 'imgGuaHou' and method 'onViewClicked'");
    target.imgGuaHou = Utils.castView(view, R.id.img_gua_hou, "field 'imgGuaHou'", ImageView.class);
    imgGuaHouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gua_you, "field 'imgGuaYou' and method 'onViewClicked'");
    target.imgGuaYou = Utils.castView(view, R.id.img_gua_you, "field 'imgGuaYou'", ImageView.class);
    imgGuaYouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gua_zuo, "field 'imgGuaZuo' and method 'onViewClicked'");
    target.imgGuaZuo = Utils.castView(view, R.id.img_gua_zuo, "field 'imgGuaZuo'", ImageView.class);
    imgGuaZuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gua_lun, "field 'imgGuaLun' and method 'onViewClicked'");
    target.imgGuaLun = Utils.castView(view, R.id.img_gua_lun, "field 'imgGuaLun'", ImageView.class);
    imgGuaLunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another TextView that forwards to onViewClicked, bound between the imgGua group and the
    // numbered images.
    view = Utils.findRequiredView(source, R.id.tv_baojia2, "field 'tvBaojia2' and method 'onViewClicked'");
    target.tvBaojia2 = Utils.castView(view, R.id.tv_baojia2, "field 'tvBaojia2'", TextView.class);
    tvBaojia2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The numbered ImageViews img12 to img19 and img21 to img32 are bound with identical steps.
    // Adding a number means adding a field here, one block like this, and two clearing steps in
    // unbind().
    view = Utils.findRequiredView(source, R.id.img_12, "field 'img12' and method 'onViewClicked'");
    target.img12 = Utils.castView(view, R.id.img_12, "field 'img12'", ImageView.class);
    img12ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_13, "field 'img13' and method 'onViewClicked'");
    target.img13 = Utils.castView(view, R.id.img_13, "field 'img13'", ImageView.class);
    img13ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_14, "field 'img14' and method 'onViewClicked'");
    target.img14 = Utils.castView(view, R.id.img_14, "field 'img14'", ImageView.class);
    img14ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_15, "field 'img15' and method 'onViewClicked'");
    target.img15 = Utils.castView(view, R.id.img_15, "field 'img15'", ImageView.class);
    img15ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_16, "field 'img16' and method 'onViewClicked'");
    target.img16 = Utils.castView(view, R.id.img_16, "field 'img16'", ImageView.class);
    img16ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_17, "field 'img17' and method 'onViewClicked'");
    target.img17 = Utils.castView(view, R.id.img_17, "field 'img17'", ImageView.class);
    img17ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_18, "field 'img18' and method 'onViewClicked'");
    target.img18 = Utils.castView(view, R.id.img_18, "field 'img18'", ImageView.class);
    img18ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_19, "field 'img19' and method 'onViewClicked'");
    target.img19 = Utils.castView(view, R.id.img_19, "field 'img19'", ImageView.class);
    img19ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The numbered bindings carry on from img21. Each id is still required, so a layout without it
    // makes construction throw.
    view = Utils.findRequiredView(source, R.id.img_21, "field 'img21' and method 'onViewClicked'");
    target.img21 = Utils.castView(view, R.id.img_21, "field 'img21'", ImageView.class);
    img21ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_22, "field 'img22' and method 'onViewClicked'");
    target.img22 = Utils.castView(view, R.id.img_22, "field 'img22'", ImageView.class);
    img22ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_23, "field 'img23' and method 'onViewClicked'");
    target.img23 = Utils.castView(view, R.id.img_23, "field 'img23'", ImageView.class);
    img23ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_24, "field 'img24' and method 'onViewClicked'");
    target.img24 = Utils.castView(view, R.id.img_24, "field 'img24'", ImageView.class);
    img24ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_25, "field 'img25' and method 'onViewClicked'");
    target.img25 = Utils.castView(view, R.id.img_25, "field 'img25'", ImageView.class);
    img25ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_26, "field 'img26' and method 'onViewClicked'");
    target.img26 = Utils.castView(view, R.id.img_26, "field 'img26'", ImageView.class);
    img26ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_27, "field 'img27' and method 'onViewClicked'");
    target.img27 = Utils.castView(view, R.id.img_27, "field 'img27'", ImageView.class);
    img27ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_28, "field 'img28' and method 'onViewClicked'");
    target.img28 = Utils.castView(view, R.id.img_28, "field 'img28'", ImageView.class);
    img28ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_29, "field 'img29' and method 'onViewClicked'");
    target.img29 = Utils.castView(view, R.id.img_29, "field 'img29'", ImageView.class);
    img29ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_30, "field 'img30' and method 'onViewClicked'");
    target.img30 = Utils.castView(view, R.id.img_30, "field 'img30'", ImageView.class);
    img30ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_31, "field 'img31' and method 'onViewClicked'");
    target.img31 = Utils.castView(view, R.id.img_31, "field 'img31'", ImageView.class);
    img31ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_32, "field 'img32' and method 'onViewClicked'");
    target.img32 = Utils.castView(view, R.id.img_32, "field 'img32'", ImageView.class);
    img32ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last view given a listener, making 42 clickable views in all. The number of
    // ...ClickView fields and the removal steps in unbind() must match this count.
    view = Utils.findRequiredView(source, R.id.img_jia, "field 'imgJia' and method 'onViewClicked'");
    target.imgJia = Utils.castView(view, R.id.img_jia, "field 'imgJia'", ImageView.class);
    imgJiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These widgets are bound only for the activity to read or change. They get no listener, so
    // there is nothing to remove for them in unbind().
    target.textView34 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'textView34'", TextView.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    target.linearLayout8 = Utils.findRequiredViewAsType(source, R.id.linearLayout8, "field 'linearLayout8'", LinearLayout.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    // Kept as a plain View with no cast, so any widget type with this id satisfies the binding.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the fields below are still
    // reachable.
    UpLoadImageActivity target = this.target;
    // A second call finds target already null and throws. Callers must call unbind() at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a later failure in this method leaves the binding
    // marked as used.
    this.target = null;

    // All 49 widget fields set in the constructor are nulled, so the activity stops holding views
    // after unbinding. Code in the activity that reads these fields afterwards will see null.
    target.imgBlak = null;
    target.imgFive = null;
    target.imgEleven = null;
    target.imgThree = null;
    target.imgTeen = null;
    target.tvOffon = null;
    target.imgTwo = null;
    target.imgAdd = null;
    target.imgEigt = null;
    target.imgFour = null;
    target.imgOne = null;
    target.imgSeen = null;
    target.imgSix = null;
    target.tvNext4 = null;
    target.imgNine = null;
    // The layout containers were bound without listeners. Here they only lose their field values,
    // and no removal step appears for them below.
    target.lin1 = null;
    target.lin2 = null;
    target.imgGuaQian = null;
    target.imgGuaHou = null;
    target.imgGuaYou = null;
    target.imgGuaZuo = null;
    target.imgGuaLun = null;
    target.tvBaojia2 = null;
    target.img12 = null;
    target.img13 = null;
    target.img14 = null;
    target.img15 = null;
    target.img16 = null;
    target.img17 = null;
    target.img18 = null;
    target.img19 = null;
    target.img21 = null;
    target.img22 = null;
    target.img23 = null;
    target.img24 = null;
    target.img25 = null;
    target.img26 = null;
    target.img27 = null;
    target.img28 = null;
    target.img29 = null;
    target.img30 = null;
    target.img31 = null;
    target.img32 = null;
    target.imgJia = null;
    // These five fields had no listener, so nulling them is their only cleanup.
    target.textView34 = null;
    target.textView35 = null;
    target.linearLayout8 = null;
    target.textView37 = null;
    target.view3 = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the captured activity. This runs after the activity's fields were nulled, which is why
    // the binding kept its own view references.
    imgBlakClickView.setOnClickListener(null);
    // Dropping the binding's reference means the binding itself no longer keeps the view
    // reachable.
    imgBlakClickView = null;
    imgFiveClickView.setOnClickListener(null);
    imgFiveClickView = null;
    imgElevenClickView.setOnClickListener(null);
    imgElevenClickView = null;
    imgThreeClickView.setOnClickListener(null);
    imgThreeClickView = null;
    imgTeenClickView.setOnClickListener(null);
    imgTeenClickView = null;
    tvOffonClickView.setOnClickListener(null);
    tvOffonClickView = null;
    imgTwoClickView.setOnClickListener(null);
    imgTwoClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    imgEigtClickView.setOnClickListener(null);
    imgEigtClickView = null;
    imgFourClickView.setOnClickListener(null);
    imgFourClickView = null;
    imgOneClickView.setOnClickListener(null);
    imgOneClickView = null;
    imgSeenClickView.setOnClickListener(null);
    imgSeenClickView = null;
    imgSixClickView.setOnClickListener(null);
    imgSixClickView = null;
    tvNext4ClickView.setOnClickListener(null);
    tvNext4ClickView = null;
    imgNineClickView.setOnClickListener(null);
    imgNineClickView = null;
    imgGuaQianClickView.setOnClickListener(null);
    imgGuaQianClickView = null;
    imgGuaHouClickView.setOnClickListener(null);
    imgGuaHouClickView = null;
    imgGuaYouClickView.setOnClickListener(null);
    imgGuaYouClickView = null;
    imgGuaZuoClickView.setOnClickListener(null);
    imgGuaZuoClickView = null;
    imgGuaLunClickView.setOnClickListener(null);
    imgGuaLunClickView = null;
    tvBaojia2ClickView.setOnClickListener(null);
    tvBaojia2ClickView = null;
    img12ClickView.setOnClickListener(null);
    img12ClickView = null;
    img13ClickView.setOnClickListener(null);
    img13ClickView = null;
    img14ClickView.setOnClickListener(null);
    img14ClickView = null;
    img15ClickView.setOnClickListener(null);
    img15ClickView = null;
    img16ClickView.setOnClickListener(null);
    img16ClickView = null;
    img17ClickView.setOnClickListener(null);
    img17ClickView = null;
    img18ClickView.setOnClickListener(null);
    img18ClickView = null;
    img19ClickView.setOnClickListener(null);
    img19ClickView = null;
    img21ClickView.setOnClickListener(null);
    img21ClickView = null;
    img22ClickView.setOnClickListener(null);
    img22ClickView = null;
    img23ClickView.setOnClickListener(null);
    img23ClickView = null;
    img24ClickView.setOnClickListener(null);
    img24ClickView = null;
    img25ClickView.setOnClickListener(null);
    img25ClickView = null;
    img26ClickView.setOnClickListener(null);
    img26ClickView = null;
    img27ClickView.setOnClickListener(null);
    img27ClickView = null;
    img28ClickView.setOnClickListener(null);
    img28ClickView = null;
    img29ClickView.setOnClickListener(null);
    img29ClickView = null;
    img30ClickView.setOnClickListener(null);
    img30ClickView = null;
    img31ClickView.setOnClickListener(null);
    img31ClickView = null;
    img32ClickView.setOnClickListener(null);
    img32ClickView = null;
    // The last of the 42 listener removals. It mirrors the final click binding in the constructor,
    // so every clickable view bound above has a matching step here.
    imgJiaClickView.setOnClickListener(null);
    imgJiaClickView = null;
  }
}
