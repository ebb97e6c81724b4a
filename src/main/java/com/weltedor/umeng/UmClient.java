/*
 * Wraps the Umeng common, push and social SDKs behind static calls and keeps no state beyond
 * constants. Startup runs preInit first, which registers the app key and channel and sets the
 * WeChat and QQ FileProvider authority. Then init records privacy consent and runs initUm, which
 * starts the SDK, sets the WeChat and QQ credentials, sets notification options and registers for
 * push. Each later push call fetches the PushAgent through getPushAgent and turns the SDK's result
 * callbacks into this module's callbacks, skipping them when the caller passed null.
 */
package com.weltedor.umeng;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.socialize.PlatformConfig;
import com.weltedor.tools.base.BaseApplication;
import com.weltedor.tools.manager.ThreadPoolManager;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.callback.AliasStatusCallback;
import com.weltedor.umeng.callback.TagResultCallback;
import com.weltedor.umeng.callback.TagStatusCallback;
import com.weltedor.umeng.callback.UmRegisterCallBack;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public final class UmClient {

    private static final String TAG = "UmClient";
    //渠道（如：Umeng、Xiaomi、Huawei、Google等）
    private static final String UM_CHANNEL = "Umeng";

    /**
     * 预初始化
     *
     * @param app    当前应用App对象
     * @param config 友盟各支持项目的相关信息
     */
    public static void preInit(BaseApplication app, UmAppConfig config) {
        // The application's debug flag drives SDK logging, so release builds have Umeng logs off
        // without extra setup.
        boolean isDebug = app.debugStatus();
        //根据调试状态开关日志
        UMConfigure.setLogEnabled(isDebug);
        // Only the app key and channel are given here; the secret and the push setup are supplied
        // later in initUm.
        UMConfigure.preInit(app, config.getUmAppKey(), UM_CHANNEL);
        //设置微信和QQ使用的FileProvider
        String authority = app.getPackageName() + ".fileprovider";
        PlatformConfig.setWXFileProvider(authority);
        PlatformConfig.setQQFileProvider(authority);
    }

    /**
     * 初始化
     *
     * @param context      上下文对象
     * @param config       友盟各支持项目的相关信息
     * @param registerBack 推送注册Callback
     */
    public static void init(Context context, UmAppConfig config, final UmRegisterCallBack registerBack) {
        //同意弹窗授权隐私协议
        UMConfigure.submitPolicyGrantResult(context, true);
        //同意声明QQ获取ID等信息
        Tencent.setIsPermissionGranted(true);

        // In the app's main process initUm runs on the shared thread pool, so init returns before
        // initialization and registration finish; in any other process it runs on the calling
        // thread. Consent is always submitted as granted above, so init belongs after the user has
        // agreed to the policy.
        if (UMUtils.isMainProgress(context)) {
            ThreadPoolManager.getInstance().execute(() -> initUm(context, config, registerBack));
        } else {
            initUm(context, config, registerBack);
        }
    }

    /**
     * 初始化其他厂商推送平台
     *
     * @param context       上下文对象
     * @param xiaoMiId      小米应用的ID
     * @param xiaoMiKey     小米应用的Key
     * @param meiZuId       魅族应用的ID
     * @param meiZuKey      魅族应用的Key
     * @param openAppKey    OPPO应用的Key
     * @param openAppSecret OPPO应用的Secret
     */
    public static void initThirdPushPlatform(Context context, String xiaoMiId, String xiaoMiKey, String meiZuId, String meiZuKey,
                                             String openAppKey, String openAppSecret) {
        // Uses the same main-process split as init; the five vendor registrations run one after
        // another, and Huawei and Vivo receive only the context.
        if (UMUtils.isMainProgress(context)) {
            ThreadPoolManager.getInstance().execute(() -> {
                MiPushRegistar.register(context, xiaoMiId, xiaoMiKey, false);
                HuaWeiRegister.register(context);
                MeizuRegister.register(context, meiZuId, meiZuKey);
                OppoRegister.register(context, openAppKey, openAppSecret);
                VivoRegister.register(context);
            });
        } else {
            // This sequence repeats the pooled one above, so a change to either branch has to be
            // made in both.
            MiPushRegistar.register(context, xiaoMiId, xiaoMiKey, false);
            HuaWeiRegister.register(context);
            MeizuRegister.register(context, meiZuId, meiZuKey);
            OppoRegister.register(context, openAppKey, openAppSecret);
            VivoRegister.register(context);
        }
    }

    /**
     * 同步数据到Server（上传注册时候的信息；以后启动App的App使用次数等信息）
     *
     * @param context 上下文对象
     */
    public static void onAppStart(Context context) {
        getPushAgent(context).onAppStart();
    }

    /**
     * 设置消息监听
     *
     * @param context 上下文对象
     * @param handler 消息监听
     */
    public static void setMessageHandler(Context context, UmengMessageHandler handler) {
        // Both handler setters hand the handler to the instance PushAgent.getInstance returns, so
        // this class keeps no reference to it.
        getPushAgent(context).setMessageHandler(handler);
    }

    /**
     * 设置推送点击事件监听
     *
     * @param context 上下文对象
     * @param handler 点击监听
     */
    public static void setNotificationClickHandler(Context context, UmengNotificationClickHandler handler) {
        getPushAgent(context).setNotificationClickHandler(handler);
    }

    /**
     * 注册或者注销推送服务
     *
     * @param context  上下文对象
     * @param isEnable true：注册；false：注销
     * @param callback 注册或者注销的监听
     */
    public static void switchPushStatus(Context context, boolean isEnable, UPushSettingCallback callback) {
        PushAgent pushAgent = getPushAgent(context);
        // True calls enable and false calls disable. The callback goes to the SDK unchanged,
        // without the null guard that the tag and alias methods apply.
        if (isEnable) {
            pushAgent.enable(callback);
        } else {
            pushAgent.disable(callback);
        }
    }

    /**
     * 添加推送标签
     *
     * @param context  上下文对象
     * @param callback 各项标签添加监听
     * @param tags     推送标签
     */
    public static void addTags(Context context, TagStatusCallback callback, String... tags) {
        PushAgent pushAgent = getPushAgent(context);
        // The SDK's boolean outcome picks success or error, and the iResult detail is dropped.
        // With no tags, the varargs arrive as an empty array and are passed on as is.
        pushAgent.getTagManager().addTags((isSuccess, iResult) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.success();
                } else {
                    callback.error();
                }
            }
        }, tags);
    }

    /**
     * 删除推送标签
     *
     * @param context  上下文对象
     * @param callback 各项标签删除监听
     * @param tags     推送标签
     */
    public static void deleteTags(Context context, TagStatusCallback callback, String... tags) {
        PushAgent pushAgent = getPushAgent(context);
        // Same success and error mapping as addTags, applied to removal.
        pushAgent.getTagManager().deleteTags((isSuccess, iResult) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.success();
                } else {
                    callback.error();
                }
            }
        }, tags);
    }

    /**
     * 推送标签结果监听
     *
     * @param context  上下文对象
     * @param callback 结果监听
     */
    public static void getTags(Context context, TagResultCallback callback) {
        PushAgent pushAgent = getPushAgent(context);
        // A failed query reaches the caller as tagResultList(null) rather than as an error call,
        // so implementations must check for null before reading the list.
        pushAgent.getTagManager().getTags((isSuccess, iResult) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.tagResultList(iResult);
                } else {
                    callback.tagResultList(null);
                }
            }
        });
    }

    /**
     * 添加或者替换推送别名
     *
     * @param context   上下文对象
     * @param aliasType 别名类型（如实名OK验证：VERIFY，交易获取验证码：vercode）
     * @param alias     别名（自定义）
     * @param callback  各项别名添加监听
     */
    public static void setAlias(Context context, String aliasType, String alias, AliasStatusCallback callback) {
        PushAgent pushAgent = getPushAgent(context);
        // Deletes the given alias and type first, then sets the same pair whether or not the
        // delete worked, since isDeleted is never read; the callback reports only the set step.
        // The delete targets this exact alias value, not whatever alias the device held before.
        pushAgent.deleteAlias(alias, aliasType, (isDeleted, deleteMessage) -> pushAgent.setAlias(alias, aliasType, (isSuccess, message) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.success();
                } else {
                    callback.error();
                }
            }
        }));
    }

    /**
     * 添加别名
     *
     * @param context   上下文对象
     * @param aliasType 别名类型（如实名OK验证：VERIFY，交易获取验证码：vercode）
     * @param alias     别名（自定义）
     * @param callback  各项别名添加监听
     */
    public static void addAlias(Context context, String aliasType, String alias, AliasStatusCallback callback) {
        PushAgent pushAgent = getPushAgent(context);
        // Sets the alias without the prior delete that setAlias performs.
        pushAgent.setAlias(alias, aliasType, (isSuccess, message) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.success();
                } else {
                    callback.error();
                }
            }
        });
    }

    /**
     * 删除别名
     *
     * @param context   上下文对象
     * @param aliasType 别名类型（如实名OK验证：VERIFY，交易获取验证码：vercode）
     * @param alias     别名（自定义）
     * @param callback  各项别名删除监听
     */
    public static void deleteAlias(Context context, String aliasType, String alias, AliasStatusCallback callback) {
        PushAgent pushAgent = getPushAgent(context);
        // Only the SDK's success flag reaches the callback; its message is dropped.
        pushAgent.deleteAlias(alias, aliasType, (isSuccess, message) -> {
            if (callback != null) {
                if (isSuccess) {
                    callback.success();
                } else {
                    callback.error();
                }
            }
        });
    }

    /**
     * 获取推送服务对象
     *
     * @param context 上下文对象
     * @return 推送服务对象
     */
    private static PushAgent getPushAgent(Context context) {
        // Every push method looks the agent up here on each call rather than caching it.
        return PushAgent.getInstance(context);
    }


    /**
     * 进行友盟的具体初始化操作
     *
     * @param context     上下文对象
     * @param config 配置信息
     * @param callBack    注册callback
     */
    private static void initUm(Context context, UmAppConfig config, final UmRegisterCallBack callBack) {
        // A null config stops initialization after a debug toast. Neither success nor error
        // reaches the registration callback, so callers waiting on it get no signal.
        if (config == null) {
            String message = "友盟SDK初始化失败 原因：配置信息为空";
            ToastUtils.showDebug(message);
            return;
        }
        //初始化基础服务并设置AppKey
        UMConfigure.init(context, config.getUmAppKey(), UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, config.getUmSecret());

        //微信平台的ID和Secret
        PlatformConfig.setWeixin(config.getWxId(), config.getWxSecret());
        //QQ平台的ID和Secret
        PlatformConfig.setQQZone(config.getQqId(), config.getQqSecret());

        PushAgent mPushAgent = getPushAgent(context);
        //设置推送消息的通知栏提示音
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        //设置推送消息的通知栏闪灯
        mPushAgent.setNotificationPlayLights(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        //设置推送消息的通知栏震动
        mPushAgent.setNotificationPlayVibrate(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        //关闭免打扰时段
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);

        // The device token is only logged and is not passed on, so UmRegisterCallBack learns only
        // success or failure.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★成功注册推送服务↓↓\n" + "deviceToken: " + deviceToken);
                if (callBack != null) {
                    callBack.success();
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // The error code and description likewise go only to the log before error is
                // called.
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "★推送服务注册失败↓↓\n" + "errCode: " + errCode + "\nerrDesc: " + errDesc);
                if (callBack != null) {
                    callBack.error();
                }
            }
        });
    }
}
