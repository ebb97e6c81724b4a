/*
 * Runs two bottom-sheet dialogs for the refuel list: a fuel type picker and a route search with
 * start point, end point and fuel type. The type picker is rebuilt on every call unless it is
 * already showing, and it reports the pick through OnBrandLinstener. The route dialog is created
 * once and then reused. setPathStart and setPathEnd fill it with Tip results and do nothing until
 * showPathDialog has created it. The OnFilterListener opens the pickers and receives the final
 * search.
 */
package com.weltedor.driver_new_android.customViews;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.dialog.CommonDialog;
import com.weltedor.driver_new_android.model.BrandBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.views.adapter.RefuelBottomAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefuelListDialogModel {

    /**
     * mTypeDialog is replaced on each showTypeDialog call; mPathDialog is kept for reuse once
     * created.
     */
    private CommonDialog mTypeDialog, mPathDialog;

    private Activity mContext;
    private OnFilterListener mFilterListener;

    public RefuelListDialogModel(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Fills two four-column grids: one holding a single "LNG" entry and one holding an entry for
     * each SkuBean's bh. typeName chooses the entry that starts selected. For example, with skus
     * "A" and "B" and typeName "B", the result is LNG off, A off and B on.
     */
    public void showTypeDialog(List<SkuBean> list, final String typeName, OnBrandLinstener brandLinstener) {
        // A second call while the picker is open returns early, so the dialog and its selections
        // are not rebuilt over the visible one.
        if (mTypeDialog != null && mTypeDialog.isShowing()) {
            return;
        }

        mTypeDialog = new CommonDialog(mContext, R.layout.bottom_dialog_refuel_list_type);
        mTypeDialog.show();

        List<BrandBean> ngBeanList = new ArrayList<>();
        List<BrandBean> datas = new ArrayList<>();
        if ("LNG".equals(typeName)) {
            ngBeanList.add(new BrandBean("LNG", "LNG", true));
            for (SkuBean bean : list) {
                datas.add(new BrandBean(bean.bh, bean.bh, false));
            }
        } else {
            ngBeanList.add(new BrandBean("LNG", "LNG", false));
            for (SkuBean bean : list) {
                // An empty or null typeName selects no sku entry, and a name that matches no bh
                // does the same.
                if (!TextUtils.isEmpty(typeName) && bean.bh.equals(typeName)) {
                    datas.add(new BrandBean(bean.bh, bean.bh, true));
                } else {
                    datas.add(new BrandBean(bean.bh, bean.bh, false));
                }
            }
        }
        final RefuelBottomAdapter adapterNg = new RefuelBottomAdapter(ngBeanList);
        final RefuelBottomAdapter adapter = new RefuelBottomAdapter(datas);
        RecyclerView recyclerViewNg = mTypeDialog.getMyLayout().findViewById(R.id.bottom_dialog_ng_recycler_view);
        recyclerViewNg.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewNg.setAdapter(adapterNg);
        final RecyclerView recyclerView = mTypeDialog.getMyLayout().findViewById(R.id.bottom_dialog_diesel_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);

        // Tapping LNG toggles it and clears every sku entry, so the two grids together never hold
        // more than one selection.
        adapterNg.setOnItemClickListener((adapter1, view, position) -> {
            if (adapterNg.getData().get(position).isSelect) {
                adapterNg.getData().get(position).setSelect(false);
            } else {
                adapterNg.getData().get(position).setSelect(true);
            }
            adapterNg.notifyDataSetChanged();
            for (BrandBean bean2 : adapter.getData()) {
                bean2.isSelect = false;
            }
            adapter.notifyDataSetChanged();
        });
        // The sku grid is single-select. Tapping the selected entry clears all entries, and
        // tapping any other entry clears all of them and then selects it. Either tap also
        // deselects LNG.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter.getData().get(position).isSelect) {
                for (BrandBean bean : adapter.getData()) {
                    bean.isSelect = false;
                }
            } else {
                for (BrandBean bean : adapter.getData()) {
                    bean.isSelect = false;
                }
                adapter.getData().get(position).setSelect(true);
            }
            adapter.notifyDataSetChanged();
            for (BrandBean bean2 : adapterNg.getData()) {
                bean2.isSelect = false;
            }
            adapterNg.notifyDataSetChanged();
        });

        mTypeDialog.getMyLayout().findViewById(R.id.bottom_dialog_cancel).setOnClickListener(v -> {
            mTypeDialog.dismiss();
        });
        // The dialog closes before the listener check, so with no listener the submit button just
        // closes it.
        mTypeDialog.getMyLayout().findViewById(R.id.bottom_dialog_submit).setOnClickListener(v -> {
            mTypeDialog.dismiss();
            if (brandLinstener == null) {
                return;
            }
            // When nothing is selected, the listener receives this empty BrandBean and not null.
            BrandBean bean = new BrandBean("", "");
            for (BrandBean bean1 : adapter.getData()) {
                if (bean1.isSelect) {
                    bean = bean1;
                    break;
                }
            }
            // LNG is checked after the sku grid, so it would win if both were ever set, though the
            // click handlers keep them exclusive.
            for (BrandBean bean1 : adapterNg.getData()) {
                if (bean1.isSelect) {
                    bean = bean1;
                    break;
                }
            }
            brandLinstener.onSelect(bean);
        });
    }

    /**
     * Places chosen for the route dialog. Both must be non-null before a search is reported.
     */
    private Tip starttip, endtip;

    /**
     * Ignored until showPathDialog has created the dialog. Otherwise it stores the tip and shows
     * its address in the end field.
     */
    public void setPathEnd(Tip tip) {
        if (mPathDialog == null) {
            return;
        }
        endtip = tip;
        ((EditText) mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_end_city)).setText(tip.getAddress());
    }

    /**
     * Same contract as setPathEnd, applied to the start field.
     */
    public void setPathStart(Tip tip) {
        if (mPathDialog == null) {
            return;
        }
        starttip = tip;
        ((EditText) mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_start_city)).setText(tip.getAddress());
    }

    /**
     * The first call builds and wires the dialog. Later calls only show it again.
     */
    public void showPathDialog() {
        // Reshowing keeps the earlier tips, field text and fuel label, because the reset at the
        // end of this method runs only on first creation.
        if (mPathDialog != null) {
            mPathDialog.show();
            return;
        }
        mPathDialog = new CommonDialog(mContext, R.layout.bottom_dialog_refuel_list_path);
        mPathDialog.show();
        EditText startCity = mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_start_city);
        EditText endCity = mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_end_city);
        // Without touch focus the fields do not open the keyboard on tap, so the tap reaches the
        // click listeners below. These hand the place picking to mFilterListener.
        startCity.setFocusableInTouchMode(false);
        endCity.setFocusableInTouchMode(false);
        startCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterListener == null) {
                    return;
                }
                mFilterListener.onPathStartListener();
            }
        });
        endCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterListener == null) {
                    return;
                }
                mFilterListener.onPathEndListener();
            }
        });
        // This label is passed to the listener so it can write the chosen fuel in. Its text is
        // read back when a search is submitted.
        final TextView typeTextView = mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_ng);
        mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_end_ng_more).setOnClickListener((v) -> {
            if (mFilterListener==null){
                return;
            }
            mFilterListener.onPathSkuListener(typeTextView);
        });
        mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_path_ng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterListener == null) {
                    return;
                }
                mFilterListener.onPathSkuListener(typeTextView);
            }
        });
        mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_cancel).setOnClickListener(v -> {
            mPathDialog.dismiss();
        });
        // The dialog closes before validation. A missing start or end point therefore shows its
        // toast after the sheet has already gone, and a missing listener ends the tap silently.
        mPathDialog.getMyLayout().findViewById(R.id.bottom_dialog_submit).setOnClickListener(v -> {
            mPathDialog.dismiss();
            if (mFilterListener == null) {
                return;
            }
            if (starttip == null) {
                ToastUtils.show("请选择起点");
                return;
            }
            if (endtip == null) {
                ToastUtils.show("请选择终点");
                return;
            }
            mFilterListener.onPathSearch(starttip, endtip, typeTextView.getText().toString());

        });
        // Clears any tips stored before the dialog existed. setPathStart and setPathEnd return
        // early in that state anyway.
        starttip = null;
        endtip = null;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.mFilterListener = listener;
    }

    /**
     * Callbacks used by the route dialog: three open pickers for the caller, and onPathSearch
     * delivers the validated result.
     */
    public interface OnFilterListener {
        /**
         * 显示路线的起点
         */
        void onPathStartListener();

        /**
         * 显示路线的终点
         */
        void onPathEndListener();

        /**
         * 选择路线的油品
         */
        void onPathSkuListener(TextView typeTextView);

        /**
         * 搜索路线
         *
         * @param startTip 起点
         * @param endTip   终点
         * @param typeName 油品名称
         */
        void onPathSearch(Tip startTip, Tip endTip, String typeName);

    }

    /**
     * Receives the chosen grid entry, or an empty BrandBean when nothing was selected.
     */
    public interface OnBrandLinstener {
        void onSelect(BrandBean brandBean);
    }

}
