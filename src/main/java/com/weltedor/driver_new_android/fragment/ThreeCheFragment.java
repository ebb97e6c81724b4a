/*
 * Shows eight CheYundanFragment pages in a ViewPager under a SlidingTabLayout, one per order
 * state, with a search box above them. The search button, the keyboard's search action, the clear
 * icon, an emptied box and every page change each post a SearchDanEvent with the trimmed,
 * upper-cased box text, or an empty string to reset. CheYundanNumEvent posts flow the other way
 * and put a count into a tab title. The EventBus registration spans onCreateView to onDestroyView,
 * so both directions work only while the view exists.
 */
package com.weltedor.driver_new_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.CheYundanNumEvent;
import com.weltedor.driver_new_android.event.SearchDanEvent;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeCheFragment extends Fragment {


    private Context mContext;
    /**
     * Both lists are filled in onCreateView and must keep the same length and order, because the
     * adapter takes its count from mFragments and each title from mTitles at the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private SlidingTabLayout yundanTab;
    private ViewPager yundanPager;
    private ImageView imgvClearDan;
    private TextView tvSearchDan;
    private EditText edtSearchDan;
    private MyPagerAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Undoes the registration made in onCreateView, so count events stop reaching tab views that
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Positions 1 to 7 update tab pos - 1 and keep that tab's base title; any other value, such as
     * 8, 0 or a negative number, falls to the last branch and updates tab 7. For example, pos 3
     * with num 5 sets tab 2 to 待支付(5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numEvent(CheYundanNumEvent event) {
        if (1 == event.getPos()) {
            yundanTab.getTitleView(0).setText("运输中(" + event.getNum() + ")");
        } else if (2 == event.getPos()) {
            yundanTab.getTitleView(1).setText("待收货(" + event.getNum() + ")");
        } else if (3 == event.getPos()) {
            yundanTab.getTitleView(2).setText("待支付(" + event.getNum() + ")");
        } else if (4 == event.getPos()) {
            yundanTab.getTitleView(3).setText("支付中(" + event.getNum() + ")");
        } else if (5 == event.getPos()) {
            yundanTab.getTitleView(4).setText("支付失败(" + event.getNum() + ")");
        } else if (6 == event.getPos()) {
            yundanTab.getTitleView(5).setText("待收款(" + event.getNum() + ")");
        } else if (7 == event.getPos()) {
            yundanTab.getTitleView(6).setText("已完成(" + event.getNum() + ")");
        } else {
            yundanTab.getTitleView(7).setText("已取消(" + event.getNum() + ")");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yundan2, container, false);
        yundanTab = view.findViewById(R.id.yundan_tab);
        yundanPager = view.findViewById(R.id.yundan_pager);
        edtSearchDan = view.findViewById(R.id.edt_search_dan);
        imgvClearDan = view.findViewById(R.id.imgv_clear_dan);
        tvSearchDan = view.findViewById(R.id.tv_search_dan);
        // EventBus throws on a second register of the same subscriber, so registering here pairs
        // one register with each unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The fragment instance outlives its view, so both lists are emptied before refilling;
        // without this a recreated view would carry 16 pages.
        mFragments.clear();
        // Page i gets argument type i + 1, so types run 1 to 8 in the same order as the titles
        // below and the positions handled by numEvent.
        for (int i = 0; i < 8; i++) {
            CheYundanFragment fragment = new CheYundanFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mTitles.clear();
        mTitles.add("运输中");
        mTitles.add("待收货");
        mTitles.add("待支付");
        mTitles.add("支付中");
        mTitles.add("支付失败");
        mTitles.add("待收款");
        mTitles.add("已完成");
        mTitles.add("已取消");
        // The child fragment manager ties the pages to this fragment, and the adapter keeps a
        // reference to the same mTitles list.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiped back to.
        yundanPager.setOffscreenPageLimit(2);
        yundanPager.setAdapter(mAdapter);
        yundanTab.setViewPager(yundanPager);
        yundanPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-posts the current text on each page change, so subscribers get the active
                // filter, or an empty string, whenever another tab appears.
                EventBus.getDefault().post(new SearchDanEvent(edtSearchDan.getText().toString().trim().toUpperCase()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });//判断是跳默认还是搜索；

        tvSearchDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiddenUtils.hideOneInputMethod(getActivity(), edtSearchDan);
                String str = "";
                str += edtSearchDan.getText().toString().trim().toUpperCase();
                EventBus.getDefault().post(new SearchDanEvent(str));
            }
        });
        edtSearchDan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves any other action to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    HiddenUtils.hideOneInputMethod(getActivity(), edtSearchDan);
                    String str = "";
                    str += edtSearchDan.getText().toString().trim().toUpperCase();
                    EventBus.getDefault().post(new SearchDanEvent(str));/*搜索订单号*/
                    return true;
                }
                return false;
            }
        });
        /*清空输入框*/
        imgvClearDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearchDan.setText("");
                HiddenUtils.hideOneInputMethod(getActivity(), edtSearchDan);
                EventBus.getDefault().post(new SearchDanEvent(""));
            }
        });
        edtSearchDan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear icon and posts an empty search, so deleting the
                // text by hand resets the pages without pressing search.
                if (s.length() > 0) {
                    imgvClearDan.setVisibility(View.VISIBLE);
                } else {
                    imgvClearDan.setVisibility(View.GONE);
                    EventBus.getDefault().post(new SearchDanEvent(""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }


    /**
     * Serves the outer mFragments by position; FragmentPagerAdapter calls getItem only when the
     * child manager holds no fragment for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> mTitles1;

        public MyPagerAdapter(FragmentManager fm, List<String> mTitles1) {
            super(fm);
            this.mTitles1 = mTitles1;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles1.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
