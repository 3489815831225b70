/*
 * Reports a failed request in two places: logcat under AppLog, and the server, by posting a JSON
 * object with path, params, response and error to APP_LOG_PATH through Api.postUI. The upload is
 * fire and forget: a failed upload is only logged and the server's answer is ignored, so nothing
 * comes back to the caller.
 */
package com.daldatix.twant.util;

import android.util.Log;

import com.daldatix.twant.api.Api;
import com.daldatix.twant.api.UICallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

public class LogUtil {
    private static final String TAG = "AppLog";
    /** Where the server keeps the app's log. */
    public static final String APP_LOG_PATH = "/app/log/upload";

    /** Sends a failed request (its path, params, answer and error) to the server's app log, and to logcat. */
    public static void uploadAppLog(String path, String params, String response, String error) {
        Log.w(TAG, "path[" + path + "], params[" + params + "], response[" + response + "], error[" + error + "]");
        JSONObject log = new JSONObject();
        try {
            log.put("path", path).put("params", params).put("response", response).put("error", error);
        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number, and neither can
            // occur with these fixed keys and string values.
            throw new IllegalStateException(e);
        }
        Api.postUI(APP_LOG_PATH, log, new UICallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed", e);
            }

            @Override
            public void onResponse(Call call, String responseStr) {
            }
        });
    }
}
