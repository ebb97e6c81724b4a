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
    List<CheXingBean.DataBean> list2 = new ArrayList<>();
    List<CheXingBean.DataBean> list3 = new ArrayList<>();
    List<CheXingBean.DataBean> list4 = new ArrayList<>();
    CheChangCheXingAdapter adapter2;
    CheChangCheXingAdapter adapter3;
    CheChangCheXingAdapter adapter4;
    TextView tvOtherChang;
    String otherChang = "";

    /**
     * The three lists are kept by reference and their beans' isChecked flags are edited in place,
     * so the caller's lists hold the selection afterwards. None may be null. The popup is not
     * shown here.
     */
    public HuoBiaoQianPW(final Context context, String otherChang, List<CheXingBean.DataBean> list2, final List<CheXingBean.DataBean> list3, final List<CheXingBean.DataBean> list4, final setOnDialogClickListener onDialogClick) {
        super(context);
        this.context = context;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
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

        // A custom length passed in is shown on open; the checked flag of its item comes from the
        // caller's list.
        if (!TextUtils.isEmpty(this.otherChang)) {
            tvOtherChang.setVisibility(View.VISIBLE);
            tvOtherChang.setText("其他车长（米）：" + this.otherChang);
        }

        adapter2 = new CheChangCheXingAdapter(context, list2);
        cheUseRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheUseRv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // Single choice: the tapped item toggles and every other item is unchecked, so
                    // at most one stays checked.
                    for (int i = 0; i < list2.size(); i++) {
                        if (i == position) {
                            if (list2.get(position).getIsChecked() == 1) {
                                list2.get(position).setIsChecked(0);
                            } else {
                                list2.get(position).setIsChecked(1);
                            }
                        } else {
                            //不是点击的当前条目，全部设置为未点击
                            list2.get(i).setIsChecked(0);
                        }
                    }
                    adapter2.notifyDataSetChanged();
            }
        });
        adapter3 = new CheChangCheXingAdapter(context, list3);
        cheChangRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheChangRv.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The custom-length item opens an input dialog instead of toggling; it only
                // becomes checked once a valid value is accepted.
                if ("其他车长".equals(list3.get(position).getDicName())) {
                    final View myView = LayoutInflater.from(context).inflate(R.layout.other_chechang, null);
                    final EditText editText = (EditText) myView.findViewById(R.id.edt_other);

                    final AlertDialog adv = new AlertDialog.Builder(context).setTitle("其他车长")
                            .setView(myView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput flips the keyboard state, so it is called
                                    // only while the input method is active.
                                    if (inputMethodManager.isActive()) {
                                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    // Blank input or a length over 50 returns before the label and
                                    // checks change; the builder button still closes the dialog.
                                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                        ToastUtils.showShortToast(context, "您未输入其他车长");
                                        return;
                                    }
                                    String input = editText.getText().toString().trim();
                                    // 50 is allowed and 50.1 is rejected.
                                    double otherChangValue;
                                    try {
                                        otherChangValue = Double.parseDouble(input);
                                    } catch (NumberFormatException e) {
                                        ToastUtils.showShortToast(context, "请输入正确的车长");
                                        return;
                                    }
                                    if (otherChangValue > 50) {
                                        ToastUtils.showShortToast(context, "车长不能大于50米");
                                        return;
                                    }
                                    HuoBiaoQianPW.this.otherChang = input;
                                    tvOtherChang.setText("其他车长（米）：" + HuoBiaoQianPW.this.otherChang);
                                    tvOtherChang.setVisibility(View.VISIBLE);
                                    dialog.dismiss();

                                    // An accepted custom length becomes the only checked entry in
                                    // list3, replacing any presets.
                                    for (int i = 0; i < list3.size(); i++) {
                                        list3.get(i).setIsChecked(0);
                                    }
                                    list3.get(position).setIsChecked(1);
                                    adapter3.notifyDataSetChanged();

                                }
                            }).create();
                    adv.show();

                } else {
                    // Picking a preset drops the custom length: its item is unchecked and the
                    // label hidden. Presets themselves toggle and may be combined.
                    for (int i = 0; i < list3.size(); i++) {
                        if ("其他车长".equals(list3.get(i).getDicName())) {
                            if (list3.get(i).getIsChecked() == 1) {
                                list3.get(i).setIsChecked(0);
                            }
                            HuoBiaoQianPW.this.otherChang = "";
                            tvOtherChang.setText("");
                            tvOtherChang.setVisibility(View.GONE);
                        }
                    }
                    if (list3.get(position).getIsChecked() == 0) {
                        list3.get(position).setIsChecked(1);
                    } else {
                        list3.get(position).setIsChecked(0);
                    }
                    adapter3.notifyDataSetChanged();
                }
            }
        });
        adapter4 = new CheChangCheXingAdapter(context, list4);
        cheXingRv.setLayoutManager(new GridLayoutManager(context, 4));
        cheXingRv.setAdapter(adapter4);
        adapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Vehicle types toggle independently; any number may be checked.
                if (list4.get(position).getIsChecked() == 1) {
                    list4.get(position).setIsChecked(0);
                } else {
                    list4.get(position).setIsChecked(1);
                }
                adapter4.notifyDataSetChanged();
            }
        });

        che_chang_clearn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets all three groups and the custom length but keeps the popup open.
                HuoBiaoQianPW.this.otherChang = "";
                tvOtherChang.setText("");
                tvOtherChang.setVisibility(View.GONE);
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).setIsChecked(0);
                }
                for (int i = 0; i < list3.size(); i++) {
                    list3.get(i).setIsChecked(0);
                }
                for (int i = 0; i < list4.size(); i++) {
                    list4.get(i).setIsChecked(0);
                }
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                adapter4.notifyDataSetChanged();
            }
        });

        //货圈标签弹框
        huoYuanPwLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the outer layout closes the popup without reporting a selection.
                dismiss();
            }
        });
        cheChangXingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String useType = "";
                boolean isZiLing = false;//自领车长
                // Takes the last checked item; the single-choice handler keeps this to at most
                // one.
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getIsChecked() == 1) {
                        useType = list2.get(i).getDicName();
                    }
                }
                String cheChang = "";
                // 车长
                for (int i = 0; i < list3.size(); i++) {
                    if (list3.get(i).getIsChecked() == 1) {
                        cheChang = cheChang + list3.get(i).getDicName() + ",";
                    }
                }
                // 自领车长
                if (!TextUtils.isEmpty(HuoBiaoQianPW.this.otherChang)) {
                    cheChang = HuoBiaoQianPW.this.otherChang + ",";
                    isZiLing = true;
                }
                String cheXing = "";
                //车型
                for (int i = 0; i < list4.size(); i++) {
                    if (list4.get(i).getIsChecked() == 1) {
                        cheXing = cheXing + list4.get(i).getDicName() + ",";
                    }
                }

                onDialogClick.onClick(v, useType, cheChang, cheXing, isZiLing);
                dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Outside touches are not set to dismiss; the outer layout and the confirm button close
        // it.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }

    public interface setOnDialogClickListener {
        void onClick(View view, String useType, String cheChang, String cheXing, boolean isZiLing);
    }

}
