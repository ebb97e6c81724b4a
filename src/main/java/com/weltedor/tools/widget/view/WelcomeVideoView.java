/*
 * Shows a muted, looping background video from a cache file, or a placeholder image while no
 * usable video exists and one is fetched in the background. A cache counts as valid only when no
 * download is running, a completion marker exists, the video file is non-empty and, if a size file
 * holds a positive number, the video length matches it. A download goes to a temp file; on success
 * the temp is renamed over the video, the size file is written and then the marker is created, so
 * the marker appears last. Playback starts in surfaceCreated only if the view chose video at
 * construction; a failure there deletes all cache files, shows the placeholder and starts a new
 * download. A download that finishes does not switch a view that is already showing the
 * placeholder.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltedor.tools.R;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.net.DownLoadFileUtils;
import com.weltedor.tools.util.net.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public final class WelcomeVideoView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String VIDEO_URL = "https://video-cdn.example/images/loginVideo/loginVideo.mp4";
    private static final String VIDEO_CACHE_DIR = "loginVideo";
    private static final String VIDEO_FILE_NAME = "loginVideo.mp4";
    private static final String VIDEO_TEMP_FILE_NAME = VIDEO_FILE_NAME + ".download";
    private static final String VIDEO_COMPLETE_MARKER = VIDEO_FILE_NAME + ".complete";
    private static final String VIDEO_SIZE_FILE = VIDEO_FILE_NAME + ".size";

    /**
     * Static, so all instances in the process share one download; volatile so writes are visible
     * across threads.
     */
    private static volatile boolean sVideoDownloading;

    private final Context mContext;
    private final ImageView mPlaceholderView;
    private final SurfaceView mSurfaceView;
    private final SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;
    private boolean mUseVideoBackground;
    /**
     * Total size reported by the progress callback, -1 until a positive total arrives; passed to
     * promoteTempToCache as the expected size.
     */
    private long mDownloadTotalSize = -1L;

    public WelcomeVideoView(Context context) {
        this(context, null);
    }

    public WelcomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used only to resolve the cache directory.
        mContext = context.getApplicationContext();

        mPlaceholderView = new ImageView(context);
        mPlaceholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPlaceholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.setVisibility(GONE);
        // Added after the placeholder, so it sits above it; only one of the two is visible at a
        // time.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceHolder = mSurfaceView.getHolder();
        // The surface is created only while the SurfaceView is visible, so surfaceCreated fires
        // only after showVideoBackground has made it visible.
        mSurfaceHolder.addCallback(this);
        initBackground();
    }

    /**
     * 有视频缓存则播放视频，否则展示占位图并静默下载
     */
    private void initBackground() {
        if (isVideoFullyCached()) {
            showVideoBackground();
        } else {
            showPlaceholderBackground();
            startSilentDownloadIfNeeded();
        }
    }

    private void showPlaceholderBackground() {
        mUseVideoBackground = false;
        mPlaceholderView.setVisibility(VISIBLE);
        mSurfaceView.setVisibility(GONE);
        mPlaceholderView.setImageResource(R.mipmap.ic_login_video_placeholder_pic);
        // Stops any player when falling back, so audio-free video never keeps decoding behind the
        // image.
        releaseMediaPlayer();
    }

    private void showVideoBackground() {
        // Checks the cache again because the state may have changed since the caller's check.
        if (!isVideoFullyCached()) {
            showPlaceholderBackground();
            return;
        }
        mUseVideoBackground = true;
        mPlaceholderView.setVisibility(GONE);
        mSurfaceView.setVisibility(VISIBLE);
    }

    /**
     * 是否已完整缓存可播放的视频
     */
    private boolean isVideoFullyCached() {
        // While a download runs, the temp and cache files may be mid-rename, so nothing counts as
        // cached.
        if (sVideoDownloading) {
            return false;
        }
        if (!FileUtils.isFileExists(getCompleteMarkerPath())) {
            return false;
        }
        String cachePath = getCachedVideoPath();
        if (!FileUtils.isFileExists(cachePath)) {
            return false;
        }
        File cacheFile = new File(cachePath);
        long cacheLength = cacheFile.length();
        if (cacheLength <= 0) {
            return false;
        }
        long expectedSize = readExpectedSize();
        // A missing or unreadable size file yields -1, which skips the length check; the marker
        // and a non-empty file are then enough.
        if (expectedSize > 0 && cacheLength != expectedSize) {
            return false;
        }
        return true;
    }

    private String getVideoCacheDir() {
        return FileUtils.getExternalCacheFile(mContext).getAbsolutePath() + File.separator + VIDEO_CACHE_DIR;
    }

    private String getCachedVideoPath() {
        return getVideoCacheDir() + File.separator + VIDEO_FILE_NAME;
    }

    private String getTempVideoPath() {
        return getVideoCacheDir() + File.separator + VIDEO_TEMP_FILE_NAME;
    }

    private String getCompleteMarkerPath() {
        return getVideoCacheDir() + File.separator + VIDEO_COMPLETE_MARKER;
    }

    private String getSizeFilePath() {
        return getVideoCacheDir() + File.separator + VIDEO_SIZE_FILE;
    }

    private long readExpectedSize() {
        File sizeFile = new File(getSizeFilePath());
        if (!sizeFile.exists() || sizeFile.length() <= 0) {
            return -1L;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sizeFile);
            // Reads at most 32 bytes, more than the 19 digits of any positive long.
            byte[] data = new byte[(int) Math.min(sizeFile.length(), 32)];
            int length = inputStream.read(data);
            if (length <= 0) {
                return -1L;
            }
            // Text that is not a number throws NumberFormatException, which is caught and turned
            // into -1.
            return Long.parseLong(new String(data, 0, length, StandardCharsets.UTF_8).trim());
        } catch (Exception ignore) {
            return -1L;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private boolean writeExpectedSize(long expectedSize) {
        if (expectedSize <= 0) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            // false overwrites rather than appends, so the file only ever holds one number.
            outputStream = new FileOutputStream(getSizeFilePath(), false);
            outputStream.write(String.valueOf(expectedSize).getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void clearAllCacheFiles() {
        FileUtils.deleteFile(getTempVideoPath());
        FileUtils.deleteFile(getCompleteMarkerPath());
        FileUtils.deleteFile(getSizeFilePath());
        FileUtils.deleteFile(getCachedVideoPath());
    }

    /**
     * Leaves the partial temp file for startWithResume to continue from.
     */
    private void clearUnplayableCacheKeepTemp() {
        FileUtils.deleteFile(getCompleteMarkerPath());
        FileUtils.deleteFile(getSizeFilePath());
        FileUtils.deleteFile(getCachedVideoPath());
    }

    private boolean promoteTempToCache(String tempPath, long expectedSize) {
        File tempFile = new File(tempPath);
        // An empty or absent temp is deleted so the next attempt starts from zero.
        if (!tempFile.exists() || tempFile.length() <= 0) {
            FileUtils.deleteFile(tempPath);
            return false;
        }
        // Expected 5,000,000 bytes but a 4,800,000-byte temp returns false and keeps the temp for
        // resuming.
        if (expectedSize > 0 && tempFile.length() != expectedSize) {
            return false;
        }

        File cacheFile = new File(getCachedVideoPath());
        // Clears any old video first; if it cannot be deleted, promotion stops before touching the
        // temp.
        if (cacheFile.exists() && !cacheFile.delete()) {
            return false;
        }
        if (!tempFile.renameTo(cacheFile)) {
            return false;
        }

        // Checks the length again after the rename and deletes a bad result, so the marker is
        // never written for it.
        long cacheSize = cacheFile.length();
        if (cacheSize <= 0 || (expectedSize > 0 && cacheSize != expectedSize)) {
            FileUtils.deleteFile(getCachedVideoPath());
            return false;
        }
        // Stores the actual length; later validity checks require the video to keep exactly this
        // size.
        if (!writeExpectedSize(cacheSize)) {
            FileUtils.deleteFile(getCachedVideoPath());
            return false;
        }
        try {
            File marker = new File(getCompleteMarkerPath());
            // The marker is created last, so isVideoFullyCached never accepts a half-promoted
            // cache; on failure the video and size file are removed.
            if (marker.exists()) {
                marker.delete();
            }
            if (!marker.createNewFile()) {
                FileUtils.deleteFile(getCachedVideoPath());
                FileUtils.deleteFile(getSizeFilePath());
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(getCachedVideoPath());
            FileUtils.deleteFile(getSizeFilePath());
            return false;
        }
        return true;
    }

    private void startSilentDownloadIfNeeded() {
        if (sVideoDownloading || isVideoFullyCached()) {
            return;
        }
        // Set before any file work so that other instances neither start a second download nor
        // accept the cache; success and error both clear it.
        sVideoDownloading = true;
        mDownloadTotalSize = -1L;
        // Deleting the marker, size file and old video makes any half state invalid before the
        // download writes anything.
        clearUnplayableCacheKeepTemp();
        showPlaceholderBackground();
        DownLoadFileUtils.startWithResume(VIDEO_URL, VIDEO_TEMP_FILE_NAME, getVideoCacheDir(), new OnFileDownloadStatusListener() {
            @Override
            public void progress(long progress, long total, String progressStr) {
                if (total > 0) {
                    mDownloadTotalSize = total;
                }
            }

            @Override
            public void success(String filePath) {
                try {
                    // The result is ignored; a failed promotion leaves no marker, so the next view
                    // to start retries the download.
                    promoteTempToCache(filePath, mDownloadTotalSize);
                } finally {
                    sVideoDownloading = false;
                }
            }

            @Override
            public void error(String error) {
                sVideoDownloading = false;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Falls back when the view chose the placeholder or the cache stopped being valid after
        // construction.
        if (!mUseVideoBackground || !isVideoFullyCached()) {
            showPlaceholderBackground();
            return;
        }
        try {
            releaseMediaPlayer();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(getCachedVideoPath());
            mMediaPlayer.setDisplay(holder);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setVolume(0f, 0f);
            // Prepares synchronously on the calling thread before starting.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
            // Any setup failure is treated as a bad cache, so all four files are removed.
            clearAllCacheFiles();
            showPlaceholderBackground();
            // The marker is now gone, so this starts a fresh download unless one is already
            // running.
            startSilentDownloadIfNeeded();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is tied to this surface, so it is released when the surface goes away.
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                // Stop and release sit in separate try blocks so release still runs if isPlaying
                // or stop throws in an illegal state.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (Exception ignored) {
            }
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
    }
}
