package com.weltedor.tools.util.old;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast统一管理类，解决连续显示Toast时没有剔除上个Toast的问题，可以一直连续显示最后一个点击的Toast
 *
 */
@Deprecated
public class ToastUtil {

    /**
     * The Toast shown last, kept only so the next call can cancel it.
     */
    private static Toast sToast;

    /**
     * Cancels the previous Toast before creating a new one, so rapid calls show only the latest
     * message instead of queueing them. Gravity is always centered, and yOffset moves it
     * vertically from the center. Errors while creating or showing the Toast are printed, not
     * thrown.
     */
    private static void showToast(Context context, CharSequence content, int duration, int yOffset) {
        if (null != sToast) {
            //隐藏Toast
            sToast.cancel();
            // Cleared first, so a failed makeText below leaves no stale Toast to cancel next time.
            sToast = null;
        }
        try {
            sToast = Toast.makeText(context.getApplicationContext(),content,duration);
            sToast.setGravity(Gravity.CENTER,0,yOffset);
            sToast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示一个短的Toast消息
     * @param context 引用
     * @param content 要显示的内容
     */
    public static void showShortToast(Context context, CharSequence content) {
        showToast(context, content, Toast.LENGTH_SHORT,0);
    }

    /**
     * 显示一个短的Toast消息
     * @param context 引用
     * @param content 要显示的内容
     * @param yOffset y轴偏移量
     */
    public static void showShortToast(Context context, CharSequence content, int yOffset) {
        showToast(context, content, Toast.LENGTH_SHORT,yOffset);
    }

    /**
     * 显示一个短的Toast消息
     * @param context 引用
     * @param resId 要显示的内容资源ID
     */
    public static void showShortToast(Context context, int resId) {
        // getString throws for an unknown resource ID; the catch keeps that from reaching the
        // caller.
        try {
            showToast(context, context.getString(resId), Toast.LENGTH_SHORT,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示一个短的Toast消息
     * @param context 引用
     * @param resId 要显示的内容资源ID
     * @param yOffset y轴偏移量
     */
    public static void showShortToast(Context context, int resId,int yOffset) {
        try {
            showToast(context, context.getString(resId), Toast.LENGTH_SHORT,yOffset);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示一个长的Toast消息
     * @param context 引用
     * @param content 要显示的内容
     */
    public static void showLongToast(Context context, CharSequence content) {
        showToast(context, content, Toast.LENGTH_LONG,0);
    }

    /**
     * 显示一个长的Toast消息
     * @param context 引用
     * @param content 要显示的内容
     * @param yOffset y轴偏移量
     */
    public static void showLongToast(Context context, CharSequence content, int yOffset) {
        showToast(context, content, Toast.LENGTH_LONG,yOffset);
    }

    /**
     * 显示一个长的Toast消息
     * @param context 引用
     * @param resId 要显示的内容资源ID
     */
    public static void showLongToast(Context context, int resId) {
        try {
            showToast(context, context.getString(resId), Toast.LENGTH_LONG,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示一个长的Toast消息
     * @param context 引用
     * @param resId 要显示的内容资源ID
     * @param yOffset y轴偏移量
     */
    public static void showLongToast(Context context, int resId,int yOffset) {
        try {
            showToast(context, context.getString(resId), Toast.LENGTH_LONG,yOffset);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
