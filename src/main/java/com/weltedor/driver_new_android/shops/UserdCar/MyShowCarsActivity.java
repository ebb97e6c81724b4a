/*
 * Shows the signed-in user's own second-hand car posts, split into three tabs picked from a radio
 * group and loaded ten at a time from a remote list endpoint. Several actions reset page to 1 and
 * call getdata, which clears the shared list and fills it again: pull-to-refresh, switching tabs,
 * a PublishEvent on the bus, and a successful sale-state change. Load-more raises page and appends
 * the next rows instead. Every row action reads from that same list: swipe-delete, the list and
 * delist buttons, the edit button that opens GuacheActivity, and a row tap that opens the detail
 * screen. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.event.PublishEvent;
import com.weltedor.driver_new_android.dialog.ConfirmDialog;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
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

public class MyShowCarsActivity extends BaseActivity {


  private Unbinder butter;
  private RadioGroup rgFabu;
  private RadioButton rbYifabu;
  private RadioButton rbDaifabu;
  private RadioButton rbWeifabu;
  private TwinklingRefreshLayout refreshCheduiList;
  private SwipeRecyclerView rvCheduiList;
  ShopOldCarAdapter adapter;
  /**
   * Rows that every click handler indexes by adapter position. getdata hands this list to the
   * adapter through setNewData after each successful load, so positions line up only while both
   * hold the same rows.
   */
  List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();
  /**
   * The 1-based page sent as pageIndex. onLoadMore raises it before the request, and onError
   * lowers it again, so a failed page 3 drops back to 2 and the next load-more asks for page 3
   * again.
   */
  private int page = 1;
  /**
   * The tab filter sent as state, one of "1", "2" or "3". It starts at "1", and only the
   * radio-group listener changes it.
   */
  private String state = "1";
  private LinearLayout tvNodata;


  @Override
  public int setBaseView() {
    return R.layout.activity_fabu;
  }

  @Override
  public boolean showTitle() {
    return true;
  }

  @Override
  public String setTitleText() {
    return "我的发布";
  }

  /**
   * postion is read once when the request is built, and the row it points at then is the one
   * removed when the reply arrives. The row is removed locally only when code is 0; otherwise
   * the server message is shown and the list is left as it is.
   */
  private void delete(final int postion) {
    // The row object is captured now, and the reply handler removes it by list.remove(item) rather
    // than reusing the index.
    final ListCarBean.ResultBean.DataBean.RecordsBean item = list.get(postion);

    // userId comes from the stored caruserid preference. carId is turned into a string by
    // concatenating it with an empty string.
    OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandCar/deleteCar")
        .addParams("carId", "" + item.getCarId())
        .addParams("userId", SpUtils.get("caruserid"))
        .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(MyShowCarsActivity.this, getString(R.string.wangluoyichang));

      }

      @Override
      public void onResponse(String response, int id) {
        response.toString();
        JSONObject object;

        try {
          object = new JSONObject(response);
          if (object.getInt("code") == 0) {

            list.remove(item);
            // The whole adapter is redrawn because the index of the removed row is not kept.
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(MyShowCarsActivity.this, "删除成功");


          } else {
            ToastUtil.showToast(MyShowCarsActivity.this, "" + object.getString("message"));
          }
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Posts a new saleState for one car: the delist dialog sends "0" and the list dialog sends "1".
   * When code is 0, the list is reloaded from page 1, so the row shows the server's state instead
   * of being patched locally. Any other code only shows the server message.
   */
  private void xiajia(String saleState, String carId) {

    OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandCar/editCarSaleState")
        .addParams("carId", carId)
        .addParams("saleState", saleState)
        .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(MyShowCarsActivity.this, R.string.wangluoyichang);

      }

      @Override
      public void onResponse(String response, int id) {
        response.toString();
        JSONObject object;

        try {
          object = new JSONObject(response);
          if (object.getInt("code") == 0) {
            ToastUtil.showToast(MyShowCarsActivity.this, "处理成功");
            page = 1;
            getdata();

          } else {
            ToastUtil.showToast(MyShowCarsActivity.this, object.getString("message"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  // 发布成功刷新数据
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void fabu(PublishEvent event) {
    // Any PublishEvent that arrives while this screen is registered restarts the list from page 1.
    page = 1;
    getdata();
  }

  /**
   * Requests one page of ten rows for the current page and state. reqState records the tab at send
   * time. If the user has switched tabs before the reply arrives, onResponse drops the reply, so
   * an old tab's rows never land in the new tab's list. The refresh and load-more spinners are
   * stopped before that check, so a dropped reply still ends the animation.
   */
  public void getdata() {
    final String reqState = state;
    OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandCar/getMyList")
        .addParams("pageIndex", page + "")
        .addParams("limit", "10")
        .addParams("userId", SpUtils.get("caruserid"))
        .addParams("state", state)
        .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        // Undoes the increment made by onLoadMore. Page 1 is never lowered, so a failed refresh
        // stays on page 1.
        if (page > 1) {
          page--;
        }
        ToastUtil.showToast(MyShowCarsActivity.this, R.string.wangluoyichang);
        if (refreshCheduiList != null) {
          refreshCheduiList.finishLoadmore();
          refreshCheduiList.finishRefreshing();
        }

      }

      @Override
      public void onResponse(String response, int id) {
        if (refreshCheduiList != null) {
          refreshCheduiList.finishLoadmore();
          refreshCheduiList.finishRefreshing();
        }
        if (!reqState.equals(state)) {
          return;
        }
        try {
          Gson gson = new Gson();
          ListCarBean resp = gson.fromJson(response, ListCarBean.class);
          if (resp.getCode() == 0) {
            // Page 1 replaces the list and later pages append to it. For example, page 2 adds rows
            // 11–20 after the first ten.
            if (page == 1) {
              list.clear();
            }
            list.addAll(resp.getResult().getData().getRecords());

            // The empty view is chosen from the whole accumulated list. So an empty later page
            // keeps the rows already shown, and only an empty first page shows the no-data view.
            if (list.size() == 0) {
              tvNodata.setVisibility(View.VISIBLE);
              rvCheduiList.setVisibility(View.GONE);
              refreshCheduiList.setVisibility(View.GONE);
            } else {
              tvNodata.setVisibility(View.GONE);
              rvCheduiList.setVisibility(View.VISIBLE);
              refreshCheduiList.setVisibility(View.VISIBLE);
            }
            adapter.setState(state);
            adapter.setNewData(list);
          } else {
            // When code is not 0, the server message is shown and the list and adapter are left
            // unchanged.
            ToastUtil.showToast(MyShowCarsActivity.this, resp.getMessage());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here pairs with the unregister call in onDestroy. A PublishEvent can therefore
    // reach this screen at any point while it is alive.
    EventBus.getDefault().register(this);
    butter = ButterKnife.bind(this);
    rgFabu = (RadioGroup) findViewById(R.id.rg_fabu);
    rbYifabu = (RadioButton) findViewById(R.id.rb_yifabu);
    rbDaifabu = (RadioButton) findViewById(R.id.rb_daifabu);
    rbWeifabu = (RadioButton) findViewById(R.id.rb_weifabu);
    refreshCheduiList = (TwinklingRefreshLayout) findViewById(R.id.refresh_fabu);
    rvCheduiList = (SwipeRecyclerView) findViewById(R.id.rv_fabu);
    tvNodata = (LinearLayout) findViewById(R.id.tv_nodata_fabu);
    // 设置客服热线
    setMoreText("客服热线");

    // Swipe-delete starts off to match the initial state "1". Only the listener branch for state
    // "3" turns it on.
    rvCheduiList.setSwipeItemMenuEnabled(false);
    // 创建侧滑删除按钮
    rvCheduiList.setSwipeMenuCreator(new SwipeMenuCreator() {
      @Override
      public void onCreateMenu(SwipeMenu lefyMenu, SwipeMenu rightMenu, int viewType) {
        // The delete item's size is converted from dp, so the red button is 110 by 80 dp on any
        // screen density.
        int width = DensityUtils.dp2px(mContext, 110);
        int hight = DensityUtils.dp2px(mContext, 80);
        SwipeMenuItem delete = new SwipeMenuItem(mContext);
        delete.setBackground(R.drawable.red_bg);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setWidth(width);
        delete.setHeight(hight);
        rightMenu.addMenuItem(delete);

      }
    });
    rvCheduiList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
      @Override
      public void onItemClick(SwipeMenuBridge menuBridge, int postion) {
        if (adapter != null) {
          delete(postion);
        }


        menuBridge.closeMenu();
      }
    });

    adapter = new ShopOldCarAdapter("2");

    rvCheduiList.setLayoutManager(new LinearLayoutManager(this));
    rvCheduiList.setAdapter(adapter);
    // Reaching the end of the list triggers onLoadMore, which raises page before fetching.
    // onRefresh resets page to 1.
    refreshCheduiList.setAutoLoadMore(true);
    refreshCheduiList.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        page++;
        getdata();
      }

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        page = 1;
        getdata();
      }
    });


    // The first load uses the initial state "1" and page 1.
    getdata();

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The tapped child view is treated as a TextView and handled by its label. The delist
        // label and the list label each open a confirmation dialog. Any other label is treated as
        // edit.
        TextView tv = (TextView) view;
        if ("下架".equals(tv.getText().toString())) {
          final String tappedCarId = "" + list.get(position).getCarId();
          new AlertDialog.Builder(MyShowCarsActivity.this)
              .setMessage("您是否确定将该车下架？")
              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
              .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The car id is captured at tap time, so a reload while the dialog is open does
                  // not change it.
                  String carId = tappedCarId;
                  // saleState "0" is sent for delisting.
                  xiajia("0", carId);
                  dialog.dismiss();
                }
              }).create().show();
        } else if ("上架".equals(tv.getText().toString())) {
          final String tappedCarId = "" + list.get(position).getCarId();
          new AlertDialog.Builder(MyShowCarsActivity.this)
              .setMessage("您是否确定将该车上架？")
              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
              .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  String carId = tappedCarId;
                  // saleState "1" is sent for listing.
                  xiajia("1", carId);
                  dialog.dismiss();
                }
              }).create().show();
        } else {
          // The row's model text chooses the types extra for the edit screen. Four known model
          // names map to "4", "12", "13" and "14", and any other text maps to "15".
          String types = "";
          if ("牵引车".equals(list.get(position).getModel().toString())) {
            types = "4";
          } else if ("挂车".equals(list.get(position).getModel().toString())) {
            types = "12";
          } else if ("自卸车".equals(list.get(position).getModel().toString())) {
            types = "13";
          } else if ("载货车".equals(list.get(position).getModel().toString())) {
            types = "14";
          } else {
            types = "15";
          }
          startActivity(new Intent(MyShowCarsActivity.this, GuacheActivity.class)
              .putExtra("isModify", true)
              .putExtra("types", types)
              .putExtra("carId", list.get(position).getCarId()+""));
        }
      }
    });
    // 点击跳转到详情页面
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The car id is passed as a string, together with fromMy set to true.
        startActivity(new Intent(MyShowCarsActivity.this, OldCarDetailActivity.class)
            .putExtra("id", list.get(position).getCarId()+"")
            .putExtra("fromMy",true));
      }
    });

    // 切换状态：已发布、待发布、未发布
    rgFabu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets state and colours the checked button white and the other two orange. It
        // also switches swipe-delete, which only state "3" enables.
        if (checkedId == R.id.rb_yifabu) {//已发布
          state = "1";
          rbYifabu.setTextColor(Color.WHITE);
          rbDaifabu.setTextColor(Color.parseColor("#ee9200"));
          rbWeifabu.setTextColor(Color.parseColor("#ee9200"));
          rvCheduiList.setSwipeItemMenuEnabled(false);
        } else if (checkedId == R.id.rb_daifabu) {//待发布
          state = "2";
          rbDaifabu.setTextColor(Color.WHITE);
          rbYifabu.setTextColor(Color.parseColor("#ee9200"));
          rbWeifabu.setTextColor(Color.parseColor("#ee9200"));
          rvCheduiList.setSwipeItemMenuEnabled(false);
        } else {//未发布
          state = "3";
          rbWeifabu.setTextColor(Color.WHITE);
          rbDaifabu.setTextColor(Color.parseColor("#ee9200"));
          rbYifabu.setTextColor(Color.parseColor("#ee9200"));
          rvCheduiList.setSwipeItemMenuEnabled(true);
        }
        // Switching tabs always restarts at page 1. getdata's reqState check discards any reply
        // still in flight for the previous tab.
        page = 1;
        getdata();
      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    butter.unbind();
    // If this unregister were missing, EventBus would keep delivering PublishEvent to the
    // destroyed activity and keep it reachable.
    EventBus.getDefault().unregister(this);
  }


  /**
   * Runs when the title bar's more-text view is tapped, which is wired up by ButterKnife.bind in
   * onCreate. It builds a ConfirmDialog whose confirm callback opens the dialer with the hotline
   * number.
   */
  @OnClick(R.id.base_activity_moretext)
  public void onViewClicked(View view) {
    // 弹出框拨打客服热线
    ConfirmDialog confirmDialog = new ConfirmDialog(this, "拨打0000-0000000?", new ConfirmDialog.OnConfirmListener() {
      @Override
      public void onClick(View view, int position) {
        try {
          // This action is Intent.ACTION_DIAL, which opens the dialer with the number filled in
          // and does not place the call. If no dialer exists, the exception is caught and nothing
          // happens.
          Intent phoneIntent = new Intent("android.intent.action.DIAL");

          Uri data = Uri.parse("tel:" + "00000000000");
          phoneIntent.setData(data);
          startActivity(phoneIntent);
        } catch (Exception e) {

        }
      }
    });
  }

}
