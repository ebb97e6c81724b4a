/*
 * Binds each receiver record to a list row: photo, plate number, name and phone, then a tag,
 * message, expiry line, action button and optional bank-authorization line chosen by the audit
 * state. The two constructor flags are fixed for the adapter's lifetime. One decides whether the
 * action button is hidden (manage mode), and the other decides whether the authorization line may
 * appear. The unbind and action buttons are registered as child clicks, so the owning screen
 * handles them through the adapter's child-click listener.
 */
package com.weltedor.driver_new_android.receiver.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.tools.util.GlideUtils;

public class ReceiverListAdapter extends BaseQuickAdapter<ReceiverDataBean, BaseViewHolder> {


    /**
     * When true, the action button is gone on every row; set once in the constructor.
     */
    private final boolean IS_MANAGE_MODE;
    /**
     * When true, rows that are not rejected show the bank-authorization line; rejected rows hide
     * it regardless.
     */
    private final boolean IS_SHOW_RECEIVER_AUTH;


    public ReceiverListAdapter(boolean isManageMode, boolean isShowReceiverAuth) {
        super(R.layout.layout_receiver_list_item);
        this.IS_MANAGE_MODE = isManageMode;
        this.IS_SHOW_RECEIVER_AUTH = isShowReceiverAuth;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ReceiverDataBean item) {
        // Row index found by searching the data for this item; it only decides the divider, so the
        // first row has none.
        int position = getData().indexOf(item);
        //司机照片
        GlideUtils.glideShowCircleImage(helper.getView(R.id.iv_receiver_img), item.getDriverPhoto(), R.mipmap.ic_default_driver_circle);
        //基本数据展示
        helper.setText(R.id.tv_car_plate_number, item.getCarPlateNumber())
                .setText(R.id.tv_receiver_name, item.getReceiverName())
                .setText(R.id.tv_receiver_phone, item.getReceiverPhone())
                .setVisible(R.id.vi_split_line, position > 0);



        //审核状态数据展示
        int receiverAuditState = item.getAuditState();
        // Rows are recycled, so each branch sets the tag, message, expiry, button and
        // authorization views. Without that, nothing from a previously bound item would be reset.
        switch (receiverAuditState) {
            //审核中
            default:
                helper.setImageResource(R.id.iv_receiver_audit_state, R.mipmap.ic_receiver_audit_tag)
                        .setGone(R.id.tv_receiver_audit_msg, false)
                        .setGone(R.id.tv_receiver_expiration_time, false);
                helper.setGone(R.id.btn_function, !IS_MANAGE_MODE)
                        .setText(R.id.btn_function, "选择");

                if (IS_SHOW_RECEIVER_AUTH) {
                    showReceiverAuthStatus(helper, item.getBankAuthState(), item.getBankAuthMsg());
                } else {
                    helper.setGone(R.id.tv_receiver_auth_status, false);
                }
                break;
            //审核成功
            case 1:
                helper.setImageResource(R.id.iv_receiver_audit_state, R.mipmap.ic_receiver_already_passed_tag)
                        .setGone(R.id.tv_receiver_audit_msg, false)
                        .setGone(R.id.tv_receiver_expiration_time, true)
                        .setText(R.id.tv_receiver_expiration_time, "到期时间: " + item.formatExpirationTime());
                helper.setGone(R.id.btn_function, !IS_MANAGE_MODE)
                        .setText(R.id.btn_function, "选择");

                if (IS_SHOW_RECEIVER_AUTH) {
                    showReceiverAuthStatus(helper, item.getBankAuthState(), item.getBankAuthMsg());
                } else {
                    helper.setGone(R.id.tv_receiver_auth_status, false);
                }
                break;
            //审核失败
            case 2:
                helper.setImageResource(R.id.iv_receiver_audit_state, R.mipmap.ic_receiver_not_pass_tag)
                        .setGone(R.id.tv_receiver_audit_msg, true)
                        .setText(R.id.tv_receiver_audit_msg, "驳回原因: " + item.getAuditMsg())
                        .setGone(R.id.tv_receiver_expiration_time, false)
                        .setGone(R.id.tv_receiver_auth_status, false);
                helper.setGone(R.id.btn_function, false);
                break;
        }

        helper.addOnClickListener(R.id.btn_unbind_receiver, R.id.btn_function);
    }

    /**
     * Makes the line visible and fills it from authState: 0 unauthorized, 1 authorized, 2 failed
     * with authMsg on a second line, and any other value revoked. Selected is false only for 1, so
     * the view's selected styling marks every non-authorized state.
     */
    private void showReceiverAuthStatus(BaseViewHolder helper, int authState, String authMsg) {
        ShapeTextView authView = helper.getView(R.id.tv_receiver_auth_status);
        authView.setVisibility(View.VISIBLE);
        switch (authState) {
            case 0:
                authView.setText("授权状态: 未授权");
                authView.setSelected(true);
                break;
            case 1:
                authView.setText("授权状态: 已授权");
                authView.setSelected(false);
                break;
            case 2:
                authView.setText("授权状态: 授权失败\n原因: " + authMsg);
                authView.setSelected(true);
                break;
            default:
                authView.setText("授权状态: 已解除授权");
                authView.setSelected(true);
                break;

        }
    }
}
