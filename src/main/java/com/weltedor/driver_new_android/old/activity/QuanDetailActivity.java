/*
 * Shows a single code as a 200x200 QR bitmap built with the HMS scan kit, with the surrounding
 * text filled from intent extras. The isPindan extra picks the mode. With 1 or 2, the raw quanId
 * goes into the QR, and 2 also shows a car number and a vehicle-code title. Any other value,
 * including the default -1, shows the rule, scope and shop, and encodes a fixed prefix followed by
 * the AES-encrypted quanId.
 */
package com.weltedor.driver_new_android.old.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.rsa.AESUtils;

/**
 * 优惠券扫描页
 */
public class QuanDetailActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_quan_detail;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imgvMaQuan = findViewById(R.id.imgv_ma_quan);
        TextView tvGuize = findViewById(R.id.tv_guize_quan);
        TextView tvShiyong = findViewById(R.id.tv_shiyong_quan);
        TextView tvShop = findViewById(R.id.tv_shop_quan);
        TextView tvSm = findViewById(R.id.tv_sm);
        TextView tvContentQuan = findViewById(R.id.tv_content_quandetail);
        TextView tvCarNumber = findViewById(R.id.tv_carnumber_detail);
        ImageView imgvBack = findViewById(R.id.imgv_back_quan);
        TextView tvTitle = findViewById(R.id.tv_title_quandetail);
        // 1 or 2: show the plain code; anything else: encrypted coupon QR code
        int isPindan = getIntent().getIntExtra("isPindan", -1);
        if (2 == isPindan) {
            tvTitle.setText("车辆码");
        } else {
            tvTitle.setText("详情");
        }
        imgvBack.setOnClickListener(view -> {
            finish();
        });

        // Appending "" turns a missing extra into the text "null", so later calls always receive a
        // non-null string.
        String quanId = getIntent().getStringExtra("quanId") + "";

        // This prefix is kept only in the encrypted branch; the isPindan 1 or 2 branch replaces it
        // with the plain quanId.
        String mCircleQRcode = "luluyingShop:";
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapColor(Color.parseColor("#000000"))
                .setBitmapMargin(1)
                .create();
        Bitmap bitmap = null;
        // Both plain-code modes hide the rule and scope texts and show the car-number field
        // instead.
        if (1 == isPindan || 2 == isPindan) {
            mCircleQRcode = quanId;
            tvGuize.setVisibility(View.GONE);
            tvShiyong.setVisibility(View.GONE);
            tvCarNumber.setVisibility(View.VISIBLE);
            if (2 == isPindan) {
                tvCarNumber.setText(getIntent().getStringExtra("carNumber") + "");//车辆码
                tvContentQuan.setText(getIntent().getStringExtra("name") + "");
                tvContentQuan.setVisibility(View.VISIBLE);
                tvShop.setText("");
            } else {
                // For isPindan 1 the car-number field shows the code itself, so staff can read
                // what the QR holds.
                tvCarNumber.setText(quanId);
                tvShop.setText("来自商户：\r\n" + getIntent().getStringExtra("name"));
            }
            tvSm.setText("请联系商户工作人员进行扫描");
            try {
                // If bitmap generation throws, the error is only logged and the image view stays
                // empty.
                bitmap = ScanUtil.buildBitmap(mCircleQRcode, HmsScan.QRCODE_SCAN_TYPE, 200, 200, options);
                imgvMaQuan.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvSm.setText("扫描二维码使用");
            tvGuize.setVisibility(View.VISIBLE);
            String rule = getIntent().getStringExtra("rule") + "";
            tvGuize.setText("活动规则：\r\n" + rule);
            tvShiyong.setText("活动适用：\r\n" + getIntent().getStringExtra("fanwei"));
            tvShop.setText("来自商户：\r\n" + getIntent().getStringExtra("name"));

            // Encrypts with the fixed key and IV from AESUtils, so the QR content is the prefix
            // followed by the ciphertext.
            quanId = AESUtils.encrypt(AESUtils.KEY, AESUtils.IV_STRING, quanId);
            mCircleQRcode = mCircleQRcode + quanId;
            try {
                bitmap = ScanUtil.buildBitmap(mCircleQRcode, HmsScan.QRCODE_SCAN_TYPE, 200, 200, options);
                imgvMaQuan.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
