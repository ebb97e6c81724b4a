/*
 * Binds receiver records to rows showing photo, plate, name, phone and a status line worded by
 * audit state. Only the unbind button is registered as a child click, and removeData lets the
 * owning screen drop a row.
 */
package com.weltedor.driver_new_android.receiver.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.tools.util.GlideUtils;

public class ShowReceiverListAdapter extends BaseQuickAdapter<ReceiverDataBean, BaseViewHolder> {


    public ShowReceiverListAdapter() {
        super(R.layout.layout_show_receiver_list_item);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ReceiverDataBean item) {
        // Used only to hide the divider above the first row.
        int position = getData().indexOf(item);
        //司机照片
        GlideUtils.glideShowCircleImage(helper.getView(R.id.iv_receiver_img), item.getDriverPhoto(), R.mipmap.ic_default_driver_circle);
        //基本数据展示
        int receiverAuditState = item.getAuditState();
        // 0 reads as under review, 1 shows the formatted expiry, and any other value is treated as
        // rejected, quoting getAuditMsg in the message.
        switch (receiverAuditState) {
            case 0:
                helper.setText(R.id.tv_receiver_expiration_time, "代收关系正在审核中...");
                break;
            case 1:
                helper.setText(R.id.tv_receiver_expiration_time, "到期时间: " + item.formatExpirationTime());
                break;
            default:
                helper.setText(R.id.tv_receiver_expiration_time, "代收关系因“" + item.getAuditMsg() + "”驳回，请及时联系司机更新代收关系");
                break;
        }
        helper.setText(R.id.tv_car_plate_number, item.getCarPlateNumber())
                .setText(R.id.tv_receiver_name, item.getReceiverName())
                .setText(R.id.tv_receiver_phone, item.getReceiverPhone())
                .setVisible(R.id.vi_split_line, position > 0)
                .addOnClickListener(R.id.btn_unbind_receiver);
    }

    /**
     * Removes the row through the base adapter and returns how many rows remain, for example 0
     * after the last one is removed.
     */
    public int removeData(int position) {
        remove(position);
        return getData().size();
    }

}
