/*
 * Base OkGo string callback that turns each HTTP response into a success string or a typed failure
 * and hands it to subclass hooks. onStart records the URL and params and shows the loading dialog.
 * convertResponse reads the body, optionally decrypts it, and checks the unified code, throwing
 * NetFailureException or TokenInvalidException for anything but success. onSuccess and onError
 * dismiss the dialog and route to successResponse, failureResponse or the token-invalid listener.
 * In debug mode each step is also logged to the console through LogUtils and written in full to a
 * text file on a pool thread; the log builders read mUrl and mParams, so onStart must run first.
 */
package com.weltedor.tools.util.net;

import android.content.Context;
import android.util.Log;

import com.hjq.gson.factory.GsonFactory;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.manager.ThreadPoolManager;
import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.utils.FormatJsonUtils;
import com.weltedor.tools.util.log.LogConstant;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.bean.DecryptDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.exception.NetFailureException;
import com.weltedor.tools.util.net.exception.TokenInvalidException;
import com.weltedor.tools.util.net.listener.OnTokenInvalidEventListener;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.File;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * @Describe:  网络回调基类
 */

abstract class BaseCallBack extends AbsCallback<String> {

    /**
     * Number of body characters kept in the console log; file logs are not cut.
     */
    private static final int SEGMENT_SIZE = 1024;

    private final Context CONTEXT;
    // 是否开启debug模式
    private final boolean IS_DEBUG;
    // 加载动画
    private final LoadingDialog LOADING_DIALOG;
    // 堆栈信息
    private final String STACK_TRACE_INFO;
    // AES加密Key
    private final String AES_KEY;
    // 是否预处理响应数据
    private final boolean IS_PRE_RESP_DATA;
    // 是否处理Token失效
    private final boolean IS_PROCESS_TOKEN_INVALID;
    // TOKEN失效或过期监听
    private final OnTokenInvalidEventListener LISTENER;
    // 日志路径
    private final String HTTP_LOG_PATH;
    // 是否使用AES加密
    private final boolean IS_USE_ENCRYPT;
    // 请求参数
    private HttpParams mParams;
    // 请求的url
    private String mUrl;

    /**
     * Base请求
     *
     * @param context                 Context
     * @param isDebug                 是否为Debug模式
     * @param loadingDialog           加载动画
     * @param stackTraceInfo          堆栈信息
     * @param aesKey                  AES加密Key
     * @param isPreProcessResponse    是否预处理响应数据
     * @param isProcessTokenInvalid   是否处理TOKEN失效
     * @param onTokenInvalidEventItem TOKEN失效或过期监听
     */
    public BaseCallBack( Context context,
                         boolean isDebug,
                         LoadingDialog loadingDialog,
                         String stackTraceInfo,
                         String aesKey,
                         boolean isPreProcessResponse,
                         boolean isProcessTokenInvalid,
                         OnTokenInvalidEventListener onTokenInvalidEventItem ) {
        this.CONTEXT = context;
        this.IS_DEBUG = isDebug;
        this.LOADING_DIALOG = loadingDialog;
        this.STACK_TRACE_INFO = stackTraceInfo;
        this.AES_KEY = aesKey;
        this.IS_PRE_RESP_DATA = isPreProcessResponse;
        this.IS_PROCESS_TOKEN_INVALID = isProcessTokenInvalid;
        this.LISTENER = onTokenInvalidEventItem;

        // Directory for per-request log files, ending in a separator so file names can be appended
        // directly.
        this.HTTP_LOG_PATH = FileUtils.getExternalCacheFile( context ) + File.separator + "HttpLog" + File.separator;
        // Any non-empty key turns on decryption, both of responses in convertResponse and of param
        // values shown in logs.
        this.IS_USE_ENCRYPT = !DataUtils.isNullString( this.AES_KEY );
    }

    @Override
    public void onStart( Request<String, ? extends Request> request ) {
        // Kept for the log builders, which run later from convertResponse, onError and the thread
        // pool.
        this.mUrl = request.getUrl();
        this.mParams = request.getParams();

        if( IS_DEBUG ) {
            String title = "★已发起一个网络请求  位于 (" + STACK_TRACE_INFO + ")\n请求路径：" + mUrl;
            LogUtils.getInstance().showInfoLogSpecifiedTag( LogConstant.TAG_NETWORK_RESPONSE, title );
        }

        // 显示加载动画
        if( LOADING_DIALOG != null && !LOADING_DIALOG.isShowing() ) {
            LOADING_DIALOG.show();
        }
    }

    @Override
    public void onSuccess( Response<String> response ) {
        // 关闭加载动画
        if( LOADING_DIALOG != null ) LOADING_DIALOG.dismiss();

        // 成功回调
        this.successResponse( response.body() );
    }

    @Override
    public void onError( Response<String> response ) {
        // 关闭加载动画
        if( LOADING_DIALOG != null ) LOADING_DIALOG.dismiss();

        // Defaults used when the exception is neither server failure type: code -1, no JSON, no
        // token handling and no closing note in the console log.
        int code = -1;
        String json = null;
        boolean isError = false;
        boolean isPrint = false;

        Throwable throwable = response.getException();

        String msg = "系统服务异常，请稍后再试";
        // Only a ConnectException changes the generic message; a NetFailureException or
        // TokenInvalidException below may replace it with the server's message when that is not
        // empty.
        if( throwable instanceof ConnectException ) {
            msg = "网络服务异常，请检查网络";
        }

        if( throwable instanceof NetFailureException ) {
            code = ( (NetFailureException) throwable ).getCode();
            // The JSON is the decrypted response text attached in convertResponse, passed on to
            // the three-argument failure hook.
            json = ( (NetFailureException) throwable ).getJson();
            if( !DataUtils.isNullString( throwable.getMessage() ) ) msg = throwable.getMessage();
            isPrint = true;
        }

        if( throwable instanceof TokenInvalidException ) {
            code = ( (TokenInvalidException) throwable ).getCode();
            if( !DataUtils.isNullString( throwable.getMessage() ) ) msg = throwable.getMessage();
            // A token failure goes to the listener instead of the failure hooks.
            isError = true;
            isPrint = true;
        }

        // Logged in error form, with the exception text in place of a body; isPrint adds the
        // closing note only for the two server failure types.
        showLog( response.getRawResponse(), throwable.toString(), true, isPrint );

        // 失败回调
        if( isError ) {
            // token失效 全局提示 取消网络请求
            NetUtils.getInstance().cancelRequestAll();
            if( LISTENER != null ) LISTENER.onTokenInvalid( CONTEXT, msg );
        } else {
            // Both overloads are called for one failure, so a subclass that acts in both sees it
            // twice.
            this.failureResponse( code, msg );
            this.failureResponse( code, msg, json );
        }
    }

    @Override
    public String convertResponse( okhttp3.Response response ) throws Throwable {
        String result = new StringConvert().convertResponse( response );
        // The body is fully read into result before closing; the closed response is still used
        // afterwards for its request, headers, code and timing, which do not need the body.
        response.close();

        // 处理空结果
        if( DataUtils.isNullString( result ) ) {
            // An empty body fails the conversion, so the request ends in onError with code -1 and
            // the generic message.
            throw new NullPointerException();
        }

        // 不预处理数据
        if( !IS_PRE_RESP_DATA ) {
            // Without preprocessing the raw text is logged and returned as is, with no decryption
            // or code check.
            this.saveLogInfo( response, result );
            this.showLog( response, result, false, true );
            return result;
        }

        // 使用AES加密
        if( IS_USE_ENCRYPT ) {
            // Encrypted responses carry an RSA-encrypted AES key in akey and the ciphertext in
            // result; the key used here is the decrypted akey, not AES_KEY.
            DecryptDataBean decryptDataBean = GsonFactory.getSingletonGson().fromJson( result, DecryptDataBean.class );
            String key = RsaUtils.privateDecrypt( CONTEXT, decryptDataBean.getAkey() );
            result = AesUtils.decrypt( key, decryptDataBean.getResult() );
        }
        // The file log is written before the code check, so failing and token-invalid responses
        // are saved too; their console log comes from onError instead.
        this.saveLogInfo( response, result );

        // 统一返回结构
        HostDataBean dataBean = GsonFactory.getSingletonGson().fromJson( result, HostDataBean.class );
        // TOKEN失效code值501,503是登陆失效
        boolean isTokenInvalid = dataBean.getCode() == 501 || dataBean.getCode() == 503;
        // Codes 501 and 503 count as token failures only when the flag is set; otherwise, being
        // non-zero, they fall through to NetFailureException.
        if( isTokenInvalid && IS_PROCESS_TOKEN_INVALID ) {
            // token失效 抛出异常
            throw new TokenInvalidException( dataBean.getCode(), dataBean.getMessage() );
        } else if( dataBean.getCode() == 0 ) {
            // Only code 0 is success, and the returned text is the decrypted JSON that onSuccess
            // passes to successResponse.
            this.showLog( response, result, false, true );
            return result;
        } else {
            // 非成功code 抛出异常
            throw new NetFailureException( dataBean.getCode(), result, dataBean.getMessage() );
        }
    }

    /**
     * 生成日志信息
     *
     * @param stringBuilder StringBuilder
     * @param response      okhttp3.Response
     * @param logDetails    日志详细程度
     * @param string        响应内容或异常信息
     * @param isError       是否请求错误
     * @return StringBuilder
     */
    private StringBuilder createLogStr( StringBuilder stringBuilder,
                                        okhttp3.Response response,
                                        int logDetails,
                                        String string,
                                        boolean isError ) {
        // 判空
        if( response == null ) {
            // 接口url
            stringBuilder.append( "\n【" ).append( -1 ).append( " / ERROR】" ).append( mUrl ).append( "\n" );
            // With no response object, the entry holds only code -1, the stored URL and the
            // exception text.
            stringBuilder.append( LogConstant.SPLIT_LINE );
            // 异常
            stringBuilder.append( "\nexception:\n" ).append( string );
            return stringBuilder;
        }

        // 请求信息
        okhttp3.Request request = response.request();
        // 请求地址
        HttpUrl url = request.url();
        // 请求耗时
        long totalMs = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        // 接口状态码
        int code = response.code();
        // 状态码描述
        String desc = response.message();
        // An empty status message is replaced by OK or ERROR according to the success flag, so a
        // 200 response with no message shows as 200 / OK.
        if( DataUtils.isNullString(desc) ) desc = response.isSuccessful()? "OK" : "ERROR";

        // 接口url
        stringBuilder.append( "\n【" ).append( code ).append( " / " ).append( desc ).append( "】" )
                .append( mUrl ).append( "\n" );

        // 分隔线
        stringBuilder.append( LogConstant.SPLIT_LINE );

        // 网络信息
        stringBuilder.append( "\nmethod: " ).append( request.method() )
                .append( " |  scheme: " ).append( url.scheme() )
                .append( " |  host: " ).append( url.host() )
                .append( " |  port: " ).append( url.port() )
                .append( " |  time: " ).append( totalMs ).append( "ms" )
                .append( " |  protocol: " ).append( response.protocol().toString() ).append( "\n" );

        // 分隔线
        stringBuilder.append( LogConstant.SPLIT_LINE );

        // 头信息
        stringBuilder.append( processHeaders( request.headers(), response.headers() ) ).append( "\n" );

        // 分隔线
        stringBuilder.append( LogConstant.SPLIT_LINE );

        // 请求参数
        stringBuilder.append( processParams( logDetails ) ).append( "\n" );

        // 分隔线
        stringBuilder.append( LogConstant.SPLIT_LINE );

        // logDetails is 0 for the console, which shortens params and body, and 1 for the log file,
        // which keeps them whole.
        if( isError ) {
            // 失败回调 异常
            stringBuilder.append( "\nexception:\n" ).append( string );
        } else {
            // 响应信息
            stringBuilder.append( processBody( logDetails, FormatJsonUtils.formatJson( string ) ) );
        }
        return stringBuilder;
    }

    /**
     * 处理请求头与响应头
     *
     * @param headers Headers...
     * @return 处理好的头信息
     */
    private String processHeaders( Headers... headers ) {
        if( headers == null ) return "";

        // Request and response headers merge into a map sorted by name; when both have a name, the
        // response value replaces the request one because it is added later.
        Map<String, List<String>> map = new TreeMap<>();
        for( Headers header : headers ) {
            map.putAll( header.toMultimap() );
        }

        int index = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for( Map.Entry<String, List<String>> entry : map.entrySet() ) {
            String key = entry.getKey();
            // akey headers are left out of the output and the count.
            if( "akey".equals( key ) ) continue;

            String listStr = Arrays.toString( entry.getValue().toArray() );
            // Drops the brackets from Arrays.toString, so the values [a, b] print as a, b.
            stringBuilder.append( "\n" ).append( key ).append( ": " ).append( listStr.substring( 1, listStr.length() - 1 ) );
            index++;
        }
        return "\nheaders[" + index + "]:" + stringBuilder.toString();
    }

    /**
     * 处理请求参数
     *
     * @return 处理好的参数信息
     */
    private String processParams( int logDetails ) {
        // The console log (logDetails 0) shows at most 5 params. The file log (1) never increments
        // shownCount, so it shows all params.
        int shownCount = 0, length = mParams.urlParamsMap.size();
        // Only URL params are listed; mParams comes from onStart.
        Iterator<Map.Entry<String, List<String>>> iterator = mParams.urlParamsMap.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while( ( shownCount < 5 ) && iterator.hasNext() ) {
            Map.Entry<String, List<String>> entry = iterator.next();
            String listStr = Arrays.toString( entry.getValue().toArray() );
            // 处理参数值
            String value = listStr.substring( 1, listStr.length() - 1 );
            // 如果使用了AES加密，显示时不能显示加密后的字符串，所以要解密
            if( IS_USE_ENCRYPT ) {
                // The joined value string is decrypted as a whole before display.
                value = AesUtils.decrypt( AES_KEY, value );
            }
            String key = entry.getKey();
            // This is a substring match on the lowercased key, so any key containing password or
            // tk is masked.
            if( key.toLowerCase().contains( "password" ) || key.toLowerCase().contains( "tk" ) ) {
                // 获取密码或者token长度替换为*
                value = DataUtils.replaceStrByStr2( value, "*" );
            }
            // 开发模式
            if( logDetails <= 0 ) {
                // 请求的base64图片太长 不打印
                if( key.toLowerCase().contains( "image" ) && value.length() > 100 ) {
                    // Console mode only: an image value over 100 characters is replaced by a note.
                    value = "Unable to display, cause: more than " + 100 + " characters.";
                }

                // 地图的坐标集合 太长 不打印
                if( key.toLowerCase().contains( "route" ) && value.length() > 100 ) {
                    value = "Unable to display, cause: more than " + 100 + " characters.";
                }
                // Counted only in console mode, which caps the list at five entries.
                shownCount++;
            }
            stringBuilder.append( "\n" ).append( key ).append( ": " ).append( value );
        }

        // For 8 params, the console heading reads params[before 5 pcs] with five listed, while the
        // file heading reads params[8] with all eight.
        return length > 5 && logDetails <= 0 ?
                "\nparams[before 5 pcs]:" + stringBuilder.toString() :
                "\nparams[" + length + "]:" + stringBuilder.toString();
    }

    /**
     * 处理响应内容
     *
     * @param body 内容
     * @return 处理好的响应信息
     */
    private String processBody( int logDetails, String body ) {
        if( DataUtils.isNullString( body ) ) return "";
        long length = body.length();
        StringBuilder stringBuilder = new StringBuilder();
        // A 3000-character body shows its first 1024 characters in the console and all 3000 in the
        // file.
        if( length > SEGMENT_SIZE && logDetails <= 0 ) {
            stringBuilder.append( "\nbody[before " ).append( SEGMENT_SIZE ).append( " bytes]:\n" ).append( body.substring( 0, SEGMENT_SIZE ) );
        } else {
            stringBuilder.append( "\nbody:\n" ).append( body );
        }
        return stringBuilder.toString();
    }

    /**
     * 显示log
     *
     * @param response okhttp3.Response
     * @param string   响应内容或异常信息
     * @param isError  是否请求错误
     * @param isPrint  是否直接进行打印
     */
    private void showLog( okhttp3.Response response, String string, boolean isError, boolean isPrint ) {
        // Nothing is built or logged outside debug mode, so LogUtils only has to be initialized
        // when debug is on.
        if( !IS_DEBUG ) return;

        StringBuilder stringBuilder = this.createLogStr(
                new StringBuilder( "★网络请求相关信息 ↓↓" ), response, 0, string, isError );

        // The note points readers to the log file; for errors it adds that the exception text
        // appears only here.
        if( isPrint ) {
            stringBuilder.append( "\n" );
            stringBuilder.append( LogConstant.SPLIT_LINE );

            stringBuilder.append( "\n注：完整请求信息请查询日志输出文件" );

            if( isError )
                stringBuilder.append( "；此处的exception信息只会打印到这里，在日志文件中请查询body信息项来确定问题" );
        }

        // Uses the network tag, which the debug tree prints straight through Log at ERROR or INFO.
        LogUtils.getInstance().showLogSpecifiedTag(
                isError ? Log.ERROR : Log.INFO,
                LogConstant.TAG_NETWORK_RESPONSE, stringBuilder.toString() );
    }

    /**
     * 保存请求相关信息
     *
     * @param response okhttp3.Response
     * @param body     响应内容
     */
    private void saveLogInfo( okhttp3.Response response, String body ) {
        if( !IS_DEBUG ) return;

        // Runs on the pool so file writing stays off the calling thread; the builder reads mUrl
        // and mParams from there.
        ThreadPoolManager.getInstance().execute( () -> {
            HttpUrl requestUrl = response.request().url();
            // The file is named after the last URL path segment plus -log, for example login-log
            // for a path ending in /user/login, and is passed with a three-character random string
            // to FileUtils.generateRandomFileNames.
            String fileName = requestUrl.pathSegments().get( requestUrl.pathSize() - 1 ) + "-log";
            boolean isSuccess = FileUtils.writeFileFromString(
                    HTTP_LOG_PATH + FileUtils.generateRandomFileNames( false, ".txt", fileName, DataUtils.getRandomString( 3 ) ),
                    this.createLogStr(
                            new StringBuilder( "★网络请求相关信息：" ),
                            response, 1, body, false ).toString(),
                    false );

            if( !isSuccess ) {
                // A failed write only raises a debug toast; the request result is unaffected.
                ToastUtils.showDebug( "响应日志文件存储出错" );
            }
        } );
    }


    /**
     * 失败回调
     */
    protected abstract void failureResponse( int httpCode, String message );

    /**
     * 失败回调
     */
    protected abstract void failureResponse( int httpCode, String message, String data );

    /**
     * 成功回调
     */
    protected abstract void successResponse( String data );
}
