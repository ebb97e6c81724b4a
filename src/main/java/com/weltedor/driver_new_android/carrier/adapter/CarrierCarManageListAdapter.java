/*
 * Backs the car list in two layouts chosen by TYPE. When TYPE > 0, each row shows an unbind
 * button. Otherwise rows can be selected, except cars not marked 1 in carDelete and cars whose
 * handle state is 1 or 2. mSelectedNum keeps a running count: setSelectedItem changes it one row
 * at a time and setSelectedAll recounts it, and each returns the count with a select-all flag.
 * getSelectedItems turns the selected rows into comma-joined ids and a numbered text list.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.CarrierCarManageItemDataBean;
import com.weltedor.driver_new_android.carrier.bean.SelectedCarrierCarDataBean;

public class CarrierCarManageListAdapter extends BaseQuickAdapter<CarrierCarManageItemDataBean, BaseViewHolder> {
    /**
     * Fixed at construction; convert chooses the unbind layout when it is above 0 and the
     * selection layout otherwise.
     */
    private final int TYPE;

    public CarrierCarManageListAdapter(int type) {
        super(R.layout.layout_carrier_car_manage_list_item);
        this.TYPE = type;
    }

    /**
     * Updated in steps by setSelectedItem and recounted by setSelectedAll. resetSelectedStatus
     * zeroes it without clearing any row's selected flag.
     */
    private int mSelectedNum;

    public void resetSelectedStatus() {
        mSelectedNum = 0;
    }

    /**
     * Example: selected rows with ids 7 and 9 give carIds "7,9" and info "1. plate -- driver\n2.
     * plate -- driver". With nothing selected, both strings are empty.
     */
    public SelectedCarrierCarDataBean getSelectedItems() {
        StringBuilder carIds = new StringBuilder();
        StringBuilder info = new StringBuilder();
        int count = 1;
        for (int i = 0; i < getData().size(); i++) {
            CarrierCarManageItemDataBean bean = getData().get(i);
            if (bean.isSelected()) {
                if (carIds.length() > 0) {
                    carIds.append(",");
                }
                if (info.length() > 0) {
                    info.append("\n");
                }
                carIds.append(bean.getCarId());
                info.append(count);
                info.append(". ").append(bean.getCarPlateNumber()).append(" -- ").append(bean.getDriverName());
                count++;
            }
        }
        SelectedCarrierCarDataBean carDataBean = new SelectedCarrierCarDataBean();
        carDataBean.setCarIds(carIds.toString());
        carDataBean.setInfo(info.toString());
        return carDataBean;
    }

    /**
     * Returns null and changes nothing for rows that cannot be selected. Otherwise it flips the
     * row's flag, adjusts the count by one and redraws.
     */
    public SelectedItemDataBean setSelectedItem(int position) {
        CarrierCarManageItemDataBean bean = getData().get(position);
        if (bean.getCarDelete() != 1) {
            return null;
        }
        switch (bean.getActualCarrierHandleState()) {
            case 1: //绑定申请中
            case 2: //已绑定
                return null;
        }
        if (!bean.isSelected()) {
            bean.setSelected(true);
            mSelectedNum += 1;
        } else {
            bean.setSelected(false);
            mSelectedNum += -1;
        }
        notifyDataSetChanged();
        // Select-all stays true only if every row with carDelete 1 and state 0 or 3 is selected.
        // The loop stops at the first unselected such row.
        boolean isSelectAll = true;
        for (int i = 0; i < getData().size(); i++) {
            CarrierCarManageItemDataBean rowBean = getData().get(i);
            int state = rowBean.getActualCarrierHandleState();
            boolean isHandle = state == 0 || state == 3;
            if (!rowBean.isSelected() && isHandle && rowBean.getCarDelete() == 1) {
                isSelectAll = false;
                break;
            }
        }
        return new SelectedItemDataBean(mSelectedNum, isSelectAll);
    }

    public SelectedItemDataBean setSelectedAll(boolean isSelectAll) {
        if (isSelectAll) {
            // The count is rebuilt from 0, so rows that were already selected are not counted
            // twice.
            int count = 0;
            for (int i = 0; i < getData().size(); i++) {
                CarrierCarManageItemDataBean bean = getData().get(i);
                if (bean.getCarDelete() != 1) {
                    continue;
                }
                switch (bean.getActualCarrierHandleState()) {
                    case 1: //绑定申请中
                    case 2: //已绑定
                        continue;
                }
                bean.setSelected(true);
                count += 1;
            }
            notifyDataSetChanged();
            mSelectedNum = count;
            return new SelectedItemDataBean(mSelectedNum, true);
        }
        // Deselecting clears every row, including rows that cannot be selected, and resets the
        // count to 0.
        for (int j = 0; j < getData().size(); j++) {
            CarrierCarManageItemDataBean bean = getData().get(j);
            bean.setSelected(false);
        }
        notifyDataSetChanged();
        resetSelectedStatus();
        return new SelectedItemDataBean(0, false);
    }

    /**
     * Controls whether the checkbox is visible in selection mode; the setter redraws every row.
     */
    private boolean isShowSelectTag;

    public void setShowSelectTag(boolean isShow) {
        this.isShowSelectTag = isShow;
        notifyDataSetChanged();
    }

    /**
     * Returns the remaining item count, so the caller can see when the list is empty.
     */
    public int removeData(int position) {
        remove(position);
        return getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierCarManageItemDataBean item) {
        // Both buttons are registered for child clicks in both layouts, even while one of them is
        // hidden.
        helper.setText(R.id.tv_car_plate_number, item.getCarPlateNumber())
                .setText(R.id.tv_driver_name, "驾驶员: " + item.getDriverName() + "【" + item.getDriverPhone() + "】")
                .addOnClickListener(R.id.btn_functions, R.id.btn_unbind_car);
        // Unbind layout: the unbind button is shown, and the function button and checkbox are
        // hidden.
        if (TYPE > 0) {
            helper.setGone(R.id.btn_functions, false)
                    .setGone(R.id.btn_unbind_car, true)
                    .setGone(R.id.cb_selected_item, false);
        } else {
            helper.setGone(R.id.btn_unbind_car, false)
                    .setGone(R.id.btn_functions, true)
                    .setText(R.id.btn_functions, "选择该车")
                    .setGone(R.id.cb_selected_item, isShowSelectTag)
                    .setChecked(R.id.cb_selected_item, item.isSelected());
            // A deleted car (carDelete 2) disables the button and checkbox and shows the reason.
            // Handle states 1 and 2 get the same treatment with their own text.
            if (item.getCarDelete() == 2) {
                //车已删除
                helper.setEnabled(R.id.btn_functions, false)
                        .setText(R.id.tv_not_bind_reason, "车辆已删除")
                        .setGone(R.id.tv_not_bind_reason, true)
                        .setEnabled(R.id.cb_selected_item, false);
            } else {
                int carrierHandleState = item.getActualCarrierHandleState();
                if (carrierHandleState == 1) {
                    //绑定申请中
                    helper.setEnabled(R.id.btn_functions, false)
                            .setText(R.id.tv_not_bind_reason, "绑定申请中")
                            .setGone(R.id.tv_not_bind_reason, true)
                            .setEnabled(R.id.cb_selected_item, false);
                } else if (carrierHandleState == 2) {
                    //已绑定
                    helper.setEnabled(R.id.btn_functions, false)
                            .setText(R.id.tv_not_bind_reason, "已绑定")
                            .setGone(R.id.tv_not_bind_reason, true)
                            .setEnabled(R.id.cb_selected_item, false);
                } else {
                    helper.setEnabled(R.id.btn_functions, true)
                            .setGone(R.id.tv_not_bind_reason, false)
                            .setEnabled(R.id.cb_selected_item, true);
                }
            }
        }
    }

    /**
     * Immutable result returned by the selection methods: the current selected count and whether
     * every selectable row is selected.
     */
    public static class SelectedItemDataBean {
        private final int SELECTED_ITEM;
        private final boolean IS_SELECT_ALL;

        public SelectedItemDataBean(int selectedItem, boolean isSelectAll) {
            this.SELECTED_ITEM = selectedItem;
            this.IS_SELECT_ALL = isSelectAll;
        }

        public int getSelectedNum() {
            return SELECTED_ITEM;
        }

        public boolean isSelectAll() {
            return IS_SELECT_ALL;
        }
    }


}
