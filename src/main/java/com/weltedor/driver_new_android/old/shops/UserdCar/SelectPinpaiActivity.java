/*
 * Shows a three-level brand picker. The screen lists the top-level entries loaded from the server,
 * a popup on the right two thirds shows a tapped entry's children, and a narrower popup on the
 * right third shows that child's own children. Each level gets a "全部" entry inserted at position
 * 0; picking it, or picking an entry with no children, ends the activity early. Every exit sets
 * result code 222 with the extras pinpaiName, chexi, pinpai and seriesModel, built from the names
 * chosen so far. The three lists are fields reused across clicks and shared by reference with
 * their adapters, so they are cleared and refilled in place rather than replaced.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectPinpaiActivity extends BaseActivity {

    private RecyclerView rvPinpaiSelect;
    /**
     * Top-level entries. getPinpai fills this list in place and the click handler reads it by
     * index, so it must stay the same object the adapter was given.
     */
    private List<PinpaiEntity.DataBean> list = new ArrayList<>();
    /**
     * Children of the tapped top-level entry plus the leading "全部" entry; rebuilt on each
     * top-level tap.
     */
    private List<PinpaiEntity.DataBean.ChildDataBeanX> childList = new ArrayList<>();
    /**
     * Children of the tapped child plus the leading "全部" entry; rebuilt on each child tap.
     */
    private List<PinpaiEntity.DataBean.ChildDataBeanX.ChildDataBean> cList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private SelectPinpaiAdapter pinpaiAdapter;
    private ChildPinpaiAdapter childPinpaiAdapter;
    private CPinpaiAdapter cPinpaiAdapter;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow_child;
    /**
     * Names picked at the first and second levels, kept in fields so the nested handlers can
     * concatenate them into the result extras.
     */
    private String parentName = "";
    private String childName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvPinpaiSelect = findViewById(R.id.rv_pinpai_select);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvPinpaiSelect.setLayoutManager(linearLayoutManager);
        pinpaiAdapter = new SelectPinpaiAdapter(list, this);
        rvPinpaiSelect.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Copies the children into the shared list instead of assigning it, because the
                // popup adapter built below reads childList itself.
                parentName = list.get(position).getName();
                childList.clear();
                for (int i = 0; i < list.get(position).getChildData().size(); i++) {
                    childList.add(list.get(position).getChildData().get(i));
                }
                // 增加全部
                PinpaiEntity.DataBean.ChildDataBeanX childDataBeanX = new PinpaiEntity.DataBean.ChildDataBeanX();
                childDataBeanX.setId("");
                childDataBeanX.setName("全部");
                childDataBeanX.setChildData(new ArrayList<>());
                // Inserted at index 0, so the real children shift down by one and the popup's
                // click position indexes childList directly.
                childList.add(0, childDataBeanX);

                // Size 1 means the entry had no children, only the added "全部", so the brand alone
                // is returned: parent "A" gives pinpaiName "A", chexi "A", and empty pinpai and
                // seriesModel.
                if (childList.size() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("pinpaiName", parentName );
                    intent.putExtra("chexi", parentName);
                    intent.putExtra("pinpai", "");
                    intent.putExtra("seriesModel", "");
                    setResult(222, intent);
                    finish();
                    return;
                }

                // Two thirds of the screen width stored on MyApplication; a width of 1080 gives
                // 720 pixels. A new popup is built on every tap.
                int width = (int) (MyApplication.width * 2.0f / 3.0f);
                popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.MATCH_PARENT);
                // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which
                // also triggers the alpha reset set below.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                //点击空白处可移除popwindow
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                View convertView = getLayoutInflater().inflate(R.layout.pop_pinpai, null);
                popupWindow.setContentView(convertView);
                RecyclerView recyclerView = convertView.findViewById(R.id.rv_child_pinpai);
                recyclerView.setLayoutManager(new LinearLayoutManager(SelectPinpaiActivity.this));
                childPinpaiAdapter = new ChildPinpaiAdapter(childList, SelectPinpaiActivity.this);
                recyclerView.setAdapter(childPinpaiAdapter);
                childPinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        childName = childList.get(position).getName();
                        // Matches by name, so the prepended row returns the top-level name only,
                        // with the same extras as the no-children case.
                        if ("全部".equals(childName)) {
                            Intent intent = new Intent();
                            intent.putExtra("pinpaiName", parentName  );
                            intent.putExtra("chexi", parentName);
                            intent.putExtra("pinpai", "");
                            intent.putExtra("seriesModel", "");
                            setResult(222, intent);
                            finish();
                            popupWindow.dismiss();
                            return;
                        }
                        cList.clear();
                        for (int i = 0; i < childList.get(position).getChildData().size(); i++) {
                            cList.add(childList.get(position).getChildData().get(i));
                        }
                        // 增加全部
                        PinpaiEntity.DataBean.ChildDataBeanX.ChildDataBean childDataBean = new PinpaiEntity.DataBean.ChildDataBeanX.ChildDataBean();
                        childDataBean.setId("");
                        childDataBean.setName("全部");
                        cList.add(0, childDataBean);
                        // Size 1 means the child has no children of its own. pinpaiName then joins
                        // both names, so "A" and "B" give "AB", with pinpai "B".
                        if(cList.size()==1){
                            Intent intent = new Intent();
                            intent.putExtra("pinpaiName", parentName + childName );
                            intent.putExtra("chexi", parentName);
                            intent.putExtra("pinpai", childName);
                            intent.putExtra("seriesModel", "");
                            setResult(222, intent);
                            finish();
                            popupWindow.dismiss();
                            return;
                        }
                        // One third of the width, so 1080 gives 360. Both popups are anchored at
                        // Gravity.RIGHT, so this one covers the right half of the first popup. It
                        // has no dismiss listener, so the dimming stays until the first popup
                        // closes.
                        int w = (int) (MyApplication.width * 1.0f / 3.0f);
                        popupWindow_child = new PopupWindow(w, ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_child.setFocusable(true);
                        popupWindow_child.setOutsideTouchable(true);
                        popupWindow_child.setTouchable(true);
                        //点击空白处可移除popwindow
                        popupWindow_child.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        View view = getLayoutInflater().inflate(R.layout.pop_pinpai, null);
                        popupWindow_child.setContentView(view);
                        RecyclerView rv_child_pinpai = view.findViewById(R.id.rv_child_pinpai);
                        rv_child_pinpai.setLayoutManager(new LinearLayoutManager(SelectPinpaiActivity.this));
                        cPinpaiAdapter = new CPinpaiAdapter(cList, SelectPinpaiActivity.this);
                        rv_child_pinpai.setAdapter(cPinpaiAdapter);
                        popupWindow_child.setAnimationStyle(R.style.popwindowAnimation);
                        popupWindow_child.showAtLocation(rvPinpaiSelect, Gravity.RIGHT, 0, 0);
                        cPinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                String seriesModel = "";
                                // The "全部" row leaves seriesModel empty, so the result matches
                                // choosing the child alone: "A", "B", "全部" gives pinpaiName "AB",
                                // while a named row "C" gives "ABC".
                                if (!"全部".equals(cList.get(position).getName())) {
                                    seriesModel += cList.get(position).getName();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("pinpaiName", parentName + childName + seriesModel);
                                intent.putExtra("chexi", parentName);
                                intent.putExtra("pinpai", childName);
                                intent.putExtra("seriesModel", seriesModel);
                                setResult(222, intent);
                                // Closes the inner popup first, then the outer one, whose dismiss
                                // listener restores full window opacity.
                                popupWindow_child.dismiss();
                                popupWindow.dismiss();
                                finish();
                            }
                        });
                    }
                });
                //弹出popwindow时，背景半透明
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgAlpha(1f);
                    }
                });
                // Dims the activity window to 40 percent while the popup is up; the dismiss
                // listener set just above puts it back to 1.
                bgAlpha(0.4f);
                popupWindow.setAnimationStyle(R.style.popwindowAnimation);
                popupWindow.showAtLocation(rvPinpaiSelect, Gravity.RIGHT, 0, 0);
            }
        });


        // Started after the click listener is set; rows, and so taps, only exist once a successful
        // response has filled the list.
        getPinpai();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any popup still on screen, so none is left attached to the destroyed
        // activity's window.
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
        if (popupWindow_child != null) {
            if (popupWindow_child.isShowing())
                popupWindow_child.dismiss();
        }
    }

    /**
     * 通过bgAlpha参数绘制背景的透明度
     *
     * @param bgAlpha 透明的度，如0.4f
     */
    private void bgAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup. Writing the attributes
        // back with setAttributes is what applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the brand tree once. The progress HUD is hidden on both error and response. A parse
     * failure is logged, shows the same retry toast and leaves the list empty.
     */
    private void getPinpai() {
        MyApplication.mSVProgressHUDShow(SelectPinpaiActivity.this, "加载中");
        OkHttpUtils
                .post()
                .url(Contents.PINPAI_SHOP)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(SelectPinpaiActivity.this.mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            PinpaiEntity pinpaiEntity = new Gson().fromJson(response, PinpaiEntity.class);
                            // Any code other than 0 keeps the current list and only shows the
                            // retry toast.
                            if (pinpaiEntity.getCode() == 0) {
                                list.clear();
                                list.addAll(pinpaiEntity.getData());
                                pinpaiAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShortToast(SelectPinpaiActivity.this.mContext, "请稍后重试");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(SelectPinpaiActivity.this.mContext, "请稍后重试");
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        // Layout resource handed to BaseActivity; onCreate looks up rv_pinpai_select in it after
        // super.onCreate.
        return R.layout.activity_select_pinpai;
    }

    @Override
    public String setTitleText() {
        return "选择品牌";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
