/*
 * Download progress comes back through these callbacks: start, success with the result, error and
 * completion.
 */
package com.daldatix.lib_net.smart.download

/**
 * 下載過程的回調，由 DownLoadSubscriber 轉發
 */
interface ProgressCallBack<T> {
    fun onStart()

    fun onSuccess(t: T)

    fun onError(e: Throwable)

    fun onCompleted()
}
