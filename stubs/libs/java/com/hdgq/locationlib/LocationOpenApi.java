// Stands in for the freight-monitoring location SDK's com.hdgq.locationlib.LocationOpenApi (not
// served). It sends nothing over the network: it keeps, in memory, the waybills in progress on this
// device and answers each call from them, on the main thread.
// - init must come first; auth needs every credential; the waybill calls need auth, the vehicle
//   number, the driver name and, for each note, its number and serial number (start and restart
//   also the start/end region codes and coordinates). A missing item fails.
// - start and restart put the notes in progress here; pause and stop take them out; send, pause and
//   stop of a note not in progress here fail with 888884, and a send before the note's interval has
//   passed fails with 100026 (the two codes the app's callers act on). The other codes are this
//   stand-in's own.
// - Success hands back the notes still in progress here, each with its report interval (the note's
//   own, or 60 s when it has none).
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {
    private static final String NOT_IN_PROGRESS = "888884";
    private static final String TOO_SOON = "100026";
    private static final String NOT_INITIALISED = "900001";
    private static final String NOT_AUTHORISED = "900002";
    private static final String MISSING_FIELD = "900003";
    private static final long DEFAULT_INTERVAL = 60 * 1000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Notes in progress on this device by waybill number, with the time of their last report. */
    private static final Map<String, ShippingNoteInfo> IN_PROGRESS = new LinkedHashMap<>();
    private static final Map<String, Long> LAST_REPORT = new LinkedHashMap<>();
    private static boolean initialised;
    private static boolean authorised;

    public static synchronized void init(Context context) {
        initialised = true;
    }

    public static synchronized void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                                         String environment, OnResultListener listener) {
        String error = !initialised ? NOT_INITIALISED
                : missing(appId, appSecurity, enterpriseSenderCode, environment) ? MISSING_FIELD : null;
        if (error == null) {
            authorised = true;
        }
        answer(listener, error, "auth");
    }

    public static synchronized void start(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] notes, OnResultListener listener) {
        String error = check(vehicleNumber, driverName, notes, true, false);
        if (error == null) {
            for (ShippingNoteInfo note : notes) {
                ShippingNoteInfo kept = copy(note);
                if (missing(kept.getVehicleNumber())) {
                    kept.setVehicleNumber(vehicleNumber);
                }
                if (missing(kept.getDriverName())) {
                    kept.setDriverName(driverName);
                }
                IN_PROGRESS.put(note.getShippingNoteNumber(), kept);
                LAST_REPORT.put(note.getShippingNoteNumber(), SystemClock.elapsedRealtime());
            }
        }
        answer(listener, error, "start");
    }

    public static synchronized void restart(Context context, String vehicleNumber, String driverName, String remark,
                                            ShippingNoteInfo[] notes, OnResultListener listener) {
        start(context, vehicleNumber, driverName, remark, notes, listener);
    }

    public static synchronized void send(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] notes, OnSendResultListener listener) {
        String error = check(vehicleNumber, driverName, notes, false, true);
        long now = SystemClock.elapsedRealtime();
        if (error == null) {
            for (ShippingNoteInfo note : notes) {
                String number = note.getShippingNoteNumber();
                if (now - LAST_REPORT.get(number) < IN_PROGRESS.get(number).getInterval()) {
                    error = TOO_SOON;
                }
            }
        }
        if (error == null) {
            for (ShippingNoteInfo note : notes) {
                LAST_REPORT.put(note.getShippingNoteNumber(), now);
            }
        }
        String code = error;
        List<ShippingNoteInfo> inProgress = inProgress();
        MAIN.post(() -> {
            if (code == null) {
                listener.onSuccess(inProgress);
            } else {
                listener.onFailure(code, message(code, "send"), inProgress);
            }
        });
    }

    public static synchronized void pause(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] notes, OnResultListener listener) {
        end(vehicleNumber, driverName, notes, listener, "pause");
    }

    public static synchronized void stop(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] notes, OnResultListener listener) {
        end(vehicleNumber, driverName, notes, listener, "stop");
    }

    private static void end(String vehicleNumber, String driverName, ShippingNoteInfo[] notes, OnResultListener listener,
                            String call) {
        String error = check(vehicleNumber, driverName, notes, false, true);
        if (error == null) {
            for (ShippingNoteInfo note : notes) {
                IN_PROGRESS.remove(note.getShippingNoteNumber());
                LAST_REPORT.remove(note.getShippingNoteNumber());
            }
        }
        answer(listener, error, call);
    }

    /** The first thing wrong with a waybill call, or null when there is none. */
    private static String check(String vehicleNumber, String driverName, ShippingNoteInfo[] notes, boolean full,
                                boolean mustBeInProgress) {
        if (!initialised) {
            return NOT_INITIALISED;
        }
        if (!authorised) {
            return NOT_AUTHORISED;
        }
        if (missing(vehicleNumber, driverName) || notes == null || notes.length == 0) {
            return MISSING_FIELD;
        }
        for (ShippingNoteInfo note : notes) {
            if (note == null || missing(note.getShippingNoteNumber(), note.getSerialNumber())) {
                return MISSING_FIELD;
            }
            if (full && (missing(note.getStartCountrySubdivisionCode(), note.getEndCountrySubdivisionCode())
                    || note.getStartLongitude() == null || note.getStartLatitude() == null
                    || note.getEndLongitude() == null || note.getEndLatitude() == null)) {
                return MISSING_FIELD;
            }
        }
        if (mustBeInProgress) {
            for (ShippingNoteInfo note : notes) {
                if (!IN_PROGRESS.containsKey(note.getShippingNoteNumber())) {
                    return NOT_IN_PROGRESS;
                }
            }
        }
        return null;
    }

    private static boolean missing(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    private static void answer(OnResultListener listener, String error, String call) {
        List<ShippingNoteInfo> inProgress = inProgress();
        MAIN.post(() -> {
            if (error == null) {
                listener.onSuccess(inProgress);
            } else {
                listener.onFailure(error, message(error, call));
            }
        });
    }

    private static String message(String code, String call) {
        switch (code) {
            case NOT_IN_PROGRESS:
                return call + "：运单未在本设备开始";
            case TOO_SOON:
                return call + "：未到上报间隔";
            case NOT_INITIALISED:
                return call + "：SDK未初始化";
            case NOT_AUTHORISED:
                return call + "：未认证";
            default:
                return call + "：参数缺失";
        }
    }

    private static List<ShippingNoteInfo> inProgress() {
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (ShippingNoteInfo note : IN_PROGRESS.values()) {
            list.add(copy(note));
        }
        return list;
    }

    private static ShippingNoteInfo copy(ShippingNoteInfo note) {
        ShippingNoteInfo copy = new ShippingNoteInfo();
        copy.setShippingNoteNumber(note.getShippingNoteNumber());
        copy.setSerialNumber(note.getSerialNumber());
        copy.setStartCountrySubdivisionCode(note.getStartCountrySubdivisionCode());
        copy.setEndCountrySubdivisionCode(note.getEndCountrySubdivisionCode());
        copy.setStartLongitude(note.getStartLongitude());
        copy.setStartLatitude(note.getStartLatitude());
        copy.setEndLongitude(note.getEndLongitude());
        copy.setEndLatitude(note.getEndLatitude());
        copy.setStartLocationText(note.getStartLocationText());
        copy.setEndLocationText(note.getEndLocationText());
        copy.setVehicleNumber(note.getVehicleNumber());
        copy.setDriverName(note.getDriverName());
        copy.setInterval(note.getInterval() > 0 ? note.getInterval() : DEFAULT_INTERVAL);
        copy.setSendCount(note.getSendCount());
        return copy;
    }
}
