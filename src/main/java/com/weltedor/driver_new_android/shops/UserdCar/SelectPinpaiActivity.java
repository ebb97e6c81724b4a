/*
 * Lets the user pick a brand, then optionally a series and then a model, from a three-level tree
 * that is fetched once when the screen opens, and hands the choice back to the caller with result
 * code 222. A tap on a brand refills the shared series list and opens a popup two-thirds of the
 * screen wide. A tap on a series in that popup refills the shared model list and opens a narrower
 * popup on top of it. Each level puts a synthetic "全部" entry at index 0. parentName and childName
 * carry earlier picks into the later click handlers. Every exit path sets the same four extras:
 * pinpaiName is the joined text, chexi is the brand, pinpai is the series and seriesModel is the
 * model.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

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
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Screen for the three-level brand pick. It uses the title bar from BaseActivity, and its layout
 * holds the brand RecyclerView.
 */
public class SelectPinpaiActivity extends BaseActivity {

    private RecyclerView rvPinpaiSelect;
    /**
     * The brand list is filled in place by getPinpai. Its adapter keeps this same object, so the
     * list is cleared and refilled rather than replaced.
     */
    private List<BrandResponse.Brand> list = new ArrayList<>();
    /**
     * The series list is reused for every brand tap: it is cleared and refilled, then a new
     * SeriesAdapter is built over it.
     */
    private List<BrandResponse.Brand.Series> childList = new ArrayList<>();
    /**
     * The model list is reused the same way for every series tap.
     */
    private List<BrandResponse.Brand.Series.Model> cList = new ArrayList<>();
    private BrandAdapter pinpaiAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SeriesAdapter childPinpaiAdapter;
    private ModelAdapter cPinpaiAdapter;
    private PopupWindow popupWindow;
    /**
     * Holds the brand name from the last brand tap. The series and model handlers read it when
     * they build the result.
     */
    private String parentName = "";
    /**
     * Holds the series name from the last series tap. The model handler reads it to build
     * pinpaiName and pinpai.
     */
    private String childName = "";
    private PopupWindow popupWindow_child;

    @Override
    public int setBaseView() {
        return R.layout.activity_select_pinpai;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        rvPinpaiSelect = (RecyclerView) findViewById(R.id.rv_pinpai_select);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvPinpaiSelect.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled when the getPinpai response arrives.
        pinpaiAdapter = new BrandAdapter(list, this);
        rvPinpaiSelect.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The name is stored before any popup opens, because the nested handlers run later
                // and only have these fields to work from.
                parentName = list.get(position).getName();
                childList.clear();
                // The series are copied one by one into the shared list, so adding the placeholder
                // below does not touch the brand's own data.
                for (int i = 0; i < list.get(position).getChildData().size(); i++) {
                    childList.add(list.get(position).getChildData().get(i));
                }
                // The placeholder has an empty id and an empty child list. Picking it ends with a
                // brand-only result.
                BrandResponse.Brand.Series series1 = new BrandResponse.Brand.Series();
                series1.setId("");
                series1.setName("全部");
                series1.setChildData(new ArrayList<>());
                childList.add(0, series1);
                // A size of 1 means the brand had no series, only the placeholder. The result is
                // then sent at once with no popup: brand "A" gives pinpaiName "A", chexi "A", and
                // empty pinpai and seriesModel.
                if (childList.size() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("pinpaiName", parentName);
                    intent.putExtra("chexi", parentName);
                    intent.putExtra("pinpai", "");
                    intent.putExtra("seriesModel", "");
                    setResult(222, intent);
                    finish();
                } else {

                    // Two-thirds of MyApplication.screenWidth, cast down to an int. With 1080 this
                    // is 720.
                    int width = (int) (MyApplication.screenWidth * 2.0f / 3);

                    popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    // With focusable and outside touch both on, a tap outside the popup or a back
                    // press closes it, and the dismiss listener then undims the screen.
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    //给PopupWindow加背景图
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    //设置布局
                    View version_layout = getLayoutInflater().inflate(R.layout.pop_pinpai, null);
                    popupWindow.setContentView(version_layout);
                    RecyclerView rv_child_pinpai = (RecyclerView) version_layout.findViewById(R.id.rv_child_pinpai);
                    rv_child_pinpai.setLayoutManager(new LinearLayoutManager(SelectPinpaiActivity.this));
                    childPinpaiAdapter = new SeriesAdapter(childList, SelectPinpaiActivity.this);
                    rv_child_pinpai.setAdapter(childPinpaiAdapter);
                    // The handler reads childList by position. The adapter was built over that
                    // same list, so the indices match.
                    childPinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // childName is set before the branch, so the model-level handler can
                            // still read it after this method returns.
                            childName = childList.get(position).getName();
                            // The match is on the name, so any series whose name equals "全部" takes
                            // this branch and returns the brand-only result.
                            if ("全部".equals(childName)) {
                                Intent intent = new Intent();
                                intent.putExtra("pinpaiName", parentName);
                                intent.putExtra("chexi", parentName);
                                intent.putExtra("pinpai", "");
                                intent.putExtra("seriesModel", "");
                                setResult(222, intent);
                                finish();
                                // finish() does not destroy the activity at once, so dismissing
                                // after it still works. onDestroy would also close a popup that is
                                // still showing.
                                popupWindow.dismiss();
                            } else {
                                cList.clear();
                                // Copies the chosen series' models into the shared model list, the
                                // same way the series were copied.
                                for (int i = 0; i < childList.get(position).getChildData().size(); i++) {
                                    cList.add(childList.get(position).getChildData().get(i));
                                }

                                // The model placeholder has no child list, because models are the
                                // last level.
                                BrandResponse.Brand.Series.Model model = new BrandResponse.Brand.Series.Model();
                                model.setId("");
                                model.setName("全部");
                                cList.add(0, model);
                                // A series with no models finishes here. Brand "A" with series "B"
                                // gives pinpaiName "AB", chexi "A", pinpai "B" and an empty
                                // seriesModel.
                                if (cList.size() == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pinpaiName", parentName + childName);
                                    intent.putExtra("chexi", parentName);
                                    intent.putExtra("pinpai", childName);
                                    intent.putExtra("seriesModel", "");
                                    setResult(222, intent);
                                    finish();
                                    popupWindow.dismiss();
                                } else {
                                    // One-third of the screen width, so 360 when screenWidth is
                                    // 1080. Both popups are anchored to the right, so this one
                                    // covers the right half of the series popup.
                                    int childWidth = (int) (MyApplication.screenWidth * 1.0f / 3);
                                    // A new popup is made on each series tap and replaces the
                                    // field. Only the newest one is reachable from onDestroy.
                                    popupWindow_child = new PopupWindow(childWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                                    popupWindow_child.setFocusable(true);
                                    popupWindow_child.setOutsideTouchable(true);
                                    popupWindow_child.setTouchable(true);
                                    //给PopupWindow加背景图
                                    popupWindow_child.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                                    //设置布局
                                    View childLayout = getLayoutInflater().inflate(R.layout.pop_pinpai, null);
                                    popupWindow_child.setContentView(childLayout);
                                    RecyclerView rv_child_pinpai_child = (RecyclerView) childLayout.findViewById(R.id.rv_child_pinpai);
                                    rv_child_pinpai_child.setLayoutManager(new LinearLayoutManager(SelectPinpaiActivity.this));
                                    cPinpaiAdapter = new ModelAdapter(cList, SelectPinpaiActivity.this);
                                    rv_child_pinpai_child.setAdapter(cPinpaiAdapter);
                                    popupWindow_child.setAnimationStyle(R.style.popwindowAnimation);
                                    // This popup has no dismiss listener of its own. The dimming
                                    // follows only the series popup.
                                    popupWindow_child.showAtLocation(rvPinpaiSelect, Gravity.RIGHT, 0, 0);
                                    // Picking "全部" leaves seriesModel empty, so the result matches a
                                    // series-only pick. Otherwise brand "A", series "B" and model
                                    // "C" give "ABC".
                                    cPinpaiAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            String seriesModel = "";
                                            if (!"全部".equals(cList.get(position).getName())) {
                                                seriesModel = "" + cList.get(position).getName();
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("pinpaiName", parentName + childName + seriesModel);
                                            intent.putExtra("chexi", parentName);
                                            intent.putExtra("pinpai", childName);
                                            intent.putExtra("seriesModel", seriesModel);
                                            setResult(222, intent);
                                            // Both popups are closed before finishing. Closing the
                                            // series popup fires its listener, which restores the
                                            // window alpha to 1.0.
                                            popupWindow_child.dismiss();
                                            popupWindow.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                    //设置PopupWindow退出监听
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            bgAlpha(1.0f);
                        }
                    });
                    // Dims the activity to 40% opacity while the series popup is showing.
                    bgAlpha(0.4f);
                    popupWindow.setAnimationStyle(R.style.popwindowAnimation);
                    popupWindow.showAtLocation(rvPinpaiSelect, Gravity.RIGHT, 0, 0);

                }


            }
        });

        // Called after the adapter and listener are set up, so the notifyDataSetChanged in the
        // response refreshes a list that is already wired.
        getPinpai();
    }

    @Override
    public String setTitleText() {
        return "选择品牌";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow_child != null && popupWindow_child.isShowing()) {
            popupWindow_child.dismiss();
        }
    }

    /**
     * Changes the alpha of the activity's whole window: 0.4f dims it and 1.0f restores it. The new
     * value only applies once the attributes are set back on the window.
     */
    private void bgAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the full brand tree once. On a non-zero code or a parse exception the list stays as it
     * was, a retry toast shows and nothing can be picked.
     */
    private void getPinpai() {
        // Both callbacks dismiss the loading indicator first, so it clears whether the request
        // succeeds or fails.
        MyApplication.showLoading(this, "加载中");
        // A POST with no parameters returns the whole brand tree as JSON, parsed into
        // BrandResponse.
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sDic/allBrandByJson").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    BrandResponse brandResponse = new Gson().fromJson(response, BrandResponse.class);
                    // A code of 0 is the only success case. The list is replaced in place so the
                    // adapter still holds the same reference.
                    if (brandResponse.getCode() == 0) {
                        list.clear();
                        list.addAll(brandResponse.getData());
                        pinpaiAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.showToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, "请稍后重试");
                }
            }
        });
    }
}
