/*
 * Shows a searchable waybill list as a tab strip over a ViewPager, with one list page per status
 * tab. The stored "tokenType" value picks the tab set: "2" gives the five Item tabs, and any other
 * value gives the eight ItemChe tabs. Search text, page changes and clearing the box are all sent
 * out as SearchEvent posts on EventBus. Incoming OrderCountEvent posts relabel a single tab with
 * its count. EventBus registration follows the view's lifecycle, so events are only handled while
 * the view exists.
 */
package com.weltedor.driver_new_android.fragment;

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
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.OrderCountEvent;
import com.weltedor.driver_new_android.event.SearchEvent;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.util.SpUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeFragment extends Fragment {
    private ImageView clearButton;
    private EditText searchEdit;
    /**
     * Kept as a field so numEvent can relabel tabs after onViewCreated has looked it up; an
     * OrderCountEvent must not arrive before then.
     */
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps exactly one registration per
        // view, so a recreated view registers again without a duplicate.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_yundan2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declaration order sets tab order: Item.values() feeds the adapter, so these five entries
     * become tabs 0 to 4, the indexes numEvent writes to when tokenType is "2".
     */
    public enum Item {
        Yunshu(R.string.yunshu_dan, YunDanFragment.class),
        Shuohuo(R.string.shouhuo_dan, YunDanFragment.class),
        Shoukuan(R.string.shoukuans_dan, YunDanFragment.class),
        Ok(R.string.ok_dan, YunDanFragment.class),
        Cancle(R.string.cancle_dan, YunDanFragment.class);

        public int nameId;
        public Class<? extends Fragment> clazz;

        Item(@StringRes int nameId, Class<? extends Fragment> clazz) {
            this.nameId = nameId;
            this.clazz = clazz;
        }
    }

    /**
     * Used for any tokenType other than "2"; its eight entries become tabs 0 to 7, matching the
     * indexes used by the second branch of numEvent.
     */
    public enum ItemChe {
        YunshuChe(R.string.yunshu_dan, CheYundanFragment.class),
        ShuohuoChe(R.string.shouhuo_dan, CheYundanFragment.class),
        Pay(R.string.pay_dan, CheYundanFragment.class),
        PayIng(R.string.paying_dan, CheYundanFragment.class),
        PayError(R.string.payerror_dan, CheYundanFragment.class),
        ShoukuanChe(R.string.shoukuans_dan, CheYundanFragment.class),
        OkChe(R.string.ok_dan, CheYundanFragment.class),
        CancleChe(R.string.cancle_dan, CheYundanFragment.class);

        public int nameId;
        public Class<? extends Fragment> clazz;

        ItemChe(@StringRes int nameId, Class<? extends Fragment> clazz) {
            this.nameId = nameId;
            this.clazz = clazz;
        }
    }

    /**
     * viewpagers的适配器
     */
    private class ItemFragmentAdapter extends FragmentStatePagerAdapter {
        private final Item[] items;
        /**
         * Holds one page per tab, so asking for the same position again returns the same instance
         * instead of building a new one.
         */
        private final YunDanFragment[] fragments;


        ItemFragmentAdapter(Item... items) {
            // The child fragment manager keeps the pages nested inside this fragment rather than
            // the hosting activity.
            super(getChildFragmentManager());
            this.items = items;
            fragments = new YunDanFragment[items.length];
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position) {
            // Pages are built lazily on first request, and each gets its position index.
            if (fragments[position] == null) {
                fragments[position] = new YunDanFragment(position);
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label comes from the enum entry at the same position, so enum order and page
            // order must match.
            return getString(items[position].nameId);
        }
    }

    private class CheFragmentAdapter extends FragmentStatePagerAdapter {
        private final ItemChe[] items;
        private final CheYundanFragment[] fragments;


        CheFragmentAdapter(ItemChe... items) {
            super(getChildFragmentManager());
            this.items = items;
            fragments = new CheYundanFragment[items.length];
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position) {
            // Same lazy per-position caching as ItemFragmentAdapter, over the eight ItemChe pages.
            if (fragments[position] == null) {
                fragments[position] = new CheYundanFragment(position);
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(items[position].nameId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEdit = view.findViewById(R.id.edt_search_dan);
        clearButton = view.findViewById(R.id.imgv_clear_dan);
        TextView searchButton = view.findViewById(R.id.tv_search_dan);
        ViewPager viewPager = view.findViewById(R.id.yundan_pager);
        tabLayout = view.findViewById(R.id.tableLayout);
        // The adapter is chosen only here, so a tokenType change takes effect only when the view
        // is recreated.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            viewPager.setAdapter(new ItemFragmentAdapter(Item.values()));
        } else {
            viewPager.setAdapter(new CheFragmentAdapter(ItemChe.values()));
        }

        // The tabs are built from the adapter's page titles, and passing true rebuilds them when
        // the adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);

        searchButton.setOnClickListener(this::onSearchClicked);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);

        clearButton.setOnClickListener(this::onClearClicked);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while there is text.
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    // Emptying the box posts a search with empty keyword and empty page, which
                    // resets the list filter without a button press.
                    EventBus.getDefault().post(new SearchEvent("", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int page) {
                // The selected page is sent one-based as a string, so page 0 sends "1", together
                // with the current trimmed, upper-cased keyword.
                EventBus.getDefault().post(new SearchEvent(searchEdit.getText().toString().trim().toUpperCase(), page + 1 + ""));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onSearchClicked(View view) {
        doSearch();
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return true;
        }
        return false;
    }

    private void onClearClicked(View view) {
        // setText("") fires the TextWatcher, which posts an empty SearchEvent, and then doSearch
        // posts a second one.
        searchEdit.setText("");
        doSearch();
    }

    private void doSearch() {
        // Clearing focus and hiding the keyboard come before the post, so the keyboard is gone
        // whatever the result.
        searchEdit.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity(), searchEdit);
        String s = "";
        // The keyword is trimmed and upper-cased, so " ab12 " is posted as "AB12"; the empty
        // second argument means no page is given.
        s += searchEdit.getText().toString().trim().toUpperCase();
        EventBus.getDefault().post(new SearchEvent(s, ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numEvent(OrderCountEvent e) {
        // Types 1 and 2 set tabs 0 and 1 in both tab sets; higher types are mapped per tab set
        // below.
        if (1 == e.getType()) {
            Objects.requireNonNull(tabLayout.getTabAt(0)).setText("运输中(" + e.getCount() + ")");
        } else if (2 == e.getType()) {
            Objects.requireNonNull(tabLayout.getTabAt(1)).setText("待收货(" + e.getCount() + ")");
        } else {
            // With five tabs, types 3 and 4 set tabs 2 and 3, and any other type falls through to
            // the last tab, 4.
            if ("2".equals(SpUtils.getString("tokenType"))) {
                if (3 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(2)).setText("待收款(" + e.getCount() + ")");
                } else if (4 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(3)).setText("已完成(" + e.getCount() + ")");
                } else {
                    Objects.requireNonNull(tabLayout.getTabAt(4)).setText("已取消(" + e.getCount() + ")");
                }
            } else {
                // With eight tabs, types 3 to 7 set tabs 2 to 6, so type 5 sets tab 4; any other
                // type sets the last tab, 7.
                if (3 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(2)).setText("待支付(" + e.getCount() + ")");
                } else if (4 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(3)).setText("支付中(" + e.getCount() + ")");
                } else if (5 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(4)).setText("支付失败(" + e.getCount() + ")");
                } else if (6 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(5)).setText("待收款(" + e.getCount() + ")");
                } else if (7 == e.getType()) {
                    Objects.requireNonNull(tabLayout.getTabAt(6)).setText("已完成(" + e.getCount() + ")");
                } else {
                    // requireNonNull throws if the tab index does not exist, for example when the
                    // tab strip holds fewer tabs than this branch expects.
                    Objects.requireNonNull(tabLayout.getTabAt(7)).setText("已取消(" + e.getCount() + ")");
                }
            }
        }
    }
}
