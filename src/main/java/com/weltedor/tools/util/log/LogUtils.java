/*
 * Wraps Timber behind a lazily created singleton. init must run before getInstance. In debug mode
 * init plants one DebugTree that fills in a default tag and writes toast and network tags straight
 * through Log. Each show method picks a priority and tag and funnels into showLogSpecifiedTag,
 * which sets a one-shot Timber tag and logs.
 */
package com.weltedor.tools.util.log;

import android.util.Log;

import com.weltedor.tools.util.DataUtils;

import timber.log.Timber;

/**
 * @Describe:  Log打印
 */
public class LogUtils {

    /**
     * Set once by init; getInstance refuses to hand it out before that.
     */
    private static LogUtils mLogUtils;

    private LogUtils() {

    }

    public static void init( boolean isDebug ) {
        if( mLogUtils == null ) {
            synchronized( LogUtils.class ) {
                // Checked again under the class lock so only the first init call creates the
                // instance and plants a tree; later calls change nothing, even with a different
                // isDebug.
                if( mLogUtils == null ) {
                    mLogUtils = new LogUtils();

                    // With isDebug false no tree is planted, so Timber discards every log call
                    // made through this class.
                    if( isDebug ) {
                        Timber.plant( new Timber.DebugTree() {
                            @Override
                            protected void log( int priority, String tag, String message, Throwable t ) {
                                // A tag that DataUtils.isNullString flags is replaced with
                                // LogConstant.TAG.
                                tag = DataUtils.isNullString( tag ) ? LogConstant.TAG : tag;

                                // Toast and network-response tags skip DebugTree's own output and
                                // go to Log directly, so the throwable t is not written for them;
                                // ASSERT priority goes through Log.wtf.
                                if( LogConstant.TAG_TOAST.equals( tag ) || LogConstant.TAG_NETWORK_RESPONSE.equals( tag ) ) {
                                    if( priority == Log.ASSERT ) {
                                        Log.wtf( tag, message );
                                    } else {
                                        Log.println( priority, tag, message );
                                    }
                                } else {
                                    super.log( priority, tag, message, t );
                                }
                            }
                        } );
                    }
                }
            }
        }
    }

    /**
     * Throws IllegalStateException until init has run, so every show call needs init first.
     */
    public static LogUtils getInstance() {
        if( mLogUtils == null ) {
            throw new IllegalStateException( "日志框架未初始化，请先进行初始化操作" );
        } else {
            return mLogUtils;
        }
    }

    // 打印消息log
    public void showInfoLog( String content ) {
        showLog( Log.INFO, content );
    }

    public void showInfoLog( String format, Object... arg ) {
        showLog( Log.INFO, format, arg );
    }

    // 打印警告log
    public void showWarnLog( String content ) {
        showLog( Log.WARN, content );
    }

    public void showWarnLog( String format, Object... arg ) {
        showLog( Log.WARN, format, arg );
    }

    // 打印错误log
    public void showErrorLog( String content ) {
        showLog( Log.ERROR, content );
    }

    public void showErrorLog( String format, Object... arg ) {
        showLog( Log.ERROR, format, arg );
    }

    // 打印Log
    public void showLog( int priority, String content ) {
        // The untagged overloads pass an empty tag and leave the final tag to the planted tree.
        showLogSpecifiedTag( priority, "", content );
    }

    public void showLog( int priority, String format, Object... arg ) {
        showLogSpecifiedTag( priority, "", format, arg );
    }

    // 指定tag打印消息log
    public void showInfoLogSpecifiedTag( String tag, String content ) {
        showLogSpecifiedTag( Log.INFO, tag, content );
    }

    public void showInfoLogSpecifiedTag( String tag, String format, Object... arg ) {
        showLogSpecifiedTag( Log.INFO, tag, format, arg );
    }

    // 指定tag打印警告log
    public void showWarnLogSpecifiedTag( String tag, String content ) {
        showLogSpecifiedTag( Log.WARN, tag, content );
    }

    public void showWarnLogSpecifiedTag( String tag, String format, Object... arg ) {
        showLogSpecifiedTag( Log.WARN, tag, format, arg );
    }

    // 指定tag打印错误log
    public void showErrorLogSpecifiedTag( String tag, String content ) {
        showLogSpecifiedTag( Log.ERROR, tag, content );
    }

    public void showErrorLogSpecifiedTag( String tag, String format, Object... arg ) {
        showLogSpecifiedTag( Log.ERROR, tag, format, arg );
    }

    // 指定tag打印Log
    public void showLogSpecifiedTag( int priority, String tag, String content ) {
        // Timber.tag applies only to the next log call on the calling thread, so these two calls
        // must stay together and in this order.
        Timber.tag( tag );
        Timber.log( priority, content );
    }

    public void showLogSpecifiedTag( int priority, String tag, String format, Object... arg ) {
        Timber.tag( tag );
        Timber.log( priority, format, arg );
    }

}
