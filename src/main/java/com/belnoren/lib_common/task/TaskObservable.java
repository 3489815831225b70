/*
 * run calls doWork on whatever thread runs it, usually an executor's. It then posts to the main
 * looper, stores the result in the observer's message and calls onMessage. With a null observer
 * the result is dropped.
 */
package com.belnoren.lib_common.task;

import android.os.Handler;
import android.os.Looper;

/** Work for a background thread (a Runnable for an executor); its result goes to the observer on the main thread. */
public abstract class TaskObservable implements Runnable {
    private final TaskObserver observer;

    public TaskObservable(TaskObserver observer) {
        this.observer = observer;
    }

    public abstract Object doWork();

    @Override
    public void run() {
        Object result = doWork();
        if (observer != null) {
            // A Handler on the main looper works from any calling thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                observer.message = result;
                observer.onMessage();
            });
        }
    }
}
