/*
 * Shows the pictures of a vehicle's affiliation/lease agreement in a nine-cell grid. When the
 * caller allows it, the user can also add, replace and save pictures. start() puts the car id, the
 * upload flag, the comma-joined picture names and the id card number into the intent, and on
 * RESULT_OK passes the joined names to the callback. initCreate splits the names into
 * mLeaseAgreementPicList; the upload listener edits that list, and notifyDataSetChanged copies it
 * into the grid. Saving joins the list again and returns it directly when there is no car id,
 * otherwise only after UploadLeaseAgreementPicRequest succeeds. initCreate uses the views that
 * initContentTopLayout assigns, so that method must have run first.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.adapter.LeaseAgreementPicAdapter;
import com.weltedor.driver_new_android.authentication.request.UploadLeaseAgreementPicRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 名称: 显示车辆挂靠/租赁协议的界面
 */
public class ShowLeaseAgreementPicActivity extends NormalActivity {

    public interface ResultCallBack {
        void result(String leaseAgreementPicUrls);
    }

    /**
     * The callback fires only when the result is RESULT_OK, data is non-null and back is non-null;
     * a cancelled page or a null back does nothing.
     */
    public static void start(BaseActivity activity, String carId, boolean canLeaseAgreementPic, String leaseAgreementPicUrls, String idCardNumber, ResultCallBack back) {
        Intent intent = new Intent(activity, ShowLeaseAgreementPicActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("canLeaseAgreementPic", canLeaseAgreementPic);
        intent.putExtra("leaseAgreementPicUrls", leaseAgreementPicUrls);
        intent.putExtra("idCardNumber", idCardNumber);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && null != back) {
                back.result(data.getStringExtra("leaseAgreementPicUrls"));
            }
        });
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_show_lease_agreement_pic;
    }

    /**
     * Returning true opts this page into the base class's screenshot prohibition.
     */
    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    private FrameLayout mFlTopRootLayout;

    private TextView mTvUploadLeaseAgreementTopTips;

    private ShapeButton mBtnSavePic;
    private NineGridImageView<String> mGivLeaseAgreementPicInfo;

    /**
     * Picture names in display order; the grid always receives a copy of this list, never the list
     * itself, as shown in notifyDataSetChanged.
     */
    private List<String> mLeaseAgreementPicList;

    private String mCarId;
    /**
     * 是否可以提交租赁协议
     */
    private boolean mCanLeaseAgreementPic;

    /**
     * 最多选择的图片的张数
     */
    private static final int MAX_SELECT_NUM = 10;

    @Override
    protected void initView() {
        setPageTitle("车辆挂靠/租赁协议");
        mGivLeaseAgreementPicInfo = findViewById(R.id.giv_lease_agreement_pic_info);
        mBtnSavePic = findViewById(R.id.btn_save_pic);
        // The save click joins the names with commas, e.g. [a.jpg, b.jpg] becomes "a.jpg,b.jpg",
        // the same format initCreate splits.
        setOnClickListener(view -> {
            // An empty list blocks saving with a warning, so the result never carries an empty
            // string.
            if (mLeaseAgreementPicList.size() <= 0) {
                ToastUtils.show(Mode.WARN, "请上传车辆挂靠/租赁协议");
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mLeaseAgreementPicList.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(mLeaseAgreementPicList.get(i));
            }
            String leaseAgreementPicUrls = builder.toString();
            // Without a car id nothing is sent to the server; the joined names go straight back to
            // the caller.
            if (DataUtils.isNullString(mCarId)) {
                Intent intent = new Intent();
                intent.putExtra("leaseAgreementPicUrls", leaseAgreementPicUrls);
                setActivityResult(intent);
                return;
            }
            // With a car id the names are uploaded first, and the result is set only in the
            // success callback, after the server message is toasted.
            NetUtils.getInstance().startRequest(new UploadLeaseAgreementPicRequest(getActivity(), mCarId, leaseAgreementPicUrls), getLoadingDialog(), (msg, data) -> {
                ToastUtils.show(Mode.SUCCESS, msg);
                Intent intent = new Intent();
                intent.putExtra("leaseAgreementPicUrls", leaseAgreementPicUrls);
                setActivityResult(intent);
            });
        }, mBtnSavePic);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mCarId = getString("carId");

        // This flag drives the top tip bar, the add placeholder in the grid, the adapter's
        // isCanUpload and the save button's visibility.
        mCanLeaseAgreementPic = getBoolean("canLeaseAgreementPic");
        if (mCanLeaseAgreementPic) {
            mFlTopRootLayout.setVisibility(View.VISIBLE);
            mTvUploadLeaseAgreementTopTips.setText(R.string.str_need_upload_lease_agreement_tips);
        } else {
            mFlTopRootLayout.setVisibility(View.GONE);
        }

        String leaseAgreementPicUrls = getString("leaseAgreementPicUrls");
        mLeaseAgreementPicList = new ArrayList<>();
        // Null or empty input leaves the list empty; "a,b" yields two entries and "a" yields one.
        if (!DataUtils.isNullString(leaseAgreementPicUrls)) {
            if (leaseAgreementPicUrls.contains(",")) {
                mLeaseAgreementPicList.addAll(Arrays.asList(leaseAgreementPicUrls.split(",")));
            } else {
                mLeaseAgreementPicList.add(leaseAgreementPicUrls);
            }
        }

        // isCanUpload is overridden to follow the flag read above, and the adapter is given
        // MAX_SELECT_NUM.
        LeaseAgreementPicAdapter adapter = new LeaseAgreementPicAdapter(getCurrentActivity(), MAX_SELECT_NUM) {
            @Override
            public boolean isCanUpload() {
                return mCanLeaseAgreementPic;
            }
        };
        mGivLeaseAgreementPicInfo.setAdapter(adapter);
        if (mCanLeaseAgreementPic) {
            String idCardNumber = getString("idCardNumber");
            // A missing id card number in upload mode shows an error tip and returns before the
            // save button's visibility is set and before the grid is first filled.
            if (DataUtils.isNullString(idCardNumber)) {
                showRootTips("参数异常", null);
                return;
            }
            adapter.setIdCardNumber(idCardNumber);
            adapter.setOnImageUploadStatusListener((isCanSave, data, msg) -> {
                int nowPosition = data.getInt("nowPosition");
                int from = data.getInt("from");
                String[] fileNames = data.getStringArray("name");
                // A replacement stores only fileNames[0] at nowPosition, so the list length stays
                // the same; any other value of from appends every returned name.
                if (isCanSave) {
                    // from 为 1 表示替换已有图片
                    if (from == 1) {
                        ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                        mLeaseAgreementPicList.set(nowPosition, fileNames[0]);
                    } else {
                        ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                        mLeaseAgreementPicList.addAll(Arrays.asList(fileNames));
                    }
                    notifyDataSetChanged();
                } else {
                    // A message from the uploader takes priority over the fallback text, and the
                    // fallback text depends on whether a replacement was attempted.
                    if (!DataUtils.isNullString(msg)) {
                        ToastUtils.show(Mode.ERROR, msg);
                    } else {
                        ToastUtils.show(Mode.ERROR, from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试");
                    }
                }
            });
            mBtnSavePic.setVisibility(View.VISIBLE);
        } else {
            mBtnSavePic.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * 绘制布局顶部的布局Item
     *
     * @param topLayout 布局顶部的布局
     */
    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        // Inflates the tip layout into topLayout and keeps the references that initCreate later
        // shows, hides or fills.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_need_upload_lease_agreement_top_tips, topLayout);
        mFlTopRootLayout = rootView.findViewById(R.id.fl_top_root_layout);
        // The padding is 16dp left and right, 12dp on top and 5dp at the bottom, each converted to
        // pixels.
        int dx = WindowUtils.dp2px(getContext(), 16f);
        int dy = WindowUtils.dp2px(getContext(), 12);
        int dy2 = WindowUtils.dp2px(getContext(), 5);
        mFlTopRootLayout.setPadding(dx, dy, dx, dy2);

        mTvUploadLeaseAgreementTopTips = rootView.findViewById(R.id.tv_upload_lease_agreement_top_tips);

        // The jump-to-upload button in this tip layout is always hidden on this page.
        rootView.findViewById(R.id.btn_jump_upload_lease_agreement_page).setVisibility(View.GONE);
    }

    /**
     * 刷新界面
     */
    private void notifyDataSetChanged() {
        int size = mLeaseAgreementPicList.size();
        // The list is copied so the placeholder tag never enters mLeaseAgreementPicList, whose
        // contents are what get saved.
        List<String> list = new ArrayList<>(mLeaseAgreementPicList);
        // "addImageTag" is appended only in upload mode and below ten pictures, e.g. 3 pictures
        // give 4 grid items while 10 pictures give 10.
        if (size < MAX_SELECT_NUM && mCanLeaseAgreementPic) {
            list.add("addImageTag");
        }
        mGivLeaseAgreementPicInfo.setImagesData(list);
    }
}
