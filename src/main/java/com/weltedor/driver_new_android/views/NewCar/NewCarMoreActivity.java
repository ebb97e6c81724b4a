/*
 * Shows a read-only detail page for one truck listing and lets the user go on to an inquiry form.
 * The caller passes the listing as a JSON string in the "data" extra. initView parses it, copies
 * text values into the bound TextViews, turns coded integers into labels, loads the photo and
 * stores five values in fields. Those fields are the only state shared with the click handler,
 * which sends them as extras when the inquiry view is tapped. The TextView fields are assigned by
 * the binding class when ButterKnife.bind runs in onCreate, so they must not be used before that
 * call.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.SubmitActivity;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;

public class NewCarMoreActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img)
    ImageView img;
    /**
     * These values are captured from the listing for the inquiry screen. They start as empty
     * strings, so if initView skips the fill they are still sent as empty extras rather than null.
     */
    private String shopId = "", shopGoodsId = "", shopGoodsPhoto = "", type = "", price = "";
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_cd)
    TextView tvCd;
    @BindView(R.id.tv_ggxh)
    TextView tvGgxh;
    @BindView(R.id.tv_cjzdj)
    TextView tvCjzdj;
    @BindView(R.id.tv_dwjs)
    TextView tvDwjs;
    @BindView(R.id.tv_zzl)
    TextView tvZzl;
    @BindView(R.id.tv_zczl)
    TextView tvZczl;
    @BindView(R.id.tv_zgcs)
    TextView tvZgcs;
    @BindView(R.id.tv_bb)
    TextView tvBb;
    @BindView(R.id.tv_qyzzl)
    TextView tvQyzzl;
    @BindView(R.id.tv_cskd)
    TextView tvCskd;
    @BindView(R.id.tv_cscd)
    TextView tvCscd;
    @BindView(R.id.tv_csgd)
    TextView tvCsgd;
    @BindView(R.id.tv_lj)
    TextView tvLj;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_qdxs)
    TextView tvQdxs;
    @BindView(R.id.tv_swkp)
    TextView tvSwkp;
    @BindView(R.id.tv_xwkp)
    TextView tvXwkp;
    @BindView(R.id.tv_zjszy)
    TextView tvZjszy;
    @BindView(R.id.tv_zcrs)
    TextView tvZcrs;
    @BindView(R.id.tv_tc)
    TextView tvTc;
    @BindView(R.id.tv_zwps)
    TextView tvZwps;
    @BindView(R.id.tv_jssxg)
    TextView tvJssxg;
    @BindView(R.id.tv_jss)
    TextView tvJss;
    @BindView(R.id.tv_lts)
    TextView tvLts;
    @BindView(R.id.tv_ltgg)
    TextView tvLtgg;
    @BindView(R.id.tv_qqyxzh)
    TextView tvQqyxzh;
    @BindView(R.id.tv_hqyszh)
    TextView tvHqyszh;
    @BindView(R.id.tv_hqms)
    TextView tvHqms;
    @BindView(R.id.tv_hqsb)
    TextView tvHqsb;
    @BindView(R.id.tv_thps)
    TextView tvThps;
    @BindView(R.id.tv_abs)
    TextView tvAbs;
    @BindView(R.id.tv_yxjr)
    TextView tvYxjr;
    @BindView(R.id.tv_yxrj)
    TextView tvYxrj;
    @BindView(R.id.tv_yxcz)
    TextView tvYxcz;
    @BindView(R.id.tv_dlz)
    TextView tvDlz;
    @BindView(R.id.tv_cyglq)
    TextView tvCyglq;
    @BindView(R.id.tv_lhjqg)
    TextView tvLhjqg;
    @BindView(R.id.tv_dgnfxp)
    TextView tvDgnfxp;
    @BindView(R.id.tv_fxp)
    TextView tvFxp;
    @BindView(R.id.tv_dlnf)
    TextView tvDlnf;
    @BindView(R.id.tv_ddcc)
    TextView tvDdcc;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_kt)
    TextView tvKt;
    @BindView(R.id.tv_zkp)
    TextView tvZkp;
    @BindView(R.id.tv_wbyy)
    TextView tvWbyy;
    @BindView(R.id.tv_syj)
    TextView tvSyj;
    @BindView(R.id.tv_qwd)
    TextView tvQwd;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;

    @Override
    protected int initLayout() {
        return R.layout.activity_newcarmore;
    }


    /**
     * Fills every shown field from the "data" extra in one pass. When the extra is absent or does
     * not parse to a JSON object, nothing is set: the views keep their layout text and the inquiry
     * fields keep their initial values.
     */
    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        // The extra is parsed here only for the null check and is parsed again on the next line.
        // fastjson returns null for a null or empty string, which is how a missing extra is caught
        // before any view is touched.
        if (getIntent() != null && JSONObject.parseObject(getIntent().getStringExtra("data")) != null) {
            JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra("data"));
            // The header text is the model and engine values joined by a single space.
            tvMes.setText(StringUtils.isNotStr(jsonObject.getString("carModel")) + " " + StringUtils.isNotStr(jsonObject.getString("carEngineCommonly")));
            tvMoney.setText(StringUtils.isNotStr(jsonObject.getString("carLowestQuotation")));
            tvCd.setText(StringUtils.isNotStr(jsonObject.getString("carPlace")));
            ////基本信息
            tvGgxh.setText(StringUtils.isNotStr(jsonObject.getString("carModel")));
            tvCjzdj.setText(StringUtils.isNotStr(jsonObject.getString("carGuidingPrice")));
            // getIntValue yields 0 for a missing key, so a digit string such as "1" or "0" always
            // reaches isNotInt. Only a result of 1 selects the first label; every other result
            // selects the heavy-truck label, including whatever a missing key turns into.
            tvDwjs.setText(StringUtils.isNotInt(jsonObject.getIntValue("carTonnageLevel") + "") == 1 ? "中卡" : "重型载货车");
            tvZzl.setText(StringUtils.isNotStr(jsonObject.getString("carTotalMass")));
            tvZczl.setText(StringUtils.isNotStr(jsonObject.getString("carWeight")));
            tvZgcs.setText(StringUtils.isNotStr(jsonObject.getString("carMaxSpee")));
            tvBb.setText(StringUtils.isNotStr(jsonObject.getString("")));
            tvQyzzl.setText(StringUtils.isNotStr(jsonObject.getString("carLoad")));
            tvCskd.setText(StringUtils.isNotStr(jsonObject.getString("carWidth")));
            tvCscd.setText(StringUtils.isNotStr(jsonObject.getString("carLength")));
            tvCsgd.setText(StringUtils.isNotStr(jsonObject.getString("carHeight")));
            tvLj.setText(StringUtils.isNotStr(jsonObject.getString("carTread")));
            tvZj.setText(StringUtils.isNotStr(jsonObject.getString("carWheelbase")));
            // The drive form uses the same two-way choice: a result of 1 shows "4x2" and any other
            // result shows "8x4".
            tvQdxs.setText(StringUtils.isNotInt(jsonObject.getIntValue("carDrive") + "") == 1 ? "4x2" : "8x4");
            ////车厢信息

            tvZjszy.setText(StringUtils.isNotStr(jsonObject.getString("carCabMainType")));
            tvZcrs.setText(StringUtils.isNotStr(jsonObject.getString("carCabNumber")));
            String TC = "";
            // This is a three-state code: 1 maps to "有", 2 to "可选装", 3 to "无", and anything else
            // leaves the view empty. The same table is repeated inline for ABS, tank heating,
            // deflector, steering wheel and warm wind, and is held in gett for the remaining
            // fields.
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carCabSkylight") + "")) {
                case 1:
                    TC = "有";
                    break;
                case 2:
                    TC = "可选装";
                    break;
                case 3:
                    TC = "无";
                    break;
                default:
                    TC = "";
                    break;
            }
            tvTc.setText(TC);
            tvJss.setText(StringUtils.isNotStr(jsonObject.getString("carCab")));
            ////底盘信息

            tvLts.setText(StringUtils.isNotStr(jsonObject.getString("carTyreNumber")));
            tvLtgg.setText(StringUtils.isNotStr(jsonObject.getString("carTyreSpecs")));
            tvQqyxzh.setText(StringUtils.isNotStr(jsonObject.getString("carChassisFrontLoad")));
            tvHqyszh.setText(StringUtils.isNotStr(jsonObject.getString("carChassisRearLoad")));
            tvHqms.setText(StringUtils.isNotStr(jsonObject.getString("carChassisRearNote")));
            tvHqsb.setText(StringUtils.isNotStr(jsonObject.getString("carChassisRearSpeed")));
            tvThps.setText(StringUtils.isNotStr(jsonObject.getString("carChassisSpring")));
            String carControlAbs = "";
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carControlAbs") + "")) {
                case 1:
                    carControlAbs = "有";
                    break;
                case 2:
                    carControlAbs = "可选装";
                    break;
                case 3:
                    carControlAbs = "无";
                    break;
                default:
                    carControlAbs = "";
                    break;
            }
            tvAbs.setText(carControlAbs);
            /////油箱信息
            String carTankHeating = "";
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carTankHeating") + "")) {
                case 1:
                    carTankHeating = "有";
                    break;
                case 2:
                    carTankHeating = "可选装";
                    break;
                case 3:
                    carTankHeating = "无";
                    break;
                default:
                    carTankHeating = "";
                    break;
            }
            tvYxjr.setText(carTankHeating);
            tvYxrj.setText(StringUtils.isNotStr(jsonObject.getString("carTankCapacity")));
            tvYxcz.setText(StringUtils.isNotStr(jsonObject.getString("carTankMaterial")));
            //////内部信息
            String carDeflector = "";
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carDeflector") + "")) {
                case 1:
                    carDeflector = "有";
                    break;
                case 2:
                    carDeflector = "可选装";
                    break;
                case 3:
                    carDeflector = "无";
                    break;
                default:
                    carDeflector = "";
                    break;
            }
            tvDlz.setText(carDeflector);
            String carInsideMflSteering = "";
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carInsideMflSteering") + "")) {
                case 1:
                    carInsideMflSteering = "有";
                    break;
                case 2:
                    carInsideMflSteering = "可选装";
                    break;
                case 3:
                    carInsideMflSteering = "无";
                    break;
                default:
                    carInsideMflSteering = "";
                    break;
            }
            tvDgnfxp.setText(carInsideMflSteering);
            tvFxp.setText(StringUtils.isNotStr(jsonObject.getString("carInsideSteeringType")));
            String carInsideWarmWind = "";
            switch (StringUtils.isNotInt(jsonObject.getIntValue("carInsideWarmWind") + "")) {
                case 1:
                    carInsideWarmWind = "有";
                    break;
                case 2:
                    carInsideWarmWind = "可选装";
                    break;
                case 3:
                    carInsideWarmWind = "无";
                    break;
                default:
                    carInsideWarmWind = "";
                    break;
            }
            tvDlnf.setText(carInsideWarmWind);
            // From here on, the three-state mapping goes through gett instead of an inline switch,
            // with identical labels. For example, a carInsidePower of 2 shows "可选装".
            tvDdcc.setText(gett(StringUtils.isNotInt(jsonObject.getIntValue("carInsidePowerWidow") + "")));
            tvDy.setText(gett(StringUtils.isNotInt(jsonObject.getIntValue("carInsidePower") + "")));
            tvKt.setText(StringUtils.isNotStr(jsonObject.getString("carInsideAcType")));
            ///////电器信息
            tvZkp.setText(gett(StringUtils.isNotInt(jsonObject.getIntValue("carMultiTv") + "")));
            tvSyj.setText(gett(StringUtils.isNotInt(jsonObject.getIntValue("carMultiRadio") + "")));
            tvQwd.setText(gett(StringUtils.isNotInt(jsonObject.getIntValue("carLightFogLamp") + "")));
            // An empty photo value loads the bundled default car image. A value that starts with
            // http is loaded as given. Any other value is treated as a path and appended to the
            // fixed image host prefix.
            if (StringUtils.isNotEmpty(jsonObject.getString("shopGoodsPhoto"))) {
                if (StringUtils.startWithHttp(jsonObject.getString("shopGoodsPhoto"))) {
                    Glide.with(mContext).load(jsonObject.getString("shopGoodsPhoto")).into(img);
                } else {
                    // No separator is inserted between the prefix and the stored value, so the
                    // value must carry its own leading slash for the joined URL to be well formed.
                    Glide.with(mContext).load("https://bucket.images.example" + jsonObject.getString("shopGoodsPhoto")).into(img);
                }
            } else {
                Glide.with(mContext).load(R.drawable.default_car_img).into(img);
            }
            // These assignments feed onViewClicked; type and price reuse the model and
            // guiding-price values already shown on the page.
            type = StringUtils.isNotStr(jsonObject.getString("carModel"));
            price = StringUtils.isNotStr(jsonObject.getString("carGuidingPrice"));
            // The ids cross over by name: shopGoodsId takes the listing's carId and shopId takes
            // its shopGoodsId. Each integer becomes text first, so a missing key gives "0" before
            // isNotStr sees it.
            shopGoodsId = StringUtils.isNotStr(jsonObject.getIntValue("carId") + "");
            shopId = StringUtils.isNotStr(jsonObject.getIntValue("shopGoodsId") + "");
            // Unlike its neighbours, this value is not passed through isNotStr. A missing photo
            // key therefore leaves the field null, and the extra is sent as null.
            shopGoodsPhoto = jsonObject.getString("shopGoodsPhoto");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and wires the two click handlers through
        // NewCarMoreActivity_ViewBinding; any view used before this call is still null.
        ButterKnife.bind(this);
    }


    /**
     * Both clickable views route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.img_back, R.id.tv_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zixun:
                // Opens the inquiry form with the five values captured in initView. If the fill
                // was skipped, these are the empty strings from the field initialisers.
                startActivity(new Intent(NewCarMoreActivity.this, SubmitActivity.class)
                        .putExtra("shopId", shopId)
                        .putExtra("shopGoodsId", shopGoodsId)
                        .putExtra("shopGoodsPhoto", shopGoodsPhoto)
                        .putExtra("type", type)
                        .putExtra("price", price));
                break;
        }
    }


    /**
     * Maps a three-state code to its label: 1 gives "有", 2 gives "可选装", 3 gives "无", and any other
     * value, for example 0, gives an empty string so the view is blanked.
     */
    public String gett(int carDeflector) {
        String result = "";
        switch (carDeflector) {
            case 1:
                result = "有";
                break;
            case 2:
                result = "可选装";
                break;
            case 3:
                result = "无";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
