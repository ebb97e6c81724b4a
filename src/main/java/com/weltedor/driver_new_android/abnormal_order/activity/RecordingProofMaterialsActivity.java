/*
 * Lets a driver record up to 60 seconds of audio as proof for an abnormal order, play it back, and
 * submit it. Recording is driven by AudioRecordUtils and a 60-second CountDownTimer. The timer's
 * onFinish is the one stop path, reached on timeout, from the record button while recording, and
 * from onPause; mRecordStatus tells these callers whether a recording is running. One MediaPlayer
 * previews either the local WAV or, until a new recording replaces it, the earlier evidence URL
 * kept in mEvidenceUrl. Upload converts the WAV to MP3, stores it on OSS, registers the object key
 * through AddOrderEvidenceRequest, and hands that key back as the activity result.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListItemDataBean;
import com.weltedor.driver_new_android.abnormal_order.request.AddOrderEvidenceRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.manager.ThreadPoolManager;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.audio_record.AudioRecordUtils;
import com.weltedor.tools.util.audio_record.TranscodingFileUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * @ 类描述: 上传录音证明材料
 */
public class RecordingProofMaterialsActivity extends NormalActivity {

    /**
     * Intent extra holding the parcelable order bean; written by start() and read back in
     * initCreate.
     */
    private static final String KEY_ABNORMAL_ORDER_DATA = "abnormalOrderData";

    /**
     * Result-intent key for the OSS object key of the uploaded recording; it is set only after the
     * server accepts the evidence request.
     */
    public static final String KEY_RESULT_PATH = "resultPath";

    /**
     * 1 while recording, 0 otherwise; it becomes 1 only after startRecordAndFile reports success,
     * and returns to 0 in the timer's onFinish.
     */
    private int mRecordStatus;

    private ShapeTextView mTvRecordingProofMaterialsTips;
    private ImageView mIvRecordStatusTag;
    private TextView mTvRecordStatus;
    private TextView mTvLeftTime;
    private ShapeButton mBtnRecordOperation;
    private ImageView mIvRecordAudioPreviewStatus;
    private TextView mTvRecordAudioPreviewTips;
    private TextView mTvRecordAudioPreviewTime;
    private Group mGrPreviewAndUploadRecord;

    /**
     * Seconds recorded so far, counted by timer ticks; reset to -1 each time a recording starts.
     */
    private int mNowRecordTime;

    AbnormalOrderListItemDataBean mDataBean;
    private MediaPlayer mMediaPlayer;

    /**
     * Full URL of evidence already on the server; while non-empty, preview plays this URL instead
     * of the local WAV, and it is cleared when a new recording starts.
     */
    private String mEvidenceUrl;

    private AudioRecordUtils mAudioRecordUtils;

    private CountDownTimer mCountDownTimer;

    /**
     * Launches this screen for a result; the callback receives the intent set in the upload
     * success path.
     */
    public static void start(BaseActivity activity, AbnormalOrderListItemDataBean bean, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, RecordingProofMaterialsActivity.class);
        intent.putExtra(KEY_ABNORMAL_ORDER_DATA, bean);
        activity.startActivityForResult(intent, callback);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_recording_proof_materials;
    }

    @Override
    protected void initView() {
        setPageTitle("上传录音证明");
        initControl();
        mAudioRecordUtils = new AudioRecordUtils(getCurrentActivity());
        // 60,000 ms total with a tick every 1,000 ms, which caps a recording at 60 seconds.
        mCountDownTimer = new CountDownTimer(60L * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so +1 rounds up: 59,990 ms left shows "60",
                // and 900 ms left shows "1" rather than "0".
                mTvLeftTime.setText("剩余 " + (l / 1000 + 1) + " S");
                mNowRecordTime++;
            }

            @Override
            public void onFinish() {
                // onFinish is also called directly from the record button and onPause, so it must
                // hold every step needed to end a recording and switch the UI to the finished
                // state.
                mAudioRecordUtils.stopRecordAndFile();
                changeRecordStatus(true);
                // Calling onFinish by hand does not stop a running CountDownTimer; without this
                // cancel it would keep ticking and raising the counter, and fire onFinish again at
                // the 60-second mark.
                mCountDownTimer.cancel();
                mRecordStatus = 0;
                mTvRecordAudioPreviewTime.setText("时长 " + mNowRecordTime + " S");
                mTvRecordAudioPreviewTime.setVisibility(View.VISIBLE);
            }
        };
        // One player is reused for every preview; reset() returns it to the idle state so a new
        // data source can be set on the next preview.
        mMediaPlayer = new MediaPlayer();
        // Completes the prepareAsync call in onClick: playback and the "stop preview" icon and
        // text wait until the source is prepared.
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            mMediaPlayer.start();
            mIvRecordAudioPreviewStatus.setImageResource(R.mipmap.ic_stop_playback_recording);
            mTvRecordAudioPreviewTips.setText("点击此处停止试听");
        });
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            // Resetting after completion lets the next preview tap call setDataSource again.
            mMediaPlayer.reset();
            mIvRecordAudioPreviewStatus.setImageResource(R.mipmap.ic_playback_recording);
            mTvRecordAudioPreviewTips.setText("点击此处开始试听");
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mDataBean = getParcelable(KEY_ABNORMAL_ORDER_DATA);
        // Without the order bean, an error tip is shown and setup stops here, so no tips text or
        // earlier evidence is loaded.
        if (mDataBean == null) {
            showRootTips("参数异常", null);
            return;
        }
        showRecordingProofMaterialsTips();
        String warningEvidence = mDataBean.getWarningEvidence();
        if (!DataUtils.isNullString(warningEvidence)) {
            // The bean holds only the stored key; the fixed prefix turns it into a playable URL.
            mEvidenceUrl = "https://records.example/" + warningEvidence;
            // Earlier evidence exists, so the finished state is shown at once, making preview and
            // upload available without recording.
            changeRecordStatus(true);
            // Reading metadata from a remote URL needs network access, so it runs on the pool
            // thread, and the text change is sent back with runOnUiThread.
            ThreadPoolManager.getInstance().execute(() -> {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(mEvidenceUrl, new HashMap<>());
                    String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    runOnUiThread(() -> {
                        if (DataUtils.isNullString(metadata)) {
                            mTvRecordAudioPreviewTime.setText("时长 0 S");
                        } else {
                            // The duration is in milliseconds and is truncated to whole seconds,
                            // e.g. "83500" gives "时长 83 S".
                            long time = Long.parseLong(metadata) / 1000L;
                            mTvRecordAudioPreviewTime.setText("时长 " + time + " S");
                        }
                        mTvRecordAudioPreviewTime.setVisibility(View.VISIBLE);
                    });
                } catch (Exception e) {
                    // On failure the duration label simply stays in its current state.
                    e.printStackTrace();
                } finally {
                    // Frees the retriever whether or not the read succeeded (release throws IOException since API 29).
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground mid-recording ends it through the normal stop path and keeps what
        // was captured so far.
        if (mRecordStatus == 1) {
            mCountDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching this activity's views after it is destroyed.
        mCountDownTimer.cancel();
        mCountDownTimer = null;
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void initControl() {
        mTvRecordingProofMaterialsTips = findViewById(R.id.tv_recording_proof_materials_tips);
        mIvRecordStatusTag = findViewById(R.id.iv_record_status_tag);
        mTvRecordStatus = findViewById(R.id.tv_record_status);
        mTvLeftTime = findViewById(R.id.tv_left_time);
        mBtnRecordOperation = findViewById(R.id.btn_record_operation);
        mIvRecordAudioPreviewStatus = findViewById(R.id.iv_record_audio_preview_status);
        mTvRecordAudioPreviewTips = findViewById(R.id.tv_record_audio_preview_tips);
        mTvRecordAudioPreviewTime = findViewById(R.id.tv_record_audio_preview_time);
        mGrPreviewAndUploadRecord = findViewById(R.id.gr_preview_and_upload_record);
        // All three views route to onClick below.
        setOnClickListener(
                R.id.btn_record_operation,
                R.id.cl_record_audio_preview,
                R.id.btn_upload_record
        );
    }

    /**
     * Fills the tips template with order details and bolds each inserted value in the theme
     * colour.
     */
    private void showRecordingProofMaterialsTips() {
        int formatColorRes = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        String agreeTime = mDataBean.getAgreeTime();
        String arriveTime = mDataBean.getArriveTime();
        String shipperGoodsFormCity = mDataBean.getShipperGoodsFormCity() + mDataBean.getShipperGoodsFormArea();
        String shipperGoodsToCity = mDataBean.getShipperGoodsToCity() + mDataBean.getShipperGoodsToArea();
        // Order matches the placeholders of the string resource; the same array is then used to
        // find each value in the formatted text.
        String[] params = new String[]{mDataBean.getDriverPlateNumber(), mDataBean.getDriverName(),
                agreeTime, arriveTime, shipperGoodsFormCity, shipperGoodsToCity,
                mDataBean.getShipperGoodsDetailTypeName(), mDataBean.getOrderAbnormalMessage()};
        String formatStr = getString(R.string.str_recording_proof_materials_tips, params);
        SpannableString spannableString = new SpannableString(formatStr);
        // indexOf finds only the first copy of each value, so two params with equal text both mark
        // the same place.
        for (String param : params) {
            int startIndex = formatStr.indexOf(param);
            int endIndex = startIndex + param.length();
            spannableString.setSpan(new ForegroundColorSpan(formatColorRes),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Identical values appear twice in the text; highlight the second occurrence as well
        if (arriveTime.equals(agreeTime)) {
            // With agreeTime and arriveTime both "08:00", the loop gave the first copy two span
            // pairs and the second none; lastIndexOf reaches the later copy.
            int lastStartIndex = formatStr.lastIndexOf(arriveTime);
            int LastEndIndex = lastStartIndex + arriveTime.length();
            spannableString.setSpan(new ForegroundColorSpan(formatColorRes),
                    lastStartIndex,
                    LastEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    lastStartIndex,
                    LastEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Same repair for origin and destination, each built as city plus area, e.g. equal when
        // loading and unloading are in one district.
        if (shipperGoodsToCity.equals(shipperGoodsFormCity)) {
            int lastStartIndex = formatStr.lastIndexOf(shipperGoodsToCity);
            int LastEndIndex = lastStartIndex + shipperGoodsToCity.length();
            spannableString.setSpan(new ForegroundColorSpan(formatColorRes),
                    lastStartIndex,
                    LastEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    lastStartIndex,
                    LastEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvRecordingProofMaterialsTips.setText(spannableString);
    }

    /**
     * true shows the finished state (re-record button, preview and upload visible); false shows
     * the recording state with the 60-second countdown.
     */
    private void changeRecordStatus(boolean flag) {
        ShapeDrawableBuilder builder = mBtnRecordOperation.getShapeDrawableBuilder();
        if (flag) {
            mIvRecordStatusTag.setImageResource(R.mipmap.ic_record_complete_tag);
            builder.setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                    .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press));
            mBtnRecordOperation.setText("重新录制");
            mTvLeftTime.setVisibility(View.GONE);
            mTvRecordStatus.setText("录制完成");
            mGrPreviewAndUploadRecord.setVisibility(View.VISIBLE);
        } else {
            mIvRecordStatusTag.setImageResource(R.mipmap.ic_recording_tag);
            builder.setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one))
                    .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one_press));
            mBtnRecordOperation.setText("停止录制");
            mTvLeftTime.setVisibility(View.VISIBLE);
            mTvLeftTime.setText("剩余 60 S");
            mTvRecordStatus.setText("正在录制...");
            mGrPreviewAndUploadRecord.setVisibility(View.GONE);
        }
        // Pushes the colours set on the builder into the button's background; the setters above do
        // not change what is drawn until this runs.
        builder.intoBackground();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_record_operation) {
            // While recording, the same button acts as stop and finishes through the timer's
            // onFinish.
            if (mRecordStatus > 0) {
                mCountDownTimer.onFinish();
                ToastUtils.show(Mode.SUCCESS, "录制完成，可点击下方按钮试听\n录制内容无误后，可点击下方按钮提交录音");
                return;
            }
            PermissionUtils.requestPermission(getCurrentActivity(), PermissionType.RECORD_AUDIO,
                    new RequestPermissionStatusCallBack() {
                        @Override
                        public void requestSuccess() {
                            // Any running preview is stopped and reset before recording starts,
                            // and its icon and text are restored.
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                                mMediaPlayer.reset();
                                mIvRecordAudioPreviewStatus.setImageResource(R.mipmap.ic_playback_recording);
                                mTvRecordAudioPreviewTips.setText("点击此处开始试听");
                            }
                            int isSuccess = mAudioRecordUtils.startRecordAndFile();
                            // 1000 is the success code from startRecordAndFile; any other value
                            // leaves the screen and state unchanged apart from the error toast.
                            if (isSuccess == 1000) {
                                changeRecordStatus(false);
                                // Dropping the server URL makes the next preview play the new
                                // local WAV.
                                mEvidenceUrl = null;
                                // Starting at -1 means the tick delivered as the timer starts
                                // brings the count to 0, so each later tick adds one whole second.
                                mNowRecordTime = -1;
                                mCountDownTimer.start();
                                mRecordStatus = 1;
                            } else {
                                ToastUtils.show(Mode.ERROR, "启动录制失败");
                            }
                        }

                        @Override
                        public void requestFailure(List<String> deniedPermissions, String message) {
                            ToastUtils.show(Mode.WARN, message + "权限获取失败，请先授权");
                        }
                    });
        } else if (id == R.id.cl_record_audio_preview) {
            // The preview area toggles: a tap while playing stops and resets the player, otherwise
            // it loads and plays the current source.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mIvRecordAudioPreviewStatus.setImageResource(R.mipmap.ic_playback_recording);
                mTvRecordAudioPreviewTips.setText("点击此处开始试听");
            } else {
                if (mAudioRecordUtils == null) {
                    return;
                }
                try {
                    // An empty mEvidenceUrl means a local recording is the source; otherwise the
                    // earlier server evidence is played.
                    if (DataUtils.isNullString(mEvidenceUrl)) {
                        mMediaPlayer.setDataSource(mAudioRecordUtils.getWavFilePath());
                    } else {
                        mMediaPlayer.setDataSource(mEvidenceUrl);
                    }
                    // Preparation is asynchronous, and playback starts in the prepared listener;
                    // an IOException or bad-state error is only logged, and the UI stays in "start
                    // preview".
                    mMediaPlayer.prepareAsync();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btn_upload_record) {
            // The loading view is shown once, and every ending below (transcode failure, OSS
            // error, request success or failure) dismisses it.
            showLoading();
            TranscodingFileUtils.convertWavToMp3(getCurrentActivity(), new TranscodingFileUtils.StatusCallBack() {
                @Override
                public void success(String filePathMp3) {
                    String orderNumMes = mDataBean.getOrderNum();
                    // The OSS object path is built from the "release" label and this order's
                    // number.
                    String createSupplementaryMaterialsPath = OSSUrlConfig.createSupplementaryMaterialsPath("release", orderNumMes);
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), createSupplementaryMaterialsPath, filePathMp3, false, new OSSStatusCallBack() {
                        @Override
                        public void success(final String objectKey) {
                            // The evidence request runs through post, and its objectKey is both
                            // sent to the server and used as the result value.
                            post(() -> NetUtils
                                    .getInstance()
                                    .startRequest(new AddOrderEvidenceRequest(getActivity(), orderNumMes, objectKey),
                                            new OnResponseListener<Object>() {
                                                @Override
                                                public void onSuccess(String httpMessage, Object serverResultBean) {
                                                    dismissLoading();
                                                    ToastUtils.show(Mode.SUCCESS, httpMessage);
                                                    Intent intent = new Intent();
                                                    intent.putExtra(KEY_RESULT_PATH, objectKey);
                                                    // Delivers the object key under KEY_RESULT_PATH to
                                                    // the callback passed to start().
                                                    setActivityResult(intent);
                                                }

                                                @Override
                                                public void onFailure(int errorActionCode, String errorMessage) {
                                                    dismissLoading();
                                                    ToastUtils.show(Mode.ERROR, errorMessage);
                                                }
                                            }));
                        }

                        @Override
                        public void error(String errorMessage) {
                            // OSS errors are also routed through post before the loading view is
                            // dismissed and the failure toast is shown.
                            post(() -> {
                                dismissLoading();
                                ToastUtils.show(Mode.ERROR, "录音上传失败");
                            });
                        }
                    });
                }

                @Override
                public void fail() {
                    // A failed WAV-to-MP3 conversion ends the upload before anything is sent to
                    // OSS.
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "录音转码失败");
                }
            });
        }
    }
}
