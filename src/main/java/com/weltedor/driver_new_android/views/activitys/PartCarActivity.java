/*
 * Shows the parts shopping cart and keeps three things in step with it: the list, the total price
 * label and the select-all icon. The cart items live in the MyApplication store. Each change is
 * made on the store first: toggling an item, changing its quantity, deleting selected items, or
 * select-all. Then loadData re-reads the whole list into the adapter, and the total is read back
 * with getAll. The activity keeps no item list of its own, so the store is the one source it
 * shares with the detail screen, which adds to it.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.PartCarAdapter;

public class PartCarActivity extends BaseActivity {
   @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.totalmoney) TextView totalmoney;
    @BindView(R.id.iv_select) ImageView iv_select;
    private PartCarAdapter adapter;
    /**
     * Written by the delete and select-all handlers, but the header icon is decided from
     * cheakAllSelect, not from this flag.
     */
    private boolean isSelectall = false;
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
                startActivity(new Intent(mActivity,PartOrderActivity.class));
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartCarAdapter();
        // Child clicks are told apart by view id. Each branch changes the shared store, reloads
        // the list and refreshes the total, so the label is never left with an old sum.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id =view.getId();
                // The outer adapter field is named explicitly because the callback parameter has
                // the same name.
                PartDetailBean bean = PartCarActivity.this.adapter.getData().get(position);
                if(id == R.id.iv_select){
                    // Flip the item's selected flag, then hand the bean to the store with
                    // onsetOnSelect.
                    if(bean.isSelect){
                        bean.isSelect = false;
                    }else{
                        bean.isSelect = true;
                    }
                    MyApplication.getApp().onsetOnSelect(bean);
                    loadData();
                    double all = MyApplication.getApp().getAll();
                    // Concatenating the double prints it as Java formats it, e.g. 12.5 shows as
                    // "￥12.5" and 30 as "￥30.0".
                    totalmoney.setText("￥"+all);
                    // After a single item changes, the header icon is recomputed from
                    // cheakAllSelect rather than from isSelectall.
                    if(MyApplication.getApp().cheakAllSelect()){
                        iv_select.setImageResource(R.mipmap.select);
                    }else{
                        iv_select.setImageResource(R.mipmap.unselect);
                    }
                }else if(id == R.id.iv_edit_add){
                    MyApplication.getApp().add(bean);
                    loadData();
                    double all = MyApplication.getApp().getAll();
                    totalmoney.setText("￥"+all);
                }else if(id == R.id.iv_edit_subtract){
                    MyApplication.getApp().remove(bean);
                    loadData();
                    double all = MyApplication.getApp().getAll();
                    totalmoney.setText("￥"+all);
                }
            }
        });
        recycler_view.setAdapter(adapter);
        loadData();
        // Delete calls deleteSelect on the store, then resets the header icon to unselected and
        // re-reads the total.
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApp().deleteSelect();
                loadData();
                isSelectall = false;
                iv_select.setImageResource(R.mipmap.unselect);
                totalmoney.setText("￥"+MyApplication.getApp().getAll());
            }
        });

        // Toggles on the store's current state. When cheakAllSelect is true, all items are cleared
        // and the label is set straight to "￥0.00" without asking the store. Otherwise all items
        // are selected and the total is read with getAll. The list is reloaded last in both
        // branches so the item checkboxes match.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getApp().cheakAllSelect()){
                    isSelectall = false;
                    iv_select.setImageResource(R.mipmap.unselect);
                    MyApplication.getApp().setselect(false);
                    totalmoney.setText("￥0.00");
                }else{
                    isSelectall = true;
                    iv_select.setImageResource(R.mipmap.select);
                    MyApplication.getApp().setselect(true);
                    double all = MyApplication.getApp().getAll();
                    totalmoney.setText("￥"+all);
                }
                loadData();
            }
        });

        findViewById(R.id.gopay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout is blocked while getAll returns exactly 0, and a toast asks the user to
                // choose goods.
                if(MyApplication.getApp().getAll()==0){
                    ToastUtils.show("请选择商品");
                }else{
                    startActivity(new Intent(mActivity,PartOrderSureActivity.class));
                }

            }
        });





        // The starting total is shown once all views are wired, so the screen opens with the
        // current sum before any click.
        double all = MyApplication.getApp().getAll();
        totalmoney.setText("￥"+all);
    }


    /**
     * Replaces the adapter's data with the store's current list; it is called after every change
     * instead of updating single rows.
     */
    private void loadData(){
        adapter.setNewData(MyApplication.getApp().getDatas());
    }

}
