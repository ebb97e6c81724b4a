/*
 * Shows the driver's frequently run routes as a paged, pull-to-refresh list, with a swipe menu on
 * each row to edit or delete it, and switches a server-side automatic voice announcement setting
 * on or off. showLuxian fetches one page and merges it into list_luxian, which the adapter shares.
 * Refresh, load-more, a successful delete and AddLuxianEvent each set page first and then call
 * showLuxian. When the saved "autoVoice" value is "0", the first qualifying load builds one spoken
 * summary and passes it to bofang. modifyVoice keeps the preference and the banner views in step,
 * and onDestroy stops the animation and releases the synthesizer.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.LuxianAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.LuxianEntity;
import com.weltedor.driver_new_android.event.AddLuxianEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LuxianActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshLuxian;
    private SwipeRecyclerView rvLuxian;
    private TextView tvCountLuxian;
    private ImageView imgvBobaoLuxian;
    private Button btBobao;
    private TextView tvContentLuxian;
    private TextView tvCloseBobao;
    /**
     * Backing list shared by reference with luxianAdapter. showLuxian clears it on page 1 and
     * appends on later pages, so an adapter position indexes straight into it.
     */
    private List<LuxianEntity.DataBean> list_luxian = new ArrayList<LuxianEntity.DataBean>();
    private LuxianAdapter luxianAdapter;
    /**
     * 1-based page index sent as pageIndex. onRefresh resets it to 1 and onLoadMore increments it;
     * a failed request above page 1 rolls it back by one, so the next load-more retries the same
     * page.
     */
    private int page = 1;
    /**
     * Set only when announcing is on, so it may be null.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Limits the spoken summary to the first qualifying load of this activity instance; later
     * refreshes and pages never speak again.
     */
    private boolean isFirst = true;
    /**
     * Assigned in bofang and set back to null after speaking completes or when announcing is
     * turned off, so every use checks for null first.
     */
    private SpeechSynthesizer mTts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the title bar's more text to onViewClicked.
        ButterKnife.bind(this);
        // Lets addSuccess receive AddLuxianEvent; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        setMoreText("添加");
        refreshLuxian = (TwinklingRefreshLayout) findViewById(R.id.refresh_luxian);
        rvLuxian = (SwipeRecyclerView) findViewById(R.id.rv_luxian);
        tvCountLuxian = (TextView) findViewById(R.id.tv_count_luxian);
        imgvBobaoLuxian = (ImageView) findViewById(R.id.imgv_bobao_luxian);
        btBobao = (Button) findViewById(R.id.bt_bobao);
        tvContentLuxian = (TextView) findViewById(R.id.tv_content_luxian);
        tvCloseBobao = (TextView) findViewById(R.id.tv_close_bobao);
        rvLuxian.setLayoutManager(new LinearLayoutManager(mContext));
        rvLuxian.setSwipeItemMenuEnabled(true);
        // Every row gets the same two right-swipe items in a fixed order: index 0 is edit and
        // index 1 is delete. The menu click listener depends on that order.
        rvLuxian.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

                // 75 dp converted to pixels, so both buttons have the same physical width at any
                // screen density.
                int width = DensityUtils.dp2px(mContext, 75);

                SwipeMenuItem updateRecordItem = new SwipeMenuItem(mContext);
                SwipeMenuItem deleteRecordItem = new SwipeMenuItem(mContext);

                deleteRecordItem.setBackground(R.drawable.red_bg);
                deleteRecordItem.setText("删除");
                deleteRecordItem.setTextColor(Color.WHITE);
                deleteRecordItem.setWidth(width);
                deleteRecordItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                updateRecordItem.setBackground(R.drawable.bg_blue);
                updateRecordItem.setText("修改");
                updateRecordItem.setTextColor(Color.WHITE);
                updateRecordItem.setWidth(width);
                updateRecordItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(updateRecordItem);
                swipeRightMenu.addMenuItem(deleteRecordItem);
            }
        });
        rvLuxian.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 第一个菜单项为修改，其余为删除
                if (menuBridge.getPosition() == 0) {
                    // The cast throws ClassCastException unless the row bean implements
                    // Serializable.
                    Intent intent = new Intent(LuxianActivity.this, AddLuxianActivity.class);
                    intent.putExtra("luxianBean", (Serializable) list_luxian.get(position));
                    startActivity(intent);
                } else {
                    // Deletion goes through removeLuxian's server request. The row stays in the
                    // list until the reload that follows a successful response.
                    if (luxianAdapter != null) {
                        removeLuxian(position);
                    }
                }
                // Closing in both branches makes the swiped row snap back.
                menuBridge.closeMenu();
            }
        });
        luxianAdapter = new LuxianAdapter(mContext, list_luxian);
        rvLuxian.setAdapter(luxianAdapter);

        // Reaching the end of the list starts onLoadMore without a pull gesture.
        refreshLuxian.setAutoLoadMore(true);
        refreshLuxian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With page at 1, the response replaces the list instead of appending to it.
                page = 1;
                showLuxian();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // onError undoes this advance if the request fails.
                page++;
                showLuxian();
            }
        });
        // Initial load, with page still 1.
        showLuxian();
        luxianAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the line id and a "from → to" title. Both extras
                // are prefixed with "", so a null field becomes the text "null".
                startActivity(new Intent(LuxianActivity.this, LuxianDetailActivity.class).putExtra("linesId", "" + list_luxian.get(position).getLineId()).putExtra("title", "" + list_luxian.get(position).getFormCity() + "  →  " + list_luxian.get(position).getToCity()));
            }
        });
        btBobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开启播报
                modifyVoice("0");
            }
        });
        tvCloseBobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                modifyVoice("1");
            }
        });
        // Restores the banner from the saved preference. "0" means announcing is on, which shows
        // the animated icon and the close link. Any other value, or null, shows the open button
        // and the static icon.
        if ("0".equals(SharedPreferenceUtils.getString("autoVoice"))) {
            tvContentLuxian.setText("持续为您推荐货源，抢手货源不错过");
            btBobao.setVisibility(View.GONE);
            tvCloseBobao.setVisibility(View.VISIBLE);
            imgvBobaoLuxian.setBackgroundResource(R.drawable.bofang_animation);
            // The background just set from the animation resource is read back as an
            // AnimationDrawable, so it can be started here and stopped later.
            animationDrawable = (AnimationDrawable) imgvBobaoLuxian.getBackground();
            animationDrawable.start();
        } else {
            tvContentLuxian.setText("打开播报，新货发布，即可抢单");
            btBobao.setVisibility(View.VISIBLE);
            tvCloseBobao.setVisibility(View.GONE);
            imgvBobaoLuxian.setBackgroundResource(R.mipmap.guangbo);
        }
    }

    /**
     * Reloads from page 1 when a route has been added. The handler runs on the main thread, so it
     * can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSuccess(AddLuxianEvent event) {
        page = 1;
        showLuxian();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Teardown exceptions are swallowed so that destruction always continues.
        try {
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Requests one page of 20 routes for the stored driver id. On success it merges them into the
     * list, may build the spoken summary, and updates the count label and the adapter.
     */
    private void showLuxian() {
        HttpUtils utils = new HttpUtils("https://api.hauling.example:8181/fr-rest/tDriverOftenLine/getOftenLineList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                // Undoes onLoadMore's increment; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run because the request may come from either a refresh or a
                // load-more.
                if (refreshLuxian != null) {
                    refreshLuxian.finishLoadmore();
                    refreshLuxian.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String _string, int id) {
                if (refreshLuxian != null) {
                    refreshLuxian.finishLoadmore();
                    refreshLuxian.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(_string);
                    // Code 0 means success; any other code toasts the server's message.
                    if (object.getInt("code") == 0) {
                        LuxianEntity luxianEntity = new Gson().fromJson(_string, LuxianEntity.class);
                        // Page 1 replaces the list, for example after a refresh or a delete. Later
                        // pages append, so pages 1, 2 and 3 together yield up to 60 rows.
                        if (page == 1) {
                            list_luxian.clear();
                        }
                        list_luxian.addAll(luxianEntity.getData());
                        if ("0".equals(SharedPreferenceUtils.getString("autoVoice"))) {
                            if (list_luxian.size() > 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < list_luxian.size(); i++) {
                                    // Routes whose dataCount is "0" are skipped. For counts "3"
                                    // and "0", only the first route adds a phrase.
                                    if (!"0".equals(list_luxian.get(i).getDataCount())) {
                                        stringBuffer.append(list_luxian.get(i).getFormCity() + "到" + list_luxian.get(i).getToCity() + "的常跑路线，为您推荐了" + list_luxian.get(i).getDataCount() + "个货源，");
                                    }
                                }
                                // If every count was "0", the buffer is empty and nothing is
                                // spoken.
                                if (!TextUtils.isEmpty(stringBuffer.toString())) {
                                    final String name = "根据您订阅的"+ stringBuffer.toString()+"请查看";
                                    // isFirst is cleared before speaking, so later loads stay
                                    // silent.
                                    if (isFirst) {
                                        isFirst = false;
                                        bofang(name);
                                    }
                                }
                            }
                        }
                        // Counts every row loaded so far across pages, not a server total.
                        tvCountLuxian.setText("我的路线（" + list_luxian.size() + "）");
                        luxianAdapter.notifyDataSetChanged();
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    // A malformed body or a missing field ends up here and shows the generic
                    // network-error toast.
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }
            }
        };
        // The driver id comes from preferences and the page size is fixed at 20; clicent sends the
        // request.
        utils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        utils.addParam("pageIndex", "" + page);
        utils.addParam("limit", "20");
        utils.clicent();
    }

    /**
     * Creates a speech synthesizer. When its init callback reports 0, it configures cloud
     * synthesis and speaks the given text, then releases the synthesizer once speaking completes.
     */
    private void bofang(String name) {
        try {
            //创建SpeechSynthesizer对象
            mTts = SpeechSynthesizer.createSynthesizer(MyApplication.getApp(), new InitListener() {
                @Override
                public void onInit(final int i) {
                    // Any non-zero init code skips synthesis silently.
                    if (i == 0) {
                        //合成参数设置
                        mTts.setParameter("engine_type", "cloud");
                        mTts.setParameter("voice_name", "xiaoyan"); // 设置发音人
                        mTts.setParameter("speed", "50"); // 设置音速
                        mTts.setParameter("pitch", "50"); // 设置语调
                        mTts.setParameter("volume", "50"); // 设置音量
                        mTts.setParameter("request_audio_focus", "false"); // 不请求音频焦点
                        //开始合成
                        mTts.startSpeaking(name, new SynthesizerListener() {
                            @Override
                            public void onSpeakBegin() {

                            }

                            @Override
                            public void onSpeakPaused() {

                            }

                            @Override
                            public void onSpeakResumed() {

                            }

                            @Override
                            public void onBufferProgress(int percent, int beginPos, int endPos, String s) {

                            }

                            @Override
                            public void onSpeakProgress(int percent, int beginPos, int endPos) {

                            }

                            @Override
                            public void onCompleted(SpeechError speechError) {
                                // Runs on completion with or without an error. Clearing mTts stops
                                // onDestroy and modifyVoice from releasing the synthesizer a
                                // second time.
                                if (null != mTts) {
                                    mTts.stopSpeaking();
                                    // 释放连接
                                    mTts.destroy();
                                    mTts = null;
                                }
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                            }
                        });
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * 修改是否自动播报接口
     *
     * @param type "0" 开启播报，"1" 关闭播报
     */
    private void modifyVoice(final String type) {
        // Only a success code updates the saved preference and the banner, so a failed request
        // leaves the previous state on screen.
        HttpUtils utils = new HttpUtils("https://api.hauling.example:8181/fr-rest/driver/updateAutoVoice") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String _string, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(_string);
                    if (object.getInt("code") == 0) {
                        // "0" turns announcing on: it saves the preference, shows the close link
                        // and starts the icon animation.
                        if ("0".equals(type)) {
                            SharedPreferenceUtils.setString("autoVoice", "0");
                            tvContentLuxian.setText("持续为您推荐货源，抢手货源不错过");
                            btBobao.setVisibility(View.GONE);
                            tvCloseBobao.setVisibility(View.VISIBLE);
                            imgvBobaoLuxian.setBackgroundResource(R.drawable.bofang_animation);
                            animationDrawable = (AnimationDrawable) imgvBobaoLuxian.getBackground();
                            animationDrawable.start();
                        } else {
                            // Turning off also stops the animation and releases any synthesizer
                            // still speaking, then restores the static icon.
                            SharedPreferenceUtils.setString("autoVoice", "1");
                            tvContentLuxian.setText("打开播报，新货发布，即可抢单");
                            btBobao.setVisibility(View.VISIBLE);
                            tvCloseBobao.setVisibility(View.GONE);
                            if (animationDrawable != null) {
                                if (animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                }
                            }
                            if (null != mTts) {
                                mTts.stopSpeaking();
                                // 释放连接
                                mTts.destroy();
                                mTts = null;
                            }
                            imgvBobaoLuxian.setBackgroundResource(R.mipmap.guangbo);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, object.getString("message") + "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        utils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        utils.addParam("type", type);
        utils.clicent();
    }

    private void removeLuxian(int position) {
        // Prefixing with "" turns the line id into text. The empty check stops the request only
        // when that text is empty.
        String id = "" + list_luxian.get(position).getLineId();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShortToast(mContext, "请选择要删除的路线");
            return;
        }
        if (list_luxian != null) {
            // Deletes by lineIds. On success the list reloads from page 1, so the removed row
            // disappears.
            HttpUtils utils = new HttpUtils("https://api.hauling.example:8181/fr-rest/tDriverOftenLine/delOftenLine") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyApplication.mSVProgressHUDHide();
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String _string, int id) {
                    MyApplication.mSVProgressHUDHide();
                    try {
                        JSONObject object = new JSONObject(_string);
                        if (object.getInt("code") == 0) {
                            page = 1;
                            showLuxian();
                        }
                        // Shown for success and failure codes alike.
                        ToastUtils.showShortToast(mContext, object.getString("message") + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("lineIds", id);
            utils.clicent();
        }
    }

    @Override
    public boolean showTitle() {
        // Makes the base activity show its title bar, whose more text onCreate sets.
        return true;
    }

    @Override
    public int setBaseView() {
        // Layout inflated by the base activity. It must contain every view looked up in onCreate.
        return R.layout.activity_luxian;
    }

    @Override
    public String setTitleText() {
        return "常跑路线";
    }

    @OnClick(R.id.base_activity_moretext)
    public void onViewClicked(View view) {
        // Only the title bar's more text is handled here. It opens the add-route screen, and a
        // successful add there leads back to addSuccess.
        switch (view.getId()) {
            case R.id.base_activity_moretext:
                startActivity(new Intent(mContext, AddLuxianActivity.class));
                break;
        }
    }
}
