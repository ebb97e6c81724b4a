/*
 * Builds the shop home screen: a two-column grid of new cars whose header holds a four-column
 * category grid and whose footer holds a list of used cars, plus a search bar that accepts a
 * pasted share code. On creation and on each pull-to-refresh, gettuijian loads up to four used
 * cars into list, and getNewCar loads up to four new cars into list_new when the openShop
 * preference allows it. Both network callbacks end the refresh animation, so whichever request
 * returns first stops the spinner. Taps on categories, cars and header or footer buttons open
 * other activities, while check decrypts a share code and offers a popup leading to a new car's
 * detail page. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView, reloading the categories on each ShopEvent.
 */
package com.weltedor.driver_new_android.old.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.common.CommonData;
import com.weltedor.driver_new_android.old.common.ShopType;
import com.weltedor.driver_new_android.old.event.ShopEvent;
import com.weltedor.driver_new_android.model.home.NewCarListBean;
import com.weltedor.driver_new_android.old.pop.DialogSharePin;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.old.shops.NewCar.HuodongActivity;
import com.weltedor.driver_new_android.old.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.old.shops.NewCar.NewCarListActivity;
import com.weltedor.driver_new_android.old.shops.NewCar.ShopDanActivity;
import com.weltedor.driver_new_android.old.shops.ShopHomeFooterViewHolder;
import com.weltedor.driver_new_android.old.shops.ShopHomeHeaderViewHolder;
import com.weltedor.driver_new_android.old.shops.UserdCar.BaoxianActivity;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.old.shops.UserdCar.OldCarDetailActivity;
import com.weltedor.driver_new_android.old.shops.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.old.shops.activitys.JifenActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShopHomeClassifyAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopNewCarAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One listener serves all three adapters and all header and footer buttons: onItemClick tells
 * adapters apart by their type, and onClick tells buttons apart by view id.
 */
public class ShopFragment extends SimpleImmersionFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private View mViStatusBar;
    private RecyclerView mRecyclerView;
    private ShopHomeClassifyAdapter mClassifyAdapter;
    private ShopNewCarAdapter mNewCarAdapter;
    private ShopHomeHeaderViewHolder mHeaderViewHolder;

    /**
     * Holds the used cars from the last successful gettuijian response and is the list handed to
     * mAdapter, so onItemClick can use a click position to index it directly.
     */
    private final List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();
    private ShopOldCarAdapter mAdapter;
    private TwinklingRefreshLayout refreshshop;
    /**
     * Holds the new cars from the last successful getNewCar response and is handed to
     * mNewCarAdapter, which lets onItemClick index it by position.
     */
    private final List<NewCarListBean.DataBean> list_new = new ArrayList<>();
    private TextView textView;
    private ImageView imgvSearch;
    private LinearLayout llSearch;
    private ImageView imgvfan;
    private EditText edtSearchDan;
    private ImageView imgvClearDan;
    private TextView tvSearchDan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment returns the root
        // view and the framework attaches it.
        View viewRoot = inflater.inflate(R.layout.activity_shop, container, false);
        mViStatusBar = viewRoot.findViewById(R.id.vi_status_bar);
        mRecyclerView = viewRoot.findViewById(R.id.shop_home_recycler_view);
        refreshshop = viewRoot.findViewById(R.id.refresh_shop);
        textView = viewRoot.findViewById(R.id.tv_title_shop);
        imgvSearch = viewRoot.findViewById(R.id.imgv_search_shop);
        imgvfan = viewRoot.findViewById(R.id.imgv_fan_shop);
        llSearch = viewRoot.findViewById(R.id.ll_search_shop);
        edtSearchDan = viewRoot.findViewById(R.id.edt_search_shop);
        imgvClearDan = viewRoot.findViewById(R.id.imgv_clear_dan);
        tvSearchDan = viewRoot.findViewById(R.id.tv_search_dan);
        mRecyclerView = viewRoot.findViewById(R.id.shop_home_recycler_view);
        // Registration here pairs with the unregister in onDestroyView, so each view lifecycle
        // registers exactly once; registering the same subscriber twice without unregistering
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        // Must run after every findViewById above, since initView wires listeners and adapters
        // onto those views.
        initView();
        return viewRoot;
    }

    @Override
    public void initImmersionBar() {
        // Draws light status-bar text over a white navigation bar with dark icons, and uses
        // mViStatusBar as the spacer that ImmersionBar sizes to the status bar height.
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true, 0.4f)
                .navigationBarColor(R.color.color_white)
                .statusBarDarkFont(false, 0.4f)
                .statusBarView(mViStatusBar)
                .init();
    }


    private void initView() {
        // Only pull-to-refresh is enabled, because each request fetches a single fixed page of
        // four items and there is nothing further to page in.
        refreshshop.setEnableLoadmore(false);
        refreshshop.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                gettuijian();
                // Appending "" turns a null preference into the string "null", which passes
                // neither test below. contains("1") accepts any value holding that digit, such as
                // "1" or "10", whereas "0" must match exactly.
                String openShop = SharedPreferenceUtils.getString("openShop") + "";
                if (openShop.contains("1") || "0".equals(openShop)) {//开启卖车功能
                    getNewCar();
                }
            }
        });
        // The header and footer views are built here and given to mNewCarAdapter below, so the
        // whole screen scrolls as one recycler view.
        mHeaderViewHolder = new ShopHomeHeaderViewHolder(getActivity());
        ShopHomeFooterViewHolder footerViewHolder = new ShopHomeFooterViewHolder(getActivity());

        mClassifyAdapter = new ShopHomeClassifyAdapter();
        mClassifyAdapter.setOnItemClickListener(this);
        mHeaderViewHolder.mHeaderClassifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHeaderViewHolder.mHeaderClassifyRecyclerView.setAdapter(mClassifyAdapter);

        mHeaderViewHolder.mHeaderEtcImg.setOnClickListener(this);
        mHeaderViewHolder.mHeaderMoreEtcBut.setOnClickListener(this);
        mHeaderViewHolder.mHeaderMoreOldCarBut.setOnClickListener(this);
        footerViewHolder.mFooterMoreNewCarBut.setOnClickListener(this);


        // The footer's recycler view holds the used-car adapter, which gettuijian fills.
        mAdapter = new ShopOldCarAdapter("1");
        mAdapter.setOnItemClickListener(this);
        footerViewHolder.mFooterNewCarRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        footerViewHolder.mFooterNewCarRecyclerView.setAdapter(mAdapter);

        mNewCarAdapter = new ShopNewCarAdapter();
        mNewCarAdapter.setOnItemClickListener(this);
        // Header and footer are attached before the adapter is set, so they appear even while the
        // new-car list is still empty.
        mNewCarAdapter.addHeaderView(mHeaderViewHolder.getView());
        mNewCarAdapter.addFooterView(footerViewHolder.getView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mNewCarAdapter);

        // The category grid is filled locally from CommonData and needs no network call.
        // updateShop repeats this when a ShopEvent arrives.
        mClassifyAdapter.setNewData(CommonData.shopHomeClassifyList());

        gettuijian();
        String openShop = SharedPreferenceUtils.getString("openShop") + "";
        // The search icon is shown only under the same preference check that gates getNewCar;
        // otherwise it keeps its layout default.
        if (openShop.contains("1") || "0".equals(openShop)) {//开启卖车功能
            getNewCar();
            imgvSearch.setVisibility(View.VISIBLE);
        }
        // Swaps the title for the search bar. imgvfan's listener further down reverses the swap.
        imgvSearch.setOnClickListener(v -> {
            llSearch.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            imgvSearch.setVisibility(View.GONE);
        });
        tvSearchDan.setOnClickListener(v -> {
            HiddenUtils.hideOneInputMethod(requireActivity(), edtSearchDan);
            // The trimmed text goes to check, so input made only of spaces counts as empty and
            // gets the "enter a code" toast.
            check(edtSearchDan.getText().toString().trim() + "");
        });
        // Returning true consumes the keyboard's search action. Any other action returns false so
        // the default handling still runs.
        edtSearchDan.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                HiddenUtils.hideOneInputMethod(requireActivity(), edtSearchDan);
                check(edtSearchDan.getText().toString().trim() + "");
                return true;
            }
            return false;
        });
        imgvClearDan.setOnClickListener(v -> {
            edtSearchDan.setText("");
            HiddenUtils.hideOneInputMethod(requireActivity(), edtSearchDan);
        });
        edtSearchDan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text. Clearing with setText("")
                // fires this callback with length 0, which hides it again.
                if (s.length() > 0) {
                    imgvClearDan.setVisibility(View.VISIBLE);
                } else {
                    imgvClearDan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imgvfan.setOnClickListener(v -> {
            textView.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            imgvSearch.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Delivered on the main thread because it touches the adapter. The null check skips the
     * refresh if the adapter has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShop(ShopEvent event) {
        if (mClassifyAdapter != null) {
            mClassifyAdapter.setNewData(CommonData.shopHomeClassifyList());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kept in a field so that a second valid code can dismiss the popup already showing instead of
     * stacking a new one on top.
     */
    private DialogSharePin dialogSharePin;

    /**
     * Outcomes depend on the input. Empty input shows the prompt toast, and a missing prefix or
     * misplaced brackets shows the no-result toast. A well-formed code whose decrypted text is not
     * four hyphen-separated fields shows nothing at all.
     */
    private void check(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            // A share code must start with the five-character prefix 【路路盈】, so ciphertext starts
            // at index 5. For "【路路盈】abc「x」" the 「 is at index 8, giving encrypted = "abc" and refer =
            // "「x」".
            if (pwd.startsWith("【路路盈】")) {
                int start1 = pwd.indexOf("「");
                int end1 = pwd.indexOf("」");
                // start1 > 5 demands at least one ciphertext character after the prefix. A code
                // with 「 right at index 5 therefore falls through to the no-result toast, as does
                // one whose 」 comes before 「.
                if (start1 > 5 && end1 > start1) {
                    // The encrypted part sits between the prefix and the quoted referral text
                    String encrypted = pwd.substring(5, start1);
                    // refer keeps both brackets, because end1 + 1 makes the closing 」 inclusive.
                    String refer = pwd.substring(start1, end1 + 1);
                    String contents = AESUtils.decrypt(AESUtils.KEY, AESUtils.IV_STRING, encrypted);
                    // String.split drops trailing empty strings, so "a-b-c-d" gives four fields
                    // while "a-b-c-" gives three and is rejected. No field may itself contain a
                    // hyphen.
                    if (contents.contains("-") && contents.split("-").length == 4) {
                        // Field order is recommender, car id, start time, end time. The two times
                        // are passed to the popup only for display.
                        String recommender = contents.split("-")[0] + "";
                        String id = contents.split("-")[1] + "";
                        String startTime = contents.split("-")[2] + "";
                        String endTime = contents.split("-")[3] + "";

                        if (dialogSharePin != null && dialogSharePin.isShowing()) {
                            dialogSharePin.dismiss();
                        }
                        // The popup reports a choice through v. Only the value 2 opens the new
                        // car's detail page, passing the car id and the recommender as "num";
                        // other values do nothing here.
                        dialogSharePin = new DialogSharePin(getContext(), refer, startTime, endTime, v -> {
                            if (2 == v) {
                                startActivity(new Intent(getContext(), NewCarDetailActivity.class)
                                        .putExtra("id", id)
                                        .putExtra("num", recommender));
                            }
                        });
                        // The popup is centred in the window, using the recycler view only as the
                        // anchor that supplies the window token.
                        dialogSharePin.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), "暂无该口令的结果");
                }
            } else {
                ToastUtils.showShortToast(getContext(), "暂无该口令的结果");
            }
        } else {
            ToastUtils.showShortToast(getContext(), "请输入复制的口令");
        }
    }

    private void getNewCar() {
        // Asks for the first page of four new cars with fixed filter states. The result replaces
        // list_new entirely rather than appending to it.
        OkHttpUtils.post()
                .url(Contents.LIST_NEWCAR)
                .addParams("pageNum", 1 + "")
                .addParams("limit", "4")
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .addParams("goodsState", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The null check covers a response that arrives when the layout field has not been
                // set. Both finish calls run on success and on failure, so the spinner never stays
                // stuck.
                if (null != refreshshop) {
                    refreshshop.finishLoadmore();
                    refreshshop.finishRefreshing();
                }
                ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != refreshshop) {
                    refreshshop.finishLoadmore();
                    refreshshop.finishRefreshing();
                }
                try {
                    NewCarListBean listBean = new Gson().fromJson(response, NewCarListBean.class);
                    // A code of 0 means success. Any other code shows the server's message and
                    // leaves the current list untouched.
                    if (listBean.getCode() == 0) {
                        list_new.clear();
                        list_new.addAll(listBean.getData());
                        // With no new cars, the header's new-car section and its two divider lines
                        // are hidden; they reappear as soon as a later response has items.
                        if (list_new.size() == 0) {
                            mHeaderViewHolder.llnewChe.setVisibility(View.GONE);
                            mHeaderViewHolder.line1.setVisibility(View.GONE);
                            mHeaderViewHolder.line2.setVisibility(View.GONE);
                        } else {
                            mHeaderViewHolder.llnewChe.setVisibility(View.VISIBLE);
                            mHeaderViewHolder.line1.setVisibility(View.VISIBLE);
                            mHeaderViewHolder.line2.setVisibility(View.VISIBLE);
                        }
                        mNewCarAdapter.setNewData(list_new);
                    } else {
                        ToastUtils.showShortToast(getContext(), listBean.getMessage());
                    }

                } catch (Exception e) {
                    // Malformed JSON, or a null data list hitting addAll, lands here. The adapter
                    // is redrawn with whatever list_new holds at that point, and a network-error
                    // toast is shown.
                    e.printStackTrace();
                    mNewCarAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
                }


            }
        });


    }


    public void gettuijian() {
        // This endpoint pages with pageIndex, whereas getNewCar sends pageNum. Each request uses
        // its own parameter name.
        OkHttpUtils.post().url(Contents.LIST_CAR).addParams("pageIndex", 1 + "")//列表页索引
                .addParams("limit", "4")//列表页尺寸
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != refreshshop) {
                    refreshshop.finishLoadmore();
                    refreshshop.finishRefreshing();
                }
                ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != refreshshop) {
                    refreshshop.finishLoadmore();
                    refreshshop.finishRefreshing();
                }
                try {
                    ListCarBean listBean = new Gson().fromJson(response, ListCarBean.class);
                    if (listBean.getCode() == 0) {
                        list.clear();
                        // A missing result, data or records object throws inside the try and is
                        // handled by the catch below, just like unparsable JSON.
                        list.addAll(listBean.getResult().getData().getRecords());
                        mAdapter.setNewData(list);
                    } else {
                        ToastUtils.showShortToast(getContext(), listBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
                }

            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes focus away from the search field before another screen opens.
        edtSearchDan.clearFocus();
        if (adapter instanceof ShopOldCarAdapter) {
            // The position indexes list directly, so list must be the same data the used-car
            // adapter was given.
            startActivity(new Intent(getContext(), OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId() + ""));
        } else if (adapter instanceof ShopNewCarAdapter) {
            startActivity(new Intent(getContext(), NewCarDetailActivity.class).putExtra("id", list_new.get(position).getGoodsId() + ""));
        } else if (adapter instanceof ShopHomeClassifyAdapter) {
            // Dispatches on the tapped category's type. Types with no case are ignored.
            switch (mClassifyAdapter.getData().get(position).type) {
                case ShopType.HOME_CLASSIFY_INSURANCE:
                    startActivity(new Intent(getActivity(), BaoxianActivity.class));
                    break;
                case ShopType.HOME_CLASSIFY_NEW_CAR:
                    startActivity(new Intent(getActivity(), NewCarListActivity.class));
                    break;
                case ShopType.HOME_CLASSIFY_OLD_CAR:
                    startActivity(new Intent(getActivity(), UserdCarActivity.class));
                    break;
                case ShopType.HOME_CLASSIFY_LOANS:
                    startActivity(new Intent(getActivity(), HuodongActivity.class));
                    break;
                case ShopType.HOME_CLASSIFY_JIFEN:
                    startActivity(new Intent(getActivity(), JifenActivity.class));
                    break;
                case ShopType.HOME_CLASSIFY_DINGDAN:
                    startActivity(new Intent(getActivity(), ShopDanActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        edtSearchDan.clearFocus();
        switch (v.getId()) {
            case R.id.shop_home_header_etc_img:
            case R.id.shop_home_header_more_etc_but:
                // Failures to start the web page are only logged, and both the header image and
                // its button lead to the same destination.
                try {
                    startActivity(new Intent(getActivity(),
                            WebBaoxianActivity.class).putExtra("url", "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14")
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.shop_home_header_more_old_car_but:
                startActivity(new Intent(getActivity(), NewCarListActivity.class));
                break;
            case R.id.shop_home_footer_more_new_car_but:
                startActivity(new Intent(getActivity(), UserdCarActivity.class));
                break;
            default:
                break;
        }
    }
}
