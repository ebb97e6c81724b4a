/*
 * Shows a selection sheet with three four-column grids built from caller-supplied lists of
 * CheXingBean.DataBean, plus an optional typed length. Taps flip each entry's isChecked flag
 * directly in those lists, so the caller's objects still hold the selection after the popup
 * closes. The useTypeList grid allows at most one checked entry and the cheXingList grid any
 * number. The cheChangList grid allows any number of presets or, exclusively, the "其他车长" entry
 * backed by the typed value in otherChang. The confirm button turns the checked entries into
 * comma-terminated strings and hands them to setOnDialogClickListener, along with a flag for the
 * typed length.
 */
package com.weltedor.driver_new_android.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CheChangCheXingAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择货标签、车长的弹框
 */

public class HuoBiaoQianPW extends PopupWindow {
    Context context;
    RelativeLayout huoYuanPwLl;
    RecyclerView cheUseRv;
    RecyclerView cheChangRv;
    RecyclerView cheXingRv;
    Button cheChangXingBtn;
    Button che_chang_clearn_btn;
    /**
     * These defaults are replaced by the caller's lists in the constructor. The lists are stored
     * by reference and changed in place.
     */
    List<CheXingBean.DataBean> useTypeList = new ArrayList<>();
    List<CheXingBean.DataBean> cheChangList = new ArrayList<>();
    List<CheXingBean.DataBean> cheXingList = new ArrayList<>();
    CheChangCheXingAdapter useTypeAdapter;
    CheChangCheXingAdapter cheChangAdapter;
    CheChangCheXingAdapter cheXingAdapter;
    TextView tvOtherChang;
    /**
     * Holds the typed length as the trimmed input text, or "" when none is set. A non-empty value
     * overrides the preset cheChang names on confirm.
     */
    String otherChang = "";

    /**
     * All three lists must be non-null, since their sizes are read on taps and on confirm. Flags
     * the caller has already set are kept and count toward the result on confirm.
     */
    public HuoBiaoQianPW(final Context context, String otherChang, List<CheXingBean.DataBean> useTypeList, final List<CheXingBean.DataBean> cheChangList, final List<CheXingBean.DataBean> cheXingList, final setOnDialogClickListener onDialogClick) {
        super(context);
        this.context = context;
        this.useTypeList = useTypeList;
        this.cheChangList = cheChangList;
        this.cheXingList = cheXingList;
        this.otherChang = otherChang;
        View mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_huo_yuan_biao_qian_pw, null);
        huoYuanPwLl = (RelativeLayout) mView.findViewById(R.id.huo_yuan_pw_ll);
        cheUseRv = (RecyclerView) mView.findViewById(R.id.che_use_rv);
        cheChangRv = (RecyclerView) mView.findViewById(R.id.che_chang_rv);
        cheXingRv = (RecyclerView) mView.findViewById(R.id.che_xing_rv);
        cheChangXingBtn = (Button) mView.findViewById(R.id.che_chang_xing_btn);
        tvOtherChang = (TextView) mView.findViewById(R.id.tv_other_chechang);

        //清除
        che_chang_clearn_btn = (Button) mView.findViewById(R.id.che_chang_clearn_btn);

        // A prefilled otherChang is shown at once; otherwise the label keeps whatever visibility
        // the layout gives it until a length is entered.
        if (!TextUtils.isEmpty(this.otherChang)) {
            tvOtherChang.setVisibility(View.VISIBLE);
            tvOtherChang.setText("其他车长（米）：" + this.otherChang);
        }

        useTypeAdapter = new CheChangCheXingAdapter(context, useTypeList);
        cheUseRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheUseRv.setAdapter(useTypeAdapter);
        useTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // Single-select toggle: tapping the checked entry unchecks it, and tapping
                    // another checks it and clears all the rest. For example, with entry 2
                    // checked, tapping entry 0 leaves only entry 0 checked.
                    for (int i = 0; i < useTypeList.size(); i++) {
                        if (i == position) {
                            if (useTypeList.get(position).getIsChecked() == 1) {
                                useTypeList.get(position).setIsChecked(0);
                            } else {
                                useTypeList.get(position).setIsChecked(1);
                            }
                        } else {
                            //不是点击的当前条目，全部设置为未点击
                            useTypeList.get(i).setIsChecked(0);
                        }
                    }
                    useTypeAdapter.notifyDataSetChanged();
            }
        });
        cheChangAdapter = new CheChangCheXingAdapter(context, cheChangList);
        cheChangRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheChangRv.setAdapter(cheChangAdapter);
        cheChangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the "其他车长" entry never toggles it directly. It opens a dialog, and the
                // entry becomes checked only when a valid length is accepted there.
                if ("其他车长".equals(cheChangList.get(position).getDicName())) {
                    final View myView = LayoutInflater.from(context).inflate(R.layout.other_chechang, null);
                    final EditText editText = (EditText) myView.findViewById(R.id.edt_other);

                    final AlertDialog adv = new AlertDialog.Builder(context).setTitle("其他车长")
                            .setView(myView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hides the soft keyboard opened for the EditText, using the
                                    // application's input method service, whenever that service
                                    // reports itself active.
                                    InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager.isActive()) {
                                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    // Each rejection shows a toast and returns before otherChang
                                    // or any flag changes, so the previous selection stays intact.
                                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                        ToastUtils.showShortToast(context, "您未输入其他车长");
                                        return;
                                    }
                                    String input = editText.getText().toString().trim();
                                    double otherChangValue;
                                    try {
                                        // Text such as "abc" fails here, so only numeric text
                                        // reaches the range check.
                                        otherChangValue = Double.parseDouble(input);
                                    } catch (NumberFormatException e) {
                                        ToastUtils.showShortToast(context, "请输入正确的车长");
                                        return;
                                    }
                                    // Only an upper bound is checked: "55" is rejected, while "50"
                                    // and "12.5" are accepted.
                                    if (otherChangValue > 50) {
                                        ToastUtils.showShortToast(context, "车长不能大于50米");
                                        return;
                                    }
                                    // The trimmed text is stored, not the parsed number, so "7.0"
                                    // stays "7.0" both in the label and in the confirm result.
                                    HuoBiaoQianPW.this.otherChang = input;
                                    tvOtherChang.setText("其他车长（米）：" + HuoBiaoQianPW.this.otherChang);
                                    tvOtherChang.setVisibility(View.VISIBLE);
                                    dialog.dismiss();

                                    // An accepted custom length becomes the only checked entry in
                                    // cheChangList, replacing any presets.
                                    for (int i = 0; i < cheChangList.size(); i++) {
                                        cheChangList.get(i).setIsChecked(0);
                                    }
                                    cheChangList.get(position).setIsChecked(1);
                                    cheChangAdapter.notifyDataSetChanged();

                                }
                            }).create();
                    adv.show();

                } else {
                    // Tapping any preset first unchecks the "其他车长" entry and wipes otherChang and
                    // its label. This keeps the typed length and the presets mutually exclusive.
                    for (int i = 0; i < cheChangList.size(); i++) {
                        if ("其他车长".equals(cheChangList.get(i).getDicName())) {
                            if (cheChangList.get(i).getIsChecked() == 1) {
                                cheChangList.get(i).setIsChecked(0);
                            }
                            HuoBiaoQianPW.this.otherChang = "";
                            tvOtherChang.setText("");
                            tvOtherChang.setVisibility(View.GONE);
                        }
                    }
                    // The tapped preset then toggles on its own, so several presets can be checked
                    // together.
                    if (cheChangList.get(position).getIsChecked() == 0) {
                        cheChangList.get(position).setIsChecked(1);
                    } else {
                        cheChangList.get(position).setIsChecked(0);
                    }
                    cheChangAdapter.notifyDataSetChanged();
                }
            }
        });
        cheXingAdapter = new CheChangCheXingAdapter(context, cheXingList);
        cheXingRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheXingRv.setAdapter(cheXingAdapter);
        cheXingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Plain toggle with no exclusivity, so any number of cheXing entries can be
                // checked.
                if (cheXingList.get(position).getIsChecked() == 1) {
                    cheXingList.get(position).setIsChecked(0);
                } else {
                    cheXingList.get(position).setIsChecked(1);
                }
                cheXingAdapter.notifyDataSetChanged();
            }
        });

        // Resets the whole sheet: the typed length, its label and every flag in all three lists,
        // then refreshes all three grids. The popup stays open.
        che_chang_clearn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuoBiaoQianPW.this.otherChang = "";
                tvOtherChang.setText("");
                tvOtherChang.setVisibility(View.GONE);
                for (int i = 0; i < useTypeList.size(); i++) {
                    useTypeList.get(i).setIsChecked(0);
                }
                for (int i = 0; i < cheChangList.size(); i++) {
                    cheChangList.get(i).setIsChecked(0);
                }
                for (int i = 0; i < cheXingList.size(); i++) {
                    cheXingList.get(i).setIsChecked(0);
                }
                useTypeAdapter.notifyDataSetChanged();
                cheChangAdapter.notifyDataSetChanged();
                cheXingAdapter.notifyDataSetChanged();
            }
        });

        //货圈标签弹框
        huoYuanPwLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cheChangXingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String useType = "";
                boolean isZiLing = false;//自领车长
                // Takes the dicName of the last checked entry, which is the only one under the
                // single-select rule, or "" when none is checked.
                for (int i = 0; i < useTypeList.size(); i++) {
                    if (useTypeList.get(i).getIsChecked() == 1) {
                        useType = useTypeList.get(i).getDicName();
                    }
                }
                String cheChang = "";
                // 车长
                for (int i = 0; i < cheChangList.size(); i++) {
                    if (cheChangList.get(i).getIsChecked() == 1) {
                        cheChang = cheChang + cheChangList.get(i).getDicName() + ",";
                    }
                }
                // 自领车长
                if (!TextUtils.isEmpty(HuoBiaoQianPW.this.otherChang)) {
                    // Replaces the whole preset string instead of adding to it. The "其他车长" entry
                    // is checked at this point, so the loop above produced "其他车长,", which this
                    // overwrites. For example, otherChang "12.5" yields "12.5," with isZiLing
                    // true.
                    cheChang = HuoBiaoQianPW.this.otherChang + ",";
                    isZiLing = true;
                }
                String cheXing = "";
                //车型
                for (int i = 0; i < cheXingList.size(); i++) {
                    if (cheXingList.get(i).getIsChecked() == 1) {
                        // Uses the same comma-terminated form as cheChang; "" means nothing was
                        // checked.
                        cheXing = cheXing + cheXingList.get(i).getDicName() + ",";
                    }
                }

                // The listener gets the strings exactly as built, trailing commas included, so the
                // receiver has to strip the last comma itself.
                onDialogClick.onClick(v, useType, cheChang, cheXing, isZiLing);
                dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Outside touches do not dismiss the sheet. Within it, a huoYuanPwLl click or the confirm
        // button closes it.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }

    /**
     * isZiLing is true exactly when cheChang carries the typed length instead of preset names.
     */
    public interface setOnDialogClickListener {
        void onClick(View view, String useType, String cheChang, String cheXing, boolean isZiLing);
    }

}
