/*
 * Shows and replaces one photo of the driver with their car for a single car record. A caller
 * opens the page through openPage with a car id, an ID card number and an optional stored image
 * key. initCreate checks the first two values and stops with a tips view if either is empty.
 * showPic draws either a placeholder with an add prompt or the stored image, and its return value
 * decides whether the photo prompt dialog opens. Each tap on the image or a label leads through a
 * permission request, single-image picking with compression, an OSS upload, and then a server
 * request that links the uploaded key to the car.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 个人车辆信息
 */
public class PersonCarPicActivity extends NormalActivity
{
    /**
     * Extra key shared by openPage and initCreate; the other two extras use inline literals that
     * must stay identical on both sides.
     */
    private final static String KEY_CAR_AND_PERSON_URL="carAndPersonUrl";
    /**人和车的照片*/
    private ShapeImageView mIvCarAndPerson;
    /**需要传入的车辆id*/
    String mCarId;
    /**需要传入的身份证号码*/
    String mIdCardNumber;
    /**需要传入的车和人的url*/
    String mCarAndPersonUrl;

    /**
     * carAndPersonUrl may be empty, in which case the page opens in the add-photo state.
     */
    public static void openPage(BaseActivity previousActivity,String carId,String idCardNumber,String carAndPersonUrl)
    {
        Intent intent=new Intent(previousActivity,PersonCarPicActivity.class);
        intent.putExtra("carId",carId);
        intent.putExtra("idCardNumber",idCardNumber);
        intent.putExtra(KEY_CAR_AND_PERSON_URL,carAndPersonUrl);
        previousActivity.startActivity(intent);
    }
    @Override
    protected int rootLayoutId() {
        return R.layout.activity_person_car_pic;
    }

    /**
     * Labels toggled by showPic, with exactly one visible at a time: with no photo the change
     * label goes INVISIBLE and keeps its layout space, while with a photo the add prompt goes
     * GONE.
     */
    private DrawableTextView mTvChangeCarAndPerson,mTvCarAndPersonAddTips;
    @Override
    protected void initView() {
        setPageTitle("车辆照片");
        mIvCarAndPerson=(ShapeImageView)findViewById(R.id.iv_car_and_person);

        mTvChangeCarAndPerson =(DrawableTextView) findViewById(R.id.tv_change_car_and_person);
        mTvCarAndPersonAddTips =(DrawableTextView) findViewById(R.id.tv_car_and_person_add_tips);

        // All three views route to onClick; which action runs depends on the view and on whether
        // an image key is present.
        setOnClickListener(R.id.iv_car_and_person,R.id.tv_change_car_and_person,R.id.tv_car_and_person_add_tips);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mCarId=getString("carId");
        mIdCardNumber=getString("idCardNumber");
        // Returns before reading the image key, so with a missing id or ID card number the page
        // shows only the tips and showPic is not called here.
        if(DataUtils.isNullString(mCarId)||DataUtils.isNullString(mIdCardNumber))
        {
            showRootTips("参数异常",null);
            return;
        }
        mCarAndPersonUrl=getString(KEY_CAR_AND_PERSON_URL);

        // showPic both draws the image and reports that there is none, so the prompt dialog opens
        // only when no key was passed in.
        if(showPic())
        {
            //尚无照片时显示拍摄提示
            AuthenticationUtils.showPrivacyTips(getCurrentActivity(),5, null);
        }
    }

    /**
     * @描述 显示图片，没有照片时返回true
     */
    final boolean showPic()
    {
        // An empty key means no photo yet: the bundled placeholder is drawn with 10dp corners and
        // the add prompt is shown.
        if(DataUtils.isNullString(mCarAndPersonUrl))
        {
            GlideUtils.glideShowCornersImage(mIvCarAndPerson, OtherUtils.formatDrawable(getContext(), R.mipmap.img_car_and_person), WindowUtils.dp2px(getContext(), 10));

            mTvChangeCarAndPerson.setVisibility(View.INVISIBLE);
            mTvCarAndPersonAddTips.setVisibility(View.VISIBLE);
            return true;
        }

        // The stored value is an object key, not a full URL; it is joined to a fixed host and
        // followed by image-processing options for orientation, quality 90, jpg format and a
        // watermark, with the placeholder resource passed as well.
        String url= "https://images.driverapp.example/"+mCarAndPersonUrl;
        GlideUtils.glideShowCornersImage(mIvCarAndPerson,url+"?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1" ,WindowUtils.dp2px(getContext(), 10) ,R.mipmap.img_car_and_person);

        mTvChangeCarAndPerson.setVisibility(View.VISIBLE);
        mTvCarAndPersonAddTips.setVisibility(View.GONE);
        return false;
    }

    @SingleClick
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_car_and_person:
                // With no photo, tapping the image starts an upload; otherwise it opens a preview,
                // passing the stored key as it is.
                if(DataUtils.isNullString(mCarAndPersonUrl))
                {
                    startUploadPersonCarPic();
                }
                else
                {
                    UploadImageFileUtils.showBigImageSimple(getCurrentActivity(), "预览", mCarAndPersonUrl, true, true);
                }
                break;
            case R.id.tv_change_car_and_person:
            case R.id.tv_car_and_person_add_tips:
                startUploadPersonCarPic();
                break;
        }
    }

    /**
     * @描述 开始上传
     */
    private void startUploadPersonCarPic()
    {
        // The picker opens only inside the permission callback, after the upload-file permission
        // is granted.
        PermissionUtils.requestPermission(getCurrentActivity(),PermissionType.UPLOAD_FILE,()->{
            PictureSelector.create(getCurrentActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .isCamera(true)
                    .isGif(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCompress(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result)
                        {
                            // The selector allows one image and compresses it, so only the first
                            // result's compressed path is uploaded. The loading view stays up
                            // across both the upload and the server request, and request success,
                            // request failure and upload error each dismiss it.
                            showLoading();
                            //图片选择成功之后，直接上传到oss服务器上
                            String filePath=result.get(0).getCompressPath();
                            // The upload path is built from a fixed environment label and the ID
                            // card number, which initCreate requires to be non-empty.
                            OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                                    OSSUrlConfig.createUploadPersonCarPicPath("release",mIdCardNumber),
                                    filePath, new OSSStatusCallBack() {
                                        // The parameter filePath shadows the local path and holds
                                        // the uploaded object key; the server request is wrapped
                                        // in post so that the follow-up work runs through the
                                        // activity.
                                        @Override
                                        public void success(String filePath)
                                        {
                                            //OSS服务器上传成功，继续向服务器发送请求
                                            post(() -> CarInfoUtils.getInstance().sendDataRequest(getContext(), mCarId, filePath, new OnResponseListener<Object>() {
                                                        @Override
                                                        public void onSuccess(String message, Object responseData)
                                                        {
                                                            dismissLoading();
                                                            ToastUtils.show(Mode.SUCCESS,message);
                                                            //通知刷新
                                                            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_DRIVER_CAR_INFO));
                                                            // The new key replaces the old one before showPic
                                                            // runs, so the image redraws from it and the labels
                                                            // switch to the replace state; the event posted just
                                                            // above lets other screens that hold car info
                                                            // reload.
                                                            mCarAndPersonUrl=filePath;
                                                            showPic();
                                                        }

                                                        @Override
                                                        public void onFailure(int status, String message)
                                                        {
                                                            dismissLoading();
                                                            ToastUtils.show(Mode.ERROR,message);
                                                        }
                                                    }
                                            ));
                                        }

                                        @Override
                                        public void error(String message)
                                        {
                                            // An empty error message falls back to a generic
                                            // upload-failure text; only dismissLoading goes
                                            // through post, while the toast is shown directly.
                                            ToastUtils.show(Mode.ERROR,DataUtils.isNullString(message)?"图片上传失败，请稍候再试":message);
                                            post(()-> dismissLoading());

                                        }
                                    });

                        }
                        // Cancelling the picker needs no cleanup because loading has not been
                        // shown yet.
                        @Override
                        public void onCancel() {
                        }
                    });
        });
    }
}
