/*
 * Ties a coroutine Job or a SendChannel to a view's window attachment: when the view is detached,
 * the job is cancelled or the channel is closed. Each extension registers an attach-state
 * listener. That listener is removed after the detach, and also when the job completes or the
 * channel closes, so the view keeps no reference to finished work. Both return the receiver for
 * chaining.
 */
package com.daldatix.twant.dsl

import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/**
 * Cancels the job when the view is detached from the window.
 */
fun Job.autoDispose(view: View): Job {
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View?) {
        }

        override fun onViewDetachedFromWindow(p0: View?) {
            this@autoDispose.cancel()
            p0?.removeOnAttachStateChangeListener(this)
        }
    }
    view.addOnAttachStateChangeListener(listener)
    this.invokeOnCompletion {
        view.removeOnAttachStateChangeListener(listener)
    }
    return this
}

/**
 * Closes the channel when the view is detached from the window.
 */
fun <T> SendChannel<T>.autoDispose(view: View): SendChannel<T> {
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View?) {
        }

        override fun onViewDetachedFromWindow(p0: View?) {
            this@autoDispose.close()
            p0?.removeOnAttachStateChangeListener(this)
        }
    }
    view.addOnAttachStateChangeListener(listener)
    // A channel takes only one invokeOnClose handler, so a second registration on the same channel
    // throws.
    this.invokeOnClose {
        view.removeOnAttachStateChangeListener(listener)
    }
    return this
}
