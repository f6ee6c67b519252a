/*
 * Progress of one worker, shared between that worker and its task.
 */
package com.tencent.halley.downloader.task;

import com.tencent.halley.downloader.task.http.SliceScheduler;

/**
 * 一个下载线程(ant)的状态：正在下载的区间[currentOffset, endOffset)、使用的url和结果
 */
public final class AntStatus {
    /**
     * Volatile because the ant advances these while other threads read them for progress and
     * ranges.
     */
    public volatile long currentOffset = 0;
    public volatile long endOffset = 0;

    public volatile boolean running = false;
    public long startTime;
    public long endTime;
    public long costTime;
    /**
     * 0 成功, 1 失败, 2 取消, -1 未结束
     */
    public int resultState = -1;
    public int retCode;

    public String srcUrl = "";
    public String scheduleUrl = "";
    public String serverIp = "";
    public String lastUrl = "";
    public String responseInfo = "";

    private final SliceScheduler sliceScheduler;

    /**
     * @param tasksSlices 任务的分片调度，本状态从中领取区间
     */
    public AntStatus(SliceScheduler tasksSlices) {
        // Only the instance returned by bind is kept and returned by getSliceScheduler, not the
        // argument itself.
        sliceScheduler = tasksSlices.bind(this);
    }

    public SliceScheduler getSliceScheduler() {
        return sliceScheduler;
    }

    public long remaining() {
        // Never negative: current 900 and end 800 give 0.
        return Math.max(0, endOffset - currentOffset);
    }
}
