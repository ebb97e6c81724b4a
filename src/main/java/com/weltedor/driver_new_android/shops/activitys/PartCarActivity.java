/*
 * Parts shopping cart screen. All cart data lives in MyApplication.getApp(). Each action first
 * changes the cart through MyApplication: toggling an item, changing a count, select all, or
 * clear. refreshList then reloads the whole cart into the adapter, and the total label is
 * recomputed from getTotalPrice. The @BindView fields are used in initView, so they must be bound
 * by then. Checkout opens PartOrderSureActivity only when the total is not zero.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.model.part.CartItem;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.PartCarAdapter;

//用户购物车
public class PartCarActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.totalmoney)
    TextView totalmoney;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    private boolean allSelected = false;
    private PartCarAdapter adapter;

    /**
     * Reloads the full cart instead of editing single rows, so every change made through
     * MyApplication appears.
     */
    private void refreshList() {
        adapter.setNewData(MyApplication.getApp().getCartList());

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_car;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//我的订单
                startActivity(new Intent(mActivity, PartOrderActivity.class));
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartCarAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Takes the row's item from the adapter's current data. It is changed in place,
                // then stored with updateCartItem.
                CartItem cartItem = (CartItem) PartCarActivity.this.adapter.getData().get(position);
                switch (id) {
                    //选中
                    case R.id.iv_select:
                        if (cartItem.isSelect) {
                            cartItem.isSelect = false;
                        } else {
                            cartItem.isSelect = true;
                        }
                        MyApplication.getApp().updateCartItem(cartItem);
                        refreshList();
                        double moneyTotal = MyApplication.getApp().getTotalPrice();
                        totalmoney.setText("￥" + moneyTotal);
                        //判断是否全选
                        if (MyApplication.getApp().isAllSelected()) {
                            iv_select.setImageResource(R.mipmap.select);
                        } else {
                            iv_select.setImageResource(R.mipmap.unselect);
                        }
                        break;
                    //加
                    case R.id.iv_edit_add:
                        // Count changes update only the total, not the select-all icon.
                        MyApplication.getApp().addCount(cartItem);

                        refreshList();
                        double moneyTotal2 = MyApplication.getApp().getTotalPrice();
                        totalmoney.setText("￥" + moneyTotal2);
                        break;
                    //减
                    case R.id.iv_edit_subtract:
                        MyApplication.getApp().subtractCount(cartItem);

                        refreshList();
                        double moneyTotal3 = MyApplication.getApp().getTotalPrice();
                        totalmoney.setText("￥" + moneyTotal3);
                        break;
                }
            }
        });
        recycler_view.setAdapter(adapter);
        refreshList();

        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除全部商品
                MyApplication.getApp().clearCart();
                refreshList();
                allSelected = false;
                iv_select.setImageResource(R.mipmap.unselect);
                totalmoney.setText("￥" + MyApplication.getApp().getTotalPrice());

            }
        });
//全选
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the cart's isAllSelected, not from the allSelected field.
                if (MyApplication.getApp().isAllSelected()) {
                    allSelected = false;
                    iv_select.setImageResource(R.mipmap.unselect);
                    MyApplication.getApp().setAllSelected(false);
                    // Deselecting all sets the text to "￥0.00". Other paths print the raw double,
                    // so a total of 12.5 shows as "￥12.5".
                    totalmoney.setText("￥0.00");
                } else {
                    allSelected = true;
                    iv_select.setImageResource(R.mipmap.select);
                    MyApplication.getApp().setAllSelected(true);
                    double moneyTotal = MyApplication.getApp().getTotalPrice();
                    totalmoney.setText("￥" + moneyTotal);
                }
                refreshList();

            }
        });
        findViewById(R.id.gopay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact double comparison: a total of 0, such as with nothing selected, blocks
                // checkout.
                if (MyApplication.getApp().getTotalPrice() == 0) {
                    ToastUtil.showToast(MyApplication.getApp(), "请选择商品");
                    return;
                }
                startActivity(new Intent(mActivity, PartOrderSureActivity.class));
            }
        });

        // Sets the starting total when the screen opens.
        double moneyTotal = MyApplication.getApp().getTotalPrice();
        totalmoney.setText("￥" + moneyTotal);


    }
}
