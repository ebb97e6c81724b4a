/*
 * Drop-down popup that lets the user pick one oil product from a tag flow list and reports the
 * choice through a callback. Each show method builds a fresh adapter, fills it either from a
 * server product list or from four fixed fuel types, and then shows the window under the given
 * anchor view. The submit button reads the adapter's selected item, passes its product code and
 * name to the registered callback and closes the popup, while cancel only closes it. The adapter
 * field is shared between the show methods and the click handler, so a show method must run before
 * the buttons are used.
 */
package com.weltedor.driver_new_android.oil.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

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

public class ChooseOilPopWindow extends BasePopupWindow {

    /**
     * Optional listener; when it is null, submitting still closes the popup but reports nothing.
     */
    private OilFilterSelectedCallBack mOilFilterSelectedCallBack;

    /**
     * Full product list from the last server response, kept as parsed, including entries that are
     * filtered out of the display.
     */
    private List<SkuListDataBean.DataBean> mOilFilterData;

    private final TagFlowLayout<SkuListDataBean.DataBean> mFlFilter;
    private OilFilterOptionAdapter mFilterFirstAdapter;

    public ChooseOilPopWindow(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_choose_oil_dialog, null));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background lets a tap outside the
        // window close it, and zero dim leaves the screen behind unchanged.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(OtherUtils.formatColorRes(getContext(), R.color.c_transparent)));
        setBackgroundDimAmount(0.0f);
        mFlFilter = findViewById(R.id.tfl_oil_list);
        setOnClickListener(R.id.btn_cancel, R.id.btn_submit);
    }

    /**
     * 显示全部油品列表
     */
    public void showAllOilPopup(View view) {
        // A new adapter on every show clears any selection left from the previous time the popup
        // was open.
        mFilterFirstAdapter = new OilFilterOptionAdapter(getContext());
        mFlFilter.setAdapter(mFilterFirstAdapter);
        mFlFilter.setOnTagClickListener((targetView, position, parent, item) ->
                mFilterFirstAdapter.setSelectedItem(position));
        // The popup appears only inside the response callback, after the loading dialog, so the
        // list is filled before it is seen.
        NetUtils.getInstance().startRequest(new SkuListRequest(getContext()), new LoadingDialog(getContext()), response -> {
            mOilFilterData = GsonUtils.format(response, SkuListDataBean.class).getData();
            // A blank leading 全部 entry is followed only by products whose oilType is 0; for
            // example, types 0, 1, 0 give the 全部 entry plus the first and third products.
            List<SkuListDataBean.DataBean> data = new ArrayList<>();
            SkuListDataBean.DataBean bean = new SkuListDataBean.DataBean();
            bean.setProName("全部");
            data.add(bean);

            for (int i = 0; i < mOilFilterData.size(); i++) {
                bean = mOilFilterData.get(i);
                if (bean.getOilType() == 0) {
                    data.add(bean);
                }
            }
            mFilterFirstAdapter.setNewData(data);
            showAsDropDown(view);
        });
    }

    /**
     * 显示燃油筛选
     */
    public void showOilFilterPopup(View view) {
        mFilterFirstAdapter = new OilFilterOptionAdapter(getContext());
        mFlFilter.setAdapter(mFilterFirstAdapter);
        mFlFilter.setOnTagClickListener((targetView, position, parent, item) ->
                mFilterFirstAdapter.setSelectedItem(position));
        // Fixed choices with no server call; their oilType values are 0, 2, 1, 3 in display order,
        // and no proCode is set on any of them.
        List<SkuListDataBean.DataBean> data = new ArrayList<>();
        SkuListDataBean.DataBean bean = new SkuListDataBean.DataBean();
        bean.setOilType(0);
        bean.setProName("柴油");
        data.add(bean);
        bean = new SkuListDataBean.DataBean();
        bean.setOilType(2);
        bean.setProName("CNG");
        data.add(bean);
        bean = new SkuListDataBean.DataBean();
        bean.setOilType(1);
        bean.setProName("LNG");
        data.add(bean);
        bean = new SkuListDataBean.DataBean();
        bean.setOilType(3);
        bean.setProName("充电");
        data.add(bean);
        mFilterFirstAdapter.setNewData(data);
        showAsDropDown(view);
    }


    public void setOilFilterSelectedCallBack(OilFilterSelectedCallBack oilFilterSelectedCallBack) {
        mOilFilterSelectedCallBack = oilFilterSelectedCallBack;
    }

    public interface OilFilterSelectedCallBack {
        /**
         * 选择了油品过来的操作
         */
        void oilFilterSelected(String proCode, String proName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_submit) {
            // With no item selected, a warning toast is shown and the popup stays open.
            SkuListDataBean.DataBean dataBean = mFilterFirstAdapter.getSelectedItem();
            if (dataBean != null) {
                if (mOilFilterSelectedCallBack != null) {
                    mOilFilterSelectedCallBack.oilFilterSelected(dataBean.getProCode(), dataBean.getProName());
                }
                dismiss();
                return;
            }
            ToastUtils.show(Mode.WARN, "请选择一个选项");
        }
    }
}
