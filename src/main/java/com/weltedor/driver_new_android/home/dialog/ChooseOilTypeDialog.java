/*
 * Shows a centred picker with four fixed energy options and, on confirm, opens the petrol station
 * list for the chosen option's oil type. The adapter holds the selection: tapping a tag writes the
 * selected position into it, and the confirm handler reads the selected item back. Confirming with
 * nothing selected shows a warning toast and leaves the dialog open. Cancel only dismisses.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.content.Context;
import android.view.Gravity;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.adapter.OilFilterOptionAdapter;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseOilTypeDialog {

    private ChooseOilTypeDialog() {}

    //选择油站类型
    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TagFlowLayout<SkuListDataBean.DataBean> mTflFilterFirst;
        private OilFilterOptionAdapter mFilterFirstAdapter;
        private List<SkuListDataBean.DataBean> mOilFilterData;

        /**
         * Stays 0 until confirm copies in the selected item's oil type, just before the station
         * list is started.
         */
        int mFilterOilType = 0;

        public Builder(BaseActivity activity) {
            super(activity);

            setContentView(R.layout.layout_choose_oil_type_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            mTflFilterFirst = findViewById(R.id.tfl_filter_first);
            // Must run after mTflFilterFirst is assigned, because it attaches the new adapter to
            // that layout.
            initOilFilterArea(activity);

            setOnClickListener(view -> {
                if (view.getId() == R.id.btn_confirm) {
                    // A null selection means no tag was tapped yet, so the dialog stays open and
                    // only the warning toast appears.
                    if (mFilterFirstAdapter.getSelectedItem() != null) {
                        mFilterOilType = mFilterFirstAdapter.getSelectedItem().getOilType();
                        // The station list is started before dismissing, so the activity passed in
                        // must still be usable here.
                        PetrolStationsListActivity.start(activity, mFilterOilType);
                        dismiss();
                    } else {
                        ToastUtils.show(Mode.WARN, "请选择能源类型！");
                    }
                } else if (view.getId() == R.id.btn_cancel) {
                    dismiss();
                }
            }, R.id.btn_cancel, R.id.btn_confirm);
        }

        /**
         * Creates the adapter, wires tag taps to the adapter's selection and fills it with a
         * hard-coded list rather than loaded data.
         */
        private void initOilFilterArea(Context context) {
            mFilterFirstAdapter = new OilFilterOptionAdapter(context);
            mTflFilterFirst.setAdapter(mFilterFirstAdapter);
            // Only the position is stored; the item is looked up later through getSelectedItem on
            // confirm.
            mTflFilterFirst.setOnTagClickListener((view, position, parent, item) -> {
                mFilterFirstAdapter.setSelectedItem(position);
            });

            // Display order is not oil-type order. For example, tapping the third tag (position 2)
            // selects the LNG item, whose oil type is 1.
            List<SkuListDataBean.DataBean> list1 = new ArrayList<>();
            SkuListDataBean.DataBean dataBean1 = new SkuListDataBean.DataBean();
            dataBean1.setOilType(0);
            dataBean1.setProName("柴油");
            list1.add(dataBean1);

            SkuListDataBean.DataBean dataBean2 = new SkuListDataBean.DataBean();
            dataBean2.setOilType(2);
            dataBean2.setProName("CNG");
            list1.add(dataBean2);

            SkuListDataBean.DataBean dataBean3 = new SkuListDataBean.DataBean();
            dataBean3.setOilType(1);
            dataBean3.setProName("LNG");
            list1.add(dataBean3);

            SkuListDataBean.DataBean dataBean4 = new SkuListDataBean.DataBean();
            dataBean4.setOilType(3);
            dataBean4.setProName("充电");
            list1.add(dataBean4);

            mFilterFirstAdapter.setNewData(list1);
        }

    }

}
