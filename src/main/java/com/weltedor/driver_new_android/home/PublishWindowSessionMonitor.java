/*
 * Schedules release-window checks on a main-looper Handler. arm() reads the initial data and posts
 * one delayed tick, at either the notice start or the release start. Each tick fetches fresh data
 * with IsPublishWindowRequest, may call Callback.onNeedShow, and then reschedules or stops. Ticks
 * do nothing once the monitor is stopped or while it is paused, and mFetching keeps at most one
 * request in flight. pause() and resume() suspend and restart polling within a session, while
 * stop() ends it until the next arm().
 */
package com.weltedor.driver_new_android.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.home.bean.PublishWindowDataBean;
import com.weltedor.driver_new_android.request.IsPublishWindowRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 系统内发版窗口监听：
 * <ul>
 *   <li>未到预通知日：定时到预通知时刻再轮询；</li>
 *   <li>{@code now >= noticeStartTime} 后请求成功时回调 {@link Callback#onNeedShow}，并定时到发布开始时刻再轮询；</li>
 * </ul>
 * 已发布/发布中：停止监听。
 */
public final class PublishWindowSessionMonitor {

    private static final String LOG_TAG = "PublishWindowMonitor";

    /**
     * 检测到处于预通知窗口内时回调
     */
    public interface Callback {
        void onNeedShow(PublishWindowDataBean.DataBean dataBean);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true, so a resume() before any arm() does nothing.
     */
    private boolean mStopped = true;
    private boolean mPaused;
    private boolean mFetching;

    /**
     * Every post uses this one Runnable instance, so removeCallbacks in clearTimers cancels every
     * pending tick.
     */
    private final Runnable mTickRunnable = this::tick;

    public PublishWindowSessionMonitor(@NonNull Context context, @NonNull Callback callback) {
        // Keeps only the application context so a pending timer or request does not hold an
        // Activity.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    /**
     * 开始一轮监听
     */
    public void arm(@Nullable PublishWindowDataBean.DataBean initial) {
        mStopped = false;
        mPaused = false;
        // Arming again drops any timer left over from an earlier session.
        clearTimers();
        Meta meta = parseMeta(initial);
        // resolveStatus yields 1 when now lies inside the window; status 1 or 2 ends the session
        // at once.
        if (meta == null || meta.status == 1 || meta.status == 2) {
            LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "arm skip：无需预发布监听 status=" + (meta == null ? "null" : meta.status));
            stop();
            return;
        }
        long now = System.currentTimeMillis();
        // Before the notice start, wait until it. A zero notice start (no noticeDay or no parsable
        // start) skips this branch.
        if (meta.noticeStartMs > 0 && now < meta.noticeStartMs) {
            LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "arm：未到提前通知日 noticeDay=" + meta.noticeDay);
            scheduleAt(meta.noticeStartMs);
            return;
        }
        // Already in the notice period, or there is none: wait for the release start. Past the
        // start, there is nothing left to wait for, so stop.
        if (meta.startMs > 0 && meta.startMs > now) {
            scheduleAt(meta.startMs);
            return;
        }
        stop();
    }

    /**
     * 暂停轮询
     */
    public void pause() {
        mPaused = true;
        clearTimers();
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "paused");
    }

    /**
     * 恢复轮询（已停止时不处理）
     */
    public void resume() {
        if (mStopped) {
            return;
        }
        mPaused = false;
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "resume");
        // Fetches immediately instead of rebuilding the timer that pause() cleared.
        tick();
    }

    /**
     * 停止监听并清空定时器
     */
    public void stop() {
        mStopped = true;
        mPaused = false;
        clearTimers();
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "stopped");
    }

    private void clearTimers() {
        mHandler.removeCallbacks(mTickRunnable);
    }

    private void scheduleAt(long triggerAtMs) {
        // A time already past clamps to a zero delay, so the tick runs on the next loop pass.
        long delay = Math.max(0, triggerAtMs - System.currentTimeMillis());
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "scheduleAt delayMs=" + delay);
        mHandler.postDelayed(mTickRunnable, delay);
    }

    private void tick() {
        // The mFetching check drops overlapping ticks, for example a resume() while a request is
        // still outstanding.
        if (mStopped || mPaused || mFetching) {
            return;
        }
        mFetching = true;
        // Cancels any pending timer so it cannot start a second request while this one runs.
        clearTimers();
        IsPublishWindowRequest request = new IsPublishWindowRequest(mContext);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                mFetching = false;
                // A response arriving after pause() or stop() is discarded. mFetching is cleared
                // first so a later resume() can fetch again.
                if (mStopped || mPaused) {
                    return;
                }
                PublishWindowDataBean bean = GsonUtils.format(response, PublishWindowDataBean.class);
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "tick：无发版数据，停止");
                    stop();
                    return;
                }
                PublishWindowDataBean.DataBean data = bean.getData();
                Meta meta = parseMeta(data);
                if (meta == null || meta.status == 1 || meta.status == 2) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "tick：已发布/发布中，系统内停止（登录页处理发版中）");
                    stop();
                    return;
                }
                long now = System.currentTimeMillis();
                if (meta.noticeStartMs > 0 && now < meta.noticeStartMs) {
                    scheduleAt(meta.noticeStartMs);
                    return;
                }
                // Fires on every tick inside the notice window, not only the first, so the
                // callback can be called more than once per session.
                boolean shouldShowBanner = isInPreReleaseNoticeWindow(meta);
                if (shouldShowBanner && mCallback != null) {
                    mCallback.onNeedShow(data);
                }
                if (meta.startMs > 0 && meta.startMs > now) {
                    scheduleAt(meta.startMs);
                    return;
                }
                stop();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Nothing is rescheduled here, so after a failure the next fetch waits for
                // resume() or arm().
                mFetching = false;
                LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "tick fail code=" + code + " msg=" + msg);
            }
        });
    }

    /**
     * Timing values are epoch milliseconds and 0 means unknown, which is why every reader tests
     * for > 0.
     */
    private static final class Meta {
        int status;
        /** 发布窗口开始 */
        long startMs;
        /** 发布窗口结束 */
        long endMs;
        int noticeDay;
        /** 提前通知开始 */
        long noticeStartMs;
    }

    @Nullable
    private static Meta parseMeta(@Nullable PublishWindowDataBean.DataBean data) {
        if (data == null) {
            return null;
        }
        Meta m = new Meta();
        m.status = resolveStatus(data);
        // Defaults to publishTime, or to startTime when publishTime is empty. A non-empty
        // startTime/endTime pair below overrides this.
        m.startMs = parseTimeMs(firstNonEmpty(data.getPublishTime(), data.getStartTime()));
        m.endMs = 0L;
        m.noticeDay = data.getNoticeDay();
        m.noticeStartMs = 0L;
        int dur = data.getPublishDuration();
        if (!DataUtils.isNullString(data.getStartTime()) && !DataUtils.isNullString(data.getEndTime())) {
            long s = parseTimeMs(data.getStartTime());
            long e = parseTimeMs(data.getEndTime());
            if (s > 0) {
                m.startMs = s;
            }
            if (e > 0) {
                m.endMs = e;
            }
            if (dur <= 0 && s > 0 && e > s) {
                // Example: 10:00 to 11:30 with no duration gives dur = 90. A gap under one minute
                // still yields 1.
                dur = (int) Math.max(1L, (e - s) / 60_000L);
            }
        }
        if (m.endMs <= 0 && m.startMs > 0 && dur > 0) {
            // Example: dur = 90 puts the end at start + 5,400,000 ms.
            m.endMs = m.startMs + dur * 60L * 1000L;
        }
        // publishTime 当日 00:00 起倒数 N 天
        // 例：publishTime 4/23、noticeDay=1 → 4/22 0:00 起
        if (m.startMs > 0 && m.noticeDay > 0) {
            m.noticeStartMs = calcNoticeStartMs(m.startMs, m.noticeDay);
        }
        return m;
    }

    private static long calcNoticeStartMs(long publishTimeMs, int noticeDay) {
        if (publishTimeMs <= 0 || noticeDay <= 0) {
            return 0L;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(publishTimeMs);
        // Truncates to local midnight of the release day, then Calendar.add steps back noticeDay
        // days across month ends. Example: a release at 14:30 with noticeDay 2 gives 00:00 two
        // days earlier.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -noticeDay);
        return c.getTimeInMillis();
    }

    /**
     * 是否已进入预通知窗口（发布中除外）
     */
    private static boolean isInPreReleaseNoticeWindow(@Nullable Meta meta) {
        if (meta == null || meta.status == 1) {
            return false;
        }
        // Without a configured noticeDay, no notice window ever opens.
        if (meta.noticeDay <= 0 || meta.noticeStartMs <= 0) {
            return false;
        }
        return System.currentTimeMillis() >= meta.noticeStartMs;
    }

    private static int resolveStatus(@NonNull PublishWindowDataBean.DataBean data) {
        // A status sent by the server wins; the time-based guess below is used only when it is
        // absent.
        Integer st = data.getPublishStatus();
        if (st != null) {
            return st;
        }
        long now = System.currentTimeMillis();
        if (!DataUtils.isNullString(data.getStartTime()) && !DataUtils.isNullString(data.getEndTime())) {
            long start = parseTimeMs(data.getStartTime());
            long end = parseTimeMs(data.getEndTime());
            if (start <= 0 || end <= 0) {
                return 0;
            }
            if (now < start) {
                return 0;
            }
            // Inclusive at both ends, so now equal to end still returns 1. An unparsable start or
            // end returns 0.
            return now <= end ? 1 : 0;
        }
        if (!DataUtils.isNullString(data.getPublishTime())) {
            long start = parseTimeMs(data.getPublishTime());
            int d = data.getPublishDuration();
            // With a duration of d minutes the window is [start, start + d × 60,000 ms]. When d ≤
            // 0 the window is open-ended, so any time from start on returns 1. Example: d = 30
            // gives a window of 1,800,000 ms.
            if (start > 0 && now >= start && (d <= 0 || now <= start + (d > 0 ? d * 60L * 1000L : 0L))) {
                return 1;
            }
        }
        return 0;
    }

    private static long parseTimeMs(@Nullable String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0L;
        }
        String s = raw.trim();
        // The patterns are tried in order with lenient parsing off, so out-of-range fields fail
        // instead of rolling over. A string matching none of them gives 0.
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.getDefault());
                sdf.setLenient(false);
                Date d = sdf.parse(s);
                if (d != null) {
                    return d.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0L;
    }

    @Nullable
    private static String firstNonEmpty(@Nullable String a, @Nullable String b) {
        // Returns b even if it is also empty; parseTimeMs then turns that into 0.
        if (!DataUtils.isNullString(a)) {
            return a;
        }
        return b;
    }
}
