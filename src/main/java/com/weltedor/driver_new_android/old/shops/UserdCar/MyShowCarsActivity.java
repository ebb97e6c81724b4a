/*
 * Shows the signed-in user's published used-car listings in three tabs, whose state codes "1", "2"
 * and "3" are sent to the server, and loads them ten at a time with pull-to-refresh and automatic
 * load-more. The fields page, state and list are shared by every callback: getdata reads page and
 * state, fills list and hands it to the adapter, while refresh, tab switches, sale-state changes
 * and EditFabuEvent all reset page to 1 before calling it. Each row's child button either changes
 * the car's sale state through xiajia after a confirm dialog or opens the edit screen, and tapping
 * a row opens its detail screen. Swipe-to-delete is enabled only on the third tab. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.EditFabuEvent;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.WindowUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
 * 我的发布
 * */
public class MyShowCarsActivity extends BaseActivity {
    /**
     * Built in onCreate before any request is sent, so the network callbacks can use it without a
     * null check.
     */
    ShopOldCarAdapter adapter;
    /**
     * Rows shown for the current tab. It is cleared on a page-1 response and appended to on later
     * pages, and list positions are used as row indexes by every click handler.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();


    private RadioGroup rgFabu;
    private RadioButton rbYifabu;
    private RadioButton rbDaifabu;
    private RadioButton rbWeifabu;
    private TwinklingRefreshLayout refreshCheduiList;
    private SwipeRecyclerView rvCheduiList;
    private LinearLayout tvNodata;
    /**
     * One-based page index for the next request. Load-more increments it, and refresh, tab
     * switches and reloads set it back to 1.
     */
    private int page = 1;
    /**
     * Tab code sent to the server. It starts as "1" to match the first tab and is changed only in
     * the RadioGroup listener.
     */
    private String state = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers fabu as a subscriber. The matching unregister is in onDestroy, so events stop
        // arriving once the screen is gone.
        EventBus.getDefault().register(this);
        rgFabu = (RadioGroup) findViewById(R.id.rg_fabu);
        rbYifabu = (RadioButton) findViewById(R.id.rb_yifabu);
        rbDaifabu = (RadioButton) findViewById(R.id.rb_daifabu);
        rbWeifabu = (RadioButton) findViewById(R.id.rb_weifabu);
        refreshCheduiList = (TwinklingRefreshLayout) findViewById(R.id.refresh_fabu);
        rvCheduiList = (SwipeRecyclerView) findViewById(R.id.rv_fabu);
        tvNodata = (LinearLayout) findViewById(R.id.tv_nodata_fabu);

        // Gives the base-class title bar a text button, and presses on it are handled in
        // morePressedEvent.
        setMoreBtnStatus(SHOW_MORE_WITH_TEXT);
        setMoreBtnText("客服热线");

        // Starts disabled because the initial state is "1". Only the third tab turns swiping on,
        // which limits deletion to that tab.
        rvCheduiList.setSwipeItemMenuEnabled(false);
        rvCheduiList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu rightMenu, int position) {
                // Sizes the delete button at 110dp wide and 80dp high, converted to pixels for the
                // current screen density.
                int width = WindowUtils.dp2px(mContext, 110);

                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                int height = WindowUtils.dp2px(mContext, 80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext); // 各种文字和图标属性设置。
                deleteItem.setBackground(R.drawable.red_bg);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setWidth(width);
                deleteItem.setHeight(height);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        });

        rvCheduiList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The listener only removes the row if the adapter has already been created.
                if (adapter != null) {
                    delete(adapterPosition);
                }
                // Closes the swiped menu right away, whether or not the delete request later
                // succeeds.
                menuBridge.closeMenu();
            }
        });
        //列表相关设置
        adapter = new ShopOldCarAdapter("2");
        rvCheduiList.setLayoutManager(new LinearLayoutManager(this));
        rvCheduiList.setAdapter(adapter);

        // Lets the refresh layout call onLoadMore when the user reaches the end of the list, so no
        // pull gesture is needed.
        refreshCheduiList.setAutoLoadMore(true);
        refreshCheduiList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 1 makes getdata clear the list before adding the new rows, so
                // a refresh replaces rows instead of repeating them.
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, and it is stepped back if the
                // request fails.
                page++;
                getdata();
            }
        });

        // First load, for page 1 of tab "1".
        getdata();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The clicked child is cast to TextView, and its label chooses the action. Any
                // label other than the two sale-state texts falls through to the edit branch.
                TextView btnText = (TextView) view;
                if("下架".equals(btnText.getText().toString())){
                    // Converts the numeric car id to a String by concatenating it with an empty
                    // string.
                    final String tappedCarId = list.get(position).getCarId()+"";
                    new AlertDialog.Builder(MyShowCarsActivity.this).setMessage("您是否确定将该车下架？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The car id was captured when the button was tapped, so a
                                    // reload while the dialog is open does not change it.
                                    String carId = tappedCarId;
                                    // A saleState of "0" takes the car down and "1" puts it back
                                    // up. On success, xiajia reloads the current tab.
                                    xiajia("0", carId);
                                    dialog.dismiss();
                                }
                            }).create().show();
                }else if("上架".equals(btnText.getText().toString())){
                    final String tappedCarId = list.get(position).getCarId()+"";
                    new AlertDialog.Builder(MyShowCarsActivity.this).setMessage("您是否确定将该车上架？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String carId = tappedCarId;
                                    xiajia("1", carId);
                                    dialog.dismiss();
                                }
                            }).create().show();
                }else{
                    String type;
                    // Maps the model name to the type code passed to GuacheActivity. For example
                    // "挂车" gives "12", and any model not listed gives "15".
                    if("牵引车".equals(list.get(position).getModel().toString())){
                        type = "4";
                    }else if("挂车".equals(list.get(position).getModel().toString())){
                        type = "12";
                    }else if("自卸车".equals(list.get(position).getModel().toString())){
                        type = "13";
                    }else if("载货车".equals(list.get(position).getModel().toString())){
                        type = "14";
                    }else{
                        type = "15";
                    }
                    // Opens the editor in modify mode for this car, passing the type code and the
                    // car id.
                    startActivity(new Intent(MyShowCarsActivity.this, GuacheActivity.class).putExtra("isModify",true)
                            .putExtra("types",type).putExtra("carId",list.get(position).getCarId()+""));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped car, with fromMy set so that screen knows
                // it was opened from the user's own listings.
                startActivity(new Intent(MyShowCarsActivity.this, OldCarDetailActivity.class).putExtra("id",
                        list.get(position).getCarId()+"")
                        .putExtra("fromMy",true));
            }
        });

        //发布状态切换不同tab
        rgFabu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets the tab code, makes the selected button's text white and the
                // other two orange (#ee9200), and turns swiping on only for the third tab.
                if(checkedId == R.id.rb_yifabu) {
                    state = "1";
                    rbYifabu.setTextColor(Color.WHITE);
                    rbDaifabu.setTextColor(Color.parseColor("#ee9200"));
                    rbWeifabu.setTextColor(Color.parseColor("#ee9200"));
                    rvCheduiList.setSwipeItemMenuEnabled(false);
                } else if(checkedId == R.id.rb_daifabu) {
                    state = "2";
                    rbDaifabu.setTextColor(Color.WHITE);
                    rbYifabu.setTextColor(Color.parseColor("#ee9200"));
                    rbWeifabu.setTextColor(Color.parseColor("#ee9200"));
                    rvCheduiList.setSwipeItemMenuEnabled(false);
                } else {
                    state = "3";
                    rbWeifabu.setTextColor(Color.WHITE);
                    rbDaifabu.setTextColor(Color.parseColor("#ee9200"));
                    rbYifabu.setTextColor(Color.parseColor("#ee9200"));
                    rvCheduiList.setSwipeItemMenuEnabled(true);
                }
                // A new tab always starts from page 1. Because getdata checks the tab when the
                // reply arrives, a reply for the previous tab is dropped.
                page = 1;
                getdata();
            }
        });
    }

    /*删除发布车辆*/
    private void delete( final int position) {
        // Holds the row object rather than its index, so removal by identity still finds the right
        // car even if the list shifts before the reply arrives.
        final ListCarBean.ResultBean.DataBean.RecordsBean car = list.get(position);

        OkHttpUtils.post().url(Contents.DELETE_FABU)
                .addParams("carId", car.getCarId() + "")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown, and the list keeps the row.
                ToastUtils.showShortToast(MyShowCarsActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("======calcl", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means success. Any other code shows the server's message, and
                    // replies that can't be parsed are caught and ignored.
                    if (jsonObject.getInt("code") == 0) {
                        // Removes the car captured at swipe time. The local list is
                        // changed only after the server reports code 0.
                        list.remove(car);
                        adapter.notifyDataSetChanged();

                        ToastUtils.showShortToast(MyShowCarsActivity.this, "删除成功");
                    } else {
                        ToastUtils.showShortToast(MyShowCarsActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                }

            }
        });
    }
    @Override
    protected void morePressedEvent(int position) {
        // Handles the title-bar text button set up in onCreate by passing the current activity to
        // CallPhoneUtils to call customer service.
        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
    }
    public void getdata() {
        // Saves the page and tab at request time. The callbacks compare these copies with the live
        // fields to recognise replies that are out of date.
        final int reqPage = page;
        final String reqState = state;
        // Asks for 10 records of the given one-based page for this user and tab. The user id is
        // read from shared preferences under "caruserid".
        OkHttpUtils.post().url(Contents.MY_FABU).addParams("pageIndex", page + "")
                .addParams("limit", "10")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("state",state)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyShowCarsActivity.this, R.string.wangluoyichang);
                        // The page number is rolled back only for a failed load-more that is still
                        // the latest request on the same tab. For example, if a page-2 request
                        // fails while page is still 2, page goes back to 1 and the next load-more
                        // asks for page 2 again. If a refresh has already set page to 1, it is
                        // left alone.
                        if (reqPage > 1 && page == reqPage && reqState.equals(state)) {
                            page = reqPage - 1;
                        }
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        if (refreshCheduiList != null) {
                            refreshCheduiList.finishLoadmore();
                            refreshCheduiList.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinners are stopped before the tab check, so a reply for an old tab
                        // still ends the loading animation.
                        if (refreshCheduiList != null) {
                            refreshCheduiList.finishLoadmore();
                            refreshCheduiList.finishRefreshing();
                        }
                        // Drops the reply if the user changed tabs after the request was sent, so
                        // rows from another tab never mix into the list.
                        if (!reqState.equals(state)) {
                            return;
                        }
                        try {
                            ListCarBean bean = new Gson().fromJson(response, ListCarBean.class);
                            if (bean.getCode() == 0) {
                                // Page 1 replaces the list and later pages are appended. For
                                // example, a refresh while 20 rows are shown leaves only the 10
                                // rows returned.
                                if (reqPage == 1) {
                                    list.clear();
                                }
                                list.addAll(bean.getResult().getData().getRecords());
                                // With no rows, the empty view replaces both the list and the
                                // refresh layout. Pulling to refresh is then unavailable until a
                                // tab switch, an event or a sale-state change reloads the list.
                                if (list.size() == 0) {
                                    tvNodata.setVisibility(View.VISIBLE);
                                    rvCheduiList.setVisibility(View.GONE);
                                    refreshCheduiList.setVisibility(View.GONE);
                                } else {
                                    tvNodata.setVisibility(View.GONE);
                                    rvCheduiList.setVisibility(View.VISIBLE);
                                    refreshCheduiList.setVisibility(View.VISIBLE);
                                }
                                // Passes the requested tab to the adapter before giving it the
                                // list, so the rows are drawn for the tab they were loaded for.
                                adapter.setState(reqState);
                                adapter.setNewData(list);
                            } else {
                                // A non-zero code shows the server message and leaves the current
                                // rows as they are.
                                ToastUtils.showShortToast(MyShowCarsActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can reset page and start a reload the same way the UI
     * handlers do. Any EditFabuEvent received while registered reloads page 1 of the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fabu(EditFabuEvent event) {
        page = 1;
        getdata();
    }

    /*上下架*/
    private void xiajia(String isDown, String carId) {
        // Sends the car id and the new sale state. It reloads the list only when the server
        // returns code 0.
        OkHttpUtils.post().url(Contents.XIAJIA_CAR)
                .addParams("carId",carId)
                .addParams("saleState",isDown)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyShowCarsActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("=======xiajia", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.showShortToast(MyShowCarsActivity.this, "处理成功");
                                // After a successful change, the current tab is reloaded from page
                                // 1 so the car's new state is shown.
                                page = 1;
                                getdata();
                            } else {
                                ToastUtils.showShortToast(MyShowCarsActivity.this, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        // Layout that the base activity inflates, which holds all the views looked up in onCreate.
        return R.layout.activity_fabu;
    }

    @Override
    public String setTitleText() {
        // Title shown in the base-class title bar.
        return "我的发布";
    }

    @Override
    public boolean showTitle() {
        // Tells the base activity to show its title bar, which holds the title and the hotline
        // button.
        return true;
    }
}
