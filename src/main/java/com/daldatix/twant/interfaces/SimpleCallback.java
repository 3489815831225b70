/*
 * The receiver casts data itself, and a wrong cast throws ClassCastException there.
 */
package com.daldatix.twant.interfaces;

/**
 * 通用回调，data 的类型由双方约定（如 CustomActionData、SimpleCallbackData）
 */
public interface SimpleCallback {
    void onSimpleCall(Object data);
}
