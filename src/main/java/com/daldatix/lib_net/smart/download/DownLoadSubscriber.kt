/*
 * Adapts an RxJava observer to an optional ProgressCallBack, forwarding start, each emitted item,
 * error and completion; with a null callback every event is dropped.
 */
package com.daldatix.lib_net.smart.download

import io.reactivex.observers.DisposableObserver

class DownLoadSubscriber<T>(private val fileCallBack: ProgressCallBack<T>?) : DisposableObserver<T>() {
    override fun onStart() {
        super.onStart()
        fileCallBack?.onStart()
    }
    override  fun  onComplete()  {
        fileCallBack?.onCompleted()
    }

    override  fun  onError( e:Throwable)  {
        fileCallBack?.onError(e)
    }

    override  fun  onNext( t:T & Any) {
        fileCallBack?.onSuccess (t)
    }

}
