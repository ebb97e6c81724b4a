/*
 * Binds one row per vehicle in the driver's car list. Each row shows the plate number, a "commonly
 * used" tag on the first row, status badges for the driving license, transport permit and trailer
 * info, and an optional car-photo upload section. setCarListData sets the photo mode and the data
 * together, and convert reads that mode on every bind. Clicks on the card, the upload button and
 * the delete button are registered as child clicks for the host to handle.
 */
package com.weltedor.driver_new_android.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CarInfoDataBean;
import com.weltedor.tools.util.DataUtils;

import java.util.List;

public class CarInfoListAdapter extends BaseQuickAdapter<CarInfoDataBean, BaseViewHolder> {

    // 0 时显示车辆照片上传区域
    private int mCarPhotoType;

    public CarInfoListAdapter() {
        super(R.layout.layout_car_info_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfoDataBean item) {
        // indexOf returns the first matching item, so the tag shows only on the row whose item
        // matches position 0; setGone takes true to mean visible.
        helper.setGone(R.id.tv_commonly_used_tag, getData().indexOf(item) == 0)
                .setText(R.id.tv_car_plate_number, item.getCarPlateNumber())
                .addOnClickListener(R.id.cl_car_info_area, R.id.btn_upload_gp_of_pac, R.id.btn_delete_car_info);

        // 行驶证状态 0待上传 1已通过 -1已驳回
        int travelState = item.getTravelState();
        // 运营证状态 0待上传 1已通过 -1已驳回 2不需要上传该证件
        int taxiState = item.getTaxiState();
        // 挂车信息状态 0待上传 1已通过 -1已驳回 2不需要上传该证件
        int trailerState = item.getTrailerState();

        ShapeTextView tvStatusDrivingLicense = helper.getView(R.id.tv_status_driving_license);
        // Only state 1 marks the badge selected, which drives its approved styling. Any state
        // other than 1 or -1, including 2, reads as pending, and this badge is never hidden.
        if (1 == travelState) {
            tvStatusDrivingLicense.setText("行驶证已认证");
            tvStatusDrivingLicense.setSelected(true);
        } else if (-1 == travelState) {
            tvStatusDrivingLicense.setText("行驶证已驳回");
            tvStatusDrivingLicense.setSelected(false);
        } else {
            tvStatusDrivingLicense.setText("行驶证待上传");
            tvStatusDrivingLicense.setSelected(false);
        }

        ShapeTextView tvStatusOperatingLicense = helper.getView(R.id.tv_status_operating_license);
        if (2 == taxiState) {
            tvStatusOperatingLicense.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled row may have been hidden for an
            // earlier item with state 2.
            tvStatusOperatingLicense.setVisibility(View.VISIBLE);
            if (1 == taxiState) {
                tvStatusOperatingLicense.setText("运输证已认证");
                tvStatusOperatingLicense.setSelected(true);
            } else if (-1 == taxiState) {
                tvStatusOperatingLicense.setText("运输证已驳回");
                tvStatusOperatingLicense.setSelected(false);
            } else {
                tvStatusOperatingLicense.setText("运输证待上传");
                tvStatusOperatingLicense.setSelected(false);
            }
        }

        ShapeTextView tvStatusTrailerInfo = helper.getView(R.id.tv_status_trailer_info);
        // Same scheme as the transport permit: 2 hides the badge, 1 is approved, -1 is rejected
        // and anything else is pending.
        if (2 == trailerState) {
            tvStatusTrailerInfo.setVisibility(View.GONE);
        } else {
            tvStatusTrailerInfo.setVisibility(View.VISIBLE);
            if (1 == trailerState) {
                tvStatusTrailerInfo.setText("挂车信息已上传");
                tvStatusTrailerInfo.setSelected(true);
            } else if (-1 == trailerState) {
                tvStatusTrailerInfo.setText("挂车信息已驳回");
                tvStatusTrailerInfo.setSelected(false);
            } else {
                tvStatusTrailerInfo.setText("挂车信息待上传");
                tvStatusTrailerInfo.setSelected(false);
            }
        }

        if (mCarPhotoType == 0) {
            helper.setGone(R.id.ll_upload_gp_of_pac_area, true);

            // If both photo fields are empty by DataUtils.isNullString, the upload prompt is shown
            // whatever the review state. Otherwise the state decides; for example, a photo present
            // with state -1 shows rejected with a re-upload button.
            if (DataUtils.isNullString(item.getCarMancarGroupPhotoPic()) &&
                    DataUtils.isNullString(item.getCarMancarGroupPhotoTopPic())) {
                helper.setText(R.id.tv_upload_gp_of_pac_status, "请上传车辆照片")
                        .setText(R.id.btn_upload_gp_of_pac, "立即上传");
            } else {
                int state = item.getCarMancarGroupPhotoState();
                // 司机组照片审核状态 0待上传 1已通过 -1已驳回
                if (state == 1) {
                    helper.setText(R.id.tv_upload_gp_of_pac_status, "车辆照片已上传")
                            .setText(R.id.btn_upload_gp_of_pac, "查看照片");
                } else if (state == -1) {
                    helper.setText(R.id.tv_upload_gp_of_pac_status, "车辆照片被驳回")
                            .setText(R.id.btn_upload_gp_of_pac, "重新上传");
                } else {
                    helper.setText(R.id.tv_upload_gp_of_pac_status, "请上传车辆照片")
                            .setText(R.id.btn_upload_gp_of_pac, "立即上传");
                }
            }
        } else {
            helper.setGone(R.id.ll_upload_gp_of_pac_area, false);
        }
    }

    /**
     * Stores the mode before setNewData so the refresh that the new data triggers already sees it.
     */
    public void setCarListData(int carPhotoType, List<CarInfoDataBean> carList) {
        mCarPhotoType = carPhotoType;
        setNewData(carList);
    }

    /**
     * Returns the count left after removal so the caller can react to an emptied list; for
     * example, removing the only car returns 0.
     */
    public int removeCarData(int adapterPosition) {
        remove(adapterPosition);
        return getData().size();
    }
}
