/*
 * Binds each delivery-order record from a shared list into a row with editable quantity fields,
 * route and driver text, a grid of receipt photos and, for some orders, an oil-rate section.
 * onBindViewHolder first detaches the watchers from the holder's previous bind and clears every
 * field. It then sets visibility from the record's order type, pay type, many-time flag and unit,
 * and wires the listeners. For rows that show the oil section it requests the order's rate tiers
 * to fill the record's fee rate, and tapping the rate label requests them again and opens a picker
 * whose choice updates the record and recomputes the money labels. Text edits and taps are not
 * handled here: they are forwarded with the bound position to the two listeners set through
 * setListener and setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.BigPicActivity;
import com.weltedor.driver_new_android.activity.LookReceiptActivity;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.RateBean;
import com.weltedor.driver_new_android.bean.ShouhuoListEntity;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Holds the caller's list by reference, so records changed here (fee rate, oil rate) are seen by
 * the host. Any change the host makes to the list's size needs a notify call before rows rebind.
 */
public class ShouhuoListAdapter extends RecyclerView.Adapter<ShouhuoListAdapter.ViewHolder> {

    /**
     * Must be an Activity because it is used to start activities, build the picker and show
     * toasts, as well as to inflate rows.
     */
    private Activity mContext;
    /**
     * Receives taps on the phone image, the count label and the submit button. It must be set
     * before any of these is tapped, since the click handlers call it without a null check.
     */
    OnShouItemClickListener onItemClickListener;
    private List<ShouhuoListEntity.DataBean> list;
    /**
     * Replaced on every bind, so it only refers to the receipt grid adapter of the row bound last.
     */
    private LookShipperImageAdapter huidanShouAdapter;
    /**
     * Gets every afterTextChanged from the seven watched fields. Like the click listener, it must
     * be set before a user edits a bound row.
     */
    private OnItemEditTextChangedListener listener;

    /**
     * The list is stored as given, not copied.
     */
    public ShouhuoListAdapter(Activity mContext, List<ShouhuoListEntity.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Every row inflates the same layout; the int argument is not used to choose one.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_shouhuo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Detaches the watchers added by this holder's previous bind before the fields are
        // cleared, so the setText("") calls below do not report an empty value to the listener
        // under the old position. addWatcher fills the two lists in step, so index k pairs a field
        // with its own watcher.
        for (int k = 0; k < viewHolder.watchers.size(); k++) {
            viewHolder.watchedFields.get(k).removeTextChangedListener(viewHolder.watchers.get(k));
        }
        viewHolder.watchedFields.clear();
        viewHolder.watchers.clear();
        // Clears every input and computed label, since a recycled holder would otherwise still
        // show the values of another record.
        viewHolder.etShishouHuo.setText("");
        viewHolder.etShishouHuo.clearFocus();

        viewHolder.edtKouShouhuo.setText("");
        viewHolder.edtKouShouhuo.clearFocus();

        viewHolder.etZhuanghuoNum.setText("");
        viewHolder.etZhuanghuoNum.clearFocus();

        viewHolder.etXiehuoNum.setText("");
        viewHolder.etXiehuoNum.clearFocus();

        viewHolder.edtShuShouhuo.setText("");
        viewHolder.edtShuShouhuo.clearFocus();

        viewHolder.edtYunfeiTwo.setText("");
        viewHolder.edtYunfeiTwo.clearFocus();

        viewHolder.edtTang.setText("");
        viewHolder.edtTang.clearFocus();

        viewHolder.tvHuozhuYunfei.setText("");
        viewHolder.tvTotalShouhuo.setText("");

        viewHolder.tvCha.setText("");
        viewHolder.tvHeji.setText("");
        viewHolder.edtQi.setText("");

        // The oil section (rate, oil amount, fee difference, total) is hidden when the order type
        // is 1 or, failing that, when the pay type is 1. Only the remaining rows show it and send
        // the rate requests.
        if (1 == list.get(position).getOrderType()) {
            viewHolder.llQi.setVisibility(View.GONE);
            viewHolder.llQiRate.setVisibility(View.GONE);
            viewHolder.llCha.setVisibility(View.GONE);
            viewHolder.llHeji.setVisibility(View.GONE);
        } else if (1 == list.get(position).getPayType()) {
            viewHolder.llQi.setVisibility(View.GONE);
            viewHolder.llQiRate.setVisibility(View.GONE);
            viewHolder.llCha.setVisibility(View.GONE);
            viewHolder.llHeji.setVisibility(View.GONE);
        } else {
            viewHolder.llQi.setVisibility(View.VISIBLE);
            viewHolder.llQiRate.setVisibility(View.VISIBLE);
            viewHolder.llCha.setVisibility(View.VISIBLE);
            viewHolder.llHeji.setVisibility(View.VISIBLE);
            final double rate = list.get(position).getOilRate();
            // Shows the order's oil rate, or the rate picked for it, as Java prints a double, for
            // example 5.0.
            viewHolder.tvRate.setText("" + rate);
            // Sent once per bind of such a row to load the order's rate tiers. The response only
            // updates the record's fee rate and changes no view.
            HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tCompanyPlatformGasrate/listByOrderId") {
                @Override
                public void onError(Call call, Exception e, int i) {
                    MyApplication.mSVProgressHUDHide();
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int i) {
                    MyApplication.mSVProgressHUDHide();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Code 0 is success. Code 501 tells the user the login has expired and
                        // asks them to log in again. Any other code shows the server's message.
                        if (jsonObject.getInt("code") == 0) {
                            RateBean rateBean = new Gson().fromJson(response, RateBean.class);
                            // Picks the first tier whose range holds the rate, with the lower
                            // bound excluded and the upper bound included. Example: rate 5.0 with
                            // tiers (0, 3] and (3, 8] matches the second, and that tier's service
                            // rate becomes the record's fee rate. If no tier matches, the fee rate
                            // keeps its previous value.
                            for (int k = 0; k < rateBean.getResult().getGasServiceList().size(); k++) {
                                if (rate > rateBean.getResult().getGasServiceList().get(k).getGasRateMin() && rate <= rateBean.getResult().getGasServiceList().get(k).getGasRate()) {
                                    list.get(position).setFeeInfoRate(rateBean.getResult().getGasServiceList().get(k).getServiceRate());
                                    return;
                                }
                            }
                        } else if (501 == jsonObject.getInt("code")) {
                            ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                        } else {
                            String msg = "" + jsonObject.getString("message");
                            ToastUtils.showShortToast(mContext, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("orderId", "" + list.get(position).getOrderId());
            httpUtils.clicent();
            // Tapping the rate label fetches the tiers again, so the picker shows the server's
            // list for the order as it is at the time of the tap.
            viewHolder.tvRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tCompanyPlatformGasrate/listByOrderId") {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            MyApplication.mSVProgressHUDHide();
                            ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            MyApplication.mSVProgressHUDHide();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 0) {
                                    RateBean rateBean = new Gson().fromJson(response, RateBean.class);
                                    // An extra entry with gas rate 0.0 is placed before the server
                                    // tiers. Choosing it stands for no oil tier, and the shipper's
                                    // goods service rate is then used as the fee rate.
                                    final List<RateBean.ResultBean.GasServiceListBean> rateList = new ArrayList<>();
                                    RateBean.ResultBean.GasServiceListBean gasServiceListBean = new RateBean.ResultBean.GasServiceListBean();
                                    gasServiceListBean.setGasRate(0.0);
                                    rateList.add(gasServiceListBean);
                                    rateList.addAll(rateBean.getResult().getGasServiceList());
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            double rate;
                                            // Entries are told apart by gas rate alone, so a
                                            // server tier whose gas rate is itself 0.0 is treated
                                            // the same as the extra first entry.
                                            if (0.0 == rateList.get(options1).getGasRate()) {
                                                rate = list.get(position).getShipperGoodsServiceRate();
                                            } else {
                                                rate = rateList.get(options1).getServiceRate();
                                            }
                                            list.get(position).setFeeInfoRate(rate);
                                            // The label shows the picked gas rate. The stored fee
                                            // rate is the tier's service rate or the shipper rate.
                                            // The pick is kept as the row's oil rate, so a rebind
                                            // shows it and its tier gives the same fee rate.
                                            list.get(position).setOilRate(rateList.get(options1).getGasRate());
                                            viewHolder.tvRate.setText("" + rateList.get(options1).getGasRate());
                                            // The amount received is read from its field; empty or
                                            // non-numeric text counts as 0.
                                            double shihuo = 0.00;
                                            if (!TextUtils.isEmpty(viewHolder.etShishouHuo.getText().toString().trim())) {
                                                try {
                                                    shihuo = Double.parseDouble(viewHolder.etShishouHuo.getText().toString().trim());
                                                } catch (NumberFormatException e) {
                                                    shihuo = 0.00;
                                                }
                                            }
                                            // With no amount received, the record and the rate
                                            // label are still updated, but the money labels keep
                                            // their old text.
                                            if (shihuo == 0) {
                                                return;
                                            }
                                            // US symbols force a dot as the decimal separator.
                                            // This matters because the formatted labels are read
                                            // back with Double.parseDouble below. Values are
                                            // rounded half up to two places.
                                            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                                            // Oil amount = (1 − service rate/100) × amount ×
                                            // shipper price × gas rate/100. Example: service rate
                                            // 2, amount 10, price 100 and gas rate 5 give 0.98 ×
                                            // 10 × 100 × 5 / 100 = 49.00.
                                            double qi = (1 - (list.get(position).getShipperGoodsServiceRate() / 100.0)) * shihuo * list.get(position).getShipperPrice() * rateList.get(options1).getGasRate() / 100;
                                            viewHolder.edtQi.setText("" + decimalFormat.format(qi));

                                            // With the same numbers, the freight total is 100 × 10
                                            // = 1000, and the shipper total after the service fee
                                            // is 0.98 × 1000 = 980. The difference uses the chosen
                                            // fee rate: with fee rate 1 it is (2 − 1)/100 × 1000 =
                                            // 10.
                                            double yunfeiZong = DoubleUtils.mul(list.get(position).getShipperPrice(), shihuo);
                                            double totalshouhuo = (1 - (list.get(position).getShipperGoodsServiceRate() / 100.0)) * yunfeiZong;
                                            double cha = (list.get(position).getShipperGoodsServiceRate() - rate) / 100 * yunfeiZong;
                                            // The deduction is read back from the oil amount label
                                            // just set, not from the edtTang field, so it is the
                                            // rounded value. The shipper freight shown is 980 −
                                            // 49.00 = 931.00.
                                            double tang;
                                            if (!TextUtils.isEmpty(viewHolder.edtQi.getText().toString().trim())) {
                                                tang = Double.parseDouble(viewHolder.edtQi.getText().toString().trim());
                                            } else {
                                                tang = 0.00;
                                            }
                                            viewHolder.tvHuozhuYunfei.setText("" + decimalFormat.format(DoubleUtils.subTwo(totalshouhuo, tang)));

                                            viewHolder.tvCha.setText("" + decimalFormat.format(cha));

                                            // The total adds the rounded difference label and the
                                            // shipper freight label, both read back as text: 10.00
                                            // + 931.00 = 941.00.
                                            double chafuwu = 0.00;
                                            if (!TextUtils.isEmpty(viewHolder.tvCha.getText().toString().trim())) {
                                                chafuwu = Double.parseDouble(viewHolder.tvCha.getText().toString().trim());
                                            }
                                            double huozhu = 0.00;
                                            if (!TextUtils.isEmpty(viewHolder.tvHuozhuYunfei.getText().toString().trim())) {
                                                huozhu = Double.parseDouble(viewHolder.tvHuozhuYunfei.getText().toString().trim());
                                            }
                                            viewHolder.tvHeji.setText("" + decimalFormat.format(DoubleUtils.add(chafuwu, huozhu)));

                                        }
                                    }).setSubCalSize(15).setSubmitColor(ContextCompat.getColor(mContext, R.color.colorAccent)).setCancelColor(ContextCompat.getColor(mContext, R.color.color_333)).build();
                                    // The picker list has the extra entry at index 0, so options1
                                    // indexes rateList directly.
                                    pvOptions.setPicker(rateList);
                                    pvOptions.show();
                                } else if (501 == jsonObject.getInt("code")) {
                                    ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                                } else {
                                    String msg = "" + jsonObject.getString("message");
                                    ToastUtils.showShortToast(mContext, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // This request is sent only on tap, and the picker appears only after a
                    // successful response arrives.
                    httpUtils.addParam("orderId", "" + list.get(position).getOrderId());
                    httpUtils.clicent();
                }
            });

        }
        // The llTang row shows only when the record's many-time flag is 1.
        if (1 == list.get(position).getIsManyTime()) {
            viewHolder.llTang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llTang.setVisibility(View.GONE);
        }

        viewHolder.tvDanhaoShouhuo.setText(list.get(position).getOrderNum());

        // The loading line joins city, area and agreement date with two spaces; the unloading line
        // below uses the arrive date instead.
        viewHolder.tvZhuangAdressSh.setText(list.get(position).getShipperGoodsFormCity() + "  " +
                list.get(position).getShipperGoodsFormArea() + "  " + list.get(position).getOrderAgreementDate());

        viewHolder.tvXieAdressSh.setText(list.get(position).getShipperGoodsToCity() + "  " +
                list.get(position).getShipperGoodsToArea() + "  " + list.get(position).getOrderArriveDate());

        viewHolder.tvDistanceSh.setText(list.get(position).getOrderDistance() + "km");

        viewHolder.tvMingchengSh.setText("" + list.get(position).getShipperGoodsUnitPrice() + "元" + "/" +
                list.get(position).getShipperGoodsExesUnit() + "    " + list.get(position).getShipperGoodsDetailTypeName());
        viewHolder.tvNameDriverSh.setText(list.get(position).getDriverName() + "    " + list.get(position).getDriverPlateNumber());
        // The driver photo path is appended to the storage host. The car avatar is shown while
        // loading and when loading fails.
        Glide.with(mContext)
                .load("https://bucket.example" + list.get(position).getDriverPhoto())
                .apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar))
                .into(viewHolder.imgvHeadSh);
        // The tap goes to the host listener, which tells it apart from the other forwarded taps by
        // the view passed.
        viewHolder.imgvPhoneSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemShouClick(viewHolder, view, position);
            }
        });
        // Collects receipt photo URLs in order: shipper, then driver, then captain. Each source
        // field is a comma-separated list of paths.
        List<String> listPic = new ArrayList<>();
        String orderShipperReturnPic = list.get(position).getOrderShipperReturnPic();
        String orderDriverReturnPic = list.get(position).getOrderDriverReturnPic();
        String orderCaptainReturnPic = list.get(position).getOrderCaptainReturnPic();

        //货主回单图片
        if (!TextUtils.isEmpty(orderShipperReturnPic)) {
            String shipimages = orderShipperReturnPic;
            String[] shipimagesUrl = shipimages.split(",");
            // Empty segments, such as those from a trailing comma, are skipped only for the
            // shipper photos; the other two loops add every segment.
            for (int i = 0; i < shipimagesUrl.length; i++) {
                if (!TextUtils.isEmpty(shipimagesUrl[i])) {
                    listPic.add("https://bucket.example" + shipimagesUrl[i]);
                }
            }
        }
        //运输方回单
        if (!TextUtils.isEmpty(orderDriverReturnPic)) {
            String driverimages = orderDriverReturnPic;
            String[] driverimagesUrl = driverimages.split(",");
            for (int i = 0; i < driverimagesUrl.length; i++) {
                listPic.add("https://bucket.example" + driverimagesUrl[i]);
            }
        }
        //运输方回单
        if (!TextUtils.isEmpty(orderCaptainReturnPic)) {
            String captainimages = orderCaptainReturnPic;
            String[] captainimagesUrl = captainimages.split(",");
            for (int i = 0; i < captainimagesUrl.length; i++) {
                listPic.add("https://bucket.example" + captainimagesUrl[i]);
            }
        }

        //占位图，点击进入回单页面
        if (listPic.size() < 10) {
            listPic.add("zhanwei");
        }
        // A new layout manager and grid adapter are set on each bind, replacing the recycled
        // holder's previous grid.
        viewHolder.rvHuidanSh.setLayoutManager(new GridLayoutManager(mContext, 3));
        huidanShouAdapter = new LookShipperImageAdapter(mContext, listPic);
        viewHolder.rvHuidanSh.setAdapter(huidanShouAdapter);
        huidanShouAdapter.setItemListener(new LookShipperImageAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // The placeholder opens the receipt page for this order with order state "4".
                    if ("zhanwei".equals(listPic.get(pos))) {
                        mContext.startActivity(new Intent(mContext, LookReceiptActivity.class).putExtra("orderId", list.get(position).getOrderId()).putExtra("orderstate", "4"));
                    } else {
                        // Other taps build a list without the placeholder and move the tapped
                        // photo to the front before opening the viewer. Because the placeholder is
                        // always last, pos indexes the same photo in listP. For example, tapping
                        // pos 2 of [a, b, c, zhanwei] gives [c, a, b].
                        List<String> listP = new ArrayList<>();
                        for (int i = 0; i < listPic.size(); i++) {
                            if (!"zhanwei".equals(listPic.get(i))) {
                                listP.add(listPic.get(i));
                            }
                        }
                        if (pos != 0) {
                            String resultUrl = listP.get(pos).toString();
                            listP.remove(pos);
                            listP.add(0, resultUrl);
                        }
                        Intent intent1 = new Intent(mContext, BigPicActivity.class);
                        // The list is passed as a Serializable extra under "big_pic", which works
                        // because ArrayList is serializable.
                        intent1.putExtra("big_pic", (Serializable) listP);
                        mContext.startActivity(intent1);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        // For the two units named here the count row is hidden. Any other unit, including null,
        // shows it.
        String goodsunit = list.get(position).getShipperGoodsExesUnit();
        if ("吨".equals(goodsunit) || "方".equals(goodsunit)) {
            viewHolder.llShuShouhuo.setVisibility(View.GONE);
        } else {
            viewHolder.llShuShouhuo.setVisibility(View.VISIBLE);
        }
        // The same unit text labels the contract price and the three quantity fields.
        viewHolder.tvDanjiaHetong.setText("" + list.get(position).getShipperPrice() + "元/" + goodsunit);
        viewHolder.tvDanweiHuo.setText(goodsunit);
        viewHolder.tvUnitXiehuo.setText(goodsunit);
        viewHolder.tvUnitZhuanghuo.setText(goodsunit);

        // Order type 2 shows the contract price and shipper freight rows and hides the freight and
        // total rows; every other type does the reverse.
        if (2 == list.get(position).getOrderType()) {
            viewHolder.llYunfeiTwo.setVisibility(View.GONE);
            viewHolder.llTotal.setVisibility(View.GONE);
            viewHolder.llHetong.setVisibility(View.VISIBLE);
            viewHolder.llHuozhu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llHetong.setVisibility(View.GONE);
            viewHolder.llHuozhu.setVisibility(View.GONE);
            viewHolder.llTotal.setVisibility(View.VISIBLE);
            viewHolder.llYunfeiTwo.setVisibility(View.VISIBLE);
        }

        viewHolder.tvShuShouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemShouClick(viewHolder, view, position);
            }
        });

        // Each watcher forwards only afterTextChanged, with the field's layout id and the bound
        // position, so one host listener can tell the seven fields apart. The freight field
        // reports R.id.edt_kouchu, the id it was looked up by.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.edt_shu_shouhuo, editable, position);
            }
        };
        // Registering through addWatcher records the pair, so the next bind can remove it.
        addWatcher(viewHolder, viewHolder.edtShuShouhuo, watcher);
        TextWatcher watcherXiehuo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.et_xiehuo_num, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.etXiehuoNum, watcherXiehuo);
        TextWatcher watcherZhuanghuo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.et_zhuanghuo_num, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.etZhuanghuoNum, watcherZhuanghuo);
        TextWatcher watcherKou = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.edt_kou_shouhuo, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.edtKouShouhuo, watcherKou);
        TextWatcher watcherYunfei = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.edt_kouchu, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.edtYunfeiTwo, watcherYunfei);
        TextWatcher watcherShihuo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.et_shishou_huo, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.etShishouHuo, watcherShihuo);
        TextWatcher watcherTang = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onEditTextAfterTextChanged(viewHolder, R.id.edt_tang, editable, position);
            }
        };
        addWatcher(viewHolder, viewHolder.edtTang, watcherTang);
        // The submit button reports to the same click listener as the phone image and the count
        // label.
        viewHolder.btSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemShouClick(viewHolder, view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Adds the watcher and records the field and the watcher at the same index in the two holder
     * lists. The removal loop at the start of onBindViewHolder relies on that pairing.
     */
    private void addWatcher(ViewHolder holder, EditText field, TextWatcher watcher) {
        field.addTextChangedListener(watcher);
        holder.watchedFields.add(field);
        holder.watchers.add(watcher);
    }

    /**
     * Looks up all row views once, when the holder is created; the fields are then reused across
     * binds of different records.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvZhuangAdressSh;
        private TextView tvXieAdressSh;
        private TextView tvDistanceSh;
        private ImageView imgvHeadSh;
        private ImageView imgvPhoneSh;
        private TextView tvNameDriverSh;
        private TextView tvMingchengSh;
        private RecyclerView rvHuidanSh;
        private TextView tvDanhaoShouhuo;
        private LinearLayout llShuShouhuo;
        private EditText edtShuShouhuo;
        private TextView tvShuShouhuo;
        private EditText etZhuanghuoNum;
        private TextView tvUnitZhuanghuo;
        private EditText etXiehuoNum;
        private TextView tvUnitXiehuo;
        private EditText etShishouHuo;
        private TextView tvDanweiHuo;
        private EditText edtKouShouhuo;
        private LinearLayout llYunfeiTwo;
        private EditText edtYunfeiTwo;
        private TextView tvTotalShouhuo;
        private TextView tvDanjiaHetong;
        private LinearLayout llHuozhu;
        private LinearLayout llHetong;
        private LinearLayout llTotal;
        private TextView tvHuozhuYunfei;
        private Button btSh;


        private EditText edtTang;
        /**
         * Shows the computed oil amount; it is a TextView, not an input.
         */
        private TextView edtQi;

        private LinearLayout llTang;
        private LinearLayout llQi, llQiRate, llCha, llHeji;
        private TextView tvRate, tvCha, tvHeji;

        /**
         * Holds the fields that have a watcher from the current bind, paired by index with
         * watchers. Both lists are emptied at the start of each bind.
         */
        private final List<EditText> watchedFields = new ArrayList<>();
        private final List<TextWatcher> watchers = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            tvZhuangAdressSh = (TextView) itemView.findViewById(R.id.tv_zhuang_adress_sh);
            tvXieAdressSh = (TextView) itemView.findViewById(R.id.tv_xie_adress_sh);
            tvDistanceSh = (TextView) itemView.findViewById(R.id.tv_distance_sh);
            imgvHeadSh = (ImageView) itemView.findViewById(R.id.imgv_head_sh);
            imgvPhoneSh = (ImageView) itemView.findViewById(R.id.imgv_phone_sh);
            tvNameDriverSh = (TextView) itemView.findViewById(R.id.tv_name_driver_sh);
            tvMingchengSh = (TextView) itemView.findViewById(R.id.tv_mingcheng_sh);
            rvHuidanSh = (RecyclerView) itemView.findViewById(R.id.rv_huidan_sh);
            tvDanhaoShouhuo = (TextView) itemView.findViewById(R.id.tv_danhao_shouhuo);
            llShuShouhuo = (LinearLayout) itemView.findViewById(R.id.ll_shu_shouhuo);
            edtShuShouhuo = (EditText) itemView.findViewById(R.id.edt_shu_shouhuo);
            tvShuShouhuo = (TextView) itemView.findViewById(R.id.tv_shu_shouhuo);
            etZhuanghuoNum = (EditText) itemView.findViewById(R.id.et_zhuanghuo_num);
            tvUnitZhuanghuo = (TextView) itemView.findViewById(R.id.tv_unit_zhuanghuo);
            etXiehuoNum = (EditText) itemView.findViewById(R.id.et_xiehuo_num);
            tvUnitXiehuo = (TextView) itemView.findViewById(R.id.tv_unit_xiehuo);
            etShishouHuo = (EditText) itemView.findViewById(R.id.et_shishou_huo);
            tvDanweiHuo = (TextView) itemView.findViewById(R.id.tv_danwei_huo);
            edtKouShouhuo = (EditText) itemView.findViewById(R.id.edt_kou_shouhuo);
            llYunfeiTwo = (LinearLayout) itemView.findViewById(R.id.ll_yunfei_two);
            edtYunfeiTwo = (EditText) itemView.findViewById(R.id.edt_kouchu);
            tvTotalShouhuo = (TextView) itemView.findViewById(R.id.tv_total_shouhuo);
            tvDanjiaHetong = (TextView) itemView.findViewById(R.id.tv_danjia_hetong);

            llHuozhu = (LinearLayout) itemView.findViewById(R.id.ll_huozhu);
            llHetong = (LinearLayout) itemView.findViewById(R.id.ll_hetong);
            llTotal = (LinearLayout) itemView.findViewById(R.id.ll_total);
            tvHuozhuYunfei = (TextView) itemView.findViewById(R.id.tv_huozhu_yunfei);

            btSh = (Button) itemView.findViewById(R.id.bt_sh);

            edtTang = (EditText) itemView.findViewById(R.id.edt_tang);
            edtQi = (TextView) itemView.findViewById(R.id.edt_qi);
            llTang = (LinearLayout) itemView.findViewById(R.id.ll_tang);
            llQi = (LinearLayout) itemView.findViewById(R.id.ll_qi);
            llQiRate = (LinearLayout) itemView.findViewById(R.id.ll_qi_rate);
            llCha = (LinearLayout) itemView.findViewById(R.id.ll_cha_fuwufei);
            llHeji = (LinearLayout) itemView.findViewById(R.id.ll_heji);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate_qi);
            tvCha = (TextView) itemView.findViewById(R.id.tv_cha_fuwufei);
            tvHeji = (TextView) itemView.findViewById(R.id.tv_heji);
        }
    }

    /**
     * position is the adapter position at bind time, captured by the click handlers.
     */
    public interface OnShouItemClickListener {
        void onItemShouClick(ViewHolder holder, View view, final int position);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnItemClickListener(OnShouItemClickListener onShouItemClickListener) {
        this.onItemClickListener = onShouItemClickListener;
    }

    public void setListener(OnItemEditTextChangedListener mlistener) {
        this.listener = mlistener;
    }

    /**
     * id is the layout id of the edited field, and editable is its current content.
     */
    public interface OnItemEditTextChangedListener {
        void onEditTextAfterTextChanged(ViewHolder holder, int id, Editable editable, int position);
    }

}
