/*
 * Sends one POST request through a shared form builder and hands the answer to the subclass's
 * onResponse or onError. The constructor sets the url, addParam and addFile add to the builder,
 * and one of the clicent methods then sends it. clicent encrypts aesKey with the bundled RSA
 * public key and sends it as the akey header. It then decrypts the answer's result field with the
 * AES key the server returns in its own akey field. The other senders pass the raw answer on
 * unchanged.
 */
package com.weltedor.driver_new_android.util;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 封装Http请求
 */
public  abstract class HttpUtils {
    /**
     * Encrypts outgoing values in addParam, and clicent sends it, RSA-encrypted, as the akey
     * header.
     */
    private String aesKey = AESUtils.CRYPT_KEY;
    /**
     * Created once in the constructor and filled by addParam and addFile, so whatever was added
     * goes out with the next send that builds from it.
     */
    private PostFormBuilder postFormBuilder;
    private String url;
    private Map<String, String> params;
    private List<FilesBean> files;



    public HttpUtils(String url, Map<String, String> params, List<FilesBean> files) {
        this.url= url;
        this.params = params;
        this.files = files;
        postFormBuilder = com.zhy.http.okhttp.OkHttpUtils.post();
        postFormBuilder.url(url);//地址
    }

    public HttpUtils(String url,Map<String, String> params) {
        this(url, params, null);
    }

    public HttpUtils(String url) {
        this(url,null,null);
    }


    public HttpUtils clicent() {
        // If loading the key or encrypting fails, the exception is only printed and the header
        // goes out as an empty string.
        String akey = "";
        try {
            //公钥进行加密
            PublicKey publicKey = RSAUtil.loadPublicKey(MyApplication.getInstance().getResources().getAssets().open("rsa_public_key.pem"));
            byte[] encDate = RSAUtil.publicEncrypt(aesKey.getBytes(), publicKey);
            akey = Base64Util.byte2Base64(encDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加公用控制
        postFormBuilder.addHeader("akey", akey);
        // getString falls back to an empty string, so a missing ticket or tokenType gives an empty
        // header rather than "null".
        postFormBuilder.addHeader("ticket", SharedPreferenceUtils.getString("ticket")+"");
        postFormBuilder.addHeader("tokenType", SharedPreferenceUtils.getString("tokenType")+"");
        postFormBuilder.addHeader("source", "android");


        // The params map given to the constructor is not added here; only values added through
        // addParam or addFile are sent.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                HttpUtils.this.onError(call, e, i);
            }

            @Override
            public void onResponse(String s, int i) {
                String decryptAesBy = "";
                try {
                    // The answer must be JSON with "result" holding AES ciphertext and "akey"
                    // holding Base64 RSA ciphertext of the key; a missing field throws and ends in
                    // onError.
                    JSONObject jsonObject = new JSONObject(s);
                    String entity = jsonObject.getString("result");
                    String akey1 = jsonObject.getString("akey");
                    //私钥解密出AES密钥
                    PrivateKey privateKey = RSAUtil.loadPrivateKey(MyApplication.getInstance().getResources().getAssets().open("pkcs8_private_key.pem"));
                    byte[] key = RSAUtil.privateDecrypt(Base64Util.base642Byte(akey1), privateKey);
                    // Decrypts with the key the server sent, not with aesKey, using the same IV
                    // constant.
                    decryptAesBy = AESUtils.decrypt(new String(key), AESUtils.IV_STRING, entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The Call object is not at hand inside onResponse, so onError receives null
                    // for it here.
                    HttpUtils.this.onError(null, e, i);
                    return;
                }
                HttpUtils.this.onResponse(decryptAesBy, i);
            }
        });

        return null;
    }

    public abstract void onResponse(String s, int i);

    public abstract void onError(Call call, Exception e, int i);

    /**
     * 添加文件
     *
     * @param name     参数名
     * @param filename 文件名用于显示
     * @param file     文件
     * @return
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        postFormBuilder.addFile(name, filename, file);
        return postFormBuilder;
    }

    /**
     * 添加参数
     *
     * @param key
     * @param value
     * @return
     */
    public PostFormBuilder addParam(String key, String value) {
        // Non-empty values are AES-encrypted with aesKey and the shared IV; an empty string is
        // sent as it is.
        if (!"".equals(value)) {
            value = AESUtils.encrypt(aesKey, AESUtils.IV_STRING, value);
        }
        postFormBuilder.addParams(key, value);
        return postFormBuilder;
    }

    /**
     * Posts the params as a plain form; the answer is handed on as it comes.
     */
    public void clicentFrom() {
        if (params != null) {
            // These map entries go out as plain text, unlike values added through addParam.
            postFormBuilder.params(params);
        }
        postFormBuilder.build().execute(plainCallback());
    }

    /**
     * Posts with the params in the url's query; the answer is handed on as it comes.
     */
    public void clicentPostUrl() {
        if (params != null && !params.isEmpty()) {
            okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            postFormBuilder.url(builder.build().toString());
        }
        postFormBuilder.build().execute(plainCallback());
    }

    /**
     * Used by the three plain senders; it forwards both outcomes without touching the body.
     */
    private StringCallback plainCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                HttpUtils.this.onError(call, e, i);
            }

            @Override
            public void onResponse(String s, int i) {
                HttpUtils.this.onResponse(s, i);
            }
        };
    }

    public void clicentJson() {
        Gson gson=new Gson();
        // A null params map serializes to the text "null". This request uses its own builder, so
        // headers, params and files added to postFormBuilder are not sent.
        String json = gson.toJson(params);

        com.zhy.http.okhttp.OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(plainCallback());
    }
}
