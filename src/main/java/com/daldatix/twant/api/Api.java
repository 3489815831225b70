/*
 * Every public call builds its request the same way: request turns the path into a URL and adds
 * the token, fields and value turn the params into query or form fields, and jsonBody wraps raw
 * JSON text. The builder then goes either to enqueue, which runs on OkHttp's threads and posts the
 * answer to the main thread, or to execute, which blocks the caller. Both pass the first response
 * through retryOn401 before reading it. The OkHttpClient and the main-thread Handler are static
 * and shared by all calls.
 */
package com.daldatix.twant.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belnoren.lib_common.task.TaskObserver;
import com.daldatix.lib_net.model.AdminMobileAreaList;
import com.daldatix.lib_net.net.TwantResponse;
import com.daldatix.twant.config.Config;
import com.daldatix.twant.util.StringUtil;
import com.daldatix.twant.util.User;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP calls, over OkHttp. A path ("/member/info") is taken relative to Config.API_BASE_URL, a full
 * URL as it is. The params are a JSON object (EasyJSONObject): GET and DELETE send its fields in the query
 * string, POST as a form, the *Json* calls send a JSON text as it is. The member's token goes with every
 * request, in the "token" header; a request the server refuses with HTTP 401 (the token expired) is sent once
 * more with a refreshed token, where AccessTokenRepository gets one. UI calls answer their UICallback on the
 * main thread; sync calls block and return the response body, or null when no response came.
 */
public class Api {
    private static final String TAG = "Api";
    /** Where syncUploadFile sends a file; the answer holds its URL. */
    public static final String UPLOAD_PATH = "/upload";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for the whole app, so all calls share its connection and thread pools; a connect
     * taking over 10 s, or a read stalling over 30 s, fails as an IOException.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every UICallback answer is posted through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void getUI(String path, Object params, UICallback callback) {
        // The query string brings its own "?", so path must not already carry one.
        enqueue(request(path + makeQueryString(params)).get(), callback);
    }

    public static void postUI(String path, Object params, UICallback callback) {
        // POST sends the params as a URL-encoded form body, and null params send an empty form.
        enqueue(request(path).post(formBody(params)), callback);
    }

    public static void deleteUI(String path, Object params, UICallback callback) {
        enqueue(request(path + makeQueryString(params)).delete(), callback);
    }

    public static void putJsonUi(String path, String json, UICallback callback) {
        // The JSON text is sent as given, without being checked, and a null json sends an empty
        // body.
        enqueue(request(path).put(jsonBody(json)), callback);
    }

    public static void postJsonUi(String path, String json, UICallback callback) {
        enqueue(request(path).post(jsonBody(json)), callback);
    }

    public static String syncGet(String path, Object params) {
        // The sync calls block the calling thread until an answer or a timeout, so they must not
        // run on the main thread.
        return execute(request(path + makeQueryString(params)).get());
    }

    public static String syncPost(String path, Object params) {
        return execute(request(path).post(formBody(params)));
    }

    public static String syncPostJson(String path, String json) {
        return execute(request(path).post(jsonBody(json)));
    }

    public static String syncPut(String path, Object params) {
        // syncPut sends a form body, while putJsonUi sends JSON.
        return execute(request(path).put(formBody(params)));
    }

    public static String syncDelete(String path, Object params) {
        return execute(request(path + makeQueryString(params)).delete());
    }

    /** Sends a file as the multipart field {@code fieldName}; returns the response body, or null. */
    public static String universalSyncUploadFile(String path, String fieldName, File file) {
        // The part's content type is guessed from the file name, e.g. a.png gives image/png, and a
        // name it cannot place falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file))
                .build();
        return execute(request(path).post(body));
    }

    /** Uploads a file (an image); returns the URL the server keeps it under, or "" when the upload failed. */
    public static String syncUploadFile(File file) {
        String responseStr = universalSyncUploadFile(UPLOAD_PATH, "file", file);
        try {
            // A missing response is read as "{}", which carries no code 200 and so gives "".
            JSONObject response = new JSONObject(responseStr == null ? "{}" : responseStr);
            // The payload is taken from "datas" when that key is present, else from "data".
            JSONObject data = response.optJSONObject(response.has("datas") ? "datas" : "data");
            // A code other than 200 or a missing payload gives "", and so does a payload without
            // url, through optString.
            if (response.optInt("code") != 200 || data == null) {
                return "";
            }
            return data.optString("url");
        } catch (JSONException e) {
            Log.w(TAG, "upload answer unreadable: " + responseStr, e);
            return "";
        }
    }

    /** Downloads a URL (or an API path) into {@code file}; false when no complete 2xx answer came. */
    public static boolean syncDownloadFile(String url, File file) {
        // try-with-resources closes the response, and with it the connection, on every path.
        try (Response response = client.newCall(request(url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // Copied in 8 KB chunks, so the file is never held in memory whole; read returns -1 at
            // the end of the body.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + url, e);
            return false;
        }
    }

    /** Where getMobileZoneList asks for the areas a mobile number may belong to. */
    public static final String MOBILE_ZONE_PATH = "/mobileZone/list";

    /**
     * The areas a mobile number may belong to: observer.message is the list of MobileZone (an ArrayList),
     * null when it could not be had.
     */
    public static void getMobileZoneList(TaskObserver observer) {
        // observer.onMessage runs exactly once on every path: a failure, an unusable answer or a
        // good list.
        getUI(MOBILE_ZONE_PATH, null, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                observer.message = null;
                observer.onMessage();
            }

            @Override
            public void onResponse(Call call, String responseStr) {
                // Reset first, so an answer that fails to parse or carries another code leaves
                // message null.
                observer.message = null;
                try {
                    // The TypeToken keeps the generic type for Gson, so the data is read as
                    // AdminMobileAreaList and not as a map.
                    TwantResponse<AdminMobileAreaList> response = new Gson().fromJson(responseStr,
                            new TypeToken<TwantResponse<AdminMobileAreaList>>() {}.getType());
                    if (response != null && response.getCode() == 200 && response.getData() != null) {
                        observer.message = response.getData().getAdminMobileAreaList();
                    }
                } catch (JsonParseException e) {
                    Log.w(TAG, "mobile zones unreadable: " + responseStr, e);
                }
                observer.onMessage();
            }
        });
    }

    /** The params' fields as a query string with its leading "?", e.g. "?page=1&keyword=a%20b"; "" for none. */
    public static String makeQueryString(Object params) {
        // "?" is written before the first field only and "&" before each later one, so no fields
        // give "".
        StringBuilder sb = new StringBuilder();
        JSONObject fields = fields(params);
        try {
            for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
                String key = it.next();
                // URLEncoder writes a space as "+", so {keyword: "a b", page: 1} gives keyword=a+b
                // and page=1, joined in the order the JSONObject yields its keys.
                sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(value(fields, key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static Request.Builder request(String path) {
        // isUrlString chooses between a full URL used as is and a path appended to API_BASE_URL.
        String url = StringUtil.isUrlString(path) ? path : Config.API_BASE_URL + path;
        Request.Builder builder = new Request.Builder().url(url);
        String token = User.getToken();
        // A null or empty token sends no token header at all.
        if (!StringUtil.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    private static RequestBody formBody(Object params) {
        FormBody.Builder form = new FormBody.Builder();
        JSONObject fields = fields(params);
        // Every field becomes one form field, and a null or JSON null value is sent as an empty
        // string, through value.
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String key = it.next();
            form.add(key, value(fields, key));
        }
        return form.build();
    }

    private static RequestBody jsonBody(String json) {
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    /** The params read as a JSON object (EasyJSONObject and org.json print themselves as JSON text). */
    private static JSONObject fields(Object params) {
        if (params == null) {
            return new JSONObject();
        }
        try {
            // A JSONObject is used as is; anything else must print itself as JSON object text, and
            // any other text, such as a JSON array, fails with IllegalArgumentException.
            return params instanceof JSONObject ? (JSONObject) params : new JSONObject(params.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("params are not a JSON object: " + params, e);
        }
    }

    private static String value(JSONObject fields, String key) {
        Object value = fields.opt(key);
        // Numbers and booleans are sent as their toString, e.g. 1 as "1", and nested objects and
        // arrays as their JSON text.
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    private static String execute(Request.Builder request) {
        // body.string() reads the whole body into memory, and try-with-resources closes the
        // response afterwards.
        try (Response response = executeRefreshing(request)) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            // A network failure, a timeout or a failed body read all return null, the same as a
            // response with no body.
            Log.w(TAG, "request failed: " + request.build().url(), e);
            return null;
        }
    }

    /** Runs the request; on HTTP 401 runs it once more with a refreshed token, where one can be had. */
    private static Response executeRefreshing(Request.Builder request) throws IOException {
        // The first response goes straight to retryOn401, which passes it through unchanged unless
        // its code is 401.
        return retryOn401(request, client.newCall(request.build()).execute());
    }

    /** The response, or on HTTP 401 the request's answer once more with a refreshed token, where one can be had. */
    private static Response retryOn401(Request.Builder request, Response response) throws IOException {
        if (response.code() != 401) {
            return response;
        }
        // Runs on the calling thread, which for enqueue is OkHttp's callback thread, before the
        // body is read.
        String token = new AccessTokenRepository().refreshAccessToken();
        // With no token the 401 response stays the answer, so the caller gets the refusal's body.
        if (StringUtil.isEmpty(token)) {
            return response;
        }
        // The 401 response is closed before the second call so its connection is released; the
        // second answer is returned whatever its code, so a second 401 starts no third try.
        response.close();
        // header replaces the old token on the same builder, so the retried request keeps the
        // method, URL and body.
        return client.newCall(request.header("token", token).build()).execute();
    }

    private static void enqueue(Request.Builder request, final UICallback callback) {
        // OkHttp calls back on its own threads, and everything below except the final post runs
        // there.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String responseStr;
                try {
                    // The 401 retry is a blocking call on this callback thread, and its
                    // IOException is reported like a first failure.
                    response = retryOn401(request, response);
                } catch (IOException e) {
                    // Calls this Callback's own onFailure, which posts to the main thread, so
                    // every failure reaches UICallback the same way.
                    onFailure(call, e);
                    return;
                }
                // The body is read here, off the main thread, so the UI callback gets a finished
                // String; a missing body gives null.
                try (ResponseBody body = response.body()) {
                    responseStr = body == null ? null : body.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(() -> {
                    try {
                        // UICallback.onResponse may throw IOException, which is caught and logged
                        // here on the main thread.
                        callback.onResponse(call, responseStr);
                    } catch (IOException e) {
                        Log.w(TAG, "callback failed: " + call.request().url(), e);
                    }
                });
            }
        });
    }
}
