// Stands in for iFlytek MSC's com.iflytek.cloud.SpeechConstant (not served): the parameter names
// and values the app sets, the same strings its other callers pass literally.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
}
