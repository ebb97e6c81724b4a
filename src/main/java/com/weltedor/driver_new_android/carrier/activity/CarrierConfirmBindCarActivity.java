package com.weltedor.driver_new_android.carrier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.UploadResourceListAdapter;
import com.weltedor.driver_new_android.carrier.bean.SelectedCarrierCarDataBean;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

/**
 * 承运商：车辆绑定确认
 */
public class CarrierConfirmBindCarActivity extends NormalActivity {

    /**
     * Key shared by start and initCreate. The bean is read back with getParcelable, so it must be
     * Parcelable.
     */
    private final static String KEY_DATA = "data";
    public static void start(BaseActivity activity, SelectedCarrierCarDataBean dataBean) {
        Intent intent = new Intent(activity, CarrierConfirmBindCarActivity.class);
        intent.putExtra(KEY_DATA, dataBean);
        activity.startActivity(intent);
    }

    private RecyclerView mRvUploadResourceList;
    private TextView mTvConfirmInfo;

    /**
     * 承运商车辆id
     */
    String mCarIds;
    /**
     * 上传资源列表适配器
     */
    UploadResourceListAdapter mAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_carrier_confirm_bind_car;
    }

    @Override
    protected void initView() {
        setPageTitle("车辆绑定确认");
        mRvUploadResourceList = findViewById(R.id.rv_upload_resource_list);
        mTvConfirmInfo = findViewById(R.id.tv_confirm_info);
        initUploadResourceList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing bean or empty car ids shows an error tip and leaves the confirm text unset.
        // mTvConfirmInfo must already be bound by initView.
        SelectedCarrierCarDataBean dataBean = getParcelable(KEY_DATA);
        if (dataBean == null) {
            showRootTips("参数异常", null);
            return;
        }
        // Read later by the click listener when it sends the bind request, which is why this field
        // and mAdapter are package-private.
        mCarIds = dataBean.getCarIds();
        String info = dataBean.getInfo();
        if (DataUtils.isNullString(mCarIds)) {
            showRootTips("参数异常", null);
            return;
        }
        mTvConfirmInfo.setText("确定要申请绑定如下车辆吗?\n" + info);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // Sizes are given in dp and converted to pixels. setTextSize(16) below is in sp.
        int radius = WindowUtils.dp2px(getContext(), 10);
        int padding = WindowUtils.dp2px(getContext(), 15);
        int margin = WindowUtils.dp2px(getContext(), 15);

        ShapeButton shapeButton = new ShapeButton(getContext());
        shapeButton.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius).intoBackground();
        shapeButton.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        shapeButton.setGravity(Gravity.CENTER);
        shapeButton.setPadding(padding, padding, padding, padding);
        shapeButton.setTextSize(16);
        shapeButton.setText("提交绑定申请");
        // The listener sends the bind request. Its click first passes through the single-click
        // aspect.
        setOnClickListener(new CarrierConfirmBindCarActivity$1(this), shapeButton);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        bottomLayout.addView(shapeButton, layoutParams);
    }

    /**
     * 初始化上传资源列表
     */
    private void initUploadResourceList() {
        // Four columns. Vertical and nested scrolling are disabled so the page around the grid
        // does the scrolling.
        mRvUploadResourceList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvUploadResourceList.setNestedScrollingEnabled(false);
        mAdapter = new UploadResourceListAdapter(getCurrentActivity());
        mRvUploadResourceList.setAdapter(mAdapter);
    }
}
