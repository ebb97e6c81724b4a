/*
 * Dialog for entering a licence plate with the parkingwang popup keyboard, which hands the result
 * to an OnOkClickListener. The keyboard controller's listeners keep vehicleNumber in step with the
 * input and with the new-energy switch. The OK button checks that number against the expected
 * length before calling back and dismissing. A number set through update() before showing is
 * pushed into the input view in onStart; Builder sets only the title and listener, so setRequired
 * is called on the created dialog.
 */
package com.weltedor.driver_new_android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.utils.ToastUtil;

/**
 * @Describe: 车牌号输入弹窗
 */
public class VehicleDialog extends AppCompatDialog {
    private final String title;
    private String vehicleNumber = "";
    /**
     * Set by the keyboard's type switch; decides whether the OK button expects 8 characters or 7.
     */
    private boolean mIsNewEnergyType;
    /**
     * 是否必须输入完整号牌；为 false 时可不输入（空号牌表示不按号牌筛选）
     */
    private boolean mRequired = true;

    private OnOkClickListener mOnOkClickListener;
    private PopupKeyboard mPopupKeyboard;
    private InputView mInputView;

    public VehicleDialog(Context context, String title) {
        super(context, R.style.dialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vehicle);

        mInputView = findViewById(R.id.input_view);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title_vehicle);
        final ShapeButton btChangeVehicleType = findViewById(R.id.bt_change_vehicle_type);
        tvTitle.setText(title);
        mPopupKeyboard = new PopupKeyboard(getContext());
        mPopupKeyboard.attach(mInputView, this);
        // The keyboard's own OK key is hidden, so confirmation goes only through bt_ok_vehicle and
        // its length check.
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(true);
        mPopupKeyboard.getController()
                //是否显示调试信息
                .setDebugEnabled(false)
                // 绑定新能源车牌切换Proxy
                .bindLockTypeProxy(new KeyboardInputController.LockNewEnergyProxy() {
                    @Override
                    public void setOnClickListener(View.OnClickListener onClickListener) {
                        btChangeVehicleType.setOnClickListener(onClickListener);
                    }

                    @Override
                    public void onNumberTypeChanged(boolean xinNengYuan) {
                        mIsNewEnergyType = xinNengYuan;
                        if (xinNengYuan) {
                            btChangeVehicleType.setText("新能源");
                        } else {
                            // Switching back to ordinary plates trims the stored number to 7
                            // characters, e.g. an 8-character number loses its last character, so
                            // the OK check does not see the longer length.
                            if (vehicleNumber.length() > 7) {
                                vehicleNumber = vehicleNumber.substring(0, 7);
                            }
                            btChangeVehicleType.setText("普通");
                        }
                    }
                })
                // 绑定车牌号变化事件回调
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String number, boolean isCompleted) {
                        // Concatenating with "" keeps vehicleNumber a String even if null is
                        // passed in, so the length checks below never meet null.
                        vehicleNumber = number + "";
                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        vehicleNumber = number + "";
                    }
                });
        findViewById(R.id.bt_ok_vehicle).setOnClickListener(v -> {
            // Accepted cases are the exact length, or an empty number when not required. E.g.
            // required with 6 characters on an ordinary plate shows the toast and stays open; not
            // required and empty passes "" to the listener and closes; not required with 7
            // characters in new-energy mode shows the toast.
            int length = mIsNewEnergyType ? 8 : 7;
            if (vehicleNumber.length() != length && (mRequired || !vehicleNumber.isEmpty())) {
                ToastUtil.showShortToast(getContext(), "请输入完整的号牌号码");
                return;
            }
            // The popup keyboard is dismissed against this window before the dialog itself goes
            // away.
            mPopupKeyboard.dismiss(getWindow());
            if (mOnOkClickListener != null) {
                mOnOkClickListener.onOkClick(vehicleNumber);
            }
            dismiss();
        });
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is MyApplication.width minus 40 dp, which with centred gravity leaves 20 dp on
        // each side; the height follows the content.
        lp.width = MyApplication.width - WindowUtils.dp2px(getContext(), 40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so a value from update() is re-applied whenever the dialog
        // opens. A null or empty value leaves the input as it was.
        if (!TextUtils.isEmpty(vehicleNumber)) {
            mInputView.updateNumber(vehicleNumber);
        }
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    public void update(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @Override
    public void show() {
        super.show();
        // Posting to the main looper runs the call after show() returns, once the input view is
        // attached.
        new Handler(Looper.getMainLooper()).post(() -> mInputView.performLastPendingFieldView());
    }

    public void setOnOkClickListener(OnOkClickListener mOkClick) {
        this.mOnOkClickListener = mOkClick;
    }

    public interface OnOkClickListener {
        void onOkClick(String number);
    }

    public static class Builder {
        private OnOkClickListener mOkClick;
        private final String titleName;
        private final Context mContext;

        public Builder(Context context, String title) {
            mContext = context;
            titleName = title;
        }

        public Builder okClickListener(OnOkClickListener ok) {
            this.mOkClick = ok;
            return this;
        }

        /**
         * The created dialog keeps mRequired true until setRequired is called on it.
         */
        public VehicleDialog create() {
            VehicleDialog vehicleDialog = new VehicleDialog(mContext, titleName);
            vehicleDialog.setOnOkClickListener(mOkClick);
            return vehicleDialog;
        }
    }
}
