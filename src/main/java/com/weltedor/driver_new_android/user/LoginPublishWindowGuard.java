/*
 * Tracks whether a release window blocks login by querying IsPublishWindowRequest and reporting
 * each outcome to a Callback. refresh cancels pending timers and runs one request at a time. On
 * success it parses the response into a Meta of status, start and end, which applyMeta turns into
 * the blocked flag plus the next timers: a one-shot refresh at a known start or end time, and a
 * poll every 60 seconds during the first 10 minutes after the window start and every 5 minutes
 * after that. A failed request falls back to polling. stop sets mDestroyed, which cancels timers
 * and makes late responses ignored; start clears it.
 */
package com.weltedor.driver_new_android.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltedor.driver_new_android.home.bean.PublishWindowDataBean;
import com.weltedor.driver_new_android.request.IsPublishWindowRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发版窗口状态。
 * <p>
 * 请求接口的时机：
 * <ul>
 *   <li>调用 {@link #start()} 时立即请求</li>
 *   <li>已知发版开始时间：到点请求</li>
 *   <li>已知发版结束时间：到点请求</li>
 *   <li>发版窗口开始后 &lt;10 分钟：每 60 秒请求一次</li>
 *   <li>发版窗口开始后 &gt;=10 分钟：每 5 分钟请求一次</li>
 * </ul>
 */
public final class LoginPublishWindowGuard {

    private static final String LOG_TAG = "LoginPublishGuard";

    public interface Callback {
        void onBlockedChanged(boolean blocked);
    }

    /**
     * Polls run every POLL_FAST_MS until 10 minutes have passed since the window start, then every
     * POLL_SLOW_MS.
     */
    private static final long POLL_FAST_PHASE_MS = 10 * 60 * 1000L;
    private static final long POLL_FAST_MS = 60 * 1000L;
    private static final long POLL_SLOW_MS = 5 * 60 * 1000L;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Callback mCallback;

    private boolean mBlocked;
    /**
     * True while a request is in flight; refresh returns early then, so two timers firing together
     * issue one request.
     */
    private boolean mFetching;
    private boolean mDestroyed;

    /** 当前发版窗口的开始时间（ms），0=未知 */
    private long mWindowStartMs;
    /** 当前阻断的结束时间（ms），0=未知 */
    private long mBlockedEndMs;

    /**
     * Two runnables with the same body let the one-shot time-point refresh and the interval poll
     * be cancelled separately; startLightPoll removes only the poll one.
     */
    private final Runnable mRefreshRunnable = this::refresh;
    private final Runnable mPollRunnable = this::refresh;

    /**
     * 构造发版窗口守卫。
     * @param context 上下文
     * @param callback 阻断状态回调
     */
    public LoginPublishWindowGuard(Context context, Callback callback) {
        // Only the application context is kept; a null context throws NullPointerException here.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    /**
     * 构建发版阻断提示文案。
     * @param endMs 发版结束时间（ms）
     * @return 展示给用户的提示语
     */
    public static String buildPublishBlockedToast(long endMs) {
        if (endMs <= 0) {
            return "系统正在更新中，请稍后再试";
        }
        long remainMs = endMs - System.currentTimeMillis();
        if (remainMs <= 0) {
            return "系统正在更新中，请稍后再试";
        }
        // Rounds up to whole minutes: 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2 minutes,
        // and 1 ms left gives 1.
        long remainMin = (remainMs + 60_000L - 1) / 60_000L;
        if (remainMin < 1) {
            remainMin = 1;
        }
        return "系统正在更新中，预计还需" + remainMin + "分钟，请稍后再试";
    }

    /**
     * 返回当前阻断状态对应的提示文案。
     * @return 提示语
     */
    public String getToastText() {
        return buildPublishBlockedToast(mBlockedEndMs);
    }

    /**
     * 返回发版窗口结束时间（ms）。
     * @return 结束时间戳，0=未知
     */
    public long getBlockedEndMs() {
        return mBlockedEndMs;
    }

    /**
     * 立即查接口，并按结果安排后续请求。
     */
    public void start() {
        // Clears the destroyed flag so a guard can be restarted after stop.
        mDestroyed = false;
        refresh();
    }

    public void refresh() {
        if (mDestroyed || mFetching) {
            return;
        }
        mFetching = true;
        // Pending timers are cancelled before the request, so the response decides the next
        // schedule from scratch.
        clearTimers();
        IsPublishWindowRequest request = new IsPublishWindowRequest(mContext);
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "登录页查询发版状态");
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                mFetching = false;
                if (mDestroyed) {
                    return;
                }
                PublishWindowDataBean bean = GsonUtils.format(result, PublishWindowDataBean.class);
                // A missing, unparsable or non-zero-code response unblocks login and schedules
                // nothing further.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "登录页查询：无有效发版数据");
                    setBlocked(false, 0);
                    return;
                }
                applyMeta(parseMeta(bean.getData()));
            }

            @Override
            public void onFailure(int code, String msg) {
                mFetching = false;
                LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG,
                        "登录页查询失败 code=" + code + " msg=" + msg);
                // Timers were cleared before the request, so polling is armed again here.
                if (!mDestroyed) {
                    startLightPoll(0);
                }
            }
        });
    }

    public void stop() {
        mDestroyed = true;
        clearTimers();
    }

    public boolean isBlocked() {
        return mBlocked;
    }

    private void clearTimers() {
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.removeCallbacks(mPollRunnable);
    }

    private void setBlocked(boolean blocked, long blockedEndMs) {
        // The end time is kept only while blocked and when positive; otherwise it resets to 0,
        // which buildPublishBlockedToast turns into the message without minutes.
        mBlockedEndMs = blocked && blockedEndMs > 0 ? blockedEndMs : 0;
        if (mBlocked == blocked) {
            // 状态未变也回调
            if (mCallback != null) {
                mCallback.onBlockedChanged(blocked);
            }
            return;
        }
        mBlocked = blocked;
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG,
                "loginBlocked=" + blocked + " endMs=" + mBlockedEndMs);
        if (mCallback != null) {
            mCallback.onBlockedChanged(blocked);
        }
    }

    /**
     * 安排在指定时间点请求接口。
     */
    private void scheduleAt(long timeMs) {
        // Times already past give a delay of 0, so the refresh is posted at once.
        long delay = Math.max(0, timeMs - System.currentTimeMillis());
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "scheduleAt delayMs=" + delay);
        mHandler.postDelayed(mRefreshRunnable, delay);
    }

    private void startLightPoll(long startMs) {
        mHandler.removeCallbacks(mPollRunnable);
        // Passing 0, as the failure path does, keeps the previously known window start.
        if (startMs > 0) {
            mWindowStartMs = startMs;
        }
        long interval = getPollIntervalMs(mWindowStartMs);
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "next poll inMs=" + interval);
        mHandler.postDelayed(mPollRunnable, interval);
    }

    private static long getPollIntervalMs(long windowStartMs) {
        long now = System.currentTimeMillis();
        // Example: a window that started 4 minutes ago gives 60 s; one that started 12 minutes
        // ago, or an unknown start of 0, gives 5 minutes.
        if (windowStartMs > 0 && now - windowStartMs < POLL_FAST_PHASE_MS) {
            return POLL_FAST_MS;
        }
        return POLL_SLOW_MS;
    }

    private void applyMeta(Meta meta) {
        if (meta == null) {
            setBlocked(false, 0);
            return;
        }
        long now = System.currentTimeMillis();
        LogUtils.getInstance().showWarnLogSpecifiedTag(LOG_TAG, "applyMeta status=" + meta.status
                + " startMs=" + meta.startMs + " endMs=" + meta.endMs);

        // Status 2 unblocks with no further timers; status 1 blocks, refreshes at the end time if
        // still ahead and polls; any other status unblocks and either waits for a future start or
        // polls while now lies inside a known start-end range.
        if (meta.status == 2) {
            setBlocked(false, 0);
            return;
        }

        if (meta.status == 1) {
            setBlocked(true, meta.endMs);
            if (meta.endMs > 0 && meta.endMs > now) {
                scheduleAt(meta.endMs);
            }
            startLightPoll(meta.startMs);
            return;
        }

        setBlocked(false, 0);
        if (meta.startMs > 0 && meta.startMs > now) {
            scheduleAt(meta.startMs);
            return;
        }
        if (meta.startMs > 0 && meta.endMs > 0 && now >= meta.startMs && now <= meta.endMs) {
            startLightPoll(meta.startMs);
        }
    }

    private static Meta parseMeta(PublishWindowDataBean.DataBean data) {
        if (data == null) {
            return null;
        }
        Meta meta = new Meta();
        meta.status = resolveStatus(data);
        // Start comes from publishTime, or from startTime when publishTime is empty; a parse
        // failure gives 0.
        meta.startMs = parseTimeMs(firstNonEmpty(data.getPublishTime(),
                data.getStartTime()));
        meta.endMs = 0;
        int duration = data.getPublishDuration();
        // When both startTime and endTime are present they override the start and supply the end,
        // and a missing duration is derived in whole minutes, at least 1: 10:00 to 10:45 gives 45.
        if (!DataUtils.isNullString(data.getStartTime())
                && !DataUtils.isNullString(data.getEndTime())) {
            long start = parseTimeMs(data.getStartTime());
            long end = parseTimeMs(data.getEndTime());
            if (start > 0) {
                meta.startMs = start;
            }
            if (end > 0) {
                meta.endMs = end;
            }
            if (duration <= 0 && start > 0 && end > start) {
                duration = (int) Math.max(1, (end - start) / 60000L);
            }
        }
        // Otherwise the end is start plus duration minutes, e.g. a duration of 30 gives start +
        // 1,800,000 ms.
        if (meta.endMs <= 0 && meta.startMs > 0 && duration > 0) {
            meta.endMs = meta.startMs + duration * 60L * 1000L;
        }
        meta.duration = Math.max(0, duration);
        return meta;
    }

    private static int resolveStatus(PublishWindowDataBean.DataBean data) {
        // An explicit publishStatus wins; otherwise status is 1 while now lies in the start-end
        // range or, with only publishTime, from its start on, open-ended when duration is 0 or
        // less, and 0 in every other case.
        Integer ps = data.getPublishStatus();
        if (ps != null) {
            return ps;
        }
        long now = System.currentTimeMillis();
        if (!DataUtils.isNullString(data.getStartTime())
                && !DataUtils.isNullString(data.getEndTime())) {
            long start = parseTimeMs(data.getStartTime());
            long end = parseTimeMs(data.getEndTime());
            if (start > 0 && end > 0 && now >= start && now <= end) {
                return 1;
            }
            return 0;
        }
        if (!DataUtils.isNullString(data.getPublishTime())) {
            long start = parseTimeMs(data.getPublishTime());
            int duration = data.getPublishDuration();
            if (start > 0 && now >= start) {
                if (duration <= 0) {
                    return 1;
                }
                long end = duration > 0 ? start + duration * 60L * 1000L : 0;
                if (now <= end) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private static long parseTimeMs(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String trimmed = value.trim();
        // Patterns are tried in order in the device's default time zone, and the first strict,
        // non-lenient parse wins; text matching none returns 0, which callers treat as unknown.
        String[] patterns = new String[] {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm"
        };
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                Date date = format.parse(trimmed);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private static String firstNonEmpty(String first, String second) {
        if (!DataUtils.isNullString(first)) {
            return first;
        }
        return second;
    }

    /**
     * Parsed window: status as resolveStatus returns it, duration in minutes, start and end as
     * epoch milliseconds with 0 meaning unknown.
     */
    private static final class Meta {
        int status;
        int duration;
        long startMs;
        long endMs;
    }
}
