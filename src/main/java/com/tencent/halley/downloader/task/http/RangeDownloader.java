package com.tencent.halley.downloader.task.http;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.task.AntStatus;
import com.tencent.halley.downloader.task.CancelChecker;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 分片下载：从分片调度器为本线程领取区间，按sliceSize(-1为不分段)逐段发Range请求，把数据写给sink，
 * 直到区间下完或checker要求停止。
 */
public final class RangeDownloader extends DownloadResult {
    private final SliceScheduler scheduler;
    private final ChunkSink sink;
    private final CancelChecker checker;
    private final long sliceSize;
    private final AntStatus status;

    public RangeDownloader(String url, Map headers, SliceScheduler scheduler, ChunkSink sink,
            CancelChecker checker, long totalLength, long sliceSize) {
        super(url, headers);
        this.scheduler = scheduler;
        this.sink = sink;
        this.checker = checker;
        this.totalLength = totalLength;
        this.sliceSize = sliceSize;
        this.status = scheduler.status();
    }

    public void start() {
        retCode = DownloaderConstant.OK;
        if (status.remaining() == 0 && !scheduler.take()) {
            return;
        }
        while (!checker.shouldContinue() && status.remaining() > 0) {
            long begin = status.currentOffset;
            long end = sliceSize > 0 ? Math.min(status.endOffset, begin + sliceSize) : status.endOffset;
            int code = open(begin + "-" + (end - 1));
            if (code < 0) {
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL || rangeStart != begin) {
                fail(DownloaderConstant.E_Range_Check_Fail, "code:" + code + ",start:" + rangeStart + "!=" + begin);
                return;
            }
            readBody(sink, checker, end - begin);
            close();
            if (retCode != DownloaderConstant.OK) {
                return;
            }
            if (status.currentOffset == begin && !checker.shouldContinue()) {
                fail(DownloaderConstant.E_Read_Unfinish, "no data at " + begin);
                return;
            }
        }
    }
}
