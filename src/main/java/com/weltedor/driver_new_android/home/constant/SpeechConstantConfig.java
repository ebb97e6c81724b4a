package com.weltedor.driver_new_android.home.constant;

/**
 * 语音播报SDK常量配置接口
 */
public interface SpeechConstantConfig {

    /** 应用的id */
    String APP_ID = "appid=YOUR_APP_ID";

    /** 音频播报的服务 */
    // 请求音频焦点
    String REQUEST_AUDIO_FOCUS = "false";
    // 语音的语速
    String SPEED = "50";
    // 语音的音量
    String VOLUME = "50";
    // 语音的音调
    String PITCH = "50";
    // 语音名称
    String VOICE_NAME = "xiaoyan";

    /** 是否开启语音播报服务 */
    boolean IS_OPEN = true;

}
