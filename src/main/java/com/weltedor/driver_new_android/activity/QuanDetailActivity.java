/*
 * Shows one coupon or vehicle code built from intent extras, with the int extra "isPindan"
 * choosing the mode. With 1 or 2 the QR code holds the quanId extra as it is, and a plate or id
 * line is shown. With any other value, including the -1 default when the extra is absent, the
 * rule, range and shop texts are shown instead. In that case the QR code holds a fixed prefix
 * followed by RandomUtils.encrypt of quanId. Building the 200x200 bitmap is wrapped in a try, so a
 * failure only leaves the image empty.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.RandomUtils;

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

    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView code = findViewById(R.id.imgv_ma_quan);
        TextView guize = findViewById(R.id.tv_guize_quan);
        TextView time = findViewById(R.id.tv_shiyong_quan);
        TextView end = findViewById(R.id.tv_shop_quan);
        TextView sm = findViewById(R.id.tv_sm);
        TextView message = findViewById(R.id.tv_content_quandetail);
        TextView carNumber = findViewById(R.id.tv_carnumber_detail);
        ImageView imgv_back_quan = findViewById(R.id.imgv_back_quan);
        TextView titleText = findViewById(R.id.tv_title_quandetail);

        int data = getIntent().getIntExtra("isPindan", -1);
        // Only 2 gets the vehicle-code title; every other value, including the default, gets the
        // detail title.
        if (2 == data) {
            titleText.setText("车辆码");
        } else {
            titleText.setText("详情");
        }

        imgv_back_quan.setOnClickListener(this::onBackClick);

        // Appending "" turns a missing extra into the text "null", which is then encoded like any
        // other id.
        String quanId = getIntent().getStringExtra("quanId") + "";


        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE) // background color for generating barcode.
                .setBitmapColor(Color.parseColor("#000000"))// foreground color for generating barcode.
                .setBitmapMargin(1) // white space width on the four sides of barcode.
                .create();

        if (1 == data || 2 == data) {

            guize.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            carNumber.setVisibility(View.VISIBLE);

            // Mode 2 shows the plate and name and clears the shop line; mode 1 shows the id itself
            // and the shop name.
            if (2 == data) {
                carNumber.setText(getIntent().getStringExtra("carNumber") + "");
                message.setText(getIntent().getStringExtra("name") + "");
                message.setVisibility(View.VISIBLE);
                end.setText("");
            } else {
                carNumber.setText(quanId);
                end.setText("来自商户：\r\n" + getIntent().getStringExtra("name"));//来自商户
            }


            sm.setText("请联系商户工作人员进行扫描");//请联系商户工作人员进行扫描
            //生成二维码
            try {
                Bitmap bitmap = ScanUtil.buildBitmap(quanId, HmsScanBase.QRCODE_SCAN_TYPE, 200, 200, options);
                code.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            guize.setVisibility(View.VISIBLE);

            String rule = getIntent().getStringExtra("rule") + "";
            guize.setText("活动规则：\r\n" + rule);//活动规则

            String fanwei = getIntent().getStringExtra("fanwei");

            time.setText("活动适用：\r\n" + fanwei);

            String name = getIntent().getStringExtra("name");

            end.setText("来自商户：\r\n" + name);//来自

            sm.setText("扫描二维码使用");//扫描二维码使用


            String skey = RandomUtils.KEY;
            String iv = RandomUtils.IV;
            // The QR code carries what RandomUtils.encrypt returns for quanId under its fixed KEY
            // and IV, never quanId itself.
            String s = RandomUtils.encrypt(skey, iv, quanId);

            //存入信息
            String Content = "luluyingShop:" + s;
            try {

                Bitmap bitmap = ScanUtil.buildBitmap(Content, HmsScanBase.QRCODE_SCAN_TYPE, 200, 200, options);
                code.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }
}
