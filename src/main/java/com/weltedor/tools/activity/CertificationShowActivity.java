/*
 * Shows an identity card's front and back pictures with the holder's name, number, issuing
 * authority and validity range, all passed as the extras that start() writes under the KEY_
 * constants. initView looks up the views and routes clicks on back and on both pictures to
 * onClick. initCreate relies on those views being assigned: it fills them and collects each
 * present picture path into mPicList. Tapping either picture opens the big-image viewer on that
 * list, so the list order decides which picture each tap shows.
 */
package com.weltedor.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class CertificationShowActivity extends BaseActivity {

    public static final String KEY_ID_PIC = "idPic";
    public static final String KEY_BACK_ID_PIC = "backIdPic";
    private static final String KEY_NAME = "name";
    private static final String KEY_ID_NUMBER = "idNumber";
    private static final String KEY_ID_FZ_JG = "idFzJg";
    private static final String KEY_ID_VALIDITY_RANGE = "idValidityRange";


    /**
     * Any of the six values may be null or empty; initCreate then leaves that picture or text
     * unset, or hides its row.
     */
    public static void start(BaseActivity mActivity, String idPic, String backIdPic, String name, String idNumber, String idFzJg, String idValidityRange) {
        Intent mIntent = new Intent(mActivity, CertificationShowActivity.class);
        mIntent.putExtra(KEY_ID_PIC, idPic);
        mIntent.putExtra(KEY_BACK_ID_PIC, backIdPic);
        mIntent.putExtra(KEY_NAME, name);
        mIntent.putExtra(KEY_ID_NUMBER, idNumber);
        mIntent.putExtra(KEY_ID_FZ_JG, idFzJg);
        mIntent.putExtra(KEY_ID_VALIDITY_RANGE, idValidityRange);
        mActivity.startActivity(mIntent);
    }

    private ImageView mIvIdCardFront;
    private ImageView mIvIdCardBack;
    private TextView mTvName;
    private TextView mTvIdCardNumber;
    private TextView mTvIssuingAuthority;
    private TextView mTvIdCardValidityRange;
    private LinearLayout mLlIssuingAuthorityArea;
    private LinearLayout mLlIdCardValidityRangeArea;

    /**
     * Raw picture paths as passed in, without the bucket prefix or query used for display. Index 0
     * is whichever picture was added first, so if only the back picture is present it sits at
     * index 0.
     */
    private List<String> mPicList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_show;
    }

    @Override
    protected void initView() {
        // ImmersionBar sizes the vi_status_bar placeholder to the status bar height, so the
        // content starts below it.
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mIvIdCardFront = findViewById(R.id.iv_id_card_front);
        mIvIdCardBack = findViewById(R.id.iv_id_card_back);
        mTvName = findViewById(R.id.tv_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        mLlIssuingAuthorityArea = findViewById(R.id.ll_issuing_authority_area);
        mTvIssuingAuthority = findViewById(R.id.tv_issuing_authority);
        mLlIdCardValidityRangeArea = findViewById(R.id.ll_id_card_validity_range_area);
        mTvIdCardValidityRange = findViewById(R.id.tv_id_card_validity_range);

        setOnClickListener(R.id.iv_back, R.id.iv_id_card_front, R.id.iv_id_card_back);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // An absent or empty extra adds nothing, so the list ends up with zero, one or two paths.
        mPicList = new ArrayList<>();
        String idPic = getString(KEY_ID_PIC);
        if (!DataUtils.isNullString(idPic)) {
            // The display URL is the prefixed path plus the same image-processing query
            // ShowBigPicActivity appends when its watermark flag is set. Corners are rounded by
            // 8dp converted to pixels, and the placeholder mipmap shows while loading.
            GlideUtils.glideShowCornersImage(mIvIdCardFront, formatIdCardUrl(idPic) + "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1",
                    WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
            // The unformatted path is stored here, not the display URL.
            mPicList.add(idPic);
        }
        String backIdPic = getString(KEY_BACK_ID_PIC);
        if (!DataUtils.isNullString(backIdPic)) {
            GlideUtils.glideShowCornersImage(mIvIdCardBack, formatIdCardUrl(backIdPic) + "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1",
                    WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
            mPicList.add(backIdPic);
        }
        String name = getString(KEY_NAME);
        // Name and number keep the layout's own text when empty, whereas the two rows below are
        // hidden entirely.
        if (!DataUtils.isNullString(name)) mTvName.setText(name);
        String idNumber = getString(KEY_ID_NUMBER);
        if (!DataUtils.isNullString(idNumber)) mTvIdCardNumber.setText(idNumber);
        String idFzJg = getString(KEY_ID_FZ_JG);
        if (!DataUtils.isNullString(idFzJg)) {
            mTvIssuingAuthority.setText(idFzJg);
        } else {
            mLlIssuingAuthorityArea.setVisibility(View.GONE);
        }
        String idValidityRange = getString(KEY_ID_VALIDITY_RANGE);
        if (!DataUtils.isNullString(idValidityRange)) {
            mTvIdCardValidityRange.setText(idValidityRange);
        } else {
            mLlIdCardValidityRangeArea.setVisibility(View.GONE);
        }
    }


    /**
     * 重新组合一下url
     */
    private String formatIdCardUrl(String url) {
        // A path that already contains the bucket prefix is returned unchanged, so the prefix is
        // never doubled. A bare path such as img/a.jpg gets the prefix put in front.
        if (url.contains("https://bucket.example/")) return url;
        return "https://bucket.example/" + url;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_id_card_front) {
            // Opens at index 0, the first picture collected in initCreate.
            UploadImageFileUtils.showBigImage(getActivity(), 0, true, mPicList, true);
        } else if (id == R.id.iv_id_card_back) {
            // Opens at the last index: with both pictures that is 1, the back; with only one
            // picture it is 0, the same entry the front tap opens.
            UploadImageFileUtils.showBigImage(getActivity(), mPicList.size() - 1, true, mPicList, true);
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}
