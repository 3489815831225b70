package com.selbelix.taifung.api;

import android.content.Intent;

/**
 * 支付回调接口
 */
public interface PayIntent {
    /**
     * 支付结果回调
     */
    void resultIntent(Intent intent);

}
