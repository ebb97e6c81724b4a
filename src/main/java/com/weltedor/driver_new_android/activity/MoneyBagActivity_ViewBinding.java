/*
 * Binds the wallet screen's views for ButterKnife. The constructor stores four views in activity
 * fields: the balance text and three views that are also clickable. Three more views get click
 * listeners only and have no field. All six listeners are debounced and call onViewClicked, whose
 * switch tells them apart by view id. unbind clears the four fields and the six listeners.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MoneyBagActivity_ViewBinding implements Unbinder {
  private MoneyBagActivity target;

  private View viewBtTixianDriver;

  private View viewTvShouzhiMoney;

  private View viewTvChongzhiMy;

  private View viewMoneyBagBankLl;

  private View viewTvXiangqingMy;

  private View viewTvResetPwd;

  @UiThread
  public MoneyBagActivity_ViewBinding(MoneyBagActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyBagActivity_ViewBinding(final MoneyBagActivity target, View source) {
    this.target = target;

    View view;
    // The balance text gets a field but no listener, as it is not in the @OnClick list.
    target.moneyBagPrice = Utils.findRequiredViewAsType(source, R.id.money_bag_price, "field 'moneyBagPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi_my, "field 'tvChongzhiMy' and method 'onViewClicked'");
    target.tvChongzhiMy = Utils.castView(view, R.id.tv_chongzhi_my, "field 'tvChongzhiMy'", TextView.class);
    viewTvChongzhiMy = view;
    // The debouncing listener drops a click arriving before the previous one is handled, so a
    // double tap cannot open two copies of a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian_driver, "field 'btTixianDriver' and method 'onViewClicked'");
    target.btTixianDriver = Utils.castView(view, R.id.bt_tixian_driver, "field 'btTixianDriver'", Button.class);
    viewBtTixianDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangqing_my, "field 'tvXiangqingMy' and method 'onViewClicked'");
    target.tvXiangqingMy = Utils.castView(view, R.id.tv_xiangqing_my, "field 'tvXiangqingMy'", TextView.class);
    viewTvXiangqingMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next two are click-only; each is kept in a private field only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.money_bag_bank_ll, "method 'onViewClicked'");
    viewMoneyBagBankLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouzhi_money, "method 'onViewClicked'");
    viewTvShouzhiMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onViewClicked'");
    viewTvResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBagActivity target = this.target;
    // A second unbind throws, because the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyBagPrice = null;
    target.tvChongzhiMy = null;
    target.btTixianDriver = null;
    target.tvXiangqingMy = null;

    // Each of the six stored views loses its listener, so the views no longer reference the
    // activity.
    viewTvChongzhiMy.setOnClickListener(null);
    viewTvChongzhiMy = null;
    viewBtTixianDriver.setOnClickListener(null);
    viewBtTixianDriver = null;
    viewTvXiangqingMy.setOnClickListener(null);
    viewTvXiangqingMy = null;
    viewMoneyBagBankLl.setOnClickListener(null);
    viewMoneyBagBankLl = null;
    viewTvShouzhiMoney.setOnClickListener(null);
    viewTvShouzhiMoney = null;
    viewTvResetPwd.setOnClickListener(null);
    viewTvResetPwd = null;
  }
}
