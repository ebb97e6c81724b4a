/*
 * Maps the integer tip codes 1 to 24 to the remote MP3 files used as spoken tips. Each code has
 * its own URL constant and its own case in getTipsAudioUrl's switch. The nested Check annotation
 * lists the same codes, so lint flags callers that pass a literal outside the set. The runtime
 * still accepts any int, and getTipsAudioUrl returns null for a code it does not know.
 */
package com.weltedor.driver_new_android.home.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TipsAudioConfig {
    /**
     * Codes run from 1 to 24 with no gaps. Adding a code means adding a matching URL constant, a
     * switch case in getTipsAudioUrl and an entry in the Check list; if any of these is missed,
     * that code resolves to null or is rejected by lint.
     */
    int TIPS_AUDIO_CER_FRONT = 1;
    int TIPS_AUDIO_CER_BACK = 2;
    int TIPS_AUDIO_DRIVER_CER_FRONT = 3;
    int TIPS_AUDIO_DRIVER_CER_BACK = 4;
    int TIPS_AUDIO_DRIVER_CER = 5;
    int TIPS_AUDIO_DRIVING_LIC_FRONT = 6;
    int TIPS_AUDIO_DRIVING_LIC_BACK = 7;
    int TIPS_AUDIO_OPERATING_LIC_FRONT = 8;
    int TIPS_AUDIO_OPERATING_LIC_BACK = 9;
    int TIPS_AUDIO_BUSINESS_LIC = 10;
    int TIPS_AUDIO_TRAILER_DRIVING_LIC_FRONT = 11;
    int TIPS_AUDIO_TRAILER_DRIVING_LIC_BACK = 12;
    int TIPS_AUDIO_TRAILER_OPERATING_LIC = 13;
    int TIPS_AUDIO_TAKE_ORDER = 14;
    int TIPS_AUDIO_DELIVERY_ORDER = 15;
    int TIPS_AUDIO_NOT_IN_ORDER_RANGE_ONE = 16;
    int TIPS_AUDIO_NOT_IN_ORDER_RANGE_TWO = 17;
    int TIPS_AUDIO_TAKE_ORDER_SUCCESS = 18;
    int TIPS_AUDIO_UPLOAD_RECEIPT = 19;
    int TIPS_AUDIO_DELIVERY_ORDER_SUCCESS = 20;
    int TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_ONE = 21;
    int TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_TWO = 22;
    int TIPS_AUDIO_DRIVING_LIC_YEAR = 23;
    int TIPS_AUDIO_TRAILER_DRIVING_LIC_YEAR = 24;

    /**
     * URL constants are implicitly public static final because they sit in an interface, and each
     * belongs to exactly one code above.
     */
    String TIPS_AUDIO_URL_CER_FRONT = "https://admin.driver-app.example/tips-audio/CertificationFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_CER_BACK = "https://admin.driver-app.example/tips-audio/CertificationBackTipsAudio.mp3";
    String TIPS_AUDIO_URL_DRIVER_CER_FRONT = "https://admin.driver-app.example/tips-audio/DriverCertificationFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_DRIVER_CER_BACK = "https://admin.driver-app.example/tips-audio/DriverCertificationBackTipsAudio.mp3";
    String TIPS_AUDIO_URL_DRIVER_CER = "https://admin.driver-app.example/tips-audio/DriverCertificateTipsAudio.mp3";
    String TIPS_AUDIO_URL_DRIVING_LIC_FRONT = "https://admin.driver-app.example/tips-audio/DrivingLicenseFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_DRIVING_LIC_BACK = "https://admin.driver-app.example/tips-audio/DrivingLicenseBackTipsAudio.mp3";
    String TIPS_AUDIO_URL_OPERATING_LIC_FRONT = "https://admin.driver-app.example/tips-audio/OperatingLicenseFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_OPERATING_LIC_BACK = "https://admin.driver-app.example/tips-audio/OperatingLicenseBackTipsAudio.mp3";
    String TIPS_AUDIO_URL_BUSINESS_LIC = "https://admin.driver-app.example/tips-audio/BusinessLicenseTipsAudio.mp3";
    String TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_FRONT = "https://admin.driver-app.example/tips-audio/TrailerDrivingLicenseFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_BACK = "https://admin.driver-app.example/tips-audio/TrailerDrivingLicenseBackTipsAudio.mp3";
    String TIPS_AUDIO_URL_TRAILER_OPERATING_LIC = "https://admin.driver-app.example/tips-audio/TrailerOperatingLicenseFrontTipsAudio.mp3";
    String TIPS_AUDIO_URL_TAKE_ORDER = "https://admin.driver-app.example/tips-audio/TakeOrderTipsAudio.mp3";
    String TIPS_AUDIO_URL_DELIVERY_ORDER = "https://admin.driver-app.example/tips-audio/DeliveryOrderTipsAudio.mp3";
    String TIPS_AUDIO_URL_NOT_IN_ORDER_RANGE_ONE = "https://admin.driver-app.example/tips-audio/NotInOrderRangeTipsOneAudio.mp3";
    String TIPS_AUDIO_URL_NOT_IN_ORDER_RANGE_TWO = "https://admin.driver-app.example/tips-audio/NotInOrderRangeTipsTwoAudio.mp3";
    String TIPS_AUDIO_URL_TAKE_ORDER_SUCCESS = "https://admin.driver-app.example/tips-audio/TakeOrderSuccessTipsAudio.mp3";
    String TIPS_AUDIO_URL_UPLOAD_RECEIPT = "https://admin.driver-app.example/tips-audio/UploadReceiptTipsAudio.mp3";
    String TIPS_AUDIO_URL_DELIVERY_ORDER_SUCCESS = "https://admin.driver-app.example/tips-audio/DeliveryOrderSuccessTipsAudio.mp3";
    String TIPS_AUDIO_URL_DELIVERY_SUB_ORDER_SUCCESS_ONE = "https://admin.driver-app.example/tips-audio/DeliverySubOrderSuccessTipsOneAudio.mp3";
    String TIPS_AUDIO_URL_DELIVERY_SUB_ORDER_SUCCESS_TWO = "https://admin.driver-app.example/tips-audio/DeliverySubOrderSuccessTipsTwoAudio.mp3";
    /**
     * Codes 23 and 24 point at files distinct from those of codes 7 and 12, so both the back-side
     * tips and these tips stay separately selectable.
     */
    String TIPS_AUDIO_URL_DRIVING_LIC_YEAR = "https://admin.driver-app.example/tips-audio/DrivingLicenseBackTipsAudioV2.mp3";
    String TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_YEAR = "https://admin.driver-app.example/tips-audio/TrailerDrivingLicenseBackTipsAudioV2.mp3";

    @Check
    static String getTipsAudioUrl(@Check int type) {
        // Starting at null is what makes the default branch return null, since that branch assigns
        // nothing.
        String url = null;
        // A plain lookup by code. For example, type 14 matches TIPS_AUDIO_TAKE_ORDER and yields
        // TIPS_AUDIO_URL_TAKE_ORDER, and type 23 yields TIPS_AUDIO_URL_DRIVING_LIC_YEAR. Each case
        // breaks at once, so no case falls through into the next one.
        switch (type) {
            case TIPS_AUDIO_CER_FRONT: {
                url = TIPS_AUDIO_URL_CER_FRONT;
                break;
            }
            case TIPS_AUDIO_CER_BACK: {
                url = TIPS_AUDIO_URL_CER_BACK;
                break;
            }
            case TIPS_AUDIO_DRIVER_CER_FRONT: {
                url = TIPS_AUDIO_URL_DRIVER_CER_FRONT;
                break;
            }
            case TIPS_AUDIO_DRIVER_CER_BACK: {
                url = TIPS_AUDIO_URL_DRIVER_CER_BACK;
                break;
            }
            case TIPS_AUDIO_DRIVER_CER: {
                url = TIPS_AUDIO_URL_DRIVER_CER;
                break;
            }
            case TIPS_AUDIO_DRIVING_LIC_FRONT: {
                url = TIPS_AUDIO_URL_DRIVING_LIC_FRONT;
                break;
            }
            case TIPS_AUDIO_DRIVING_LIC_BACK: {
                url = TIPS_AUDIO_URL_DRIVING_LIC_BACK;
                break;
            }
            case TIPS_AUDIO_OPERATING_LIC_FRONT: {
                url = TIPS_AUDIO_URL_OPERATING_LIC_FRONT;
                break;
            }
            case TIPS_AUDIO_OPERATING_LIC_BACK: {
                url = TIPS_AUDIO_URL_OPERATING_LIC_BACK;
                break;
            }
            case TIPS_AUDIO_BUSINESS_LIC: {
                url = TIPS_AUDIO_URL_BUSINESS_LIC;
                break;
            }
            case TIPS_AUDIO_TRAILER_DRIVING_LIC_FRONT: {
                url = TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_FRONT;
                break;
            }
            case TIPS_AUDIO_TRAILER_DRIVING_LIC_BACK: {
                url = TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_BACK;
                break;
            }
            case TIPS_AUDIO_TRAILER_OPERATING_LIC: {
                url = TIPS_AUDIO_URL_TRAILER_OPERATING_LIC;
                break;
            }
            case TIPS_AUDIO_TAKE_ORDER: {
                url = TIPS_AUDIO_URL_TAKE_ORDER;
                break;
            }
            case TIPS_AUDIO_DELIVERY_ORDER: {
                url = TIPS_AUDIO_URL_DELIVERY_ORDER;
                break;
            }
            case TIPS_AUDIO_NOT_IN_ORDER_RANGE_ONE: {
                url = TIPS_AUDIO_URL_NOT_IN_ORDER_RANGE_ONE;
                break;
            }
            case TIPS_AUDIO_NOT_IN_ORDER_RANGE_TWO: {
                url = TIPS_AUDIO_URL_NOT_IN_ORDER_RANGE_TWO;
                break;
            }
            case TIPS_AUDIO_TAKE_ORDER_SUCCESS: {
                url = TIPS_AUDIO_URL_TAKE_ORDER_SUCCESS;
                break;
            }
            case TIPS_AUDIO_UPLOAD_RECEIPT: {
                url = TIPS_AUDIO_URL_UPLOAD_RECEIPT;
                break;
            }
            case TIPS_AUDIO_DELIVERY_ORDER_SUCCESS: {
                url = TIPS_AUDIO_URL_DELIVERY_ORDER_SUCCESS;
                break;
            }
            case TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_ONE: {
                url = TIPS_AUDIO_URL_DELIVERY_SUB_ORDER_SUCCESS_ONE;
                break;
            }
            case TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_TWO: {
                url = TIPS_AUDIO_URL_DELIVERY_SUB_ORDER_SUCCESS_TWO;
                break;
            }
            case TIPS_AUDIO_DRIVING_LIC_YEAR: {
                url = TIPS_AUDIO_URL_DRIVING_LIC_YEAR;
                break;
            }
            case TIPS_AUDIO_TRAILER_DRIVING_LIC_YEAR: {
                url = TIPS_AUDIO_URL_TRAILER_DRIVING_LIC_YEAR;
                break;
            }
            // Reached for any value outside 1 to 24, such as 0, 25 or a negative number. The
            // method then returns null, so callers must check for null before they load or play
            // the result.
            default: {
                break;
            }
        }

        // A single exit point, so every path, including the default, returns through the same
        // variable.
        return url;
    }

    /**
     * Lists the same 24 codes that the switch handles. With SOURCE retention the annotation is
     * dropped after compiling, so only lint and the IDE use it and nothing checks it at runtime.
     * Being declared in an interface, it is implicitly public and static.
     */
    @IntDef({TIPS_AUDIO_CER_FRONT, TIPS_AUDIO_CER_BACK, TIPS_AUDIO_DRIVER_CER_FRONT,
            TIPS_AUDIO_DRIVER_CER_BACK, TIPS_AUDIO_DRIVER_CER, TIPS_AUDIO_DRIVING_LIC_FRONT,
            TIPS_AUDIO_DRIVING_LIC_BACK, TIPS_AUDIO_OPERATING_LIC_FRONT,
            TIPS_AUDIO_OPERATING_LIC_BACK, TIPS_AUDIO_BUSINESS_LIC, TIPS_AUDIO_TRAILER_DRIVING_LIC_FRONT,
            TIPS_AUDIO_TRAILER_DRIVING_LIC_BACK, TIPS_AUDIO_TRAILER_OPERATING_LIC,
            TIPS_AUDIO_TAKE_ORDER, TIPS_AUDIO_DELIVERY_ORDER, TIPS_AUDIO_NOT_IN_ORDER_RANGE_ONE,
            TIPS_AUDIO_NOT_IN_ORDER_RANGE_TWO, TIPS_AUDIO_TAKE_ORDER_SUCCESS,
            TIPS_AUDIO_UPLOAD_RECEIPT, TIPS_AUDIO_DELIVERY_ORDER_SUCCESS,
            TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_ONE, TIPS_AUDIO_DELIVERY_SUB_ORDER_SUCCESS_TWO,
            TIPS_AUDIO_DRIVING_LIC_YEAR, TIPS_AUDIO_TRAILER_DRIVING_LIC_YEAR})
    @Retention(RetentionPolicy.SOURCE)
    @interface Check {

    }


}
