/*
 * Describes a tip to show, either as a spoken prompt or as a dialog, by pairing a mode constant
 * with a message. The numeric constructor looks up a fixed certificate or receipt photo prompt and
 * always uses voice mode.
 */
package com.weltedor.driver_new_android.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语音提示和弹窗
 */
public class VoicePromptAndDialogEvent {

    /*语音提示*/
    public static final int MODE_VOICE_PROMPT = 0;
    /*弹窗方式*/
    public static final int MODE_DIALOG = 1;

    private final int MODE;
    private final String TIPS_MESSAGE;

    public VoicePromptAndDialogEvent(@ModeCheck int mode, String tipsMessage) {
        this.MODE = mode;
        this.TIPS_MESSAGE = tipsMessage;
    }

    /**
     * 按编号播报的语音提示（拍照上传证件、编辑回单时）
     *
     * @param promptId 3 驾驶证主页；4 驾驶证副页；5 从业资格证；13 挂车道路运输证；19 回单
     */
    public VoicePromptAndDialogEvent(int promptId) {
        // Always chooses MODE_VOICE_PROMPT. An id with no entry in promptMessage still builds an
        // event, with an empty message.
        this(MODE_VOICE_PROMPT, promptMessage(promptId));
    }

    /**
     * Maps only ids 3, 4, 5, 13 and 19 to text. Any other id, for example 7, falls to the default
     * branch and returns "".
     */
    private static String promptMessage(int promptId) {
        switch (promptId) {
            case 3:
                return "请上传驾驶证主页照片，保证证件四角可见，无遮挡、无反光，信息清晰";
            case 4:
                return "请上传驾驶证副页照片，保证证件四角可见，无遮挡、无反光，信息清晰";
            case 5:
                return "请上传从业资格证照片，保证证件四角可见，无遮挡、无反光，信息清晰";
            case 13:
                return "请上传挂车道路运输证照片，保证证件四角可见，无遮挡、无反光，信息清晰";
            case 19:
                return "请上传清晰完整的回单照片";
            default:
                return "";
        }
    }

    @ModeCheck
    public int getMode() {
        return MODE;
    }

    public String getTipsMessage() {
        return TIPS_MESSAGE;
    }

    /**
     * 注解校验
     */
    @IntDef({MODE_VOICE_PROMPT, MODE_DIALOG})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {

    }

}
