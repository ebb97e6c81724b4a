/*
 * Runs the screen where an order is evaluated with a rating (starNum 1, 2 or 3), up to four tags
 * chosen in a two-column grid, free text of at most 100 characters and up to three photos, then
 * posts the evaluation for the order number given in the launching intent. A photo goes through a
 * chain of calls: a click sets index and setCleckPic opens the picker with request 504.
 * onActivityResult then fills objpath and objkey and calls uploadPicaddress. That method fetches
 * temporary storage credentials, compresses the image with Luban and puts it to OSS. On completion
 * it posts message 1 or 2 to handler, which stores "/"+objkey in the picUrl slot chosen by index.
 * The handler reads index, objkey and objpath when the upload finishes, not when the photo was
 * picked. On submit, onClick builds the comma-joined tag string and validates it, and
 * getCommentCommit joins the filled photo slots and sends everything.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.shops.NewCar.DicListResponse;
import com.weltedor.driver_new_android.shops.NewCar.SearchCarAdapter;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.xujiaji.happybubble.BubbleLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 * 功能：评价界面
 *  图片上传使用常量：key: comment/不要用"/"开头
 * */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rating buttons, each showing a top compound drawable that onClick swaps between a plain and
     * an "_ok" image, with matching text colours.
     */
    private TextView tv_chaping;
    private TextView tv_zhongping;
    private TextView tv_haoping;
    /**
     * bubbleLayout goes with tv_chaping, bubbleLayout1 with tv_zhongping and bubbleLayout2 with
     * tv_haoping; onClick shows only one of them and puts a single inflated caption in it.
     */
    private BubbleLayout bubbleLayout;
    private BubbleLayout bubbleLayout1;
    private BubbleLayout bubbleLayout2;
    private EditText edt_comment;
    /**
     * Shows the typed length as "n/100字", updated by the TextWatcher in onCreate.
     */
    private TextView tv_num_comment;
    /**
     * Photo slots one to three; a slot is VISIBLE only after an upload into it succeeds, and GONE
     * again after its close button is clicked.
     */
    private ImageView imgv_comment_one;
    private ImageView imgv_comment_two;
    private ImageView imgv_comment_three;
    /**
     * Close buttons that empty the matching photo slot.
     */
    private ImageView imgv_close_one;
    private ImageView imgv_close_two;
    private ImageView imgv_close_three;
    /**
     * Add button: a click fills the first hidden slot, and it is hidden once the third slot is
     * filled.
     */
    private ImageView imgv_comment_four;
    private SearchCarAdapter scAdapter;
    /**
     * Tag items shared by reference with scAdapter; isCheck 1 marks a selected tag, and
     * initChiRecyView refills this same list in place so the adapter keeps seeing it.
     */
    private final List<DicListResponse.DicItem> commentList = new ArrayList<>();
    //评价星数
    private int starNum = 1;
    //评价标签
    private String comment = "";
    /**
     * Uploaded photo paths per slot; "" means empty, otherwise the handler stores "/" followed by
     * objkey.
     */
    private String picUrl1 = "";
    private String picUrl2 = "";
    private String picUrl3 = "";
    //点击的图片位置
    private int index;
    /**
     * Bound to the main looper, so Glide loads and visibility changes run on the UI thread even
     * though the OSS callbacks that send these messages run elsewhere. what 1 means the upload
     * succeeded and what 2 means it failed.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    if (1 == index) {
                        // The stored path has a leading "/" added, while objkey itself starts with
                        // "comment/" because the object key must not start with "/".
                        picUrl1 = "/" + objkey;
                        Glide.with(CommentActivity.this).load(objpath).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgv_comment_one);
                        imgv_comment_one.setVisibility(View.VISIBLE);
                        imgv_close_one.setVisibility(View.VISIBLE);
                    } else if (2 == index) {
                        picUrl2 = "/" + objkey;
                        Glide.with(CommentActivity.this).load(objpath).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgv_comment_two);
                        imgv_comment_two.setVisibility(View.VISIBLE);
                        imgv_close_two.setVisibility(View.VISIBLE);
                    } else {
                        picUrl3 = "/" + objkey;
                        Glide.with(CommentActivity.this).load(objpath).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgv_comment_three);
                        imgv_close_three.setVisibility(View.VISIBLE);
                        imgv_comment_three.setVisibility(View.VISIBLE);
                        imgv_comment_four.setVisibility(View.GONE);
                    }
                } else if (msg.what == 2) {
                    ToastUtil.show(CommentActivity.this, getString(R.string.err_pic));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //待上传对象key
    private String objkey = "";
    //待上传文件本地路径
    private String objpath = "";
    /**
     * Order being evaluated, taken from the "orderNum" intent extra; it stays "" when the extra is
     * absent.
     */
    private String orderNum = "";
    //评价图片
    private String picUrls = "";

    /**
     * Joins the non-empty photo slots. For example, slots "/a", "" and "/c" give "/a,,/c", which
     * splits into "/a", "" and "/c". Skipping the empty part gives "/a,/c,", and dropping the last
     * character gives "/a,/c".
     */
    private void getCommentCommit() {
        if (!"".equals(picUrl1) || !"".equals(picUrl2) || !"".equals(picUrl3)) {
            String picUrl = picUrl1 + "," + picUrl2 + "," + picUrl3;
            String[] pics = picUrl.split(",");
            picUrls = "";
            for (String aPath : pics) {
                if (!"".equals(aPath)) {
                    picUrls += aPath + ",";
                }
            }
            // This branch runs only when at least one slot is filled, so picUrls ends with "," and
            // removing the final character cannot go below zero length.
            picUrls = picUrls.substring(0, picUrls.length() - 1);
        } else {
            picUrls = "";
        }
        // The loading dialog is hidden in both callbacks below, whichever way the request ends.
        MyApplication.showLoading(this, "提交中");
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/tOrderEvaluate/addEvaluate") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(CommentActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 0 is success: other subscribers are told to reload orders through
                    // RefreshOrderEvent, and the screen closes. Any other code shows the server
                    // message. A response that fails to parse is only logged, so the screen stays
                    // open with no toast.
                    if (object.getInt("code") == 0) {
                        ToastUtil.show(CommentActivity.this.mContext, "评价成功");
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        CommentActivity.this.finish();
                    } else {
                        ToastUtil.show(CommentActivity.this.mContext, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Parameters are added before clicent() is called. evaluateRank is starNum as text,
        // evaluateLabel is the tag string built in onClick, and evaluateText is the trimmed input.
        apiRequest.addParam("orderNum", orderNum);
        apiRequest.addParam("evaluateRank", "" + starNum);
        apiRequest.addParam("evaluateLabel", comment);
        apiRequest.addParam("evaluateText", "" + edt_comment.getText().toString().trim());
        apiRequest.addParam("evaluatePic", picUrls);
        apiRequest.clicent();
    }

    //打开图片选择，结果在onActivityResult中以请求码504返回
    private void setCleckPic() {
        // Allows a single image, with camera capture, preview and compression on and GIFs
        // excluded. onActivityResult reads the compressed path of the result, which goes with
        // isCompress(true).
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(504);
    }

    /**
     * Posts an empty JSON body to get temporary credentials (key id, secret, security token). With
     * them, a worker thread builds an OSSClient and starts Luban compression; ignoreBy(100) leaves
     * images of 100 KB or less uncompressed. The upload result reaches the UI only through handler
     * messages 1 and 2.
     */
    private void uploadPicaddress() {
        MyApplication.showLoading(this, "请求中，请稍后");
        String address = "https://freight.example:8180/freight/sts/getToken";
        OkHttpUtils.postString().url(address).mediaType(MediaType.parse("application/json; charset=utf-8")).content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clearing objpath on any failure means a later retry needs a new pick; the photo
                // slots are not touched.
                objpath = "";
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    // A non-zero code or a parse error stops here without starting the upload
                    // thread.
                    OSSTokenDataBean stsTokenResponse = new Gson().fromJson(response, OSSTokenDataBean.class);
                    if (stsTokenResponse.getCode() == 0) {
                        new Thread(() -> {
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsTokenResponse.getResult().getAccessKeyId(), stsTokenResponse.getResult().getAccessKeySecret(), stsTokenResponse.getResult().getSecurityToken());
                            OSSClient oss = new OSSClient(getApplicationContext(), "http://oss-cn-huhehaote.aliyuncs.com", credentialProvider);
                            //压缩失败时上传原图
                            Luban.with(CommentActivity.this).load(objpath).ignoreBy(100).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Uploads the compressed file under objkey, in the bucket
                                    // fixed here.
                                    PutObjectRequest put = new PutObjectRequest("duolala", objkey, file.getPath());
                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            // The handler then places the image from objpath into
                                            // the slot given by index.
                                            handler.sendEmptyMessage(1);
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // Request exception
                                            objpath = "";
                                            handler.sendEmptyMessage(2);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If compression fails, the picked file at objpath is uploaded
                                    // as is.
                                    PutObjectRequest put = new PutObjectRequest("duolala", objkey, objpath);
                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            handler.sendEmptyMessage(1);
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // Request exception
                                            objpath = "";
                                            handler.sendEmptyMessage(2);
                                        }
                                    });
                                }
                            }).launch();
                        }).start();
                    } else {
                        // Token refused: no upload is attempted and the pending path is dropped.
                        objpath = "";
                        ToastUtil.show(CommentActivity.this, getString(R.string.err_pic));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Toggles the tag at position under a limit of four. labCountNow starts at 1, so it equals the
     * selected count plus one. With 3 tags selected it is 4, and a new tag is accepted. With 4
     * selected it is 5, so the tag is refused with a toast. A selected tag is always unselected,
     * whatever the count.
     */
    private void clecktv(View v, int position) {
        //记录当前选择的标签个数，不能超过4个
        int labCountNow = 1;
        for (int i = 0; i < commentList.size(); i++) {
            if (1 == commentList.get(i).getIsCheck()) {
                labCountNow++;
            }
        }
        if (commentList.get(position).getIsCheck() == 0) {
            if (labCountNow > 4) {
                ToastUtil.show(CommentActivity.this, "最多选择4个标签");
            } else {
                commentList.get(position).setIsCheck(1);
            }
        } else {
            commentList.get(position).setIsCheck(0);
        }
        scAdapter.notifyDataSetChanged();
    }

    /**
     * flag:1，表示为满意状态下的标签
     */
    private void initChiRecyView(int flag) {
        commentList.clear();
        if (1 == flag) {
            commentList.add(new DicListResponse.DicItem("描述相符"));
            commentList.add(new DicListResponse.DicItem("吨位相符"));
            commentList.add(new DicListResponse.DicItem("三不超"));
            commentList.add(new DicListResponse.DicItem("诚实守信"));
            commentList.add(new DicListResponse.DicItem("合作愉快"));
            commentList.add(new DicListResponse.DicItem("沟通及时"));
        } else {
            commentList.add(new DicListResponse.DicItem("描述不符"));
            commentList.add(new DicListResponse.DicItem("吨位不符"));
            commentList.add(new DicListResponse.DicItem("不讲诚信"));
            commentList.add(new DicListResponse.DicItem("沟通不及时"));
        }
        if (scAdapter != null) {
            scAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a successful result for request 504 starts an upload, and only the first selected item
     * is used. The new key has the form "comment/" + current millis + "ANDRO" + 3 random
     * characters + ".jpg".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 504) {
                objpath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                objkey = "comment/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                uploadPicaddress();
            }
        }
    }

    /**
     * Every click first hides the soft keyboard and clears focus from the comment box, and only
     * then dispatches on the view id.
     */
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "InflateParams"})
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edt_comment.clearFocus();
        switch (v.getId()) {
            case R.id.tv_chaping://差评
                // A tv_chaping click sets starNum 3, shows its own drawable as selected and greys
                // the other two. It puts the caption in bubbleLayout and loads the negative tags.
                starNum = 3;
                Drawable cpDrawable = getResources().getDrawable(R.mipmap.chaping_ok);
                cpDrawable.setBounds(0, 0, cpDrawable.getMinimumWidth(), cpDrawable.getMinimumHeight());
                tv_chaping.setCompoundDrawables(null, cpDrawable, null, null);
                tv_chaping.setTextColor(Color.parseColor("#666666"));
                Drawable zpDrawable = getResources().getDrawable(R.mipmap.zhongping);
                zpDrawable.setBounds(0, 0, zpDrawable.getMinimumWidth(), zpDrawable.getMinimumHeight());
                tv_zhongping.setCompoundDrawables(null, zpDrawable, null, null);
                tv_zhongping.setTextColor(Color.parseColor("#999999"));
                Drawable hpDrawable = getResources().getDrawable(R.mipmap.haoping);
                hpDrawable.setBounds(0, 0, hpDrawable.getMinimumWidth(), hpDrawable.getMinimumHeight());
                tv_haoping.setCompoundDrawables(null, hpDrawable, null, null);
                tv_haoping.setTextColor(Color.parseColor("#999999"));
                bubbleLayout.setVisibility(View.VISIBLE);
                bubbleLayout1.setVisibility(View.GONE);
                bubbleLayout2.setVisibility(View.GONE);
                final TextView viewT = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_comment, null);
                viewT.setText("不满意，各方面都很差劲");
                viewT.setTextColor(Color.parseColor("#666666"));
                bubbleLayout.removeAllViews();
                bubbleLayout.addView(viewT);
                initChiRecyView(2);
                edt_comment.setHint("请详细描述您差评的原因/当时的场景，如有图片举证，则更具有说服力哦");
                break;
            case R.id.tv_zhongping://中评
                // A tv_zhongping click sets starNum 2 and uses the same negative tags and hint as
                // tv_chaping, with its own colour and bubbleLayout1.
                starNum = 2;
                Drawable cpDrawable1 = getResources().getDrawable(R.mipmap.chaping);
                cpDrawable1.setBounds(0, 0, cpDrawable1.getMinimumWidth(), cpDrawable1.getMinimumHeight());
                tv_chaping.setCompoundDrawables(null, cpDrawable1, null, null);
                tv_chaping.setTextColor(Color.parseColor("#999999"));
                Drawable zpDrawable1 = getResources().getDrawable(R.mipmap.zhongping_ok);
                zpDrawable1.setBounds(0, 0, zpDrawable1.getMinimumWidth(), zpDrawable1.getMinimumHeight());
                tv_zhongping.setCompoundDrawables(null, zpDrawable1, null, null);
                tv_zhongping.setTextColor(Color.parseColor("#fcda78"));
                Drawable hpDrawable1 = getResources().getDrawable(R.mipmap.haoping);
                hpDrawable1.setBounds(0, 0, hpDrawable1.getMinimumWidth(), hpDrawable1.getMinimumHeight());
                tv_haoping.setCompoundDrawables(null, hpDrawable1, null, null);
                tv_haoping.setTextColor(Color.parseColor("#999999"));
                bubbleLayout1.setVisibility(View.VISIBLE);
                bubbleLayout.setVisibility(View.GONE);
                bubbleLayout2.setVisibility(View.GONE);
                final TextView viewT1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_comment, null);
                viewT1.setText("一般，多方面需要改进");
                viewT1.setTextColor(Color.parseColor("#fcda78"));
                bubbleLayout1.removeAllViews();
                bubbleLayout1.addView(viewT1);
                initChiRecyView(2);
                edt_comment.setHint("请详细描述您差评的原因/当时的场景，如有图片举证，则更具有说服力哦");
                break;
            case R.id.tv_haoping://好评
                // A tv_haoping click sets starNum 1, which is also the field's starting value and
                // matches initChiRecyView(1) in onCreate.
                starNum = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.haoping_ok);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_haoping.setCompoundDrawables(null, drawable, null, null);
                tv_haoping.setTextColor(Color.parseColor("#ee9200"));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.zhongping);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_zhongping.setCompoundDrawables(null, drawable1, null, null);
                tv_zhongping.setTextColor(Color.parseColor("#999999"));
                Drawable drawable2 = getResources().getDrawable(R.mipmap.chaping);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_chaping.setCompoundDrawables(null, drawable2, null, null);
                tv_chaping.setTextColor(Color.parseColor("#999999"));
                bubbleLayout2.setVisibility(View.VISIBLE);
                bubbleLayout.setVisibility(View.GONE);
                bubbleLayout1.setVisibility(View.GONE);
                final TextView viewT2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_comment, null);
                viewT2.setText("比较满意或非常满意");
                viewT2.setTextColor(Color.parseColor("#ee9200"));
                bubbleLayout2.removeAllViews();
                bubbleLayout2.addView(viewT2);
                initChiRecyView(1);
                edt_comment.setHint("（非必填）请详细描述您的好评内容，如有图片，则更具有说服力哦");
                break;
            case R.id.bt_commit_com://提交
                // Joins the names of the checked tags: checked tags A and B give "A,B," and then
                // "A,B". With no tag checked, comment stays "", skips the trim and fails the check
                // below.
                comment = "";
                for (int i = 0; i < commentList.size(); i++) {
                    if (1 == commentList.get(i).getIsCheck()) {
                        comment += commentList.get(i).getName() + ",";
                    }
                }
                if (comment.length() > 1) {
                    comment = comment.substring(0, comment.length() - 1);
                }
                //验证是否选择标签项
                if ("".equals(comment)) {
                    ToastUtil.show(this, "请选择标签项");
                    return;
                }
                //验证差评是否填写内容
                if (1 != starNum) {
                    if (TextUtils.isEmpty(edt_comment.getText().toString().trim())) {
                        ToastUtil.show(this, "请填写具体原因");
                        return;
                    }
                }
                getCommentCommit();
                break;
            // Clicking a filled slot picks again for that slot, and a successful upload replaces
            // its path.
            case R.id.imgv_comment_one:
                index = 1;
                setCleckPic();
                break;
            case R.id.imgv_comment_two:
                index = 2;
                setCleckPic();
                break;
            case R.id.imgv_comment_three:
                index = 3;
                setCleckPic();
                break;
            case R.id.imgv_close_one:
                // Besides emptying this slot, the pending key and path are cleared and the add
                // button is shown again.
                objkey = "";
                objpath = "";
                picUrl1 = "";
                imgv_close_one.setVisibility(View.GONE);
                imgv_comment_one.setVisibility(View.GONE);
                imgv_comment_four.setVisibility(View.VISIBLE);
                break;
            case R.id.imgv_close_two:
                objkey = "";
                objpath = "";
                picUrl2 = "";
                imgv_close_two.setVisibility(View.GONE);
                imgv_comment_two.setVisibility(View.GONE);
                imgv_comment_four.setVisibility(View.VISIBLE);
                break;
            case R.id.imgv_close_three:
                objkey = "";
                objpath = "";
                picUrl3 = "";
                imgv_close_three.setVisibility(View.GONE);
                imgv_comment_three.setVisibility(View.GONE);
                imgv_comment_four.setVisibility(View.VISIBLE);
                break;
            case R.id.imgv_comment_four:
                // Slots are filled in order 1, 2, 3: the first GONE slot gets the next pick, and
                // if none is GONE nothing happens.
                if (View.GONE == imgv_comment_one.getVisibility()) {
                    index = 1;
                    setCleckPic();
                    return;
                }
                if (View.GONE == imgv_comment_two.getVisibility()) {
                    index = 2;
                    setCleckPic();
                    return;
                }
                if (View.GONE == imgv_comment_three.getVisibility()) {
                    index = 3;
                    setCleckPic();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_chaping = (TextView) findViewById(R.id.tv_chaping);
        tv_zhongping = (TextView) findViewById(R.id.tv_zhongping);
        tv_haoping = (TextView) findViewById(R.id.tv_haoping);
        Button bt_commit_com = (Button) findViewById(R.id.bt_commit_com);
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubbleLayout);
        bubbleLayout1 = (BubbleLayout) findViewById(R.id.bubbleLayout1);
        bubbleLayout2 = (BubbleLayout) findViewById(R.id.bubbleLayout2);
        RecyclerView rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        edt_comment = (EditText) findViewById(R.id.edt_comment);
        tv_num_comment = (TextView) findViewById(R.id.tv_num_comment);
        imgv_comment_one = (ImageView) findViewById(R.id.imgv_comment_one);
        imgv_comment_two = (ImageView) findViewById(R.id.imgv_comment_two);
        imgv_comment_three = (ImageView) findViewById(R.id.imgv_comment_three);
        imgv_close_one = (ImageView) findViewById(R.id.imgv_close_one);
        imgv_close_two = (ImageView) findViewById(R.id.imgv_close_two);
        imgv_close_three = (ImageView) findViewById(R.id.imgv_close_three);
        imgv_comment_four = (ImageView) findViewById(R.id.imgv_comment_four);
        // orderNum keeps its "" default when the intent has no such extra.
        if (getIntent().getStringExtra("orderNum") != null) {
            orderNum = getIntent().getStringExtra("orderNum");
        }
        tv_chaping.setOnClickListener(this);
        tv_zhongping.setOnClickListener(this);
        tv_haoping.setOnClickListener(this);
        bt_commit_com.setOnClickListener(this);
        imgv_comment_one.setOnClickListener(this);
        imgv_comment_two.setOnClickListener(this);
        imgv_comment_three.setOnClickListener(this);
        imgv_close_three.setOnClickListener(this);
        imgv_close_two.setOnClickListener(this);
        imgv_close_one.setOnClickListener(this);
        imgv_comment_four.setOnClickListener(this);
        edt_comment.addTextChangedListener(new TextWatcher() {
            // Holds the text seen in onTextChanged, so that afterTextChanged can measure the
            // length after the edit.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // 100 - writNum equals len, so the counter shows the typed length; 37 characters
                // show "37/100字".
                int writNum = 100 - len;
                tv_num_comment.setText((100 - writNum) + "/100字");
                int selStart = edt_comment.getSelectionStart();
                int selEnd = edt_comment.getSelectionEnd();
                // Past 100 characters, the characters over the limit before the cursor up to the
                // selection end are removed, and the cursor is placed where that range began. setText runs this watcher
                // again with the shortened text.
                if (temp.length() > 100) {
                    // For example, pasting so the text reaches 103 characters with the cursor at
                    // the end gives selStart = selEnd = 103 and excess 3. Characters 100 to 103
                    // are deleted and the cursor is moved to 100.
                    int excess = temp.length() - 100;
                    s.delete(selStart - excess, selEnd);
                    edt_comment.setText(s);
                    edt_comment.setSelection(selStart - excess);
                    ToastUtil.show(CommentActivity.this, "最多输入100字");
                }
            }
        });
        // Tags appear in two columns, and an item click goes to clecktv with the clicked position.
        rv_comment.setLayoutManager(new GridLayoutManager(this, 2));
        scAdapter = new SearchCarAdapter(this, commentList);
        rv_comment.setAdapter(scAdapter);
        // The first tags shown are the positive ones, matching the starting starNum of 1.
        initChiRecyView(1);
        scAdapter.setOnItemClickListener((v, position) -> {
            clecktv(v, position);
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_comment;
    }

    @Override
    public String setTitleText() {
        return "评价货主";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

}
