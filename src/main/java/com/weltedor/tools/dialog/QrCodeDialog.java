/*
 * Displays a QR code with either goods details or the user-code layout, and lets the user save the
 * code area as an image. There are two ways to build it. The one-argument constructor is followed
 * by showQrDialog, which draws the bitmap from text and reads details from a positional string
 * array. The goods constructor takes a ready bitmap and a few fields, and the caller then shows
 * it. onCreate inflates the layout and stretches the window to full width, and onStart copies the
 * stored fields into the views each time the dialog is shown. Saving asks for a runtime permission
 * first.
 */
package com.weltedor.tools.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.tools.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.qrcode.QrUtils;
import com.weltedor.tools.util.qrcode.SaveQrCodeUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 展示二维码弹窗
 */
public class QrCodeDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * 寄件码模式
     */
    public static final int MODE_GOODS_CODE = 241;
    /**
     * 名片码模式
     */
    public static final int MODE_USER_CODE = 242;

    @IntDef(value = {MODE_GOODS_CODE, MODE_USER_CODE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {
    }

    /**
     * Stays 0 until the goods constructor or showQrDialog sets it. 0 matches neither mode, and
     * onStart treats every value other than MODE_USER_CODE like goods mode.
     */
    private int mMode;

    /**
     * Used for the string lookup, the permission request and saving, all of which need the hosting
     * activity.
     */
    private final FragmentActivity ACTIVITY;

    private LinearLayout mLlQrCodeArea;

    private DrawableTextView mTvCompanyName;

    private TextView mTvGoodsId;

    private ImageView mIvQrImg;

    private LinearLayout mLlRegionDataArea;

    private TextView mTvStartRegion;
    private TextView mTvEndRegion;

    private DrawableTextView mTvDetailTypeName;

    private ConstraintLayout mLlAddressInfoArea;

    private TextView mTvStartAddress;
    private TextView mTvEndAddress;

    private Bitmap mQrCodeBitmap;

    private String mCompanyName;

    private String mGoodsId;

    private String mStartRegion;
    private String mEndRegion;

    private String mDetailTypeName;

    private String mStartAddress;
    private String mEndAddress;

    public QrCodeDialog(FragmentActivity activity) {
        super(activity);

        this.ACTIVITY = activity;
    }

    /**
     * A goods code already drawn, shown with its loading and unloading places and the goods' kind.
     */
    public QrCodeDialog(FragmentActivity activity, Bitmap qrCode, String start, String end, String detailTypeName) {
        // This path leaves the company name, goods id and addresses null, so onStart shows the
        // placeholder goods id and empty address lines.
        this(activity);
        mMode = MODE_GOODS_CODE;
        mQrCodeBitmap = qrCode;
        mStartRegion = start;
        mEndRegion = end;
        mDetailTypeName = detailTypeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qr_code_dialog);

        mLlQrCodeArea = findViewById(R.id.ll_qr_code_area);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvGoodsId = findViewById(R.id.tv_goods_id);
        mIvQrImg = findViewById(R.id.iv_qr_img);

        mLlRegionDataArea = findViewById(R.id.ll_region_data_area);
        mTvStartRegion = findViewById(R.id.tv_start_region);
        mTvEndRegion = findViewById(R.id.tv_end_region);

        mTvDetailTypeName = findViewById(R.id.tv_detail_type_name);

        mLlAddressInfoArea = findViewById(R.id.ll_address_info_area);
        mTvStartAddress = findViewById(R.id.tv_start_address);
        mTvEndAddress = findViewById(R.id.tv_end_address);

        final TextView tvConsultCustomerService = findViewById(R.id.tv_consult_customer_service);
        // These two views are null-checked before use, while the other lookups are used directly
        // in onStart.
        if (tvConsultCustomerService != null) {
            final String customerServiceContent = ACTIVITY.getString(R.string.str_consult_customer_service, "400-0000000转0");
            tvConsultCustomerService.setText(customerServiceContent);
        }

        final ShapeButton btnSaveQrCode = findViewById(R.id.btn_save_qr_code);
        if (btnSaveQrCode != null) {
            btnSaveQrCode.setOnClickListener(this);
        }

        // Applied after setContentView, so the dialog spans the full width and fits its height to
        // its content.
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mTvCompanyName.setText(mCompanyName);
        mIvQrImg.setImageBitmap(mQrCodeBitmap);

        // Visibility is reapplied on every start, so reusing one instance with a different mode
        // updates the layout.
        final boolean isUserCode = mMode == MODE_USER_CODE;
        mTvGoodsId.setVisibility(isUserCode ? View.GONE : View.VISIBLE);
        mLlRegionDataArea.setVisibility(isUserCode ? View.GONE : View.VISIBLE);
        mLlAddressInfoArea.setVisibility(isUserCode ? View.GONE : View.VISIBLE);

        // A missing goods id shows a fixed "unknown" placeholder, while other missing texts become
        // empty strings.
        mTvGoodsId.setText("货物编号: " + (DataUtils.isNullString(mGoodsId) ? "未知" : mGoodsId));

        mTvStartRegion.setText(DataUtils.isNullString(mStartRegion) ? "" : mStartRegion);
        mTvEndRegion.setText(DataUtils.isNullString(mEndRegion) ? "" : mEndRegion);

        mTvDetailTypeName.setText(DataUtils.isNullString(mDetailTypeName) ? "" : mDetailTypeName);

        mTvStartAddress.setText(DataUtils.isNullString(mStartAddress) ? "" : mStartAddress);
        mTvEndAddress.setText(DataUtils.isNullString(mEndAddress) ? "" : mEndAddress);
    }

    @SuppressWarnings({"DataFlowIssue"})
    public void showQrDialog(@ModeCheck int mode, String content, String... data) {
        mMode = mode;
        // A null bitmap ends the call silently; mMode has already been changed and nothing is
        // shown.
        mQrCodeBitmap = QrUtils.buildQrCode(content);
        if (mQrCodeBitmap == null) return;

        try {
            // The data is positional. Index 0 is the company name in both modes, and goods mode
            // also reads 1 goods id, 2 detail type name, 3 start region, 4 start address, 5 end
            // region and 6 end address, so it needs seven entries. With fewer entries the array
            // access throws, the catch prints the trace and show() is skipped, though fields read
            // before the failing index keep their new values.
            mCompanyName = data[0];

            if (mMode == MODE_GOODS_CODE) {
                mGoodsId = data[1];

                mDetailTypeName = data[2];

                mStartRegion = data[3];
                mStartAddress = data[4];

                mEndRegion = data[5];
                mEndAddress = data[6];
            }

            show();
        } catch (Exception expected) {
            expected.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 保存图片到相册
        if (v.getId() == R.id.btn_save_qr_code) {
            // Saving waits for the permission. On success the whole code area layout, not just the
            // bitmap, goes to SaveQrCodeUtils and the dialog closes. On refusal a toast names the
            // permission and the dialog stays open.
            PermissionUtils.requestPermission(ACTIVITY, PermissionType.SAVE_QR_CODE, new RequestPermissionStatusCallBack() {

                @Override
                public void requestSuccess() {
                    // 获取保存二维码图片的布局
                    SaveQrCodeUtils.save(ACTIVITY, mLlQrCodeArea, null);
                    dismiss();
                }

                @Override
                public void requestFailure(List<String> failurePermissions, String permission) {
                    ToastUtils.show(Toast.LENGTH_SHORT, "您未授予应用" + permission + "权限，无法保存二维码图片");
                }
            });
        }
    }
}
