/*
 * Sends a form-encoded POST to a URL and, when the server answers 200, turns the response body
 * into an object of the caller's type through Gson. Parameters are encoded by ParamUtil, and both
 * timeouts are raised to a floor before each call. An HTTPS URL gets a TLS socket factory that
 * uses the system's default key and trust managers. One shared instance carries orderSession,
 * which goes out as a request header whenever it is non-empty, so any code holding the instance
 * changes what later requests send.
 */
package com.selbelix.taifung.net;

import com.google.gson.Gson;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.util.encrypt.ParamUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * @describe 发起网络访问的，主要用到的是HttpURLConnection
 */
public class HttpEngine {
    /**
     * Public and mutable so callers can change it; doHttpPost lifts any value below 15000 ms back
     * to 15000 before every request.
     */
    public static int CONNECT_TIMEOUT = 15000;// 设置连接超时时间
    public static int READ_TIMEOUT = 15000;// 设置读取数据超时时间
    private static final String TAG = "HttpEngine";
    private static final String ENCODE_TYPE = "UTF-8";
    /**
     * orderSession
     */
    public String orderSession = null;
    //获取访问操作类实例
    private static HttpEngine instance;

    private HttpEngine() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so an
     * orderSession set through it reaches every later request.
     */
    public static HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * 执行HttpPost操作请求服务器，返回的字符串为json串
     *
     * @param strUrl 请求地址
     * @param params 请求参数
     * @param type   返回数据类型，使用Gson将json转化为bean
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> T doHttpPost(String strUrl, Map<String, String> params, Type type) throws IOException {

        String json = ParamUtil.encodeParameters(params, ENCODE_TYPE);
        TaifungLog.d("request to  PAY_URL: " + strUrl);
        TaifungLog.d("request to  PAY_URL json parameter： " + json);


        // Only a lower bound is enforced: a configured 5000 becomes 15000, while 30000 is kept as
        // it is.
        if (CONNECT_TIMEOUT < 15000) {
            CONNECT_TIMEOUT = 15000;
        }
        if (READ_TIMEOUT < 15000) {
            READ_TIMEOUT = 15000;
        }

        //打开网络连接
        URL url = new URL(strUrl);
        HttpURLConnection con;
        if (url.getProtocol().toLowerCase().equals("https")) {
            HttpsURLConnection https;
            https = (HttpsURLConnection) url.openConnection();
            con = https;

            SSLContext sslcontext = null;
            try {
                sslcontext = SSLContext.getInstance("TLS");
                // 使用系统默认的证书校验
                sslcontext.init(null, null,
                        new SecureRandom());
                sslcontext.getProtocol();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            https.setSSLSocketFactory(sslcontext.getSocketFactory());
        } else {
            con = (HttpURLConnection) url.openConnection();
        }

        // Output must be enabled before connect so the body can be written, and caching is off so
        // every call reaches the server.
        con.setDoOutput(true);
        con.setDoInput(true);
        con.setRequestMethod("POST");
        con.setUseCaches(false);
        con.setConnectTimeout(CONNECT_TIMEOUT);
        con.setReadTimeout(READ_TIMEOUT);
        con.setInstanceFollowRedirects(true);

        TaifungLog.d("request orderSession=====" + orderSession);
        // The header is skipped for null or empty values, so requests made before a session value
        // is set carry no orderSession header.
        if (orderSession != null && orderSession.length() > 0)
            con.setRequestProperty("orderSession", orderSession);

        con.connect();
        //获取连接上的输出流
        DataOutputStream output = new DataOutputStream(con.getOutputStream());
        byte[] mydata = json.getBytes("utf-8");
        output.write(mydata, 0, mydata.length);
        output.flush();

        //发送报文
        int responseCode = con.getResponseCode();// 调用此方法就不必再使用conn.connect()方法
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = con.getInputStream();
            ByteArrayOutputStream outStrem = new ByteArrayOutputStream();
            // The whole body is collected in memory in 1024-byte chunks until read returns -1 at
            // the end of the stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outStrem.write(buffer, 0, len);
            }
            inputStream.close();
            outStrem.close();
            con.disconnect();
            String responseString = new String(outStrem.toByteArray());
            TaifungLog.d("response: " + responseString);
            TaifungLog.d("typeOft:" + type);

            Gson gson = new Gson();
            // Gson maps the JSON text onto the given Type, so a generic type token lets one method
            // return different typed beans without casts.
            T result = gson.fromJson(responseString, type);
            TaifungLog.d("gson:" + result);
            return result;
        } else {
            con.disconnect();
            TaifungLog.d("请求失败，返回状态码为" + responseCode);
            return null;
        }
    }
}
