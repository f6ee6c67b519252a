/*
 * Runs a task's doInBackground on the stored params after setting taskInvoked, and returns
 * whatever postResult gives for that result.
 */
package com.tencent.ixladex.net.threadpool;

/**
 * 该类用于实现AsyncTask：在后台线程执行任务并投递结果
 */
class TaskWorker extends TaskCallable {

    final NetAsyncTask task;

    TaskWorker(NetAsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        return task.postResult(task.doInBackground(params));
    }
}
