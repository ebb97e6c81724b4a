// Stands in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer (not served). There is no speech
// engine and no voice data here: createSynthesizer returns null until SpeechUtility.createUtility
// has run, init reports success, and every text ends, without speaking, in onCompleted with a
// SpeechError. Callbacks come on the main thread after the call returns, as from the real engine.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int NO_VOICE_DATA = 20999;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mainHandler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            String voice = parameters.get(SpeechConstant.VOICE_NAME);
            SpeechError error = new SpeechError(NO_VOICE_DATA, "没有发音人" + (voice == null ? "" : voice) + "的语音数据");
            mainHandler.post(() -> listener.onCompleted(error));
        }
        return 0;
    }

    public boolean isSpeaking() {
        return false;
    }

    /** Drops callbacks not yet delivered. */
    public void stopSpeaking() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        return true;
    }
}
