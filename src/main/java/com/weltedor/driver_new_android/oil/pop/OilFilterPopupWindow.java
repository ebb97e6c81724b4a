/*
 * Drop-down popup that lets the user pick one oil product from two tag groups: the first holds
 * entries with oilType 1 and the second those with oilType 0. The product list is fetched on the
 * first showOilFilterPopup call, cached in mOilFilterData and split between the two adapters.
 * Later calls only move the preselection. Tapping a tag in one group clears the other group.
 * Submit passes the chosen product's code and name to OilFilterSelectedCallBack, with a flag
 * saying which group it came from.
 */
package com.weltedor.driver_new_android.oil.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.OilFilterOptionAdapter;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.driver_new_android.oil.request.SkuListRequest;
import com.weltedor.tools.base.BasePopupWindow;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OilFilterPopupWindow extends BasePopupWindow {

    private final TagFlowLayout<SkuListDataBean.DataBean> mTflFilterFirst;
    private final TagFlowLayout<SkuListDataBean.DataBean> mTflFilterSecond;
    private OilFilterOptionAdapter mFilterFirstAdapter;
    private OilFilterOptionAdapter mFilterSecondAdapter;
    /**
     * Stays null until the first list request succeeds, so a failed fetch is tried again on the
     * next show.
     */
    private List<SkuListDataBean.DataBean> mOilFilterData;
    private OilFilterSelectedCallBack mOilFilterSelectedCallBack;
    /**
     * Passed to NetUtils to cover the product-list request.
     */
    private final LoadingDialog LOADING;

    public interface OilFilterSelectedCallBack {
        /**
         * 选中油品
         *
         * @param name    油品key
         * @param desc    油品描述
         * @param isFirst 是 联运油品   否 柴汽油品
         */
        void oilFilterSelected(String name, String desc, boolean isFirst);
    }

    public void setOilFilterSelectedCallBack(OilFilterSelectedCallBack oilFilterSelectedCallBack) {
        mOilFilterSelectedCallBack = oilFilterSelectedCallBack;
    }

    public OilFilterPopupWindow(@NonNull Context context, LoadingDialog loadingDialog) {
        super(context);
        LOADING = loadingDialog;
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_oil_filter_pop, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside close
        // the popup. The transparent background and zero dim leave the screen behind it unchanged.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(OtherUtils.formatColorRes(getContext(), R.color.c_transparent)));
        setBackgroundDimAmount(0.0f);

        mTflFilterFirst = findViewById(R.id.tfl_filter_first);
        mTflFilterSecond = findViewById(R.id.tfl_filter_second);
        // Both buttons are routed to onClick.
        setOnClickListener(R.id.btn_cancel, R.id.btn_submit);
        initOilFilterArea(context);
    }

    /**
     * oilKey is preselected in the first group when isNegotiable is true and in the second group
     * otherwise. The popup opens under view only once data is present.
     */
    public void showOilFilterPopup(View view, String oilKey, boolean isNegotiable) {
        //首先拿油品筛选列表数据
        if (mOilFilterData == null) {
            NetUtils.getInstance().startRequest(new SkuListRequest(getContext()), LOADING, response -> {
                SkuListDataBean skuListDataBean = GsonUtils.format(response, SkuListDataBean.class);
                mOilFilterData = skuListDataBean.getData();
                List<SkuListDataBean.DataBean> data1 = new ArrayList<>();
                List<SkuListDataBean.DataBean> data2 = new ArrayList<>();
                for (int i = 0; i < mOilFilterData.size(); i++) {
                    SkuListDataBean.DataBean dataBean = mOilFilterData.get(i);
                    // Items whose oilType is neither 0 nor 1 stay in mOilFilterData but appear in
                    // neither group.
                    if (dataBean.getOilType() == 0) {
                        data2.add(dataBean);
                    } else if (dataBean.getOilType() == 1) {
                        data1.add(dataBean);
                    }
                }
                if (isNegotiable) {//联运
                    mFilterFirstAdapter.setNewData(data1, oilKey);
                    mFilterSecondAdapter.setNewData(data2);
                } else {//柴汽油
                    mFilterFirstAdapter.setNewData(data1);
                    mFilterSecondAdapter.setNewData(data2, oilKey);
                }
                // On the first call the popup appears only after the request succeeds.
                showAsDropDown(view);
            });
        } else {
            // With cached data, the key is selected again and the other group is cleared, so a
            // choice left from the last opening does not carry over.
            if (isNegotiable) {//联运
                mFilterFirstAdapter.setSelectedItem(oilKey);
                mFilterSecondAdapter.clearSelectedItems();
            } else {//柴汽油
                mFilterFirstAdapter.clearSelectedItems();
                mFilterSecondAdapter.setSelectedItem(oilKey);
            }
            showAsDropDown(view);
        }
    }

    //初始化
    private void initOilFilterArea(Context context) {
        mFilterFirstAdapter = new OilFilterOptionAdapter(context);
        mTflFilterFirst.setAdapter(mFilterFirstAdapter);
        // Each tap clears the other group, so submit finds a selection in only one group.
        mTflFilterFirst.setOnTagClickListener((view, position, parent, dataBean) -> {
            mFilterFirstAdapter.setSelectedItem(position);
            mFilterSecondAdapter.clearSelectedItems();
        });

        mFilterSecondAdapter = new OilFilterOptionAdapter(context);
        mTflFilterSecond.setAdapter(mFilterSecondAdapter);
        mTflFilterSecond.setOnTagClickListener((view, position, parent, dataBean) -> {
            mFilterFirstAdapter.clearSelectedItems();
            mFilterSecondAdapter.setSelectedItem(position);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_submit) {
            // The first group is checked first and wins if both groups hold a selection. The third
            // argument is true for the first group and false for the second.
            SkuListDataBean.DataBean zOption = mFilterFirstAdapter.getSelectedItem();
            if (zOption != null) {
                if (mOilFilterSelectedCallBack != null) {
                    mOilFilterSelectedCallBack.oilFilterSelected(zOption.getProCode(), zOption.getProName(), true);
                }
                dismiss();
                return;
            }
            SkuListDataBean.DataBean lOption = mFilterSecondAdapter.getSelectedItem();
            if (lOption != null) {
                if (mOilFilterSelectedCallBack != null) {
                    mOilFilterSelectedCallBack.oilFilterSelected(lOption.getProCode(), lOption.getProName(), false);
                }
                dismiss();
                return;
            }
            // With nothing selected, the popup stays open.
            ToastUtils.show(Mode.WARN, "请选择一个选项");

        }
    }
}
