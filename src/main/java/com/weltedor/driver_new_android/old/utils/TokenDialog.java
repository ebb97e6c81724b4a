/*
 * Handles a session that is no longer valid: tokenShixiao wipes stored preferences, shows one
 * message dialog, and a main-looper Handler dismisses it after 3000 ms. Any dismissal (timer,
 * button or outside tap) posts a StopEvent for MAIN_ACTIVITY and clears the static dialog field,
 * so a later call can show a new dialog.
 */
package com.weltedor.driver_new_android.old.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltedor.driver_new_android.old.event.StopEvent;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class TokenDialog {
    private static AlertDialog alertDialog;

    public static  void tokenShixiao(Context mContext,boolean type){
        // Preferences are wiped before the duplicate check, so a repeated call still clears them;
        // isagree is then put back as "true".
        SharedPreferenceUtils.removeAll();
        SharedPreferenceUtils.setString("isagree", "true");
        String meg;
        if (type){//司机
            meg="该司机存在诚信风险，不可登录。";
        }else {
            meg="当前账号登录状态已失效，请退出重新登录。";
        }
        // While a dialog exists the call returns early, so repeated expiries show one dialog and
        // keep the first timer.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage(meg)
                    .setPositiveButton("确定", null)
                    .create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(true);
        }else {
            return;
        }

        // Dropping any pending message 1 leaves exactly one scheduled dismissal.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 3000);

        alertDialog.setOnDismissListener((DialogInterface dialog) -> {
            //通知外边页面 关闭
            EventBus.getDefault().post(new StopEvent(StopEvent.MAIN_ACTIVITY));
            alertDialog = null;//dismiss了就置空
        });


    }

    //handler 在 3000ms 后关闭对话框
    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //dialog关闭了，监听会重置alertDialog
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    break;
            }
        }
    };

}
