/*
 * Full-screen tips dialog shown before uploading an identity reference picture, with a picture,
 * two text lines and cancel and start buttons. The Builder inflates and configures the layout and
 * lets callers set the picture and both texts from resources. It overrides createDialog so the
 * built dialog is an UploadCertificationTipsDialog carrying the same ImmersionBar. Both buttons
 * dismiss the dialog, and only the start button then notifies OnStartUploadPicListener, if one is
 * set.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.tools.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;

/**
 * 上传实名认证参考图提示弹窗
 */
public class UploadCertificationTipsDialog extends BaseDialog {

    /** 赋值状态栏实体对象 */
    private final ImmersionBar IMMERSION_BAR;

    /**
     * Called from Builder.createDialog, which passes the builder's ImmersionBar along with the
     * theme resource.
     */
    public UploadCertificationTipsDialog(Context context, int themeResId, ImmersionBar immersionBar) {
        super(context, themeResId);
        IMMERSION_BAR = immersionBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static class Builder extends BaseDialog.Builder<UploadCertificationTipsDialog.Builder> {

        /**
         * 显示图片
         */
        private final ImageView mIvCertificationPicTips;
        /**
         * 显示提示标题一
         */
        private final TextView mTvCertificationTextTipsOne;
        /**
         * 显示提示标题二
         */
        private final TextView mTvCertificationTextTipsTwo;
        /**
         * 取消按钮
         */
        private final ShapeButton mBtnCancel;
        /**
         * 开始上传图片按钮
         */
        private final ShapeButton mBtnStartUploadPic;
        /** 赋值状态栏实体对象 */
        private final ImmersionBar mImmersionBar;
        /** 开始上传图片监听器 */
        private OnStartUploadPicListener mListener;

        public Builder(Context context, ImmersionBar immersionBar) {
            super(context);
            mImmersionBar = immersionBar;
            setContentView(R.layout.layout_upload_certification_tips_dialog);
            setCanceledOnTouchOutside(false);
            // FILL gravity stretches the window over the screen, and a dim amount of 0.3 on the 0
            // to 1 scale darkens what lies behind it lightly.
            setGravity(Gravity.FILL);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setBackgroundDimAmount(0.3f);
            mIvCertificationPicTips = findViewById(R.id.iv_certification_pic_tips);
            mTvCertificationTextTipsOne = findViewById(R.id.tv_certification_text_tips_one);
            mTvCertificationTextTipsTwo = findViewById(R.id.tv_certification_text_tips_two);
            mBtnCancel = findViewById(R.id.btn_cancel);
            mBtnStartUploadPic = findViewById(R.id.btn_start_upload_pic);
            // Registers the builder as click handler for both buttons; its onClick tells them
            // apart by reference.
            setOnClickListener(mBtnCancel, mBtnStartUploadPic);
        }

        /**
         * 设置提示图片
         * @param rsId 图片资源ID
         * @return Builder对象
         */
        public UploadCertificationTipsDialog.Builder setTipsPic(@DrawableRes int rsId) {
            // Applied to the view at once, so the setters can be called in any order before
            // showing.
            mIvCertificationPicTips.setImageResource(rsId);
            return this;
        }

        /**
         * 设置提示标题一
         * @param rsId 字符串资源ID
         * @return Builder对象
         */
        public UploadCertificationTipsDialog.Builder setTipsTitle(@StringRes int rsId) {
            String title = getString(rsId);
            // A null or empty resolved string, as DataUtils judges it, leaves the layout's default
            // text in place.
            if (DataUtils.isNullString(title)) {
                return this;
            }
            mTvCertificationTextTipsOne.setText(title);
            return this;
        }

        /**
         * 设置提示标题二
         * @param rsId 字符串资源ID
         * @return Builder对象
         */
        public UploadCertificationTipsDialog.Builder setTipsDesc(@StringRes int rsId) {
            String desc = getString(rsId);
            // Same rule as setTipsTitle, applied to the second text line.
            if (DataUtils.isNullString(desc)) {
                return this;
            }
            mTvCertificationTextTipsTwo.setText(desc);
            return this;
        }

        /**
         * 设置开始上传图片监听器
         * @return Builder对象
         */
        public UploadCertificationTipsDialog.Builder setOnStartUploadPicListener(OnStartUploadPicListener listener) {
            // Read at click time, so it can be set at any point before the user taps start.
            mListener = listener;
            return this;
        }

        @Override
        protected BaseDialog createDialog(Context context, int themeResId) {
            // Passes the builder's ImmersionBar so the dialog instance holds the same status bar
            // object.
            return new UploadCertificationTipsDialog(getContext(), themeResId, mImmersionBar);
        }


        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == mBtnCancel) {
                dismiss();
            } else if (v == mBtnStartUploadPic) {
                // Dismisses first, so the listener runs while the dialog is already closing;
                // without a listener the tap only closes it.
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onStartUploadPic();
            }
        }
    }

    /**
     * 开始上传图片监听器
     */
    public interface OnStartUploadPicListener {
        /**
         * 开始上传图片
         */
        void onStartUploadPic();
    }
}
