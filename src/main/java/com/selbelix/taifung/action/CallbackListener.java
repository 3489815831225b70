/*
 * Receives one request outcome: the typed result, or an error code with a message.
 */
package com.selbelix.taifung.action;

public interface CallbackListener<T> {
    void onSuccess(T result);

    void onFailure(String msgCode, String errMsg);
}
