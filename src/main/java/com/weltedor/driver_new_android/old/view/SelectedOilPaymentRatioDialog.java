/*
 * Shows a list dialog that lets the user pick one oil payment ratio entry and hands it to an
 * OnSelectedDataListener. Callers pass the list to showDialog, which stores it before calling
 * show(). onStart then loads the stored list into the adapter, so it is applied again on every
 * showing, not only on the first. Tapping a row dismisses the dialog first and then reports the
 * adapter's entry for that position.
 */
package com.weltedor.driver_new_android.old.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.adapter.SelectedOilPaymentRatioListAdapter;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioDataBean;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.List;

public class SelectedOilPaymentRatioDialog extends AppCompatDialog {

    private SelectedOilPaymentRatioListAdapter mSelectedOilPaymentRatioListAdapter;

    private final OnSelectedDataListener mOnSelectedDataListener;

    /**
     * Set by showDialog and pushed to the adapter in onStart; stays null if show() is called
     * directly without showDialog.
     */
    private List<OilPaymentRatioDataBean.DataBean> mData;

    public SelectedOilPaymentRatioDialog(Context context, OnSelectedDataListener onSelectedDataListener) {
        super(context, R.style.normal_dialog);
        mOnSelectedDataListener = onSelectedDataListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_selected_oil_payment_ratio_dialog);

        // Vertical, non-reversed list with a thin grey divider between rows.
        RecyclerView mRvOilRateList = findViewById(R.id.rv_oil_rate_list);
        mRvOilRateList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // A one-pixel-high drawable filled with the color resource serves as the divider.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_D2D2D2));
        drawable.setSize(0, 1);
        dividerItemDecoration.setDrawable(drawable);
        mRvOilRateList.addItemDecoration(dividerItemDecoration);
        mSelectedOilPaymentRatioListAdapter = new SelectedOilPaymentRatioListAdapter();
        mRvOilRateList.setAdapter(mSelectedOilPaymentRatioListAdapter);
        // The dialog is dismissed before the listener runs; the chosen entry is fetched from the
        // adapter by the tapped position rather than from mData.
        mSelectedOilPaymentRatioListAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (mOnSelectedDataListener != null) {
                mOnSelectedDataListener.onSelectedData(mSelectedOilPaymentRatioListAdapter.getSelectedData(position));
            }
        });

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // y of -100 shifts the window from its gravity position, and the width leaves 60 dp of the
        // screen unused; for example, if 60 dp is 180 px, a 1080 px wide screen gives a 900 px
        // wide dialog.
        lp.y = -100;
        lp.width = WindowUtils.getScreenWidth(getContext()) - WindowUtils.dp2px(getContext(), 60);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every show, so the latest list passed to showDialog replaces whatever the
        // adapter held from an earlier showing.
        mSelectedOilPaymentRatioListAdapter.setOilPaymentRatioListData(mData);
    }

    public void showDialog(List<OilPaymentRatioDataBean.DataBean> data) {
        mData = data;
        show();
    }

    public interface OnSelectedDataListener {
        void onSelectedData(OilPaymentRatioDataBean.DataBean bean);
    }

}
