/*
 * Builds one form POST whose parameter values are AES-encrypted with a fixed key, and sends that
 * key RSA-encrypted in an akey header so the server can read them. A caller subclasses it with the
 * URL, adds parameters and files, then calls clicent, which adds the headers and fires the request
 * asynchronously. The response carries its own RSA-encrypted akey. The callback decrypts that key
 * with the bundled private key, uses it to AES-decrypt the result field, and hands the plain text
 * to onResponse, while any network or decryption failure goes to onError.
 */
package com.weltedor.driver_new_android.old.util;

import android.text.TextUtils;
import android.util.Log;

import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.weltedor.tools.utils.FormatJsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述：网络请求 (请求之前会在请求头中自动加入ticket和tokenType，以及加密所需的akey）——专用于和服务器文档要求的接口请求
 **/

public abstract class HttpUtils {
    private static final String TAG = "NetworkResponse";
    /**
     * Created once per instance in the constructor and shared by addParam, addFile and clicent, so
     * every parameter must be added before clicent builds the request.
     */
    private final PostFormBuilder postFormBuilder;
    private final String URL;
    private final String aesKey;

    /**
     * 该类使用post提交为原型，使用附带参数方式不变的原则上在提交之前修改前期准备工作
     *
     * @param URL 请求地址
     */
    public HttpUtils(String URL) {
        // The same key encrypts every parameter value and is the one sent, RSA-encrypted, in the
        // akey header.
        this.aesKey = AESUtils.CRYPT_KEY;
        postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(URL);
        this.URL = URL;
    }

    /**
     * 准备工作完毕，请求之前的发送操作
     *
     * @return 始终为 null
     */
    public HttpUtils clicent() {
        String akey = "";
        try {
            //公钥加密
            PublicKey publicKey = RSAUtil.loadPublicKey(MyApplication.getInstance().getResources().getAssets().open("rsa_public_key.pem"));
            //aes秘钥进行加密
            byte[] encryptByte = RSAUtil.publicEncrypt(aesKey.getBytes(), publicKey);
            akey = Base64Util.byte2Base64(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postFormBuilder.addHeader("akey", akey);
        postFormBuilder.addHeader("ticket", "" + SharedPreferenceUtils.getString("ticket"));
        postFormBuilder.addHeader("tokenType", "" + SharedPreferenceUtils.getString("tokenType"));
        postFormBuilder.addHeader("source", "android");
        // Execution is asynchronous: clicent returns before either callback runs.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                HttpUtils.this.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = "";
                //response是服务器返回的数据
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if result or akey is missing, which lands in the catch
                    // below and is reported as an error.
                    String result = jsonObject.getString("result");
                    String akey = jsonObject.getString("akey");
                    // The response is decrypted with the AES key the server sent back in its own
                    // akey, not with the aesKey field.
                    PrivateKey privateKey = RSAUtil.loadPrivateKey(MyApplication.getInstance().getResources().getAssets().open("pkcs8_private_key.pem"));
                    byte[] decryptByte = RSAUtil.privateDecrypt(Base64Util.base642Byte(akey), privateKey);
                    //aes解密
                    String decryptAES = AESUtils.decrypt(new String(decryptByte), AESUtils.IV_STRING, result);

                    json = decryptAES;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing or decryption failures pass a null Call, so onError implementations
                    // must not assume call is set.
                    HttpUtils.this.onError(null, e, id);
                    return;
                }
                // Reached only when every decryption step succeeded.
                HttpUtils.this.onResponse(json, id);
            }
        });
        return null;
    }

    /**
     * Files are attached as they are, without the AES encryption applied to parameter values.
     */
    public PostFormBuilder addFile(String key, String fileName, File file) {
        postFormBuilder.addFile(key, fileName, file);
        return postFormBuilder;
    }

    /**
     * 添加参数，非空字符串的参数值会先经过AES加密
     *
     * @param key   参数的key
     * @param value 参数的值
     * @return 参数发送器，为了提交方便将生成器作为返回值
     */
    public PostFormBuilder addParam(String key, String value) {
        String result = value;
        // Only the empty string skips encryption; a null value is not equal to it and is passed to
        // encrypt. For example addParam("phone", "") sends an empty field.
        if (!"".equals(value)) {
            result = AESUtils.encrypt(aesKey, AESUtils.IV_STRING, value);
        }
        postFormBuilder.addParams(key, result);
        return postFormBuilder;
    }

    /**
     * 发送成功的回调
     *
     * @param response 自动解密后的数据
     * @param id       消息id
     */
    public abstract void onResponse(String response, int id);

    /**
     * 发送出错的回调
     */
    public abstract void onError(Call call, Exception e, int id);

    private void showBodyInfo(String response) {
        String s = FormatJsonUtils.formatJson(response);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.length() <= 3072) {
            Log.i(TAG, "body:\n" + s);
        } else {
            Log.i(TAG, "body:\n" + s.substring(0, 3 * 1024)
                    + "\n" +
                    "==============★当前body体内容过长，此处仅展示前3072字节解析数据，后续结果暂无法显示★==============");
        }
    }
}
