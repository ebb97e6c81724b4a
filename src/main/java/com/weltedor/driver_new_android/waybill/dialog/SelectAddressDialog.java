/*
 * Shows a bottom, full-width dialog listing grouped addresses and reports the tapped address to a
 * listener. The caller supplies the list with setListData. onCreate inflates the views and wires
 * the adapter, and onStart chooses between the list and the empty tip. Tapping an item dismisses
 * the dialog first and then passes that item to the listener, if one was given.
 */
package com.weltedor.driver_new_android.waybill.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.adapter.AddressInfoListAdapter;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog extends AppCompatDialog {

    private final String DIALOG_TITLE;

    private final OnItemSelectedClickListener LISTENER;

    private DrawableTextView mTvEmptyTips;

    private RecyclerView mRvAddressInfoList;

    private AddressInfoListAdapter mAddressInfoListAdapter;

    /**
     * Holds a copy of the list given to setListData. It stays null until that call, which makes
     * onStart show the empty tip.
     */
    private List<GroupAddressBean> mData;

    public SelectAddressDialog(Context context, String dialogTitle, OnItemSelectedClickListener listener) {
        super(context, R.style.bottom_dialog);
        this.DIALOG_TITLE = dialogTitle;
        this.LISTENER = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_select_address_dialog);

        final TextView mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        if (mTvDialogTitle != null) {
            mTvDialogTitle.setText(this.DIALOG_TITLE);
        }

        this.mTvEmptyTips = findViewById(R.id.tv_empty_tips);
        this.mRvAddressInfoList = findViewById(R.id.rv_address_info_list);
        this.mAddressInfoListAdapter = new AddressInfoListAdapter();
        // The dialog is dismissed before notifying the listener, and a null listener is simply
        // skipped.
        this.mAddressInfoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (this.LISTENER != null) {
                this.LISTENER.onItemSelected(this.mAddressInfoListAdapter.getItem(position));
            }
        });
        if (this.mRvAddressInfoList != null) {
            // 设置布局管理器
            this.mRvAddressInfoList.setLayoutManager(new LinearLayoutManager(this.getContext()));
            // 设置适配器
            this.mRvAddressInfoList.setAdapter(this.mAddressInfoListAdapter);
        }

        // Window attributes are set after setContentView so the dialog sits at the bottom, fills
        // the width and has no decor padding.
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度占满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    // 高度自动适配
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Data reaches the adapter only here, so setListData must be called before the dialog
        // starts. A null or empty list hides the RecyclerView and shows the empty tip instead.
        if (this.mData != null && this.mData.size() > 0) {
            this.mRvAddressInfoList.setVisibility(View.VISIBLE);
            this.mTvEmptyTips.setVisibility(View.GONE);
            this.mAddressInfoListAdapter.setNewData(this.mData);
        } else {
            this.mRvAddressInfoList.setVisibility(View.GONE);
            this.mTvEmptyTips.setVisibility(View.VISIBLE);
        }
    }

    public void setListData(List<GroupAddressBean> array) {
        // Copies the caller's list, so later changes to that list do not affect the dialog. A null
        // argument throws from the ArrayList constructor.
        this.mData = new ArrayList<>(array);
    }

    public interface OnItemSelectedClickListener {
        void onItemSelected(GroupAddressBean data);
    }
}
