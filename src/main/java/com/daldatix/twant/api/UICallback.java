/*
 * onFailure receives the IOException that ended a call, and onResponse receives its body as a
 * string; onResponse may throw IOException itself.
 */
package com.daldatix.twant.api;

import java.io.IOException;

import okhttp3.Call;

/**
 * The answer to an Api UI call, delivered on the main thread: the response body, or the failure that kept
 * the request from getting one.
 */
public abstract class UICallback {
    public abstract void onFailure(Call call, IOException e);

    public abstract void onResponse(Call call, String responseStr) throws IOException;
}
