/*
 * Binds vehicle-use audit records into rows. Each row shows the plate number, the applicant's name
 * and phone, and the application time. Depending on the audit state, it also shows a result icon,
 * the audit time, the audit message and action buttons. Every state branch sets the visibility of
 * each state-dependent view, because rows are recycled between items in different states. Button
 * taps are registered as child clicks, and each button carries a tag that depends on the state.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.CarUseAuditListDataBean;
import com.weltedor.tools.util.TimeUtils;

/**
 * 名称: 车辆绑定审核结果列表的适配器
 */
public class CarUseAuditListAdapter extends BaseQuickAdapter<CarUseAuditListDataBean.DataBean, BaseViewHolder> {

    public CarUseAuditListAdapter() {
        super(R.layout.layout_car_use_audit_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarUseAuditListDataBean.DataBean item) {
        helper.setText(R.id.tv_car_plate_number, item.getCarPlateNumber())
                .setText(R.id.tv_applicant_info, item.getDriverName() + " | " + item.getDriverPhone())
                .setText(R.id.tv_create_time, "申请时间: " + TimeUtils.milliseconds2String(item.getCreateTime()));
        // 审核时间不是“未知”时按毫秒数格式化
        String auditTime = item.getAuditTime();
        if (!"未知".equals(auditTime)) {
            try {
                // Any value that is not a number, including null, is shown as 未知 instead of
                // failing.
                long time = Long.parseLong(auditTime);
                auditTime = TimeUtils.milliseconds2String(time);
            } catch (Exception e) {
                e.printStackTrace();
                auditTime = "未知";
            }
        }
        // State 1 is passed, states 2 and 3 are rejected, and anything else is pending; the button
        // tags are 1, 2 or 0 respectively.
        switch (item.getAuditState()) {
            case 1:
                // 通过
                helper.setGone(R.id.iv_audit_state, true)
                        .setImageResource(R.id.iv_audit_state, R.mipmap.ic_bind_car_pass)
                        .setGone(R.id.tv_audit_time, true)
                        .setText(R.id.tv_audit_time, "审核时间: " + auditTime)
                        .setGone(R.id.ll_audit_msg_area, false)
                        .setGone(R.id.btn_cancel_bind_car, true)
                        .setTag(R.id.btn_cancel_bind_car, 1)
                        .setText(R.id.btn_cancel_bind_car, "解除绑定")
                        .setGone(R.id.btn_agree_bind_car, false)
                        .addOnClickListener(R.id.btn_cancel_bind_car);
                break;
            case 2:
            case 3:
                // 未通过，状态 3 时不可重新通过
                helper.setGone(R.id.iv_audit_state, true)
                        .setImageResource(R.id.iv_audit_state, R.mipmap.ic_bind_car_reject)
                        .setGone(R.id.tv_audit_time, true)
                        .setText(R.id.tv_audit_time, "审核时间: " + auditTime)
                        .setGone(R.id.ll_audit_msg_area, true)
                        .setText(R.id.tv_audit_msg, item.getAuditMsg())
                        .setGone(R.id.btn_cancel_bind_car, false)
                        .setGone(R.id.btn_agree_bind_car, true)
                        .setEnabled(R.id.btn_agree_bind_car, item.getAuditState() != 3)
                        .setTag(R.id.btn_agree_bind_car, 2)
                        .setText(R.id.btn_agree_bind_car, "重新通过")
                        .addOnClickListener(R.id.btn_agree_bind_car);
                break;
            // Pending rows show both a reject button and an agree button, both tagged 0, and
            // re-enable the agree button that a recycled state-3 row may have disabled.
            default:
                // 未审核
                helper.setGone(R.id.iv_audit_state, false)
                        .setGone(R.id.tv_audit_time, false)
                        .setGone(R.id.ll_audit_msg_area, false)
                        .setGone(R.id.btn_cancel_bind_car, true)
                        .setTag(R.id.btn_cancel_bind_car, 0)
                        .setText(R.id.btn_cancel_bind_car, "拒绝")
                        .setGone(R.id.btn_agree_bind_car, true)
                        .setEnabled(R.id.btn_agree_bind_car, true)
                        .setTag(R.id.btn_agree_bind_car, 0)
                        .setText(R.id.btn_agree_bind_car, "同意")
                        .addOnClickListener(R.id.btn_cancel_bind_car, R.id.btn_agree_bind_car);
                break;
        }
    }
}
