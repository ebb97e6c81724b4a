/*
 * Searches cars by plate number and by driver name or phone, narrowed by a bind-carrier status
 * filter, and shows the results page by page. Users can multi-select results to start a bind
 * application. Pressing search stores the trimmed inputs in fields and calls sendRequest(1). That
 * call first encrypts the driver text asynchronously, then requests the page. The response either
 * replaces or appends adapter data and sets the load-more state against the server's total. The
 * bottom bar's visibility marks selection mode, which a long press enters and back press leaves.
 * The filter popup and event 1013 re-query page 1 using the stored search terms.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.DriverCarShowActivity;
import com.weltedor.driver_new_android.carrier.adapter.CarrierCarManageListAdapter;
import com.weltedor.driver_new_android.carrier.bean.CarrierCarManageItemDataBean;
import com.weltedor.driver_new_android.carrier.bean.CarrierCarManageListDataBean;
import com.weltedor.driver_new_android.carrier.bean.SelectedCarrierCarDataBean;
import com.weltedor.driver_new_android.carrier.pop.SelectBindCarrierStatusPop;
import com.weltedor.driver_new_android.carrier.request.BindingActualCarrierCarListRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

public class CarrierSearchCarActivity extends NormalActivity {

    private AutoCompleteTextView mAtvCarPlateNumber;
    private AutoCompleteTextView mAtvDriverNameOrPhone;
    private DrawableTextView mTvFilterIsBindCarrier;
    private ShapeButton mBtnStartSearch;
    /**
     * Holds the page number the server reported in its last successful response (getCurrent), so
     * load-more asks for mPage + 1.
     */
    int mPage;
    CarrierCarManageListAdapter mAdapter;
    private RecyclerView mRvCarrierCarManageList;

    /**
     * 绑定承运商状态的筛选值
     */
    private int mFilterBindCarrierStatus = 4;
    /**
     * Created in initBindCarrierStatusPop; its callback updates mFilterBindCarrierStatus, which
     * every later request sends.
     */
    private SelectBindCarrierStatusPop mSelectBindCarrierStatusPop;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_carrier_search_car;
    }

    @Override
    protected void initView() {
        setPageTitle("搜索车辆");
        mRvCarrierCarManageList = findViewById(R.id.rv_carrier_car_manage_list);
        initList();
        initBindCarrierStatusPop();
    }

    /**
     * Set true after the first successful response and never reset here; until then, changing the
     * filter only updates its label and sends no request.
     */
    boolean isQueryData = false;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Placeholder shown until the first search.
        showRootTips("搜索结果将在这里显示", null);
    }

    @Override
    protected void initContentTopLayout(FrameLayout group) {
        // With a non-null parent, inflate attaches the layout to the group and returns the group,
        // so the lookups below search within it.
        View searchTopView = LayoutInflater.from(getContext()).inflate(R.layout.layout_carrier_search_car_top_view, group);
        mAtvCarPlateNumber = searchTopView.findViewById(R.id.atv_car_plate_number);
        mAtvDriverNameOrPhone = searchTopView.findViewById(R.id.atv_driver_name_or_phone);
        mTvFilterIsBindCarrier = searchTopView.findViewById(R.id.tv_filter_is_bind_carrier);
        mBtnStartSearch = searchTopView.findViewById(R.id.btn_start_search);
        setOnClickListener(mTvFilterIsBindCarrier, mBtnStartSearch);
    }

    /**
     * The search terms are captured when search is pressed, not read live, so load-more, filter
     * changes and event reloads reuse the last search even if the text boxes were edited since.
     */
    private String mCarPlateNumber;
    private String mDriverNameOrPhone;

    @Override
    protected void initContentBottomLayout(FrameLayout group) {

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_carrier_search_car_bottom_view, group);
        mClCarrierSearchBottomArea = view.findViewById(R.id.cl_carrier_search_bottom_area);
        mCbSelectAll = view.findViewById(R.id.cb_select_all);
        mBtnStartApply = view.findViewById(R.id.btn_start_apply);

        setOnClickListener(mCbSelectAll, mBtnStartApply);
        // Starts hidden; its visibility is the selection-mode flag read by back press, item
        // clicks, long clicks and load-more.
        mClCarrierSearchBottomArea.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back clears every selection, unchecks select-all and leaves selection
        // mode instead of closing the screen.
        if (mClCarrierSearchBottomArea.getVisibility() == View.VISIBLE) {
            /*
             * 如果底部控制台是显示的, 则隐藏底部控制台
             */
            mAdapter.setSelectedAll(false); //设置列表，全部取消选中
            mCbSelectAll.setChecked(false); //全选设置为未全选
            mAdapter.setShowSelectTag(false);
            mClCarrierSearchBottomArea.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void initList() {

        mRvCarrierCarManageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CarrierCarManageListAdapter(0);
        mRvCarrierCarManageList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // In selection mode a tap toggles the row; the returned bean's isSelectAll keeps the
            // select-all box in sync, and a null return leaves the box unchanged.
            if (mClCarrierSearchBottomArea.getVisibility() == View.VISIBLE) {
                CarrierCarManageListAdapter.SelectedItemDataBean dataBean =
                        mAdapter.setSelectedItem(position);
                if (dataBean != null) {
                    mCbSelectAll.setChecked(dataBean.isSelectAll());
                }
            } else {
                CarrierCarManageItemDataBean itemDataBean =
                        mAdapter.getData().get(position);
                // The code treats carDelete 2 as a deleted car and shows a tip instead of opening
                // the details page.
                if (itemDataBean.getCarDelete() == 2) {
                    ToastUtils.show(Mode.TIPS, "该车辆已删除，暂无法查看详细信息");
                } else {
                    DriverCarShowActivity.start(getCurrentActivity(), itemDataBean.getCarId(), null, null);
                }
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press only enters selection mode and never leaves it; returning true reports
            // the long press as handled.
            if (mClCarrierSearchBottomArea.getVisibility() != View.VISIBLE) {
                mClCarrierSearchBottomArea.setVisibility(View.VISIBLE);
                mAdapter.setShowSelectTag(true);
            }
            return true;
        });

        //快捷绑定到承运商按钮点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Quick bind for a single row: it builds a one-car selection whose info reads like "1.
            // <plate> -- <driver>", the numbered-list form of the confirm page.
            if (id == R.id.btn_functions) {
                CarrierCarManageItemDataBean itemDataBean = mAdapter.getData().get(position);
                SelectedCarrierCarDataBean dataBean = new SelectedCarrierCarDataBean();
                //设置当前条目的车辆id
                dataBean.setCarIds(itemDataBean.getCarId());
                dataBean.setInfo("1. " + itemDataBean.getCarPlateNumber() + " -- " + itemDataBean.getDriverName());
                CarrierConfirmBindCarActivity.start(getCurrentActivity(), dataBean);
            }
        });


        //加载更多
        setOnLoadMoreListener(refreshLayout -> sendRequest(mPage + 1));
        // Pull-to-refresh is off, so new searches come only from the search button, the filter or
        // the refresh event; auto load-more is off too, so more pages load only when the user
        // pulls up.
        setEnableRefresh(false);
        setEnableAutoLoadMore(false);
    }

    @Override
    public void onClick(View view) {

        if (view == mTvFilterIsBindCarrier) {
            //过滤承运商绑定的状态
            mSelectBindCarrierStatusPop.showAsDropDown(mTvFilterIsBindCarrier);
        } else if (view == mBtnStartSearch) {
            //点击搜索
            String carPlatNumber = mAtvCarPlateNumber.getText().toString().trim();
            // Blank input is stored as "", so after any search the request receives "" rather than
            // null for an unused term.
            if (!DataUtils.isNullString(carPlatNumber)) {
                mCarPlateNumber = carPlatNumber;
            } else {
                mCarPlateNumber = "";
            }
            String driverNameOrPhone = mAtvDriverNameOrPhone.getText().toString().trim();
            if (!DataUtils.isNullString(driverNameOrPhone)) {
                mDriverNameOrPhone = driverNameOrPhone;
            } else {
                mDriverNameOrPhone = "";
            }
            // Every new search starts again from page 1.
            sendRequest(1);
        } else if (view == mCbSelectAll) {
            //底部功能条中的全选框状态改变时
            mAdapter.setSelectedAll(mCbSelectAll.isChecked());
        } else if (view == mBtnStartApply) {
            //点击了底部条的发起申请时
            CarrierConfirmBindCarActivity.start(getCurrentActivity(), mAdapter.getSelectedItems());
        }
    }

    private void initBindCarrierStatusPop() {
        mSelectBindCarrierStatusPop = new SelectBindCarrierStatusPop(getContext(),
                (newStatus, newStatusText) -> {
                    // Stores the new filter and label; the list is re-queried only once a search
                    // has already returned data.
                    mFilterBindCarrierStatus = newStatus;
                    mTvFilterIsBindCarrier.setText(newStatusText);
                    if (isQueryData) {
                        sendRequest(1);
                    }
                });
        mSelectBindCarrierStatusPop.addOnShowListener(basePopupWindow -> {
            // While the popup is open the arrow icon points up, and on dismiss it points down;
            // setBounds is required because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_top);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //使用代码设置图片
                mTvFilterIsBindCarrier.setCompoundDrawables(null, null, drawable, null);
            }
        });
        mSelectBindCarrierStatusPop.addOnDismissListener(basePopupWindow -> {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_bottom);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //使用代码设置图片
                mTvFilterIsBindCarrier.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * Bottom selection bar views, assigned in initContentBottomLayout.
     */
    ShapeConstraintLayout mClCarrierSearchBottomArea;
    CheckBox mCbSelectAll;
    private ShapeButton mBtnStartApply;

    /**
     * 发送查询司机车辆的 request
     *
     * @param page 请求页码
     */
    final void sendRequest(int page) {
        // A page-1 request shows the loading overlay, clears all selections and leaves selection
        // mode, so selections from the old results never carry over.
        if (page == 1) {
            showRootLoading();
            //刷新车辆信息的选中状态
            mAdapter.resetSelectedStatus();
            //隐藏选择栏
            mCbSelectAll.setChecked(false);
            mAdapter.setShowSelectTag(false);
            mClCarrierSearchBottomArea.setVisibility(View.GONE);
        }
        //对信息进行加密
        HomeUtils.encryptOrDecryptData(getContext(), mDriverNameOrPhone, true, encryptedDriverInfo -> {
            // Encryption counts as failed only when there was input but the output is empty; empty
            // input with empty output goes ahead. On page 1 this shows a retry tip, and on later
            // pages a toast plus a failed load-more.
            if (!DataUtils.isNullString(mDriverNameOrPhone) && DataUtils.isNullString(encryptedDriverInfo)) {
                //返回的加密信息是空值并且mDriver不为空，则表示信息加密失败了
                if (page == 1) {
                    showRootTips("信息加密失败", "重试", layout -> sendRequest(1));
                } else {
                    ToastUtils.show(Mode.ERROR, "信息加密失败");
                    finishLoadMoreFailure();
                }
                return;
            }

            // The request carries the requested page, the plain plate number, the encrypted driver
            // text and the current filter status.
            NetUtils.getInstance().startRequest(new BindingActualCarrierCarListRequest(getActivity(), page)
                    .searchCar(mCarPlateNumber, encryptedDriverInfo, mFilterBindCarrierStatus), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    //管理页码
                    //并取出数据
                    CarrierCarManageListDataBean listDataBean = GsonUtils.format(response, CarrierCarManageListDataBean.class);
                    // The page counter follows the server's reported page, not the page that was
                    // asked for.
                    mPage = listDataBean.getCurrent();
                    List<CarrierCarManageItemDataBean> dataBeans = listDataBean.getData();
                    int total = listDataBean.getCount();
                    if (page == 1) {
                        //如果当前搜索的是第一页
                        //则将数据设置为此次得到的数据
                        mAdapter.setNewData(dataBeans);
                        //重置 loadMore，让刷新控件能重新具备获取更多的功能
                        resetNoMoreData();
                        // The root view switches to the list or to "no results" based on what
                        // setNewData just loaded.
                        if (mAdapter.getData().size() > 0) {
                            //取消loading动画框
                            showRootComplete();
                        } else {
                            //显示未找到结果
                            showRootTips("未找到结果", null);
                        }

                        //如果得到的总长度已经大于或等于 total，则应该设置无更多数据状态
                        if (mAdapter.getData().size() >= total) {
                            // For example, with total 25 and all 25 rows loaded, size >= total
                            // ends load-more; with 20 loaded, load-more stays available.
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        //如果不是在搜索第一页，则在原数据基础上添加数据
                        mAdapter.addData(listDataBean.getData());
                        //如果正在显示底部条，则要将它的全选框取消选中
                        if (mClCarrierSearchBottomArea.getVisibility() == View.VISIBLE) {
                            // Newly appended rows arrive unselected, so the select-all box must be
                            // unchecked to match.
                            mCbSelectAll.setChecked(false);
                        }
                        //如果得到的总长度已经大于或等于 total，则应该设置无更多数据状态
                        if (mAdapter.getData().size() >= total) {
                            // The same size >= total rule decides between the no-more-data state
                            // and a normal load-more finish.
                            finishLoadMoreWithNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    }
                    // Set after either branch succeeds, which turns on filter-triggered
                    // re-queries.
                    isQueryData = true;
                }

                @Override
                public void onFailure(int errorType, String message) {

                    // A page-1 failure shows the server message with a retry that restarts at page
                    // 1; a later-page failure only marks load-more as failed.
                    if (page == 1) {
                        showRootTips(message, layout -> sendRequest(1));
                    } else {
                        finishLoadMoreFailure();
                    }
                }
            });
        });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only event type 1013 reloads; the reload starts at page 1 with the stored search terms
        // and filter.
        if (event.getEventType() == 1013) {
            //如果接收到了承运商绑定操作成功的通知，则去刷新列表
            sendRequest(1);
        }
    }
}
