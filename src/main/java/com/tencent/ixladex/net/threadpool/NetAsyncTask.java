/*
 * Runs a task on a shared pool and reports its end through a main-looper handler: execute calls
 * onPreExecute on the caller's thread, stores the params in the worker and submits a FutureTask
 * wrapping it. postResult packs the task and result into a message, and finish then picks
 * onCancelled or onPostExecute from the cancelled flag alone. The future's done posts a null
 * result only while taskInvoked is still false.
 */
package com.tencent.ixladex.net.threadpool;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络请求的异步任务：doInBackground在线程池中执行，结果在主线程交给onPostExecute，
 * 已取消的任务改为回调onCancelled
 */
public abstract class NetAsyncTask<Params, Progress, Result> {

    /**
     * 5 core threads, at most 128, queue of 10: with 5 busy, new tasks queue; when the queue holds
     * 10 the pool grows past 5, and with 128 busy and 10 queued the default handler makes execute
     * throw RejectedExecutionException. Threads beyond 5 die after 1 idle second.
     */
    private static final Executor EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new AsyncTaskThreadFactory());

    private static InternalHandler handler;

    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final TaskWorker worker;
    private final FutureTask<Result> future;

    @SuppressWarnings("unchecked")
    public NetAsyncTask() {
        worker = new TaskWorker(this);
        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                // A task cancelled before it ran still reports, through onCancelled.
                if (!taskInvoked.get()) {
                    postResult(null);
                }
            }
        };
    }

    /**
     * Synchronized so the first posts from several threads build a single handler; it is bound to
     * the main looper whichever thread calls.
     */
    private static synchronized InternalHandler getHandler() {
        if (handler == null) {
            handler = new InternalHandler(Looper.getMainLooper());
        }
        return handler;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * The flag is set before the future is cancelled, so finish sees isCancelled true even when
     * cancel returns false because the task had already completed.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    @SuppressWarnings("unchecked")
    public final NetAsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        worker.params = params;
        EXECUTOR.execute(future);
        return this;
    }

    Result postResult(Result result) {
        // One static handler serves every task, so the message carries the task with its result; 1
        // is the only what value sent here.
        getHandler().obtainMessage(1, new AsyncTaskMessage<Result>(this, result)).sendToTarget();
        return result;
    }

    /**
     * Only the cancelled flag decides: a task cancelled after its result was computed still ends
     * in onCancelled, and that result is dropped.
     */
    void finish(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }
}
