package com.tencent.halley.scheduler.access.exception;

/**
 * 调度服务初始化失败
 */
public class SchedulerInitException extends Exception {
    public SchedulerInitException(String message) {
        super(message);
    }
}
