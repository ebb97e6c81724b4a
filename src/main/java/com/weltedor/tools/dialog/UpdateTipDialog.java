/*
 * Version-update prompt: the caller passes the version name, notes and a force flag to showDialog,
 * then drives download feedback through updateProgress, setSuccess and setFailure. Views are
 * looked up once in onCreate. onStart resets them to the initial "update now" state on every show,
 * so a reopened dialog does not keep old progress. Button taps go to OperationCallback: the update
 * button starts download feedback, and the later icon dismisses the dialog and passes the force
 * flag back for the caller to act on.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.widget.view.SubmitButton;

/**
 * 版本更新提示弹窗
 */

public class UpdateTipDialog extends BaseDialog {

    /**
     * May be null; every call through it is null-checked in onClick.
     */
    private final OperationCallback CALL_BACK;

    private String mVersionName;
    private String mContent;
    private boolean mIsForceUpdate;


    /**
     * These views are assigned only in onCreate, so updateProgress, setSuccess and setFailure need
     * the dialog to have been shown at least once.
     */
    private TextView  mTvUpdateVersionName;
    private TextView mTvUpdateContent;
    private TextView  mTvForceUpdateTips;
    private TextView  mTvDownloadStatusShow;
    private SubmitButton mBtnUpdateNow;
    private ImageView  mIvLaterOn;

    public UpdateTipDialog(Context context, OperationCallback callback) {
        super(context);
        CALL_BACK = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_tip_dialog);
        setCancelable(false);
        setWindowAnimations(BaseDialog.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setXOffset(0);
        // Shifts the centred window upward from the middle of the screen.
        setYOffset(-100);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvUpdateContent = findViewById(R.id.tv_update_content);
        mTvForceUpdateTips = findViewById(R.id.tv_force_update_tips);
        mBtnUpdateNow = findViewById(R.id.btn_update_now);
        mTvDownloadStatusShow = findViewById(R.id.tv_download_status_show);
        mTvUpdateVersionName = findViewById(R.id.tv_update_version_name);
        mIvLaterOn = findViewById(R.id.iv_later_on);
        setOnClickListener(mBtnUpdateNow, mIvLaterOn);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show after showDialog has stored the fields, so the texts reflect the
        // latest call; the forced-update tip is removed from the layout when the update is not
        // forced.
        mTvUpdateVersionName.setText(mVersionName);
        mTvUpdateContent.setText(mContent);
        mTvForceUpdateTips.setVisibility(mIsForceUpdate ? View.VISIBLE : View.GONE);
        mBtnUpdateNow.setText("立即更新");
        mBtnUpdateNow.reset();
        mTvDownloadStatusShow.setVisibility(View.INVISIBLE);
        mIvLaterOn.setVisibility(View.VISIBLE);
    }

    /**
     * 显示更新弹窗
     * @param versionName 版本名字
     * @param content 更新内容
     * @param isForceUpdate 是否是强制更新
     */
    public void showDialog(String versionName, String content, boolean isForceUpdate) {
        mVersionName = versionName;
        mContent = content;
        mIsForceUpdate = isForceUpdate;
        // Fields are stored before show() because onStart reads them while the dialog is being
        // shown.
        show();
    }

    /**
     * 更新下载进度
     * @param progress 当前进度
     * @param maxProgress 最大进度
     */
    public void updateProgress(long progress, long maxProgress) {
        mTvDownloadStatusShow.setText("下载中  " + format(progress) + " / " + format(maxProgress));
        // Gives the button a ratio from 0 to 1: 512 of 2048 bytes gives 0.25.
        mBtnUpdateNow.setProgress( 1.0f * progress / maxProgress);
    }

    /**
     * 设置更新成功状态
     */
    public void setSuccess() {
        mTvDownloadStatusShow.setText("下载成功！");
        mBtnUpdateNow.showSucceed();

    }
    /**
     * 设置更新失败状态
     */
    public void setFailure() {
        mTvDownloadStatusShow.setText("下载失败！");
        mBtnUpdateNow.setText("重试");
        // Uses the same 1500 as the delayed block below, so the status text hides and the later
        // icon returns in step with the button.
        mBtnUpdateNow.showError(1500);
        // 延迟后隐藏状态文字并恢复稍后按钮
        mTvDownloadStatusShow.postDelayed(() -> {
            mTvDownloadStatusShow.setVisibility(View.INVISIBLE);
            mIvLaterOn.setVisibility(View.VISIBLE);
        }, 1500);
    }

    /**
     * 格式化显示信息
     * @param bytes
     * @return
     */
    private static String format(long bytes) {
        // Values under 1 MiB (1048576 bytes) are shown in K, others in M: 1536 gives "1.5 K", and
        // 3145728 gives "3.0 M".
        if (bytes / 1024 / 1024 == 0) {
            return keepTwoDecimals(bytes * 1.0 / 1024) + "" + " K";
        } else {
            return keepTwoDecimals(bytes * 1.0 / 1024 / 1024) + "" + " M";
        }
    }

    /**
     * 保留两位小数
     * @param data
     * @return
     */
    private static String keepTwoDecimals(double data) {

        String s = data + "";
        int index = s.indexOf(".");

        // Cuts the string, without rounding, to at most two digits after the point: 1.23456
        // becomes "1.23", while 1.5 keeps its single digit.
        if (s.length() - 1 - index >= 2) {   // 我要保留2位小数
            s = s.substring(0, index + 3);
        }
        return s;
    }


    @Override
    public void onClick(View view) {
        if (view == mBtnUpdateNow) {
            mTvDownloadStatusShow.setText("准备下载......");
            mTvDownloadStatusShow.setVisibility(View.VISIBLE);
            // Hides the later icon while a download runs, so the dialog cannot be dismissed
            // mid-download; setFailure brings it back.
            mIvLaterOn.setVisibility(View.INVISIBLE);
            mBtnUpdateNow.setProgress(0);
            if (CALL_BACK != null) {
                CALL_BACK.updateNow(getContext());
            }
        } else if (view == mIvLaterOn) {
            // Dismisses before calling back; the caller receives the force flag and decides what
            // to do when the update is mandatory.
            dismiss();
            if (CALL_BACK != null) {
                CALL_BACK.laterOn(mIsForceUpdate);
            }
        }
    }

    /**
     * 用户操作回调
     */
    public interface OperationCallback {
        /**
         * 立即更新
         */
        void updateNow(Context context);
        /**
         * 稍后再说
         * @param isForceUpdate 是否选择的是强制更新
         */
        void laterOn(boolean isForceUpdate);
    }
}
