/*
 * Pairs a task with the values that InternalHandler passes to its finish or progress callback.
 */
package com.tencent.ixladex.net.threadpool;

class AsyncTaskMessage<Data> {

    final NetAsyncTask<?, ?, ?> task;

    final Data[] data;

    AsyncTaskMessage(NetAsyncTask<?, ?, ?> task, Data... data) {
        super();
        this.task = task;
        this.data = data;
    }

}
