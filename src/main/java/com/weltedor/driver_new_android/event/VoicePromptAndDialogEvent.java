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

    /**
     * Both fields are final, so send a new event instead of changing an existing one.
     */
    private final int MODE;
    private final String TIPS_MESSAGE;

    public VoicePromptAndDialogEvent(@ModeCheck int mode, String tipsMessage) {
        this.MODE = mode;
        this.TIPS_MESSAGE = tipsMessage;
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
