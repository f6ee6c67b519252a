package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.task.AntStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务的分片调度。任务持有一个根调度器，记录尚无人下载的区间和各下载线程的状态；每个线程的状态
 * 绑定一个视图，用take()领取区间：先领未分配的区间，没有时把剩余最多的线程的区间后半截分出来。
 */
public final class SliceScheduler {
    /**
     * 剩余少于此长度的区间不再拆分
     */
    static final long MIN_SPLIT = 128 * 1024;

    private final SliceScheduler root;
    private final AntStatus status;
    private final List<long[]> pending;
    private final List<AntStatus> statuses;

    /**
     * 根调度器，pending为待下载区间[start, end)
     */
    public SliceScheduler(List<long[]> pendingRanges) {
        root = this;
        status = null;
        pending = new ArrayList<long[]>(pendingRanges);
        statuses = new ArrayList<AntStatus>();
    }

    private SliceScheduler(SliceScheduler root, AntStatus status) {
        this.root = root;
        this.status = status;
        pending = null;
        statuses = null;
    }

    /**
     * 绑定一个线程状态的视图
     */
    public SliceScheduler bind(AntStatus antStatus) {
        synchronized (root) {
            root.statuses.add(antStatus);
        }
        return new SliceScheduler(root, antStatus);
    }

    /**
     * 给本视图的状态领取一个区间，设置其currentOffset/endOffset；没有可下载的区间时返回false
     */
    public boolean take() {
        synchronized (root) {
            if (!root.pending.isEmpty()) {
                long[] range = root.pending.remove(0);
                status.currentOffset = range[0];
                status.endOffset = range[1];
                return true;
            }
            AntStatus biggest = null;
            for (AntStatus other : root.statuses) {
                if (other != status && other.running && (biggest == null || other.remaining() > biggest.remaining())) {
                    biggest = other;
                }
            }
            if (biggest == null || biggest.remaining() < 2 * MIN_SPLIT) {
                return false;
            }
            long end = biggest.endOffset;
            long mid = biggest.currentOffset + biggest.remaining() / 2;
            biggest.endOffset = mid;
            status.currentOffset = mid;
            status.endOffset = end;
            return true;
        }
    }

    /**
     * 增加一个待下载区间[start, end)
     */
    public void offer(long start, long end) {
        synchronized (root) {
            if (start < end) {
                root.pending.add(new long[] {start, end});
            }
        }
    }

    /**
     * 本视图绑定的线程状态
     */
    public AntStatus status() {
        return status;
    }

    /**
     * 线程结束：未下载完的部分放回待下载区间
     */
    public void giveBack() {
        synchronized (root) {
            if (status.currentOffset < status.endOffset) {
                root.pending.add(new long[] {status.currentOffset, status.endOffset});
            }
            status.endOffset = status.currentOffset;
            root.statuses.remove(status);
        }
    }

    /**
     * 尚未下载的区间，包括正在下载的线程的剩余部分
     */
    public List<long[]> remainingRanges() {
        synchronized (root) {
            List<long[]> ranges = new ArrayList<long[]>(root.pending);
            for (AntStatus other : root.statuses) {
                if (other.currentOffset < other.endOffset) {
                    ranges.add(new long[] {other.currentOffset, other.endOffset});
                }
            }
            return ranges;
        }
    }

    /**
     * 是否还有可以开新线程下载的区间
     */
    public boolean hasWork() {
        synchronized (root) {
            if (!root.pending.isEmpty()) {
                return true;
            }
            for (AntStatus other : root.statuses) {
                if (other.running && other.remaining() >= 2 * MIN_SPLIT) {
                    return true;
                }
            }
            return false;
        }
    }
}
