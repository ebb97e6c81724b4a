/*
 * Shows the user's real-name verification record (name, ID number, ID card images, address and
 * validity period) with screenshots prohibited. getUserInfo fetches user info and copies it into a
 * new CertificationShowDataBean. It also starts decrypting the name, ID number and address into
 * that bean, then showData renders the stored, non-decrypted values. The eye button switches
 * between stored and decrypted text. The address is resolved from region codes through a provinces
 * request and cached in mPlaceOfAbode. Editing opens CertificationActivity, and its OK result
 * updates that cache and reloads without a loading dialog.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.bean.CertificationShowDataBean;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：<p>实名认证展示界面<p>
 */
public class CertificationShowActivity extends BaseActivity {

    /**
     * Rebuilt on every getUserInfo response; its decrypted fields are filled later by callbacks
     * and are read only when the eye is opened.
     */
    private CertificationShowDataBean mShowData;
    /**
     * Holds only the image paths that exist, front first and then back, so its size is 0, 1 or 2.
     */
    private List<String> mPicList;

    private ShapeImageView mIvShowPrivateInfoStatus;

    private ImageView mIvIdCardFront;
    private ImageView mIvIdCardBack;
    private TextView mTvName;
    private TextView mTvIdCardNumber;
    private TextView mTvPlaceOfAbode;
    private TextView mTvIdCardValidityRange;

    /**
     * False means the stored name and ID number are shown; showData resets it to false on every
     * reload.
     */
    private boolean mShowPrivateInfoStatus;

    /**
     * Cached province, city and area text; a non-empty value skips the provinces request, and the
     * edit screen's result can overwrite it.
     */
    private String mPlaceOfAbode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_info_show;
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mIvShowPrivateInfoStatus = findViewById(R.id.iv_show_private_info_status);
        mIvIdCardFront = findViewById(R.id.iv_id_card_front);
        mIvIdCardBack = findViewById(R.id.iv_id_card_back);
        mTvName = findViewById(R.id.tv_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        mTvPlaceOfAbode = findViewById(R.id.tv_place_of_abode);
        mTvIdCardValidityRange = findViewById(R.id.tv_id_card_validity_range);

        setOnClickListener(R.id.iv_back,
                R.id.iv_show_private_info_status,
                R.id.btn_edit_certification_info,
                R.id.iv_id_card_front,
                R.id.iv_id_card_back);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The first load shows the loading dialog; the reload after editing passes false.
        getUserInfo(true);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(boolean showLoadingDialog) {
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), showLoadingDialog ? getLoadingDialog() : null, result -> {
            UserInfoDataBean bean = GsonUtils.format(result, UserInfoDataBean.class);
            UserInfoDataBean.DataBean back = bean.getData();
            mShowData = new CertificationShowDataBean();
            mShowData.setName(back.getDriverName());
            mShowData.setIdNumber(back.getDriverIdNumber());
            mShowData.setEncryptIdNumber(back.getEncrytionDriverIdNumber());
            mShowData.setAddress(back.getDriverAddress());
            mShowData.setIdPic(back.getDriverIdPic());
            mShowData.setBackIdPic(back.getDriverBackIdPic());
            mShowData.setSex(back.getDriverSex());
            mShowData.setBirth(back.getDriverBrith());
            mShowData.setNation(back.getDriverNation());
            mShowData.setIdFzJg(back.getDriverIdFzjg());
            // 加密后的姓名
            String encryptName = back.getEncrytionDriverName();
            // Decrypted values are written into mShowData asynchronously, possibly after showData
            // has run; the eye toggle reads them at click time.
            HomeUtils.encryptOrDecryptData(getContext(), encryptName, false, decryptName -> mShowData.setDecryptName(decryptName));
            // 加密后的身份证号
            HomeUtils.encryptOrDecryptData(getContext(), mShowData.getEncryptIdNumber(), false, decryptIdNumber -> mShowData.setDecryptIdNumber(decryptIdNumber));
            // 加密后的地址
            String encryptAddress = back.getEncrytionDriverAddress();
            mShowData.setEncryptAddress(encryptAddress);
            HomeUtils.encryptOrDecryptData(getContext(), encryptAddress, false, decryptAddress -> mShowData.setDecryptAddress(decryptAddress));
            mShowData.setStartDate(back.getIdStartDate());
            // Any positive flag marks the card as long-term, and 长期 replaces the end date.
            if (back.getIdIsLong() > 0) {
                mShowData.setEndDate("长期");
            } else {
                mShowData.setEndDate(back.getIdEndDate());
            }
            mShowData.setProvinceCode(back.getProvinceCode());
            mShowData.setCityCode(back.getCityCode());
            mShowData.setAreaCode(back.getAreaCode());
            // Renders immediately with the stored values; the decryption callbacks are not
            // awaited.
            showData();
        });
    }

    private void showData() {
        // Each render starts with the eye closed, so freshly loaded data first shows the stored
        // values.
        mShowPrivateInfoStatus = false;
        mIvShowPrivateInfoStatus.setImageResource(R.mipmap.ic_driver_money_eye_close);
        mTvName.setText(mShowData.getName());
        mTvIdCardNumber.setText(mShowData.getIdNumber());

        // The list is rebuilt on every render so paths from an earlier load do not stay in the
        // preview.
        mPicList = new ArrayList<>();
        String idPic = mShowData.getIdPic();
        if (!DataUtils.isNullString(idPic)) {
            // Stored paths are turned into full URLs by formatIdCardUrl, with the certification
            // placeholder as the fallback image.
            GlideUtils.glideShowCornersImage(mIvIdCardFront, "" + formatIdCardUrl(idPic),
                    WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
            mPicList.add(idPic);
            mIvIdCardFront.setClickable(true);
        } else {
            GlideUtils.glideShowCornersImage(mIvIdCardFront, OtherUtils.formatDrawable(getContext(), R.mipmap.img_certification_placeholder),
                    WindowUtils.dp2px(getContext(), 8));
            // With no picture the view is not clickable, so the front preview handler only runs
            // when index 0 is the front image.
            mIvIdCardFront.setClickable(false);
        }
        String backIdPic = mShowData.getBackIdPic();
        if (!DataUtils.isNullString(backIdPic)) {
            GlideUtils.glideShowCornersImage(mIvIdCardBack, "" + formatIdCardUrl(backIdPic),
                    WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
            mPicList.add(backIdPic);
            mIvIdCardBack.setClickable(true);
        } else {
            GlideUtils.glideShowCornersImage(mIvIdCardBack, OtherUtils.formatDrawable(getContext(), R.mipmap.img_certification_placeholder),
                    WindowUtils.dp2px(getContext(), 8));
            mIvIdCardBack.setClickable(false);
        }
        mTvIdCardValidityRange.setText(mShowData.getValidityRange());

        showPlaceOfAbodeInfo(mShowData);
    }

    private void showPlaceOfAbodeInfo(CertificationShowDataBean certificationShowData) {
        // Both the province code and the area code must be present; the city code is not checked
        // because the lookup is done by area code.
        if (DataUtils.isNullString(certificationShowData.getProvinceCode()) || DataUtils.isNullString(certificationShowData.getAreaCode())) {
            mTvPlaceOfAbode.setText("暂无");
            return;
        }
        // 如果不为空那么加载返回的数据
        if (!DataUtils.isNullString(mPlaceOfAbode)) {
            mTvPlaceOfAbode.setText(mPlaceOfAbode);
            return;
        }
        // This text stays visible until the provinces request succeeds or fails.
        mTvPlaceOfAbode.setText("正在获取...");
        // 为空则请求省市区数据并解析
        NetUtils.getInstance().startRequest(new GetProvincesRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                List<PcaDataBean> pcaList = new ArrayList<>();
                List<List<PcaDataBean>> cityDataList = new ArrayList<>();
                List<List<List<PcaDataBean>>> areaDataList = new ArrayList<>();
                // processLocationData fills the three lists and returns indices. Element 3 equal
                // to 1 marks a match, and elements 0 to 2 give the province, city and area
                // positions.
                int[] proAreaCodeArray = AuthenticationUtils.processLocationData(GsonUtils.format(result, CityListBean.class).getData(), pcaList, cityDataList, areaDataList, certificationShowData.getAreaCode());
                if (proAreaCodeArray[3] == 1) {
                    String prv = pcaList.get(proAreaCodeArray[0]).getText();
                    String city = cityDataList.get(proAreaCodeArray[0]).get(proAreaCodeArray[1]).getText();
                    String area = areaDataList.get(proAreaCodeArray[0]).get(proAreaCodeArray[1]).get(proAreaCodeArray[2]).getText();
                    // Joined without separators, so province A, city B and area C give "ABC"; the
                    // result is cached for later renders.
                    mPlaceOfAbode = prv + city + area;
                    mTvPlaceOfAbode.setText(mPlaceOfAbode);
                } else {
                    mTvPlaceOfAbode.setText("获取失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mTvPlaceOfAbode.setText("获取失败");
            }
        });
    }

    private String formatIdCardUrl(String url) {
        // Values that already contain the storage base are returned unchanged, and bare paths get
        // the base prefixed, so "x/id.jpg" becomes the base followed by "x/id.jpg".
        if (url.contains("https://storage.example/")) {
            return url;
        } else {
            return "https://storage.example/" + url;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_show_private_info_status) {
            // The icon and mShowPrivateInfoStatus change together, and each click swaps between
            // stored and decrypted name and ID number.
            if (mShowPrivateInfoStatus) {
                mShowPrivateInfoStatus = false;
                mIvShowPrivateInfoStatus.setImageResource(R.mipmap.ic_driver_money_eye_close);
                mTvName.setText(mShowData.getName());
                mTvIdCardNumber.setText(mShowData.getIdNumber());
            } else {
                mShowPrivateInfoStatus = true;
                mIvShowPrivateInfoStatus.setImageResource(R.mipmap.ic_driver_money_eye_open);
                mTvName.setText(mShowData.getDecryptName());
                mTvIdCardNumber.setText(mShowData.getDecryptIdNumber());
            }
        } else if (viewId == R.id.btn_edit_certification_info) {
            // 进入实名认证编辑界面
            CertificationActivity.start(getCurrentActivity(), mShowData, mPlaceOfAbode, (resultCode, data) -> {
                // Only an OK result with data updates the cache and reloads quietly; if the extra
                // is missing, the cache becomes null and the address is looked up again.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mPlaceOfAbode = data.getStringExtra("placeOfAbode");
                    getUserInfo(false);
                }
            });
        } else if (viewId == R.id.iv_id_card_front) {
            // The preview opens at position 0 for the front and at the last position for the back.
            ShowImageUtils.showBigImage(getActivity(), 0, true, mPicList, true);
        } else if (viewId == R.id.iv_id_card_back) {
            // The back image is the last entry: index 1 when both images exist, index 0 when only
            // the back exists.
            ShowImageUtils.showBigImage(getActivity(), mPicList.size() - 1, true, mPicList, true);
        }
    }
}
