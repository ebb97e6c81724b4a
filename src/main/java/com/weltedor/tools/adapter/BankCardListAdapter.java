/*
 * Binds bound bank cards, or a single placeholder row, into list items that show the bank name,
 * the card number and an optional reserved mobile number. Callers switch modes with updateData for
 * real cards or setNoBindCardTag for the placeholder. Each of these sets the three adapter-wide
 * fields before passing the new list to setNewData, so convert reads the matching state when rows
 * rebind.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 银行卡列表
 */
public class BankCardListAdapter extends BaseQuickAdapter<GetBindCardListDataBean.DataBean, BaseViewHolder> {

    /**
     * True only after updateData; while false, convert shows the card text unformatted, so the
     * placeholder's hint sentence appears as written.
     */
    private boolean hasBankCardData;

    /**
     * Shared by every row rather than held per card: a null or empty value hides the mobile-number
     * text and its modify button on all rows.
     */
    private String reservedMobileNum;
    private boolean canModify;

    public BankCardListAdapter() {
        super(R.layout.layout_bank_card_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBindCardListDataBean.DataBean bankCardData) {
        // 缩略显示银行卡号
        String desensitizeCardNum = bankCardData.getBindCard();
        if(hasBankCardData){
            desensitizeCardNum = DataUtils.formatCard(bankCardData.getBindCard());
        }

        helper.setText(R.id.tv_bank_name, bankCardData.getBankName())
                .setText(R.id.tv_bank_number, desensitizeCardNum)
                .addOnClickListener(R.id.tv_modify_reserved_mobile_number);

        // 是否有预留手机号数据 （无数据隐藏整个预留手机号布局）
        if(DataUtils.isNullString(reservedMobileNum)){
            // setGone with false sets the view to GONE, so both the number and the modify button
            // collapse.
            helper.setGone(R.id.tv_reserved_mobile_number, false)
                    .setGone(R.id.tv_modify_reserved_mobile_number, false);
        }
        else {
            // 是否有权限修改预留手机号（无权限隐藏修改按钮）
            helper.setGone(R.id.tv_reserved_mobile_number, true)
                    .setText(R.id.tv_reserved_mobile_number, "预留手机号: " + OtherUtils.replacePhoneX(reservedMobileNum))
                    .setGone(R.id.tv_modify_reserved_mobile_number, canModify);
        }
    }

    /**
     * 修改数据
     */
    public void updateData(List<GetBindCardListDataBean.DataBean> mBankCardDataList, String mReservedMobileNum, boolean mCanModify) {
        this.reservedMobileNum = mReservedMobileNum;
        this.canModify = mCanModify;
        hasBankCardData = true;
        // The fields are assigned before setNewData so the refresh it triggers binds with the new
        // number and permission.
        setNewData(mBankCardDataList);
    }

    /**
     * 修改数据(未绑定银行卡提示)
     */
    public void setNoBindCardTag() {
        GetBindCardListDataBean.DataBean noBindBankCard = new GetBindCardListDataBean.DataBean();
        noBindBankCard.setBankName("银行卡未绑定");
        noBindBankCard.setBindCard("请点击下方按钮进行绑卡操作");

        reservedMobileNum = null;
        canModify = false;
        hasBankCardData = false;

        List<GetBindCardListDataBean.DataBean> noBindCardData = new ArrayList<>();
        noBindCardData.add(noBindBankCard);
        setNewData(noBindCardData);
    }
}
