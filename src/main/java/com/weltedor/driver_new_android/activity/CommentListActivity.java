/*
 * Shows a paged list of evaluations for the id stored under "id" in SpUtils, with a header of
 * rating counts and progress bars, two rows of filter tabs and a year picker. Every list reload
 * goes through getDriverYear, which fetches the available years and only then calls getPjList;
 * getPjTitle fetches the header counts as a separate request. The fields type, rank, year and
 * pageNum hold the filter state that is read each time a list request is built. listRequestId,
 * together with the page and type captured per request, lets getPjList drop answers to requests
 * that a newer one has replaced. Each tab row exists twice, inline and pinned at the top, and the
 * scroll listener, the list callback and the year picker switch which copy is visible.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.PjListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.EvaluateBean;
import com.weltedor.driver_new_android.bean.EvaluateCountBean;
import com.weltedor.driver_new_android.bean.YearListResponse;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.shops.iviews.YScrollView;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that all fourteen filter tabs, in both copies, are routed to
 * onClick, which onCreate registers for each of them.
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgvHead;
    private TextView tvName;
    private ProgressBar pbHaoping;
    private ProgressBar pbChaping;
    private ProgressBar pbZhongping;
    /**
     * Inline row of type tabs. Its top edge is the scroll offset at which the scroll listener
     * swaps to the pinned copies.
     */
    private LinearLayout tabComment;
    /**
     * Inline row of rank tabs. It is visible only while type is not "0".
     */
    private LinearLayout tabCommentDetail;
    private RecyclerView rvCommentList;
    /**
     * Pinned copy of the type tabs, shown only after the view has scrolled past tabComment.
     */
    private LinearLayout tabTopOne;
    private LinearLayout lineTopOne;
    /**
     * Pinned copy of the rank tabs. Like the inline row, it appears only when type is not "0".
     */
    private LinearLayout tabTopTwo;
    private LinearLayout lineTopTwo;
    private LinearLayout linePjtwo;
    private YScrollView svPj;
    private TextView tvHaopinglv;
    private TextView tvTotalPj;
    private TextView tvHaopingNum;
    private TextView tvZhongpingNum;
    private TextView tvChapingNum;
    private TwinklingRefreshLayout refreshCommentList;
    /**
     * bun11 to bun13 and bunOne to bunThree are the two copies of the type tabs. Each matching
     * pair shares one case in onClick and is recoloured together with its underline.
     */
    private TextView bun11;
    private TextView bun12;
    private TextView bun13;
    private View line11;
    private View line12;
    private View line13;
    /**
     * bun21 to bun24 and bunnOne to bunnFour are the two copies of the rank tabs. They are paired
     * in onClick in the same way as the type tabs.
     */
    private TextView bun21;
    private TextView bun22;
    private TextView bun23;
    private TextView bun24;
    private View line21;
    private View line22;
    private View line23;
    private View line24;
    private TextView bunOne;
    private TextView bunTwo;
    private TextView bunThree;
    private View lineStar1;
    private View lineStar2;
    private View lineStar3;
    private TextView bunnOne;
    private TextView bunnTwo;
    private TextView bunnThree;
    private TextView bunnFour;
    private LinearLayout linePjThree;

    /**
     * Underlines for bunnOne to bunnFour, recoloured by the rank cases in onClick.
     */
    private View lineStartOne2;
    private View lineStartTwo2;
    private View lineStartThree2;
    private View lineStartFour2;

    private PjListAdapter adapter;
    /**
     * The dialog opened by the most recent long press. delPj dismisses it after a successful
     * delete.
     */
    private Dialog delDialog;
    /**
     * Items collected across all loaded pages. This same list object is passed to
     * adapter.setNewData, so the positions given to the click listeners index directly into it.
     */
    private final List<EvaluateBean.Evaluate> list = new ArrayList<>();
    /**
     * 1-based page index, sent as pageIndex. onLoadMore raises it before the request goes out, and
     * the network-error paths lower it again when it is above 1.
     */
    private int pageNum = 1;
    /**
     * Incremented for every list request. Only the latest list request is applied.
     */
    private int listRequestId = 0;
    /**
     * Type filter: "0", "1" or "2", set only in onClick. It is sent as type, and it decides
     * whether rank is sent, whether the rank rows show and whether a long press offers deletion.
     */
    private String type = "0"; // 全部评价

    /**
     * Rank filter: "" for none, or "1" to "3". It is sent as evaluateRank only when type is not
     * "0", and it is not reset when the type changes.
     */
    private String rank = "";

    /**
     * Year sent with each list request. It stays empty until the first successful year fetch sets
     * it or the user picks one.
     */
    private String year = "";
    /**
     * True until the first successful year fetch, which is the only time that fetch writes year.
     * After that, a year chosen in the picker survives every reload.
     */
    private boolean loadYear = true;
    /**
     * Years from the latest fetch, replaced as a whole each time. The picker lists them and maps
     * the chosen index back into this list.
     */
    private final List<Integer> yearBeanList = new ArrayList<>();


    /**
     * Deletes one evaluation by its id. On code 0 it closes the dialog and calls startRefresh,
     * which leads to the onRefresh reload of page 1 and the counts. The response is read as
     * YearListResponse only for its code and message. If parsing throws, the exception is printed
     * and the dialog stays open.
     */
    private void delPj(String orderID) {
        // Both callbacks below hide this loading indicator, whether the request succeeds or fails.
        MyApplication.showLoading(CommentListActivity.this, "请求中");
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tOrderEvaluate/delEvaluate") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.hideLoading();
                ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.hideLoading();
                try {

                    YearListResponse baseResponseBean = new Gson().fromJson(response, YearListResponse.class);
                    if (baseResponseBean.getCode() == 0) {

                        ToastUtil.showMessage(CommentListActivity.this, "删除成功");
                        if (delDialog != null && delDialog.isShowing()) {
                            delDialog.dismiss();
                        }
                        refreshCommentList.startRefresh();
                    } else {
                        ToastUtil.showMessage(mContext, "" + baseResponseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The value comes from the long-press handler, which passes the item's getEvaluateId.
        request.addParam("evaluateId", orderID);
        request.clicent();
    }

    /**
     * Fetches the counts behind the header and fills the rate text, three count labels, three
     * progress bars and the total label. It runs independently of the year-then-list chain, so the
     * header and the list can finish in either order.
     */
    private void getPjTitle() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tOrderEvaluate/getEvaluateCount") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.hideLoading();
                ToastUtil.showMessageRes(CommentListActivity.this, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int i) {
                MyApplication.hideLoading();
                try {

                    EvaluateCountBean baseResponseBean = new Gson().fromJson(response, EvaluateCountBean.class);
                    if (baseResponseBean.getCode() == 0) {
                        // The sum of the three counts serves as the denominator for every bar and
                        // as the total label. Example: getHp 30, getZp 10 and getCp 10 give a
                        // total of 50, and the bars become 60, 20 and 20, each truncated by the
                        // int cast.
                        long total = baseResponseBean.getData().getHp() + baseResponseBean.getData().getZp() + baseResponseBean.getData().getCp();
                        // getHpl is shown exactly as returned, with a percent sign added. It is
                        // not computed from the counts here, so it need not match the bars.
                        tvHaopinglv.setText("" + baseResponseBean.getData().getHpl() + "%");

                        // Above 10000, the count is shown in whole ten-thousands, so 23456 appears as 2万+.
                        // Exactly 10000 takes the else branch and is shown in full. The same rule
                        // applies to the two counts below and to the total.
                        if (baseResponseBean.getData().getHp() > 10000) {
                            String s = "" + baseResponseBean.getData().getHp();
                            String s1 = s.substring(0, s.length() - 4);
                            tvHaopingNum.setText(s1 + "万+");
                        } else {
                            tvHaopingNum.setText("" + baseResponseBean.getData().getHp());
                        }
                        if (baseResponseBean.getData().getZp() > 10000) {
                            String s = "" + baseResponseBean.getData().getZp();
                            String s1 = s.substring(0, s.length() - 4);
                            tvZhongpingNum.setText(s1 + "万+");
                        } else {
                            tvZhongpingNum.setText("" + baseResponseBean.getData().getZp());
                        }
                        if (baseResponseBean.getData().getCp() > 10000) {
                            String s = "" + baseResponseBean.getData().getCp();
                            String s1 = s.substring(0, s.length() - 4);
                            tvChapingNum.setText(s1 + "万+");
                        } else {
                            tvChapingNum.setText("" + baseResponseBean.getData().getCp());
                        }
                        // float division: a total of zero yields progress 0 instead of an exception
                        pbHaoping.setProgress((int) (baseResponseBean.getData().getHp() * 100.0F / (total * 1.0F)));
                        pbChaping.setProgress((int) (baseResponseBean.getData().getCp() * 100.0F / (total * 1.0F)));
                        pbZhongping.setProgress((int) (baseResponseBean.getData().getZp() * 100.0F / (total * 1.0F)));

                        if (total > 10000) {
                            String s = "" + total;
                            String s1 = s.substring(0, s.length() - 4);
                            tvTotalPj.setText(s1 + "万+条评价");
                        } else {
                            tvTotalPj.setText(total + "条评价");
                        }
                    } else {
                        ToastUtil.showMessage(mContext, "" + baseResponseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The stored id is sent as evaluateAccusedId with evaluateType "1". The list request sends
        // the same id as driverId.
        request.addParam("evaluateAccusedId", "" + SpUtils.get("id"));
        request.addParam("evaluateType", "1");
        request.clicent();
    }


    /**
     * Starts every list load. It refetches the year list and calls getPjList only on code 0, so no
     * list request is sent until a year fetch has succeeded. On a network error, pageNum is rolled
     * back if above 1 and the spinners stop. On a non-zero code or a parse exception, only the
     * spinners stop, and the list is left as it was.
     */
    private void getDriverYear(){
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tOrderEvaluate/getDriverTime") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.hideLoading();
                ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
                // Undoes the increment that onLoadMore made, so the next load-more asks for the
                // same page again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshLayout();
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.hideLoading();
                try {

                    YearListResponse baseResponseBean = new Gson().fromJson(response, YearListResponse.class);
                    if (baseResponseBean.getCode() == 0) {
                        yearBeanList.clear();
                        yearBeanList.addAll(baseResponseBean.getData());
                        // Only the first successful fetch chooses a year: the last entry of the
                        // returned list. Later fetches keep whatever year holds, including a year
                        // picked by the user. If the list comes back empty, year keeps its
                        // previous value.
                        if (loadYear){
                            loadYear = false;
                            if (yearBeanList.size() > 0) {
                                year = ""+yearBeanList.get(yearBeanList.size()-1);
                            }
                        }

                        // The field year is passed in. getPjList puts its parameter of the same
                        // name into the request.
                        getPjList(year);
                    } else {
                        ToastUtil.showMessage(mContext, "" + baseResponseBean.getMessage());
                        finishRefreshLayout();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefreshLayout();
                }
            }
        };
        request.addParam("driverId", "" + SpUtils.get("id"));
        request.clicent();
    }

    /**
     * Stops both the refresh and the load-more indicators, because the same chain serves
     * pull-to-refresh and load-more and only one of them was started.
     */
    private void finishRefreshLayout() {
        if (refreshCommentList != null) {
            refreshCommentList.finishRefreshing();
            refreshCommentList.finishLoadmore();
        }
    }

    /**
     * Sends one page request built from pageNum, type, rank and the year argument, and merges the
     * result into list. Before sending, it bumps listRequestId and captures the page and type. A
     * callback is applied only if no newer list request has been made and the page and type still
     * match.
     */
    private void getPjList(String year) {
        // Example: two quick tab taps send requests 4 and 5. When request 4 answers, listRequestId
        // is already 5, so its data is dropped.
        final int requestId = ++listRequestId;
        final int requestPage = pageNum;
        final String requestType = type;
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tOrderEvaluate/getEvaluateList") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.hideLoading();
                ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
                // Loading is hidden and the error toast is shown even for a superseded request.
                // Only the page rollback and the spinner stop are skipped, so they cannot undo
                // state that belongs to the newer request.
                if (requestId != listRequestId || requestPage != pageNum || !requestType.equals(type)) {
                    return;
                }
                // Same rollback rule as in getDriverYear: a failed page beyond the first is
                // requested again on the next load-more.
                if (requestPage > 1) {
                    pageNum--;
                }
                if (refreshCommentList != null) {
                    refreshCommentList.finishRefreshing();
                    refreshCommentList.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                // A response for a superseded request is ignored.
                if (requestId != listRequestId || requestPage != pageNum || !requestType.equals(type)) {
                    return;
                }
                if (refreshCommentList != null) {
                    refreshCommentList.finishRefreshing();
                    refreshCommentList.finishLoadmore();
                }

                MyApplication.hideLoading();
                try {

                    JSONObject jo = new JSONObject(response);
                    // Code 503 is passed to TokenDialog.tokenShixiao, and the method returns
                    // before list is touched, even for page 1.
                    if (503 == jo.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }

                    // The code is read from a JSONObject first, so only a code-0 response is
                    // mapped onto EvaluateBean with Gson.
                    if (jo.getInt("code") == 0) {
                        EvaluateBean baseResponseBean = new Gson().fromJson(response, EvaluateBean.class);
                        // Page 1 replaces the held items and later pages append to them. The page
                        // is the one the request was sent for.
                        if (requestPage == 1) {
                            list.clear();
                        }
                        if (baseResponseBean.getData() == null){
                            return;
                        }
                        // Each appended item is stamped with the type the request was sent with.
                        // type only ever holds "0", "1" or "2", so parseInt does not
                        // throw here.
                        int currentType = Integer.parseInt(requestType);
                        for (int index = 0; index < baseResponseBean.getData().size(); index++) {
                            list.add(baseResponseBean.getData().get(index));
                            list.get(list.size() - 1).setType(currentType);

                        }
                        // With fewer than six items held, the pinned tabs are hidden and the
                        // inline tabs shown, the same state the scroll listener sets above the tab
                        // row. The rank row appears only when type is not "0".
                        if (list.size() < 6){
                            tabTopOne.setVisibility(View.GONE);
                            tabTopTwo.setVisibility(View.GONE);
                            lineTopOne.setVisibility(View.GONE);
                            lineTopTwo.setVisibility(View.GONE);
                            tabComment.setVisibility(View.VISIBLE);
                            linePjtwo.setVisibility(View.VISIBLE);
                            if ("0".equals(type)){
                                tabCommentDetail.setVisibility(View.GONE);
                                linePjThree.setVisibility(View.GONE);
                            } else {
                                tabCommentDetail.setVisibility(View.VISIBLE);
                                linePjThree.setVisibility(View.VISIBLE);
                            }
                        }
                        // The whole accumulated list is handed to the adapter on every page, not
                        // just the newly added items.
                        adapter.setNewData(list);
                    } else if (501 == jo.getInt("code")) {
                        ToastUtil.showMessage(mContext, "登录状态失效，请重新登录");
                    } else {
                        ToastUtil.showMessage(mContext, "" + jo.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // pageIndex reads pageNum at send time, which is the value captured as requestPage. Each
        // page asks for up to 10 items.
        request.addParam("pageIndex", "" + pageNum);
        request.addParam("limit", "10");
        request.addParam("driverId", "" + SpUtils.get("id"));
        request.addParam("type", type);
        request.addParam("year", year);
        // Rank is left out when type is "0", so a rank chosen earlier has no effect while all
        // types are shown.
        if (!"0".equals(type)) {
            request.addParam("evaluateRank", rank);
        }

        request.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_comment_list;
    }

    @Override
    public String setTitleText() {
        return "我的评价";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    @SuppressLint({"SetTextI18n", "NonConstantResourceId", "InflateParams"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches onViewClicked to R.id.right_text. Without it, the year picker
        // has no trigger.
        ButterKnife.bind(this);
        setMoreText("筛选年份");
        imgvHead = findViewById(R.id.imgv_head_pjlist);
        tvName = findViewById(R.id.tv_name_pjlist);
        pbHaoping = findViewById(R.id.pb_haoping);
        pbZhongping = findViewById(R.id.pb_zhongping);
        pbChaping = findViewById(R.id.pb_chaping);
        tabComment = findViewById(R.id.tab_comment);
        tabCommentDetail = findViewById(R.id.tab_comment_detail);
        rvCommentList = findViewById(R.id.rv_pjlist);
        tabTopOne = findViewById(R.id.tab_top_one);
        lineTopOne = findViewById(R.id.line_top_one);
        tabTopTwo = findViewById(R.id.tab_top_two);
        lineTopTwo = findViewById(R.id.line_top_two);
        linePjtwo = findViewById(R.id.line_pjtwo);
        svPj = findViewById(R.id.sv_pj);
        tvHaopinglv = findViewById(R.id.tv_haopinglv);
        tvTotalPj = findViewById(R.id.tv_total_pj);
        tvHaopingNum = findViewById(R.id.tv_haoping_num);
        tvZhongpingNum = findViewById(R.id.tv_zhongping_num);
        tvChapingNum = findViewById(R.id.tv_chaping_num);
        refreshCommentList = findViewById(R.id.refresh_pj);
        bun11 = findViewById(R.id.bun1_1);
        bun12 = findViewById(R.id.bun1_2);
        bun13 = findViewById(R.id.bun1_3);
        line11 = findViewById(R.id.line1_1);
        line12 = findViewById(R.id.line1_2);
        line13 = findViewById(R.id.line1_3);
        bun21 = findViewById(R.id.bun2_1);
        bun22 = findViewById(R.id.bun2_2);
        bun23 = findViewById(R.id.bun2_3);
        bun24 = findViewById(R.id.bun2_4);
        line21 = findViewById(R.id.line2_1);
        line22 = findViewById(R.id.line2_2);
        line23 = findViewById(R.id.line2_3);
        line24 = findViewById(R.id.line2_4);
        bunOne = findViewById(R.id.bun_1);
        bunTwo = findViewById(R.id.bun_2);
        bunThree = findViewById(R.id.bun_3);
        lineStar1 = findViewById(R.id.line_1);
        lineStar2 = findViewById(R.id.line_2);
        lineStar3 = findViewById(R.id.line_3);
        bunnOne = findViewById(R.id.bunn_1);
        bunnTwo = findViewById(R.id.bunn_2);
        bunnFour = findViewById(R.id.bunn_4);
        linePjThree = findViewById(R.id.line_pjthree);
        bunnThree = findViewById(R.id.bunn_3);

        lineStartOne2 = findViewById(R.id.linee_1);
        lineStartTwo2 = findViewById(R.id.linee_2);
        lineStartThree2 = findViewById(R.id.linee_3);
        lineStartFour2 = findViewById(R.id.linee_4);

        // Registered here and unregistered in onDestroy, so asfsadf receives RefreshOrderEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
        rvCommentList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCommentList.setNestedScrollingEnabled(false);
        rvCommentList.setHasFixedSize(true);
        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PjListAdapter();
        rvCommentList.setAdapter(adapter);


        bunOne.setOnClickListener(this);
        bunTwo.setOnClickListener(this);
        bunThree.setOnClickListener(this);
        bun11.setOnClickListener(this);
        bun12.setOnClickListener(this);
        bun13.setOnClickListener(this);
        bunnOne.setOnClickListener(this);
        bunnTwo.setOnClickListener(this);
        bunnThree.setOnClickListener(this);
        bunnFour.setOnClickListener(this);
        bun21.setOnClickListener(this);
        bun22.setOnClickListener(this);
        bun23.setOnClickListener(this);
        bun24.setOnClickListener(this);
        // Once scrollY reaches the top of the inline type tabs, the pinned copies are shown and
        // the inline rows hidden. Above that point the reverse happens. In both places, the rank
        // row appears only when type is not "0".
        svPj.setOnScrollListener(scrollY -> {
            if (scrollY >= tabComment.getTop()) {
                if ("0".equals(type)){
                    tabTopTwo.setVisibility(View.GONE);
                    lineTopTwo.setVisibility(View.GONE);
                } else {
                    tabTopTwo.setVisibility(View.VISIBLE);
                    lineTopTwo.setVisibility(View.VISIBLE);
                }
                tabTopOne.setVisibility(View.VISIBLE);
                lineTopOne.setVisibility(View.VISIBLE);
                tabComment.setVisibility(View.GONE);
                tabCommentDetail.setVisibility(View.GONE);
                linePjThree.setVisibility(View.GONE);
                linePjtwo.setVisibility(View.GONE);
            } else {
                tabTopOne.setVisibility(View.GONE);
                tabTopTwo.setVisibility(View.GONE);
                lineTopOne.setVisibility(View.GONE);
                lineTopTwo.setVisibility(View.GONE);
                tabComment.setVisibility(View.VISIBLE);
                linePjtwo.setVisibility(View.VISIBLE);
                if ("0".equals(type)){
                    tabCommentDetail.setVisibility(View.GONE);
                    linePjThree.setVisibility(View.GONE);
                } else {
                    tabCommentDetail.setVisibility(View.VISIBLE);
                    linePjThree.setVisibility(View.VISIBLE);
                }
            }

        });
        // The stored url loads the avatar, with car_avatar used as the placeholder and on error.
        // The stored name fills tvName.
        Glide.with(mContext).load(SpUtils.get("url")+"").apply(RequestOptions.errorOf(R.mipmap.car_avatar).placeholder(R.mipmap.car_avatar)).into(imgvHead);
        tvName.setText(""+SpUtils.get("name"));
        // Pull-to-refresh resets to page 1 and reloads both the list and the counts. Load-more
        // raises the page and reloads only the list, still by way of the year fetch.
        refreshCommentList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                getDriverYear();
                getPjTitle();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                getDriverYear();
            }
        });
        refreshCommentList.setAutoLoadMore(true);
        // Initial load: the counts and the year-then-list chain start together and complete
        // independently.
        getPjTitle();
        getDriverYear();
        // position indexes into list, which holds the adapter's data because setNewData receives
        // that same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.bt_pjlist: {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    // The item's order number goes to CommentActivity as the orderNum extra.
                    intent.putExtra("orderNum", "" + list.get(position).getOrderNum());
                    startActivity(intent);
                }
                break;
                case R.id.imgv_one: {
                    List<LocalMedia> localMedias = new ArrayList<>();
                    LocalMedia agreeBean = new LocalMedia();
                    // evaluatePic holds comma-separated paths. The first one is appended to the
                    // base address and opened alone in the external preview at index 0.
                    agreeBean.setPath("https://cdn.example" + list.get(position).getEvaluatePic().split(",")[0]);
                    localMedias.add(agreeBean);

                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)         // 设置主题样式
                            .openExternalPreview(0, localMedias);
                }
                break;
                case R.id.imgv_two: {
                    List<LocalMedia> localMedias = new ArrayList<>();
                    LocalMedia agreeBean = new LocalMedia();
                    String url = "";
                    try {
                        // If evaluatePic has fewer than two entries, the index throws, the
                        // exception is printed, and the preview opens with an empty path.
                        url = "https://cdn.example" + list.get(position).getEvaluatePic().split(",")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    agreeBean.setPath(url);
                    localMedias.add(agreeBean);

                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)         // 设置主题样式
                            .openExternalPreview(0, localMedias);
                }
                break;
                case R.id.imgv_three: {
                    List<LocalMedia> localMedias = new ArrayList<>();
                    LocalMedia agreeBean = new LocalMedia();
                    String url = "";
                    try {
                        // The same rule as the second image, applied to the third comma-separated
                        // entry.
                        url = "https://cdn.example" + list.get(position).getEvaluatePic().split(",")[2];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    agreeBean.setPath(url);
                    localMedias.add(agreeBean);

                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)         // 设置主题样式
                            .openExternalPreview(0, localMedias);
                }
                break;
            }
        });
        // Deletion is offered only while type is "1". The handler returns false in every case.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if ("1".equals(type)) {
                delDialog = new Dialog(CommentListActivity.this, R.style.dialog);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
                delDialog.setContentView(dialogView);
                delDialog.show();
                LinearLayout layout = dialogView.findViewById(R.id.ll_delete_dialog);
                TextView dialogTv = dialogView.findViewById(R.id.tv_miaoshu_delete);
                dialogTv.setText("删除该条评价");
                // Tapping the dialog row deletes the item at the long-pressed position, whose id
                // is read from list at the moment of the tap.
                layout.setOnClickListener(view2 -> delPj("" + list.get(position).getEvaluateId()));
            }
            return false;
        });
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bun_1:
            case R.id.bun1_1: {
                // Choosing all types hides the inline rank row. rank keeps its value but is not
                // sent while type is "0".
                type = "0";
                tabCommentDetail.setVisibility(View.GONE);
                linePjThree.setVisibility(View.GONE);
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bun11.setTextColor(Color.parseColor("#ee9200"));
                bun12.setTextColor(Color.parseColor("#333333"));
                bun13.setTextColor(Color.parseColor("#333333"));
                bunOne.setTextColor(Color.parseColor("#ee9200"));
                bunTwo.setTextColor(Color.parseColor("#333333"));
                bunThree.setTextColor(Color.parseColor("#333333"));
                lineStar1.setBackgroundColor(Color.parseColor("#ee9200"));
                line11.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStar2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line12.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStar3.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line13.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;
            case R.id.bun_2:
            case R.id.bun1_2: {
                // Types "1" and "2" show the inline rank row. Only type "1" enables the long-press
                // delete.
                type = "1";
                tabCommentDetail.setVisibility(View.VISIBLE);
                linePjThree.setVisibility(View.VISIBLE);
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bun12.setTextColor(Color.parseColor("#ee9200"));
                bun11.setTextColor(Color.parseColor("#333333"));
                bun13.setTextColor(Color.parseColor("#333333"));
                bunTwo.setTextColor(Color.parseColor("#ee9200"));
                bunOne.setTextColor(Color.parseColor("#333333"));
                bunThree.setTextColor(Color.parseColor("#333333"));
                lineStar2.setBackgroundColor(Color.parseColor("#ee9200"));
                line12.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStar1.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line11.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStar3.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line13.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;

            case R.id.bun_3:
            case R.id.bun1_3: {
                type = "2";
                tabCommentDetail.setVisibility(View.VISIBLE);
                linePjThree.setVisibility(View.VISIBLE);
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bun13.setTextColor(Color.parseColor("#ee9200"));
                bun11.setTextColor(Color.parseColor("#333333"));
                bun12.setTextColor(Color.parseColor("#333333"));
                bunThree.setTextColor(Color.parseColor("#ee9200"));
                bunOne.setTextColor(Color.parseColor("#333333"));
                bunTwo.setTextColor(Color.parseColor("#333333"));
                lineStar3.setBackgroundColor(Color.parseColor("#ee9200"));
                line13.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStar2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line12.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStar1.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line11.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;

            case R.id.bunn_1:
            case R.id.bun2_1: {
                // An empty rank means no rank filter. The next three cases set "1", "2" and "3".
                rank = ("");
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bunnOne.setTextColor(Color.parseColor("#ee9200"));
                bunnTwo.setTextColor(Color.parseColor("#333333"));
                bunnThree.setTextColor(Color.parseColor("#333333"));
                bunnFour.setTextColor(Color.parseColor("#333333"));
                bun21.setTextColor(Color.parseColor("#ee9200"));
                bun22.setTextColor(Color.parseColor("#333333"));
                bun23.setTextColor(Color.parseColor("#333333"));
                bun24.setTextColor(Color.parseColor("#333333"));
                line21.setBackgroundColor(Color.parseColor("#ee9200"));
                line22.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line23.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line24.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartOne2.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStartTwo2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartThree2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartFour2.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;
            case R.id.bunn_2:
            case R.id.bun2_2: {
                rank = ("1");
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bunnTwo.setTextColor(Color.parseColor("#ee9200"));
                bunnOne.setTextColor(Color.parseColor("#333333"));
                bunnThree.setTextColor(Color.parseColor("#333333"));
                bunnFour.setTextColor(Color.parseColor("#333333"));
                bun22.setTextColor(Color.parseColor("#ee9200"));
                bun21.setTextColor(Color.parseColor("#333333"));
                bun23.setTextColor(Color.parseColor("#333333"));
                bun24.setTextColor(Color.parseColor("#333333"));
                line22.setBackgroundColor(Color.parseColor("#ee9200"));
                line21.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line23.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line24.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartTwo2.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStartOne2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartThree2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartFour2.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;
            case R.id.bunn_3:
            case R.id.bun2_3: {
                rank = ("2");
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bunnThree.setTextColor(Color.parseColor("#ee9200"));
                bunnOne.setTextColor(Color.parseColor("#333333"));
                bunnTwo.setTextColor(Color.parseColor("#333333"));
                bunnFour.setTextColor(Color.parseColor("#333333"));
                bun23.setTextColor(Color.parseColor("#ee9200"));
                bun21.setTextColor(Color.parseColor("#333333"));
                bun22.setTextColor(Color.parseColor("#333333"));
                bun24.setTextColor(Color.parseColor("#333333"));
                line23.setBackgroundColor(Color.parseColor("#ee9200"));
                line21.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line22.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line24.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartThree2.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStartOne2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartTwo2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartFour2.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;
            case R.id.bunn_4:
            case R.id.bun2_4: {
                rank = ("3");
                pageNum = 1;
                getDriverYear();
                getPjTitle();
                bunnFour.setTextColor(Color.parseColor("#ee9200"));
                bunnOne.setTextColor(Color.parseColor("#333333"));
                bunnTwo.setTextColor(Color.parseColor("#333333"));
                bunnThree.setTextColor(Color.parseColor("#333333"));
                bun24.setTextColor(Color.parseColor("#ee9200"));
                bun21.setTextColor(Color.parseColor("#333333"));
                bun22.setTextColor(Color.parseColor("#333333"));
                bun23.setTextColor(Color.parseColor("#333333"));
                line24.setBackgroundColor(Color.parseColor("#ee9200"));
                line21.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line22.setBackgroundColor(Color.parseColor("#F5F5F5"));
                line23.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartFour2.setBackgroundColor(Color.parseColor("#ee9200"));
                lineStartOne2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartTwo2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                lineStartThree2.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void asfsadf(RefreshOrderEvent refreshDriverAndOrderEvent) {
        pageNum = 1;
        getDriverYear();
        getPjTitle();

    }

    @OnClick(R.id.right_text)
    public void onViewClicked(View view) {
        OptionsPickerView passengerPicker = PickerViewUtils.createOptionsPickerView(CommentListActivity.this,
                (options1, options2, options3, v) -> {
                    year = ""+yearBeanList.get(options1);
                    tabTopOne.setVisibility(View.GONE);
                    tabTopTwo.setVisibility(View.GONE);
                    lineTopOne.setVisibility(View.GONE);
                    lineTopTwo.setVisibility(View.GONE);
                    tabComment.setVisibility(View.VISIBLE);
                    linePjtwo.setVisibility(View.VISIBLE);
                    if ("0".equals(type)){
                        tabCommentDetail.setVisibility(View.GONE);
                        linePjThree.setVisibility(View.GONE);
                    } else {
                        tabCommentDetail.setVisibility(View.VISIBLE);
                        linePjThree.setVisibility(View.VISIBLE);
                    }
                    svPj.smoothScrollTo(0,0);
                    refreshCommentList.startRefresh();
                }
        );
        // The picker lists the years as they were when it opened. A later fetch replaces
        // yearBeanList, but the index chosen here is read from that list when the option is
        // selected.
        passengerPicker.setPicker(yearBeanList);
        passengerPicker.show();
    }
}
