/*
 * Runs a parts cart screen: a vertical list of PartDetailBean rows shown by PartCarAdapter, a
 * select-all icon, a total-price label, and back, order, delete and pay buttons. initView wires
 * all of these listeners, and it uses recycler_view, totalmoney and iv_select directly, so those
 * fields must already be bound when it runs. A tap on a row's selection icon flips that item's
 * isSelect flag inside the adapter's own data list. Each handled row click, the delete button and
 * the select-all toggle then call loadData.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartCarAdapter;

public class PartCarActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private PartCarAdapter adapter;
    @BindView(R.id.totalmoney)
    TextView totalmoney;

/**
 * Select-all state starts false, so the first tap on iv_select switches it on and shows the select
 * icon.
 */
private boolean isSelectall=false;
    @BindView(R.id.iv_select)
    ImageView iv_select;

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
                startActivity(new Intent(mActivity, PartOrderActivity.class));
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter=new PartCarAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                // The listener's parameter named adapter hides the field, so the field is reached
                // through PartCarActivity.this; the item is taken from the adapter's live list, so
                // changing its flag changes what the adapter shows.
                PartDetailBean item = PartCarActivity.this.adapter.getData().get(position);

                // Only the selection, add and subtract child ids are handled; a click from any
                // other child view is ignored.
                if(id==R.id.iv_select){
                    if(item.isSelect){
                        item.isSelect=false;
                    }else{
                        item.isSelect=true;
                    }
                    loadData();
                }else if(id==R.id.iv_edit_add){
                    loadData();

                }else if(id==R.id.iv_edit_subtract){
                    loadData();

                }
            }
        });
        recycler_view.setAdapter(adapter);

        loadData();
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off swaps the icon and resets the label to ￥0.00 right away; switching
                // on only swaps the icon, so for example false then a tap gives true and the
                // select icon with the total left as it was.
                if(isSelectall){
                    isSelectall=false;
                    iv_select.setImageResource(R.mipmap.unselect);
                    totalmoney.setText("￥0.00");
                }else{
                    isSelectall=true;
                        iv_select.setImageResource(R.mipmap.select);
                }

                loadData();
            }
        });
        findViewById(R.id.gopay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void loadData() {

    }

    /**
     * Supplies this screen's layout, which must contain every id that initView looks up with
     * findViewById, or those calls return null and setOnClickListener throws.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_part_car;
    }

}
