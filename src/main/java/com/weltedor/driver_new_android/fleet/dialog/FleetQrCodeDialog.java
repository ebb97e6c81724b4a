/*
 * Shows a dialog with a fleet's name, round image and a QR code built from a string, plus a button
 * that saves the whole fleet area as an image. The Builder collects the name, image URL and QR
 * string; the name goes to its view at once, while the URL and QR string are handed to the dialog
 * in createDialog and so must be set before that. Each time the dialog starts, onStart renders the
 * QR bitmap and loads the image into views the Builder found. The save click goes through
 * SingleClickAspect, asks for the save permission, and on grant saves the area and dismisses.
 */
package com.weltedor.driver_new_android.fleet.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.qrcode.QrUtils;
import com.weltedor.tools.util.qrcode.SaveQrCodeUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
public class FleetQrCodeDialog extends BaseDialog {

    /**
     * 车队二维码
     */
    private final ImageView IV_FLEET_QR_IMG;

    /**
     * 车队圆形图像
     */
    private final ShapeImageView IV_FLEET_IMAGE;

    /**
     * Text encoded into the QR bitmap on each start.
     */
    private final String FLEET_QR_CODE;

    private final String FLEET_IMAGE_URL;

    /**
     * The views come from the Builder's inflated content, so the dialog draws into the same views
     * the Builder looked up.
     */
    private FleetQrCodeDialog(@NonNull Context context, int themeResId, ImageView ivFleetQrImg,
                              ShapeImageView ivFleetImg, String fleetQrCode,
                              String fleetImageUrl) {
        super(context, themeResId);
        this.IV_FLEET_QR_IMG = ivFleetQrImg;
        this.IV_FLEET_IMAGE = ivFleetImg;
        this.FLEET_QR_CODE = fleetQrCode;
        this.FLEET_IMAGE_URL = fleetImageUrl;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every start, so showing again redraws the code; if buildQrCode returns null,
        // the view keeps what it had.
        final Bitmap qrBitmap = QrUtils.buildQrCode(FLEET_QR_CODE);
        if (qrBitmap != null) IV_FLEET_QR_IMG.setImageBitmap(qrBitmap);
        GlideUtils.glideShowCircleImage(IV_FLEET_IMAGE, FLEET_IMAGE_URL,
                R.mipmap.ic_default_driver_circle);
    }

    /**
     * 车队二维码
     */
    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Caches the SingleClick annotation of onClick after the first reflective lookup.
         */
        private static Annotation ajc$anno$0;
        /**
         * Static description of the onClick execution point, set once when the class loads.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        /**
         * 包裹车队信息的整个区域，便于保存图片
         */
        final LinearLayout mLlFleetQrCodeArea;
        /**
         * 车队图像
         */
        private final ShapeImageView mIvFleetImage;
        /**
         * 车队名称
         */
        private final TextView mTvFleetName;
        /**
         * 用于展示车队二维码的控件
         */
        private final ImageView mIvFleetQrImg;
        /**
         * 车队图像url
         */
        private String mFleetImageUrl;
        /**
         * 表示车队二维码的字符串
         */
        private String mFleetQrCode;
        /**
         * Needed both for the permission request and for saving the image.
         */
        final FragmentActivity ACTIVITY;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory;
            // Builds the static join point for public void onClick(View view) in this builder from
            // fixed signature strings.
            ajc$tjp_0 = (factory = new Factory("FleetQrCodeDialog.java", Builder.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.weltedor.driver_new_android.fleet.dialog.FleetQrCodeDialog$Builder", "android.view.View", "view",
                    "", "void"), 142);
        }

        public Builder(FragmentActivity activity) {
            super(activity);
            this.ACTIVITY = activity;
            setContentView(R.layout.layout_fleet_qr_code_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            mLlFleetQrCodeArea = findViewById(R.id.ll_fleet_qr_code_area);
            mIvFleetImage = findViewById(R.id.iv_fleet_image);
            mTvFleetName = findViewById(R.id.tv_fleet_name);
            mIvFleetQrImg = findViewById(R.id.iv_fleet_qr_img);
            // Only the save button is registered, so the click handler checks just that id.
            setOnClickListener(R.id.btn_save_fleet_qr_code);
            final TextView tvConsultCustomerService =
                    findViewById(R.id.tv_consult_customer_service);
            // Fills the customer-service line from a string resource, passing a fixed number as
            // its format argument.
            tvConsultCustomerService.setText(activity.getString(R.string.str_consult_customer_service
                    , "400-0000000转0"));
        }

        /**
         * 设置车队名称
         *
         * @param fleetName 车队名称
         */
        public Builder setFleetName(String fleetName) {
            // Unlike the two setters below, the name is written straight to the view.
            mTvFleetName.setText(fleetName);
            return this;
        }

        /**
         * 设置车队头像
         *
         * @param fleetImageUrl 车队头像
         */
        public Builder setFleetImageUrl(String fleetImageUrl) {
            // Stored and read only in createDialog, which passes it to the dialog.
            this.mFleetImageUrl = fleetImageUrl;
            return this;
        }

        /**
         * 设置车队二维码字符串
         *
         * @param fleetQrCode 车队二维码字符串
         */
        public Builder setFleetQrCode(String fleetQrCode) {
            // Stored and read only in createDialog; the dialog turns it into a bitmap on start.
            this.mFleetQrCode = fleetQrCode;
            return this;
        }

        /**
         * Replaces the base factory so the dialog is a FleetQrCodeDialog carrying the current
         * views, QR string and image URL.
         */
        @Override
        protected BaseDialog createDialog(@NonNull Context context, int themeResId) {
            return new FleetQrCodeDialog(context, themeResId, mIvFleetQrImg, mIvFleetImage,
                    mFleetQrCode, mFleetImageUrl);
        }

        // 点击事件的实际处理，由 SingleClick 切面包裹后调用
        static final void onClick_aroundBody0(Builder builder, View view, JoinPoint point) {
            if (view.getId() == R.id.btn_save_fleet_qr_code) {
                // Saving waits on the permission result: on grant the whole linear layout with
                // name, image and code is saved, then the dialog closes; on refusal a toast names
                // the missing permissions and the dialog stays open.
                PermissionUtils.requestPermission(builder.ACTIVITY, PermissionType.SAVE_QR_CODE,
                        new RequestPermissionStatusCallBack() {
                            @Override
                            public void requestSuccess() {
                                SaveQrCodeUtils.save(builder.ACTIVITY, builder.mLlFleetQrCodeArea, null);
                                builder.dismiss();
                            }

                            @Override
                            public void requestFailure(List<String> permissions,
                                                       String permissionsStr) {
                                ToastUtils.show(Mode.TIPS, "您未授予应用" + permissionsStr +
                                        "权限，无法保存二维码图片");
                            }
                        });
            }
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] os = {this, view, point};
                ProceedingJoinPoint point1 = new AjcClosure1(os)
                        .linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class)
                            .getAnnotation(SingleClick.class);
                    ajc$anno$0 = annotation;
                }
                aspect.aroundJoinPoint(point1, (SingleClick) annotation);
            } catch (Throwable undeclared$) {
                // Any Throwable is rethrown unchanged, without wrapping.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape without a throws clause; it
         * never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Holds the builder, view and join point and, when the aspect proceeds, passes them to
         * onClick_aroundBody0.
         */
        @SuppressWarnings("all")
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] argsArray = this.state;
                FleetQrCodeDialog.Builder.onClick_aroundBody0((FleetQrCodeDialog.Builder) argsArray[0],
                        (View) argsArray[1], (JoinPoint) argsArray[2]);
                return null;
            }
        }
    }
}
