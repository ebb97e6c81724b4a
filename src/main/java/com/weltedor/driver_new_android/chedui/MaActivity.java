/*
 * Shows a vehicle QR code built from intent extras and lets the user save it to the device.
 * onCreate reads the vehicle id, name, image URL and type, and builds a 500×500 QR bitmap with HMS
 * ScanUtil. It also prepares a bottom popup whose first button is relabelled to save. The title
 * bar's more button, wired through ButterKnife to onViewClicked, dims the window and shows the
 * popup. Dismissing the popup by any route restores full opacity through its dismiss listener.
 */
package com.weltedor.driver_new_android.chedui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.qrcode.SaveQrCodeUtils;

/**
 * 二维码生成类
*/
public class MaActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_ma;
    }

    @Override
    public String setTitleText() {
        return "二维码";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Created once in onCreate and reused for every tap. Showing it dims the window, and its
     * dismiss listener undoes that.
     */
    private PopupWindow popupWindow;
    /**
     * Stays null when building the QR image throws, and is then passed on unchanged to the save
     * call.
     */
    private Bitmap qrBitmap;
    /**
     * The QR payload; it stays empty when the activity starts with no extras.
     */
    private String qrContent = "";
    private ImageView qrImage;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the title bar's more button to onViewClicked through the generated
        // MaActivity_ViewBinding.
        ButterKnife.bind(this);

        ImageView imgvCheMa = (ImageView) findViewById(R.id.imgv_che_ma);
        TextView tvNameMa = (TextView) findViewById(R.id.tv_name_ma);
        qrImage = (ImageView) findViewById(R.id.imgv_ma);
        if (getIntent().getExtras() != null) {
            qrContent = getIntent().getStringExtra("cheId");
            String cheName = getIntent().getStringExtra("cheName");
            tvNameMa.setText("" + cheName);
            String imageUrl = getIntent().getStringExtra("cheUrl");
            Glide.with(MaActivity.this).load( imageUrl)
                    .apply(RequestOptions
                            .placeholderOf(R.mipmap.car_avatar)
                            .error(R.mipmap.car_avatar))
                    .into(imgvCheMa);
            // Type 1 appends "-3" to the id, so id 42 with type 1 encodes "42-3". Any other type,
            // or a missing extra (default 0), encodes the bare id.
            int cheType = getIntent().getIntExtra("cheType", 0);
            if (1 == cheType) {
                qrContent = qrContent + "-3";
            }
        }

        int QR_CODE_SCAN_TYPE = HmsScanBase.QRCODE_SCAN_TYPE;
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapColor(Color.parseColor("#3298ff"))
                .setBitmapMargin(1)
                .create();
        // Any exception while building leaves qrBitmap null and the image view empty, and the
        // activity keeps running.
        try {
            qrBitmap = ScanUtil.buildBitmap(qrContent, QR_CODE_SCAN_TYPE, 500, 500, options);
            qrImage.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setMoreBtnImage(R.mipmap.delete);
        setMoreBtnStatus(SHOW_MORE_WITH_IMG);
        // Full screen width and content height; onViewClicked shows it at the bottom of the
        // screen.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        设置view获得焦点，其他不可点击
        popupWindow.setFocusable(true);
//        设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));


        // The layout's first text view is relabelled to save the QR code, and the second one
        // cancels.
        View contentView = getLayoutInflater().inflate(R.layout.pop_bank_delete, null);
        popupWindow.setContentView(contentView);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete_bank);
        tvDelete.setText("保存二维码");
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle_pop);

//        取消
        tvCancle.setOnClickListener(v -> onCancelClick(v));
//        保存二维码
        tvDelete.setOnClickListener(v -> onSaveClick(v));
//        监听窗口消失
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
    }
    @OnClick(R.id.base_activity_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_activity_more:
                if (null != popupWindow) {
                    // Dims the activity to 40% opacity before showing the popup; onPopupDismiss
                    // later sets it back to 1.
                    bgAlpha(0.4f);
                    popupWindow.showAtLocation(qrImage, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }
    private void onPopupDismiss() {
        bgAlpha(1f);
    }

    /**
     * Changes the alpha in the activity window's layout params and reapplies them, which fades all
     * of its content behind the popup.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void onCancelClick(View v) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dismisses first so the dismiss listener restores opacity. It then hands the bitmap to
     * SaveQrCodeUtils with a null second argument and closes the activity.
     */
    private void onSaveClick(View v) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        SaveQrCodeUtils.save(MaActivity.this, null, qrBitmap);
        finish();
    }

    /**
     * A popup that is still visible is dismissed before teardown, so it does not outlive the
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
