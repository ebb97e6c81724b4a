/*
 * Shows a bottom-sheet list of bound bank cards and reports the tapped card to a callback set by
 * the caller. The Builder inflates the layout and sizes the window to full width and 85% of the
 * screen height. It fills a RecyclerView through BankCardListAdapter, passing the phone number
 * along with the cards. Tapping a card closes the dialog before the callback runs, while the close
 * icon only dismisses and sends no result.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.tools.R;
import com.weltedor.tools.adapter.BankCardListAdapter;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.util.WindowUtils;

import java.util.List;

/**
 * 选择银行卡弹窗
 */
public class SelectBankCardDialog {

    /**
     * 不允许创建实例化工具类
     */
    private SelectBankCardDialog() {}

    /**
     * 结果回调
     */
    public interface ResultCallBack {
        /**
         * 选择结果
         */
        void result(GetBindCardListDataBean.DataBean selectCardInfo);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /** 结果回调接口 */
        private ResultCallBack mResultCallBack;
        /** 手机号 */
        private final String PHONE_NUMBER;

        public Builder(Context context, String phoneNumber, List<GetBindCardListDataBean.DataBean> cardList) {
            super(context);
            PHONE_NUMBER = phoneNumber;
            setContentView(R.layout.layout_select_bank_card_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Height is a fraction of the screen height, truncated to int: a 2000-pixel screen
            // gives 1700.
            setHeight((int) (WindowUtils.getScreenHeight(getContext()) * 0.85));
            RecyclerView playListView = findViewById(R.id.rv_bank_card_list);
            setOnClickListener(v -> dismiss(), R.id.iv_close_dialog);
            initListView(cardList, playListView);
        }

        /**
         * 设置结果回调接口
         */
        public Builder setResultCallBack(ResultCallBack callBack) {
            // Read only when an item is clicked, so setting it after construction still takes
            // effect; if it stays null, a tap just closes the dialog.
            mResultCallBack = callBack;
            return this;
        }

        /**
         * 根据ListVIew设置样式
         * @param cardList
         * @param recyclerView
         */
        private void initListView( List<GetBindCardListDataBean.DataBean> cardList, RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BankCardListAdapter bankCardListAdapter = new BankCardListAdapter();
            recyclerView.setAdapter(bankCardListAdapter);
            bankCardListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The bean is taken from the adapter's current data at the clicked position, so it
                // matches the row the user tapped.
                GetBindCardListDataBean.DataBean bean = bankCardListAdapter.getData().get(position);
                dismiss();
                if (mResultCallBack != null) {
                    mResultCallBack.result(bean);
                }
            });
            bankCardListAdapter.updateData(cardList, PHONE_NUMBER, false);
        }

    }

}
