// Stands in for iFlytek MSC's com.iflytek.cloud.SpeechError (not served): why synthesis ended
// without speaking.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
