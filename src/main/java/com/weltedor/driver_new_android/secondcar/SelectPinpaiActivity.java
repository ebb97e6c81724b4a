/*
 * Loads brands from the server into a RecyclerView with a SideBar letter index. Tapping a brand
 * opens a right-side popup listing that brand's series. Picking a series returns result code 222
 * with the brand id, the series id and the combined name, then finishes. `list` is shared with
 * `SelectPinpaiAdapter`, and `childList` with each `ChildPinpaiAdapter`. `parentId` and
 * `parentName` are written on a brand tap and read on the following series tap. `getPinpai` runs
 * last in `onCreate`, after the adapter exists, so the response can refill `list` and notify it.
 */
package com.weltedor.driver_new_android.secondcar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.PinpaiEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.widget.view.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectPinpaiActivity extends BaseActivity {

    private RecyclerView rvPinpaiSelect;
    private SideBar sbPinpaiSelect;
    private LinearLayoutManager linearLayoutManager;
    private SelectPinpaiAdapter pinpaiAdapter;
    /**
     * This object is handed to `SelectPinpaiAdapter` and is never reassigned, only cleared and
     * refilled, so the adapter always sees the current data.
     */
    private List<PinpaiEntity.DataBean> list = new ArrayList<>();
    private PopupWindow popupWindow;
    private ChildPinpaiAdapter childPinpaiAdapter;
    /**
     * Shared by reference with every `ChildPinpaiAdapter` created on a brand tap. It is emptied
     * and refilled from the tapped brand's series each time.
     */
    private List<PinpaiEntity.DataBean.SeriesListBean> childList = new ArrayList<>();
    /**
     * Set from the tapped brand and read later inside the series click listener, whose own
     * `position` refers to the series row, not the brand.
     */
    private int parentId;
    private String parentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvPinpaiSelect = (RecyclerView) findViewById(R.id.rv_pinpai_select);
        sbPinpaiSelect = (SideBar) findViewById(R.id.sb_pinpai_select);
        //初始化布局管理器
        linearLayoutManager = new LinearLayoutManager(mContext);
        // Scans `list` from the start for the first brand whose first letter equals the chosen
        // letter, ignoring case. For example, with letters [A, B, B] and "b" chosen, it scrolls to
        // position 1. With no match, nothing moves.
        sbPinpaiSelect.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        // Offset 0 puts that item at the top of the list rather than just
                        // scrolling it into view.
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        // This must be the same manager the SideBar callback scrolls, or the letter index would
        // move nothing on screen.
        rvPinpaiSelect.setLayoutManager(linearLayoutManager);
        pinpaiAdapter = new SelectPinpaiAdapter(list, SelectPinpaiActivity.this);
        rvPinpaiSelect.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                parentId=list.get(position).getId();
                parentName=list.get(position).getName();
                // Cleared first so the popup shows only the tapped brand's series and not series
                // left from an earlier tap.
                childList.clear();
                for (int i=0;i<list.get(position).getSeriesList().size();i++){
                    childList.add(list.get(position).getSeriesList().get(i));
                }
                // A new popup is built on every brand tap, half of `MyApplication.width` wide and
                // full height. Replacing the field lets `onDestroy` dismiss the latest one.
                popupWindow =new PopupWindow(MyApplication.width/2, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                //点击空白区域弹窗消失（设置背景透明色）
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                View inflate = getLayoutInflater().inflate(R.layout.pop_pinpai, null);
                popupWindow.setContentView(inflate);
                RecyclerView rvChildPinpai = (RecyclerView) inflate.findViewById(R.id.rv_child_pinpai);
                rvChildPinpai.setLayoutManager(new LinearLayoutManager(SelectPinpaiActivity.this));
                childPinpaiAdapter = new ChildPinpaiAdapter(childList,SelectPinpaiActivity.this);
                rvChildPinpai.setAdapter(childPinpaiAdapter);
                childPinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This `position` shadows the brand position and indexes `childList`.
                        int childId=childList.get(position).getId();
                        // Plain concatenation with no separator: brand "A" and series "B" give
                        // "AB".
                        String childName=parentName+childList.get(position).getTitle();
                        Intent intent=new Intent();
                        intent.putExtra("parentId",parentId);
                        intent.putExtra("childId",childId);
                        intent.putExtra("pinpaiName",childName);
                        // Callers can tell a brand pick apart by result code 222 and read the
                        // extras "parentId", "childId" and "pinpaiName".
                        setResult(222,intent);
                        // Dismissing first also runs the dismiss listener, which restores the
                        // window alpha before the activity finishes.
                        popupWindow.dismiss();
                        finish();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //弹窗消失时候背景恢复透明度
                        bgAlpha(1.0f);
                    }
                });
                // Dims the activity while the popup is shown. The dismiss listener above sets it
                // back to 1.0 however the popup closes.
                bgAlpha(0.4f);
                popupWindow.setAnimationStyle(R.style.popwindowAnimation);
                // Gravity.RIGHT with zero offsets docks the half-width popup against the right
                // edge.
                popupWindow.showAtLocation(rvPinpaiSelect, Gravity.RIGHT, 0, 0);
            }
        });
        getPinpai();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `popupWindow` stays null until the first brand tap, hence the null check before the
        // showing check.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    /**
     * 控制popuWindow的背景
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 1.0 (normal) to 0.4 (dimmed), not
        // just the popup's background.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void getPinpai() {
        // Both callbacks hide this progress HUD first, so it is closed whether the request fails
        // or succeeds.
        MyApplication.mSVProgressHUDShow(this,"加载中");
        // A POST with no parameters. The result only reaches the list through `onResponse`.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOldCar/carBrandDic")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        // On failure, `list` is left as it was, so any brands already shown stay
                        // visible.
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        Log.e("=======pinpai",response.toString());
                        try {
                            // Malformed JSON makes Gson throw, and the catch below handles it.
                            PinpaiEntity pinpaiEntity=new Gson().fromJson(response,PinpaiEntity.class);
                            // Only code 0 replaces the list. It is refilled in place because the
                            // adapter holds this same list object. A parse failure is printed
                            // and the user is asked to retry.
                            if (pinpaiEntity.getCode()==0){
                               list.clear();
                                list.addAll(pinpaiEntity.getData());
                                pinpaiAdapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showShortToast(mContext,"请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mContext,"请稍后重试");
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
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
