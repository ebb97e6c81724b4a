/*
 * Runs a photo-collection screen for one truck: each image slot opens a single-image picker whose
 * request code identifies the slot, and the picked file is uploaded in the background as a
 * multipart form. Picking adds a pending record for the slot to img, and an upload reply adds a
 * record with the returned image URL to uploaded; either list first drops any earlier record for
 * the same slot. tvNext4 is disabled after each picker result and enabled again only when both
 * lists have the same size. Saving checks the required slots, asks for a price in a bottom dialog,
 * then sends the image list and the price in two chained requests.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mt.mtloadingmanager.LoadingManager;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.net.Service;
import com.weltedor.driver_new_android.shops.UserdCar.MyShowCarsActivity;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.Contents;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Work moves through shared fields. A click calls chooseimg, and the picker answer arrives in
 * onActivityResult, which starts a MyA task. The reply is posted to the handler, and doimgage then
 * updates uploaded and the slot's ImageView. The lists img and uploaded are read and written on
 * the main thread, since both onActivityResult and the handler's callbacks run there.
 */
public class UpLoadImageActivity extends BaseActivity {

    @BindView(R.id.linearLayout8)
    LinearLayout linearLayout8;
    @BindView(R.id.tv_offon)
    TextView tvOffon;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_jia)
    ImageView imgJia;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.img_seven)
    ImageView imgSeen;
    @BindView(R.id.img_eight)
    ImageView imgEigt;
    @BindView(R.id.img_night)
    ImageView imgNine;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.tv_next4)
    TextView tvNext4;
    @BindView(R.id.img_ten)
    ImageView imgTeen;
    @BindView(R.id.textView35)
    TextView textView35;
    @BindView(R.id.img_eleven)
    ImageView imgEleven;
    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.img_gua_qian)
    ImageView imgGuaQian;
    @BindView(R.id.img_gua_hou)
    ImageView imgGuaHou;
    @BindView(R.id.img_gua_you)
    ImageView imgGuaYou;
    @BindView(R.id.img_gua_zuo)
    ImageView imgGuaZuo;
    @BindView(R.id.img_gua_lun)
    ImageView imgGuaLun;
    @BindView(R.id.img_12)
    ImageView img12;
    @BindView(R.id.img_13)
    ImageView img13;
    @BindView(R.id.tv_baojia2)
    TextView tvBaojia2;
    @BindView(R.id.img_14)
    ImageView img14;
    @BindView(R.id.img_15)
    ImageView img15;
    @BindView(R.id.img_16)
    ImageView img16;
    @BindView(R.id.img_17)
    ImageView img17;
    @BindView(R.id.img_18)
    ImageView img18;
    @BindView(R.id.img_19)
    ImageView img19;
    @BindView(R.id.img_21)
    ImageView img21;
    @BindView(R.id.img_22)
    ImageView img22;
    @BindView(R.id.img_23)
    ImageView img23;
    @BindView(R.id.img_24)
    ImageView img24;
    @BindView(R.id.img_25)
    ImageView img25;
    @BindView(R.id.img_26)
    ImageView img26;
    @BindView(R.id.img_27)
    ImageView img27;
    @BindView(R.id.img_28)
    ImageView img28;
    @BindView(R.id.img_29)
    ImageView img29;
    @BindView(R.id.img_30)
    ImageView img30;
    @BindView(R.id.img_31)
    ImageView img31;
    @BindView(R.id.img_32)
    ImageView img32;
    /**
     * Backs ImageAdapter and also feeds the external preview, so adapter positions and preview
     * indices refer to the same entries; the camera results for request code 909 are appended
     * here.
     */
    private ArrayList<LocalMedia> imgs;
    /**
     * Adapter over imgs. Its add and item listeners are set in initView, so it must be created
     * before those setters run.
     */
    private ImageAdapter image;
    @BindView(R.id.lin1)
    ConstraintLayout lin1;
    @BindView(R.id.lin2)
    ConstraintLayout lin2;
    /**
     * Shown just before submit starts and hidden on every success, failure and error branch of
     * both chained requests, so each exit path must call hide.
     */
    LoadingManager loadingManager;
    /**
     * Read from the starting Intent. "4" selects the lin1 layout and the twelve-slot rule in save;
     * any other value selects lin2 and the five-upload rule. equals is called on it directly, so
     * the extra must be present.
     */
    String modelid;
    /**
     * Sent with both chained requests in submit, identifying which truck the images and the price
     * belong to.
     */
    String truckId;
    /**
     * Holds one map per slot keyed by "position", because del2 removes the old entry before a new
     * pick is added. Its size is the number of uploads expected, compared in doimgage with
     * uploaded.
     */
    List<Map<String, String>> img = new ArrayList<Map<String,String>>();//这是选择的所有图片
    /**
     * Set from the dialog's text just before submit runs, and read only inside the first request's
     * success callback when the second request is built.
     */
    private String resPrice;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.textView34)
    TextView textView34;
    /**
     * Entries hold only "position" and "imageUrl", and submit serialises the list as imgList. del
     * keeps at most one entry per position, which isgou and the size checks in save rely on.
     */
    private List<Map<String, String>> uploaded = new ArrayList<>();//这是已经上传的图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run before any view work, and the status bar colour is set before
        // initView so it applies from the first frame.
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.blue);
        initView();
    }

    @Override
    protected void initView() {
        // Created before anything else so that the price dialog can show it regardless of which
        // layout branch follows.
        loadingManager = new LoadingManager(this);
        if (getIntent() != null) {
            modelid = getIntent().getStringExtra("modelid");
            truckId = getIntent().getStringExtra("truckId");
            // imgs and the adapter are created fresh on each initView call, so any earlier camera
            // list is dropped.
            imgs = new ArrayList<>();
            image = new ImageAdapter(imgs, this);

            // Model "4" shows lin1 together with the expandable linearLayout8 and its toggle label
            // tvOffon; every other model shows only lin2 and starts with linearLayout8 collapsed.
            if (modelid.equals("4")) {
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.VISIBLE);
                textView34.setVisibility(View.VISIBLE);
                textView37.setVisibility(View.VISIBLE);
                tvOffon.setVisibility(View.VISIBLE);
                textView35.setVisibility(View.VISIBLE);
            } else {
                lin2.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.GONE);
            }
        }

        // The add tile opens the camera with request code 909. onActivityResult treats 909 apart
        // from the slot codes: it appends to imgs and refreshes the adapter, but uploads nothing.
        image.setAddListener(new OnAddListener() {
            @Override
            public void Add() {
                PictureSelector.create(UpLoadImageActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(909);
            }
        });
        // Tapping a picture previews the whole imgs list starting at the tapped index, which
        // matches the adapter position because both use the same list.
        image.setItemListener(new OnItemListener() {
            @Override
            public void item(int position) {
                PictureSelector.create(UpLoadImageActivity.this).themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, imgs);
            }
        });
    }

    //判断是否上传完了必须上传的照片
    public boolean isgou() {
        // Counts how many of the first twelve Contents.ImgPostion values appear in uploaded. Each
        // position is stored at most once, so a equals the number of those twelve slots that are
        // filled.
        int a = 0;
        for (int k = 0; k < 12; k++) {
            for (Map<String, String> map : uploaded) {
                if (map.get("position").equals(Contents.ImgPostion[k])) {
                    a++;
                }
            }
        }
        // For example, with slots 0 to 11 all uploaded plus slot 17, a is 12 and the method
        // returns true. With slots 0 to 10 plus 17 and 18, uploaded also has 13 entries but a is
        // 11, so it returns false.
        if (a == 12) {
            return true;
        }
        return false;
    }

    public void save() {
        // Model "4" needs at least twelve uploads and also needs all twelve first slots among
        // them, so extra optional slots cannot make up for a missing required one. Both failures
        // show the same toast and return before the dialog opens.
        if (modelid.equals("4")) {
            if (uploaded.size() < 12) {
                Toast.makeText(this, "请上传必填图片", Toast.LENGTH_SHORT).show();
                return;
            } else if (!isgou()) {
                Toast.makeText(this, "请上传必填图片", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Other models need exactly five uploads: four or six both stop here with the toast.
            if (uploaded.size() != 5) {
                Toast.makeText(this, "请上传必填图片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Bottom sheet for the price. It is built fresh on each save call, so the listeners below
        // are bound to this dialog's own views.
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        View view = View.inflate(this, R.layout.dialog_baojias, null);
        EditText et_price = (EditText) view.findViewById(R.id.et_price);
        TextView submit = (TextView) view.findViewById(R.id.tv_submit);
        TextView quit = (TextView) view.findViewById(R.id.quit);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The field starts empty, so submit begins disabled with the inactive background; the
        // watcher below switches it.
        submit.setEnabled(false);
        submit.setBackground(getResources().getDrawable(R.drawable.bg_submit2));
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length decides the state, so text made only of spaces keeps submit
                // disabled.
                String money = et_price.getText().toString().trim();
                if (money.length() > 0) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.bg_submit1));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.bg_submit2));
                }
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second guard on the trimmed text in case the click arrives while the field is
                // blank.
                if (StringUtils.isEmpty(et_price.getText().toString().trim())) {
                    Toast.makeText(UpLoadImageActivity.this, "请填写报价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed text is stored, so an input of " 250 " is sent with its spaces;
                // only the emptiness checks trim.
                resPrice = et_price.getText().toString();
                // The spinner is shown before the request starts, and the dialog is dismissed
                // right after, since the requests report back later through callbacks.
                loadingManager.show();
                UpLoadImageActivity.this.submit1();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Full width, content height, anchored at the bottom with the AnimBottom transition;
        // setContentView has to come first for the window to size this view.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void submit1() {
        // Forwards to submit with no added checks; the dialog's submit button reaches the requests
        // through this method.
        submit();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_uploadimage;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void submit() {
        // First request: the truck id plus imgList, the JSON text of uploaded. Each element
        // carries the keys position and imageUrl, taken from the upload replies.
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        map.put("imgList", JSONObject.toJSONString(uploaded));
        Observable<JSONObject> observable = DevRing.httpManager()
                .getService(Service.class)
                .createImagesForTruck(map);
        DevRing.httpManager().commonRequest(observable, new CommonObserver<JSONObject>() {
            @Override
            public void onResult(JSONObject object) {
                // Only code 0 from the image request starts the second request with the price; any
                // other code hides the spinner and shows the server's message.
                if (object.getIntValue("code") == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("truckId", truckId);
                    map.put("resPrice", resPrice);
                    Observable<JSONObject> observable = DevRing.httpManager()
                            .getService(Service.class)
                            .createDetectSummary(map);
                    DevRing.httpManager().commonRequest(observable, new CommonObserver<JSONObject>() {
                        @Override
                        public void onResult(JSONObject object) {
                            // Hidden before the code is checked so that both the success and the
                            // message branch clear the spinner.
                            loadingManager.hide(null);
                            if (object.getIntValue("code") == 0) {
                                Toast.makeText(UpLoadImageActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // On success the screen opens MyShowCarsActivity and finishes
                                // itself, so back navigation does not return to the upload form.
                                startActivity(new Intent(UpLoadImageActivity.this, MyShowCarsActivity.class));
                                finish();
                            } else {
                                Toast.makeText(UpLoadImageActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(HttpThrowable throwable) {
                            loadingManager.hide(null);
                        }
                    }, null);

                } else {
                    loadingManager.hide(null);
                    Toast.makeText(UpLoadImageActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                // Transport errors only hide the spinner; no message is shown and the dialog has
                // already closed.
                loadingManager.hide(null);
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The parent handles the result first; the switch below then uses requestCode as the slot
        // index, or 909 for a camera shot.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked car image starts an upload, which enables the button again when it is done.
        if (resultCode == RESULT_OK && requestCode != 909) {
            tvNext4.setEnabled(false);
        }
        switch (requestCode) {
            case 909:
                // The camera result only grows imgs and refreshes the adapter; nothing goes into
                // img or uploaded, so it never affects the tvNext4 count.
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        imgs.addAll(PictureSelector.obtainMultipleResult(data));
                        image.notifyDataSetChanged();
                    }
                }
                break;
            // Cases 0 to 16 each build the slot record inline. They skip a null Intent or any
            // selection that is not exactly one image, which the single-select picker in chooseimg
            // is set to produce.
            case 0:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            // "type" is the request code as text. MyA sends it to the server as
                            // the form field "position", while the local "position" key below
                            // holds the Contents.ImgPostion value used for bookkeeping.
                            paths.put("type", "0");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            // Width and height are stored as strings by concatenation, for example
                            // 1080 becomes "1080", because the record is a String map and MyA
                            // posts them as text fields.
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            // The target view id travels with the upload, so the reply can be
                            // drawn into the view that was tapped.
                            paths.put("viewID", String.valueOf(R.id.img_add));
                            paths.put("position", Contents.ImgPostion[0]);
                            // The old pending record for this slot is removed before the new one
                            // is added. Re-picking slot 0 therefore leaves img the same size
                            // rather than one larger.
                            del2(Contents.ImgPostion[0]);
                            img.add(paths);
                            // The map is converted to a JSONObject copy through a JSON round trip,
                            // and that copy is what the background task reads.
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 1:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "1");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_one));
                            paths.put("position", Contents.ImgPostion[1]);
                            del2(Contents.ImgPostion[1]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 2:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "2");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_two));
                            paths.put("position", Contents.ImgPostion[2]);
                            del2(Contents.ImgPostion[2]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 3:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "3");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_three));
                            paths.put("position", Contents.ImgPostion[3]);
                            del2(Contents.ImgPostion[3]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 4:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "4");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_four));
                            paths.put("position", Contents.ImgPostion[4]);
                            del2(Contents.ImgPostion[4]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 5:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "5");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_five));
                            paths.put("position", Contents.ImgPostion[5]);
                            del2(Contents.ImgPostion[5]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 6:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "6");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_six));
                            paths.put("position", Contents.ImgPostion[6]);
                            del2(Contents.ImgPostion[6]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 7:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "7");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_seven));
                            paths.put("position", Contents.ImgPostion[7]);
                            del2(Contents.ImgPostion[7]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 8:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "8");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_eight));
                            paths.put("position", Contents.ImgPostion[8]);
                            del2(Contents.ImgPostion[8]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 9:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "9");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_night));
                            paths.put("position", Contents.ImgPostion[9]);
                            del2(Contents.ImgPostion[9]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 10:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "10");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_ten));
                            paths.put("position", Contents.ImgPostion[10]);
                            del2(Contents.ImgPostion[10]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 11:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "11");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_eleven));
                            paths.put("position", Contents.ImgPostion[11]);
                            del2(Contents.ImgPostion[11]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            // Codes 12 to 16 belong to the img_gua views and follow the same record shape as the
            // earlier slots.
            case 12:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "12");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_gua_qian));
                            paths.put("position", Contents.ImgPostion[12]);
                            del2(Contents.ImgPostion[12]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 13:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "13");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_gua_hou));
                            paths.put("position", Contents.ImgPostion[13]);
                            del2(Contents.ImgPostion[13]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 14:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "14");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_gua_you));
                            paths.put("position", Contents.ImgPostion[14]);
                            del2(Contents.ImgPostion[14]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 15:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "15");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_gua_zuo));
                            paths.put("position", Contents.ImgPostion[15]);
                            del2(Contents.ImgPostion[15]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            case 16:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            Map<String, String> paths = new HashMap<>();
                            paths.put("type", "16");
                            paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                            paths.put("userid", MyApplication.getInstance().getUserId_2());
                            paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                            paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                            paths.put("viewID", String.valueOf(R.id.img_gua_lun));
                            paths.put("position", Contents.ImgPostion[16]);
                            del2(Contents.ImgPostion[16]);
                            img.add(paths);
                            new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                        }
                    }
                }
                break;
            // Codes 17 to 36 hand the same work to gouploadimg. For example, a tap on img_12 calls
            // chooseimg(18), and case 18 passes R.id.img_12, so the uploaded picture returns to
            // the view that was tapped.
            case 17:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("17", data, R.id.img_jia, 17);
                        }
                    }
                }
                break;
            case 18:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("18", data, R.id.img_12, 18);
                        }
                    }
                }
                break;
            case 19:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("19", data, R.id.img_13, 19);
                        }
                    }
                }
                break;
            case 20:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("20", data, R.id.img_14, 20);
                        }
                    }
                }
                break;
            case 21:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("21", data, R.id.img_15, 21);
                        }
                    }
                }
                break;
            case 22:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("22", data, R.id.img_16, 22);
                        }
                    }
                }
                break;
            case 23:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("23", data, R.id.img_17, 23);
                        }
                    }
                }
                break;
            case 24:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("24", data, R.id.img_18, 24);
                        }
                    }
                }
                break;
            case 25:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("25", data, R.id.img_19, 25);
                        }
                    }
                }
                break;
            case 26:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("26", data, R.id.img_21, 26);
                        }
                    }
                }
                break;
            case 27:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("27", data, R.id.img_22, 27);
                        }
                    }
                }
                break;
            case 28:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("28", data, R.id.img_23, 28);
                        }
                    }
                }
                break;
            case 29:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("29", data, R.id.img_24, 29);
                        }
                    }
                }
                break;
            case 30:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("30", data, R.id.img_25, 30);
                        }
                    }
                }
                break;
            case 31:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("31", data, R.id.img_26, 31);
                        }
                    }
                }
                break;
            case 32:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("32", data, R.id.img_27, 32);
                        }
                    }
                }
                break;
            case 33:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("33", data, R.id.img_28, 33);
                        }
                    }
                }
                break;
            case 34:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("34", data, R.id.img_29, 34);
                        }
                    }
                }
                break;
            case 35:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("35", data, R.id.img_30, 35);
                        }
                    }
                }
                break;
            // 36 is the highest slot code handled here, reached from a tap on img_31.
            case 36:
                if (data != null) {
                    if (PictureSelector.obtainMultipleResult(data) != null) {
                        if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                            gouploadimg("36", data, R.id.img_31, 36);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Builds the same record as cases 0 to 16 from the single picked image: type, path, user id,
     * size, target view id and the Contents.ImgPostion entry at index position. It then replaces
     * any pending record for that slot and starts MyA. position must be a valid index into
     * Contents.ImgPostion.
     */
    public void gouploadimg(String type, Intent data, int id, int position) {
        if (data != null) {
            if (PictureSelector.obtainMultipleResult(data) != null) {
                if (PictureSelector.obtainMultipleResult(data).size() == 1) {
                    Map<String, String> paths = new HashMap<>();
                    paths.put("type", type);
                    paths.put("imgpath", PictureSelector.obtainMultipleResult(data).get(0).getPath());
                    paths.put("userid", MyApplication.getInstance().getUserId_2());
                    paths.put("widht", "" + PictureSelector.obtainMultipleResult(data).get(0).getWidth());
                    paths.put("height", "" + PictureSelector.obtainMultipleResult(data).get(0).getHeight());
                    paths.put("viewID", String.valueOf(id));
                    paths.put("position", Contents.ImgPostion[position]);
                    // Done before img.add so that img keeps one entry per slot; otherwise a
                    // re-pick would raise img's size and the equal-size check in doimgage could
                    // not be met.
                    del2(Contents.ImgPostion[position]);
                    img.add(paths);
                    // A new task instance is needed for each upload because an AsyncTask can be
                    // executed only once.
                    new MyA().execute(JSONObject.parseObject(JSONObject.toJSONString(paths)));
                }
            }
        }
    }

    @OnClick({R.id.img_12, R.id.img_13, R.id.img_14, R.id.img_15, R.id.img_16, R.id.img_17, R.id.img_18,
            R.id.img_19, R.id.img_21, R.id.img_22, R.id.img_23, R.id.img_24, R.id.img_25, R.id.img_26,
            R.id.img_27, R.id.img_28, R.id.img_29, R.id.img_30, R.id.img_31, R.id.img_32,
            R.id.tv_offon, R.id.img_add, R.id.tv_next4, R.id.tv_baojia2, R.id.img_blak, R.id.img_eight,
            R.id.img_eleven, R.id.img_five, R.id.img_four, R.id.img_night, R.id.img_one,
            R.id.img_seven, R.id.img_six, R.id.img_ten, R.id.img_three, R.id.img_two, R.id.img_gua_qian, R.id.img_gua_hou, R.id.img_gua_you, R.id.img_gua_zuo,
            R.id.img_gua_lun, R.id.img_jia})
    public void onViewClicked(View view) {
        // Each clickable slot maps to a fixed request code that onActivityResult maps back to the
        // same view id; the cases are not in numeric order, so check both switches together when
        // adding a slot.
        switch (view.getId()) {
            case R.id.img_gua_lun:
                chooseimg(16);
                break;
            case R.id.img_gua_hou:
                chooseimg(13);
                break;
            case R.id.img_gua_you:
                chooseimg(14);
                break;
            case R.id.img_gua_zuo:
                chooseimg(15);
                break;
            case R.id.img_gua_qian:
                chooseimg(12);
                break;
            case R.id.img_seven:
                chooseimg(7);
                break;
            case R.id.img_six:
                chooseimg(6);
                break;
            case R.id.img_ten:
                chooseimg(10);
                break;
            case R.id.img_three:
                chooseimg(3);
                break;
            case R.id.img_two:
                chooseimg(2);
                break;
            case R.id.img_night:
                chooseimg(9);
                break;
            case R.id.img_eleven:
                chooseimg(11);
                break;
            case R.id.img_one:
                chooseimg(1);
                break;
            case R.id.img_five:
                chooseimg(5);
                break;
            case R.id.img_four:
                chooseimg(4);
                break;
            case R.id.img_eight:
                chooseimg(8);
                break;

            // img_add is slot 0, the first of the twelve slots isgou requires for model "4".
            case R.id.img_add:
                chooseimg(0);
                break;
            case R.id.img_jia:
                chooseimg(17);
                break;
            case R.id.img_21:
                chooseimg(26);
                break;
            case R.id.img_18:
                chooseimg(24);
                break;
            case R.id.img_12:
                chooseimg(18);
                break;
            case R.id.img_13:
                chooseimg(19);
                break;
            case R.id.img_14:
                chooseimg(20);
                break;
            case R.id.img_15:
                chooseimg(21);
                break;
            case R.id.img_16:
                chooseimg(22);
                break;
            case R.id.img_17:
                chooseimg(23);
                break;
            case R.id.img_19:
                chooseimg(25);
                break;

            case R.id.img_22:
                chooseimg(27);
                break;
            case R.id.img_23:
                chooseimg(28);
                break;
            case R.id.img_24:
                chooseimg(29);
                break;
            case R.id.img_25:
                chooseimg(30);
                break;
            case R.id.img_26:
                chooseimg(31);
                break;
            case R.id.img_27:
                chooseimg(32);
                break;
            case R.id.img_28:
                chooseimg(33);
                break;
            case R.id.img_29:
                chooseimg(34);
                break;
            case R.id.img_30:
                chooseimg(35);
                break;

            case R.id.img_31:
                chooseimg(36);
                break;
            // img_blak closes the screen without saving; records held in img and uploaded are lost
            // with the activity.
            case R.id.img_blak:
                finish();
                break;
            // tvOffon expands or collapses linearLayout8 and switches its label to match the new
            // state.
            case R.id.tv_offon:
                if (linearLayout8.getVisibility() == View.GONE) {
                    linearLayout8.setVisibility(View.VISIBLE);
                    tvOffon.setText("点击收起");
                } else {
                    linearLayout8.setVisibility(View.GONE);
                    tvOffon.setText("点击展开");
                }
                break;
            // tv_baojia2 and tv_next4 both lead to save. Only tv_next4 is disabled while uploads
            // are pending, and a disabled view does not deliver clicks.
            case R.id.tv_baojia2:
                save();
                break;
            case R.id.tv_next4:
                save();
                break;

        }
    }

    /**
     * Callback the adapter calls when its trailing add tile is tapped.
     */
    interface OnAddListener {
        void Add();
    }

    /**
     * Callback the adapter calls with the adapter position of a tapped picture.
     */
    interface OnItemListener {
        void item(int postion);
    }

    //处理图片
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // The message carries a JSON string under "data"; only a parsed object with a
                // "position" value is passed on, and anything else is dropped silently.
                JSONObject data = JSONObject.parseObject(msg.getData().getString("data"));
                if (data != null) {
                    if (data.get("position") != null) {
                        doimgage(data);
                    }
                }
            }
        }
    };

    /**
     * Shows every entry of its list followed by one extra add tile, and reports taps through the
     * two listeners.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        private List<LocalMedia> list;
        OnAddListener addListener;
        OnItemListener itemListener;

        public void setAddListener(OnAddListener addListener) {
            this.addListener = addListener;
        }

        public void setItemListener(OnItemListener itemListener) {
            this.itemListener = itemListener;
        }

        public ImageAdapter(List<LocalMedia> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_image, whose img_mo view the holder keeps.
            return new ImageViewHolder(getLayoutInflater().inflate(R.layout.item_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // The position one past the last entry is the add tile. For example, with two images,
            // positions 0 and 1 show pictures and position 2 shows the placeholder that opens the
            // camera.
            if (position == list.size()) {
                holder.img.setImageResource(R.mipmap.zhanwei);
                holder.img.setOnClickListener(v -> {
                    if (addListener != null) {
                        addListener.Add();
                    }
                });
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.zhanwei);
                // path starts empty, so the first branch always runs and the entry's local file
                // path is used.
                String path = "";
                if (StringUtils.isEmpty(path)) {
                    path = list.get(position).getPath();
                } else {
                    path = "";
                }
                // Loads the local file through a file URI, showing the placeholder until it is
                // ready.
                Glide.with(holder.img.getContext())
                        .load(Uri.fromFile(new File(path)))
                        .apply(options)
                        .into(holder.img);
                // The click reports the bound position, which is the index the preview in initView
                // opens at.
                holder.img.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.item(position);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // One more than the list size to make room for the add tile; with no list, only the
            // tile is shown.
            return list != null ? list.size() + 1 : 1;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ImageViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_mo);
        }

    }

    /**
     * Opens the gallery for exactly one image, with the camera offered inside the picker. The
     * requestCode comes back unchanged in onActivityResult and identifies the slot.
     */
    private void chooseimg(int requestCode) {
        PictureSelector.create(UpLoadImageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setOutputCameraPath("/CustomPath")
                .forResult(requestCode);
    }

    /**
     * Uploads one slot's image. The task receives the JSON copy of the slot record and delivers
     * the server's reply through the handler rather than through a task result.
     */
    public class MyA extends AsyncTask<JSONObject, Integer, String> {

        @Override
        protected String doInBackground(JSONObject... dates) {
            // Kept final so the response callback below can read the slot's position and viewID.
            final JSONObject j = dates[0];
            File file = new File(dates[0].getString("imgpath"));//图片地址
            // The MIME type is guessed from the file name, falling back to
            // application/octet-stream.
            RequestBody requestBody = RequestBody.create(MediaType.parse(guessMimeType(file.getPath())),file);
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            builder.addFormDataPart("file",file.getName(),requestBody);
            // The user id is read with getIntValue and sent as text in surveyorId.
            builder.addFormDataPart("surveyorId",""+j.getIntValue("userid"));
            builder.addFormDataPart("platform","zlzy");
            // The server's "position" field receives the request code string stored under "type",
            // not the Contents.ImgPostion value.
            builder.addFormDataPart("position",""+j.getString("type"));
            builder.addFormDataPart("x","0");
            // Width and height go out as the strings stored in the record under "widht" and
            // "height"; "x" is always "0".
            builder.addFormDataPart("w",j.getString("widht"));
            builder.addFormDataPart("h",j.getString("height"));

            Observable<ResponseBody> observable = DevRing.httpManager()
                    .getService(Service.class)
                    .uploadimg("http://203.0.113.10:10008/truck-auction-checker/api/v1/sftruck/uploadFile", builder.build().parts());
            j.getString("type");

            // The reply comes through these callbacks, which post to the handler, so views are
            // changed only in doimgage on the main thread.
            DevRing.httpManager().commonRequest(observable, new CommonObserver<ResponseBody>() {
                @Override
                public void onResult(ResponseBody responseBody) {
                    if (responseBody != null) {
                        try {
                            Map<String, String> position = new HashMap<>();
                            position.put("position", j.getString("position"));
                            // The whole response body is read as text and treated as the image
                            // URL. It is stored under "path", which doimgage saves as imageUrl and
                            // loads into the view.
                            position.put("path", new String(responseBody.bytes()));
                            position.put("viewID", j.getString("viewID"));
                            Bundle bundle = new Bundle();
                            bundle.putString("data", JSON.toJSONString(position));
                            Message msg = new Message();
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Errors are ignored. The slot stays in img with no match in uploaded, so the
                // sizes differ and tvNext4 stays disabled until the slot is picked and uploaded
                // again.
                @Override
                public void onError(HttpThrowable throwable) {

                }
            }, null);
            // The result is unused because the reply goes out through the handler.
            return null;
        }
    }

    /**
     * Records one finished upload as {position, imageUrl}, replacing any earlier entry for that
     * slot. It then draws the returned URL into the target view and checks whether every pending
     * upload has answered.
     */
    public void doimgage(JSONObject data) {
        Map<String, String> paths = new HashMap<>();
        paths.put("position", data.getString("position"));
        paths.put("imageUrl", data.getString("path"));

        Log.d("tag", "position------>" + data.getString("position"));
        // Removing first keeps one entry per position. Re-uploading slot 3 replaces its URL
        // instead of adding a second entry that would inflate the counts in save and isgou.
        del(data.getString("position"));
        Log.d("tag", "position------>" + data.getString("position"));
        Log.d("tag", "uploaded1----->" + uploaded.size());
        uploaded.add(paths);
        Log.d("tag", "uploaded2----->" + uploaded.size());

        // viewID is the resource id stored when the image was picked, parsed back from its string
        // form.
        ImageView imageView = findViewById(Integer.parseInt(data.getString("viewID")));

        Glide.with(UpLoadImageActivity.this).load(data.getString("path"))
                .apply(new RequestOptions().placeholder(R.mipmap.zhanwei))
                .into(imageView);
        // The background is cleared so the loaded picture replaces whatever the layout drew behind
        // the empty slot.
        imageView.setBackground(null);
        // For example, if three slots were picked, img has three entries and tvNext4 comes back
        // only when the third reply arrives and uploaded also holds three.
        if (uploaded.size() == img.size()) {
            tvNext4.setEnabled(true);
        }
    }

    /**
     * Removes the first entry in uploaded whose position matches; an empty position removes
     * nothing.
     */
    private void del(String position) {
        for (Map<String, String> map : uploaded) {
            if (StringUtils.isNotEmpty(position)) {
                if (map.get("position").equals(position)) {
                    // The loop stops right after the removal, so the iterator is not advanced over
                    // the changed list, which would throw ConcurrentModificationException.
                    uploaded.remove(map);
                    break;
                }
            }
        }
    }

    /**
     * Does the same for the pending list img, and also stops right after its one removal.
     */
    private void del2(String position) {
        for (Map<String, String> map : img) {
            if (StringUtils.isNotEmpty(position)) {
                if (map.get("position").equals(position)) {
                    img.remove(map);
                    break;
                }
            }
        }
    }

    /**
     * Looks up a content type from the file name through the platform's FileNameMap; a null answer
     * becomes application/octet-stream.
     */
    private String guessMimeType(String fileUrl) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            // The path is URL-encoded before the lookup. Slashes become %2F but the extension at
            // the end is kept; if UTF-8 were unavailable the type would stay null and take the
            // fallback.
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(fileUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
