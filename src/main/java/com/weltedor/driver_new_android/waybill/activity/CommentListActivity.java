/*
 * Shows a driver's evaluation summary above three tabbed comment lists, with a title-bar button
 * that filters the lists by year. On create, a count request fills in the good, neutral and bad
 * totals, their percentage bars and the good rate. A second, silent request loads the selectable
 * years into a picker. Choosing a year pushes it into every CommentFragment in the pager and
 * reloads only the visible one from page 1. A comment-list refresh event does the same after
 * marking every fragment for a forced refresh.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.fragment.CommentFragment;
import com.weltedor.driver_new_android.waybill.request.EvaluateCountRequest;
import com.weltedor.driver_new_android.waybill.request.EvaluateDriverTimeRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.EvaluateCountDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends NormalActivity {
    /* 好评率*/
    private TextView tvHaopinglv;
    /*  总评价条数*/
    private TextView tvTotalPj;
    /* 好评pb*/
    private ProgressBar pbHaoping;
    /* 中评pb*/
    private ProgressBar pbZhongping;
    /* 差评pb*/
    private ProgressBar pbChaping;
    /* 好评num*/
    private TextView tvHaopingNum;
    /* 中评num*/
    private TextView tvZhongpingNum;
    /* 差评num*/
    private TextView tvChapingNum;
    /* 筛选年份*/
    private ShapeTextView mFilterYear;
    /* 内容ViewPager*/
    private NestedViewPager mVpContentView;
    /* Fragment 适配器*/
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;
    /* 筛选的年集合*/
    private List<String> mFilterYears = null;
    /* 筛选年弹窗*/
    private OptionsPickerView<String> mFilterYearDialog;


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        setPageTitle("我的评价");
        pbHaoping = findViewById(R.id.pb_haoping);
        pbZhongping = findViewById(R.id.pb_zhongping);
        pbChaping = findViewById(R.id.pb_chaping);
        tvHaopinglv = findViewById(R.id.tv_haopinglv);
        tvTotalPj = findViewById(R.id.tv_total_pj);
        tvHaopingNum = findViewById(R.id.tv_haoping_num);
        tvZhongpingNum = findViewById(R.id.tv_zhongping_num);
        tvChapingNum = findViewById(R.id.tv_chaping_num);
        ImageView imgvHeadPjlist = findViewById(R.id.imgv_head_pjlist);
        TextView tvNamePjlist = findViewById(R.id.tv_name_pjlist);
        GlideUtils.glideShowImage(imgvHeadPjlist, UserInfoData.getUserHead());
        tvNamePjlist.setText(UserInfoData.getUserName(false));
        // The pager is built before the picker because the picker's callback reads mPagerAdapter
        // to reach the fragments.
        initViewPager();
        //筛选年弹框
        mFilterYearDialog = new OptionsPickerViewBuilder<String>(getContext(), (options1, option2, options3, v) -> {
            String selectedYear = mFilterYears.get(options1);
            // The new year is stored on all three fragments, but only the fragment currently shown
            // reloads now; the others just keep the new year.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof CommentFragment) {
                    ((CommentFragment) fragment).setFilterYear(selectedYear);
                }
            }
            BaseFragment fragment = mPagerAdapter.getShowFragment();
            if (fragment instanceof CommentFragment) {
                ((CommentFragment) fragment).getData(1, false);
            }

        }).setTitleText("选择年份").build();
    }

    /**
     * Starts both requests: the year lookup with no loading dialog, and the count request under
     * the loading dialog.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        //获取用户筛选年份
        getFilterYear(false);
        //获取评价数
        NetUtils.getInstance().startRequest(new EvaluateCountRequest(getActivity()), getLoadingDialog(), response -> {
            // The parsed bean's data is used as is; every figure on the summary comes from its hp,
            // zp, cp and hpl fields.
            EvaluateCountDataBean basePostBean = GsonUtils.format(response, EvaluateCountDataBean.class);
            EvaluateCountDataBean.DataBean countDataBean = basePostBean.getData();
            long hp = countDataBean.getHp();
            long zp = countDataBean.getZp();
            long cp = countDataBean.getCp();
            // total is the shared denominator for the three bars. For example, hp=3, zp=1, cp=0
            // gives total 4 and bars of 75, 25 and 0. If all three are zero, the float division
            // yields NaN and the int cast turns it into 0.
            long total = hp + zp + cp;
            // The good rate comes straight from the server's hpl field; it is not computed from
            // the three counts.
            tvHaopinglv.setText(countDataBean.getHpl() + "%");
            String totalNum = String.valueOf(hp);
            // Above 10000, the count is shown in whole ten-thousands with a "万+" suffix, e.g.
            // 23456 shows "2万+". Exactly 10000 is not over the limit and shows in full.
            if (hp > 10000) {
                tvHaopingNum.setText(totalNum.substring(0, totalNum.length() - 4) + "万+");
            } else {
                tvHaopingNum.setText(totalNum);
            }
            // The int cast truncates. With hp=1 and total=3 the bar gets 33, so the three bars can
            // sum to slightly under 100.
            pbHaoping.setProgress((int) (hp * 100.f / (total * 1.f)));
            totalNum = String.valueOf(zp);
            if (zp > 10000) {
                tvZhongpingNum.setText(totalNum.substring(0, totalNum.length() - 4) + "万+");
            } else {
                tvZhongpingNum.setText(totalNum);
            }
            pbZhongping.setProgress((int) (zp * 100.f / (total * 1.f)));
            totalNum = String.valueOf(cp);
            if (cp > 10000) {
                tvChapingNum.setText(totalNum.substring(0, totalNum.length() - 4) + "万+");
            } else {
                tvChapingNum.setText(totalNum);
            }
            pbChaping.setProgress((int) (cp * 100.f / (total * 1.f)));
            totalNum = String.valueOf(total);
            // The total uses the same ten-thousand rule as the single counts but adds the "条评价"
            // suffix in both branches.
            if (total > 10000) {
                tvTotalPj.setText(totalNum.substring(0, totalNum.length() - 4) + "万+条评价");
            } else {
                tvTotalPj.setText(totalNum + "条评价");
            }

        });
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout layout) {
        // One 15dp value, converted to pixels, is passed as both size arguments of
        // createTextButton. The activity itself is the click listener, so taps arrive in onClick.
        int size = WindowUtils.dp2px(getContext(), 15);
        mFilterYear = createTextButton(size, size, this);
        mFilterYear.setText("筛选年份");
        mFilterYear.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        addButton(layout, mFilterYear, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter on destroy drops the pager's reference to the adapter and the
        // fragments it holds.
        mVpContentView.setAdapter(null);
    }

    private void initViewPager() {
        SlidingTabLayout slidingTabLayout = findViewById(R.id.stl_content_indicator);
        // The order of addFragment calls fixes the page indices (0 waiting, 1 published, 2
        // received). The titles given here are the labels the sliding tab layout shows for those
        // pages.
        mPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
        mPagerAdapter.addFragment(CommentFragment.newInstance(CommentFragment.TYPE_WAIT_EVALUATE), "待评价");
        mPagerAdapter.addFragment(CommentFragment.newInstance(CommentFragment.TYPE_PUBLISHED_EVALUATION), "发表的评价");
        mPagerAdapter.addFragment(CommentFragment.newInstance(CommentFragment.TYPE_RECEIVE_EVALUATE), "收到的评价");
        mVpContentView = findViewById(R.id.vp_content_view);
        mVpContentView.setAdapter(mPagerAdapter);
        slidingTabLayout.setViewPager(mVpContentView);
    }

    /**
     * 获取用户筛选年份
     */
    private void getFilterYear(boolean isShowDialog) {
        // With isShowDialog false (startup), no loading dialog is shown and failures stay silent.
        // With true (a button tap before the years have loaded), the dialog is shown, errors are
        // toasted, and the picker opens on success.
        NetUtils.getInstance().startRequest(new EvaluateDriverTimeRequest(getActivity())
                , isShowDialog ? getLoadingDialog() : null, new OnResponseListener<List<Integer>>() {
                    @Override
                    public void onSuccess(String msg, List<Integer> data) {
                        List<String> years = new ArrayList<>();
                        //实例化DecimalFormat对象
                        DecimalFormat df = new DecimalFormat("0");
                        for (int i = 0; i < data.size(); i++) {
                            years.add(df.format(data.get(i)));
                        }
                        // mFilterYears stays null until a request succeeds; onClick relies on that
                        // to decide whether to fetch again.
                        mFilterYears = years;
                        mFilterYearDialog.setPicker(years);
                        if (isShowDialog) {
                            // The last entry is preselected, both here and in onClick.
                            mFilterYearDialog.setSelectOptions(mFilterYears.size() - 1);
                            mFilterYearDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isShowDialog) {
                            ToastUtils.show(Mode.ERROR, msg);
                        }
                    }
                });
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returns false so the base activity does not wrap this page in its internal refresh
        // layout.
        return false;
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only UPDATE_COMMENT_LIST_DATA events are handled; any other event type is ignored.
        if (event.getEventType() == EventConfig.UPDATE_COMMENT_LIST_DATA) {
            // Every fragment is marked for a forced refresh, but only the visible one reloads page
            // 1 now.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof CommentFragment) {
                    ((CommentFragment) fragment).setForceRefresh(true);
                }
            }
            BaseFragment fragment = mPagerAdapter.getShowFragment();
            if (fragment instanceof CommentFragment) {
                ((CommentFragment) fragment).getData(1, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mFilterYear) {
            // If the years were never loaded, because the startup request failed or has not yet
            // returned, a tap repeats the request with feedback and returns; the picker then opens
            // from the success handler.
            if (mFilterYears == null) {
                getFilterYear(true);
                return;
            }
            mFilterYearDialog.setSelectOptions(mFilterYears.size() - 1);
            mFilterYearDialog.show();
        }
    }
}
