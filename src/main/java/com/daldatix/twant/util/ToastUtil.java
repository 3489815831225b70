/*
 * Shows short toasts from any thread and decides whether a server response counts as an error.
 * success, error, info and showNetworkError all end in show, which falls back to the application
 * context and posts to the main thread when called from elsewhere. checkError uses isError, then
 * json and message, to pull the server's text out of the envelope before showing it.
 */
package com.daldatix.twant.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daldatix.twant.TwantApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Short messages to the user, and the check of a server answer's envelope ({code, message|msg, datas|data}). */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so toasts requested on worker threads run on
     * the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void success(Context context, String text) {
        show(context, text);
    }

    public static void error(Context context, String text) {
        show(context, text);
    }

    public static void info(Context context, String text) {
        show(context, text);
    }

    public static void showNetworkError(Context context, IOException e) {
        show(context, "網絡連接失敗，請稍後重試");
    }

    /**
     * True when the answer is a server error (no code 200, or no answer at all); the server's message is
     * then shown, and the caller stops.
     */
    public static boolean checkError(Context context, Object response) {
        if (!isError(response)) {
            return false;
        }
        String message = message(json(response));
        error(context, StringUtil.isEmpty(message) ? "請求失敗，請稍後重試" : message);
        return true;
    }

    /** checkError without the message: true when the answer is not a code 200 envelope. */
    public static boolean isError(Object response) {
        JSONObject json = json(response);
        // optInt gives 0 for a missing or non-numeric code, so an envelope without a code counts
        // as an error, while a code given as the string "200" still passes.
        return json == null || json.optInt("code") != 200;
    }

    /** The message of an envelope: "message" or "msg", a text or {title, content}. */
    private static String message(JSONObject json) {
        if (json == null) {
            return "";
        }
        // "message" wins when both keys are present, even if its value is null.
        Object message = json.opt(json.has("message") ? "message" : "msg");
        if (message instanceof JSONObject) {
            JSONObject titled = (JSONObject) message;
            // The content is preferred, and the title is used only when content is absent.
            return titled.optString("content", titled.optString("title"));
        }
        // JSONObject.NULL is the explicit JSON null, which would otherwise print as "null".
        return message == null || message == JSONObject.NULL ? "" : message.toString();
    }

    /** The answer (EasyJSONObject, org.json or a JSON text) as an org.json object; null when it is none. */
    private static JSONObject json(Object response) {
        if (response == null || response instanceof JSONObject) {
            return (JSONObject) response;
        }
        try {
            // Any other object is parsed from its toString, so a JSON text or anything that prints
            // as a JSON object works; unparsable text counts as no answer, which isError treats as
            // an error.
            return new JSONObject(response.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    private static void show(Context context, String text) {
        final Context ctx = context != null ? context : TwantApplication.get();
        if (ctx == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show());
        }
    }
}
