/*
 * Dialog that shows a QR code with shipment details and can save its framed area as an image. A
 * caller builds it with the hosting activity and calls showQrDialog, which creates the bitmap,
 * stores eight text values and shows the dialog. Showing runs onCreate, which finds the views and
 * widens the window, then onStart, which copies the stored values into those views. The save
 * button requests a permission before saving.
 */
package com.weltedor.driver_new_android.carrier.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.qrcode.QrUtils;
import com.weltedor.tools.util.qrcode.SaveQrCodeUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

public class CarrierQrCodeDialog extends AppCompatDialog implements View.OnClickListener
{

    /**
     * Hosting activity, used for string resources, the permission request and saving the image.
     */
    private final BaseActivity ACTIVITY;

    /**
     * Set only in showQrDialog and bound to the image view in onStart; a null result stops the
     * dialog from showing.
     */
    private Bitmap mQrCodeBitmap;

    /**
     * The content of this view is what gets saved, so everything laid out inside it appears in the
     * saved picture.
     */
    private ConstraintLayout mClQrCodeRootArea;

    private TextView mTvGoodsId;

    private ImageView mIvQrImg;

    private DrawableTextView mTvCompanyName;

    private ShapeTextView mTvCarrierName;

    private TextView mTvStartRegion;

    private TextView mTvEndRegion;

    private DrawableTextView mTvDetailTypeName;

    private TextView mTvStartAddress;

    private TextView mTvEndAddress;

    private String mCompanyName;

    private String mCarrierName;

    private String mGoodsId;

    private String mDetailTypeName;

    private String mStartRegion;

    private String mEndRegion;

    private String mStartAddress;

    private String mEndAddress;

    /**
     * 构造函数
     */
    public CarrierQrCodeDialog(BaseActivity activity)
    {
        super(activity);
        ACTIVITY = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_carrier_qr_code_dialog);

        mClQrCodeRootArea = findViewById(R.id.cl_qr_code_root_area);

        mTvGoodsId = findViewById(R.id.tv_goods_id);

        mIvQrImg = findViewById(R.id.iv_qr_img);

        mTvCarrierName = findViewById(R.id.tv_carrier_name);

        mTvStartRegion = findViewById(R.id.tv_start_region);

        mTvEndRegion = findViewById(R.id.tv_end_region);

        mTvDetailTypeName = findViewById(R.id.tv_detail_type_name);

        mTvStartAddress = findViewById(R.id.tv_start_address);

        mTvEndAddress = findViewById(R.id.tv_end_address);

        mTvCompanyName = findViewById(R.id.tv_company_name);

        // The null checks keep onCreate working if the layout lacks these views; the hotline text
        // comes from a format string resource with a fixed number as its argument.
        TextView mTvConsultCustomerService = findViewById(R.id.tv_consult_customer_service);
        if (mTvConsultCustomerService != null)
        {
            mTvConsultCustomerService.setText(ACTIVITY.getString(R.string.str_consult_customer_service, "400-0000000转0"));
        }

        ShapeButton mBtnSaveQrCode = findViewById(R.id.btn_save_qr_code);
        if (mBtnSaveQrCode != null)
        {
            mBtnSaveQrCode.setOnClickListener(this);
        }

        // Widens the dialog to the full screen width while its height follows the content.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParems = window.getAttributes();

        layoutParems.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParems.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParems);
    }


    @Override
    protected void onStart()
    {
        // Runs on each show after onCreate has found the views, so the values from the latest
        // showQrDialog call are displayed every time.
        super.onStart();

        // A null or empty goods id, as DataUtils.isNullString judges it, shows as 未知. Company and
        // carrier names are set as they are, and the other fields fall back to an empty string.
        String goodsId = "未知";
        if (!DataUtils.isNullString(this.mGoodsId))
        {
            goodsId = this.mGoodsId;
        }

        this.mTvGoodsId.setText("货物编号: " + goodsId);

        this.mIvQrImg.setImageBitmap(mQrCodeBitmap);

        this.mTvCompanyName.setText(this.mCompanyName);

        this.mTvCarrierName.setText(this.mCarrierName);

        this.mTvStartRegion.setText(!DataUtils.isNullString(this.mStartRegion) ? this.mStartRegion : "");

        this.mTvEndRegion.setText(!DataUtils.isNullString(this.mEndRegion) ? this.mEndRegion : "");

        this.mTvDetailTypeName.setText(!DataUtils.isNullString(this.mDetailTypeName) ? this.mDetailTypeName : "");

        this.mTvStartAddress.setText(!DataUtils.isNullString(this.mStartAddress) ? this.mStartAddress : "");

        this.mTvEndAddress.setText(!DataUtils.isNullString(this.mEndAddress) ? this.mEndAddress : "");

    }


    /**
     * params: 0 公司名称  1 承运人名称  2 货物编号  3 类型名称  4 起始地区  5 起始地址  6 终点地区  7 终点地址
     */
    public void showQrDialog(String qrCodeContent, String... params)
    {
        // If no bitmap can be built, the method returns before storing any text and the dialog
        // stays hidden.
        mQrCodeBitmap = QrUtils.buildQrCode(qrCodeContent);

        if (null == mQrCodeBitmap)
        {
            return;
        }

        // Index order differs from field order: 4 is the start region, 5 the start address, 6 the
        // end region and 7 the end address. With fewer than eight values the out-of-range index is
        // caught. For five values, fields 0 to 4 are updated, show() is skipped and only a stack
        // trace is printed.
        try
        {
            this.mCompanyName = params[0];
            this.mCarrierName = params[1];
            this.mGoodsId = params[2];
            this.mDetailTypeName = params[3];
            this.mStartRegion = params[4];
            this.mStartAddress = params[5];
            this.mEndRegion = params[6];
            this.mEndAddress = params[7];

            show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.btn_save_qr_code)
        {
            // On success the root area is saved and the dialog closes; on denial a toast names the
            // refused permission and the dialog stays open.
            PermissionUtils.requestPermission(ACTIVITY, 1201, new RequestPermissionStatusCallBack()
            {
                @Override
                public void requestSuccess()
                {
                    SaveQrCodeUtils.save(ACTIVITY, mClQrCodeRootArea, null);
                    CarrierQrCodeDialog.this.dismiss();
                }

                @Override
                public void requestFailure(List<String> deniedPermissions, String failurePermissionName)
                {
                    ToastUtils.show(Mode.TIPS, "您未授予应用" + failurePermissionName + "权限，无法保存二维码图片");
                }
            });
        }
    }
}
