/*
 * Holds the parameter array that a subclass's call() reads when the task runs.
 */
package com.tencent.ixladex.net.threadpool;

import java.util.concurrent.Callable;

/**
 * 该类用于实现AsyncTask，保存任务参数
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;
}
