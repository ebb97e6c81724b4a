/*
 * Shows a bottom sheet, three quarters of the screen tall, that lists either charging details or
 * fuel consumption details in a RecyclerView. A caller creates the Builder and then calls one of
 * the two list setters, which sets the title and adapter and marks the builder as initialised.
 * show refuses to open until that has happened. A second setter call is ignored with a warning
 * log, so one builder instance serves one list type only.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.ChangingOrderDetailsListAdapter;
import com.weltedor.driver_new_android.oil.bean.CardDetailListItemDataBean;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

/**
 * Not instantiable; only the nested Builder is used.
 */
public class ChangingOrderDetailsDialog {

    private ChangingOrderDetailsDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /** 单实例只能初始化一次，不要重复初始化 */
        private boolean isInit = false;

        private final TextView mTvDialogTitle;

        private final RecyclerView mRvChangingOrderDetailsList;

        /**
         * Inflates the layout and fixes the placement and size; the list content is left to a
         * later setter call.
         */
        public Builder(BaseActivity activity) {
            super(activity);
            setContentView(R.layout.layout_changing_order_details_dialog);

            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Height comes from the screen height, e.g. a 2000 px screen gives (int) 1500.0 = 1500
            // px.
            setHeight((int) (WindowUtils.getScreenHeight(getContext()) * 0.75));

            mTvDialogTitle = findViewById(R.id.tv_dialog_title);
            mRvChangingOrderDetailsList = findViewById(R.id.rv_changing_order_details_list);
            mRvChangingOrderDetailsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // The close button only dismisses; isInit stays true, so the same builder cannot be
            // refilled.
            setOnClickListener(view -> dismiss(), R.id.fl_close_dialog);
        }

        public Builder setChargeDetailListData(List<CardDetailListItemDataBean.ChargeDetailBean> chargingOrder) {
            // The guard keeps the first title and adapter; later calls return the builder
            // unchanged, so chaining still works.
            if (isInit) {
                LogUtils.getInstance().showWarnLog("单实例仅可初始化一次，不要重复初始化");
                return this;
            }
            isInit = true;
            mTvDialogTitle.setText("充电明细");
            ChangingOrderDetailsListAdapter<CardDetailListItemDataBean.ChargeDetailBean> adapter =
                    new ChangingOrderDetailsListAdapter<>(chargingOrder);
            mRvChangingOrderDetailsList.setAdapter(adapter);
            return this;
        }

        public Builder setSubListData(List<CardDetailListItemDataBean.SublistBean> oilingOrder) {
            if (isInit) {
                LogUtils.getInstance().showWarnLog("单实例仅可初始化一次，不要重复初始化");
                return this;
            }
            isInit = true;
            mTvDialogTitle.setText("消费详情");
            ChangingOrderDetailsListAdapter<CardDetailListItemDataBean.SublistBean> adapter =
                    new ChangingOrderDetailsListAdapter<>(oilingOrder);
            mRvChangingOrderDetailsList.setAdapter(adapter);
            return this;
        }

        @Override
        public void show() {
            // Without a setter call the dialog would open empty and untitled, so it shows a debug
            // toast and returns instead.
            if (!isInit) {
                ToastUtils.showDebug("错误: 必须完成初始化才可以显示该弹窗");
                return;
            }
            super.show();
        }
    }
}
