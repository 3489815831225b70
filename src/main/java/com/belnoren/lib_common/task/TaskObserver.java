/*
 * message is set on the main thread just before onMessage runs, so onMessage reads it there.
 */
package com.belnoren.lib_common.task;

/** Receives a TaskObservable's result on the main thread. */
public abstract class TaskObserver {
    /** The result of the task's doWork. */
    public Object message;

    public abstract void onMessage();
}
