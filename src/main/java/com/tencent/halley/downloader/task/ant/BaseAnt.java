/*
 * Base for download workers that run on their own thread: run() times the subclass's download(),
 * then sorts the outcome into cancelled, succeeded or failed and reports it to the AntListener.
 * Data pushed in through writeData is clamped to the status end offset and forwarded to the
 * listener. Reaching the end sets the cancel flag, so shouldContinue, which callers treat as a
 * stop signal when true, returns true. Subclasses set status, listener, cancelChecker and headers
 * in their constructors before run.
 */
package com.tencent.halley.downloader.task.ant;

import com.tencent.halley.downloader.task.AntListener;
import com.tencent.halley.downloader.task.AntStatus;
import com.tencent.halley.downloader.task.CancelChecker;
import com.tencent.halley.downloader.task.http.ChunkSink;
import com.tencent.halley.downloader.network.DebugSwitch;

import java.util.Map;

/**
 * 主线程和子线程的基类
 */
public abstract class BaseAnt implements ChunkSink, CancelChecker, Runnable {
    protected Map headers = null;

    protected int errorCode = 0;
    protected String errorMessage = "";

    // 是否手动取消
    private boolean cancelled = false;

    // 是否下到了文件尾
    private boolean reachedEnd = false;

    // 传回的数据长度(因为无法知道保存数据的接口是否有数据改写,这儿是下载的长度，重复数据也会算进去)
    private long downloadedBytes = 0;

    public AntStatus status;
    protected CancelChecker cancelChecker;

    protected AntListener listener;

    // 是否被wap限制速度
    protected boolean wapLimited = false;

    /**
     * 每下载到一段数据，会回调告诉其偏移位置和长度，这儿再通过listener回调给外层
     */
    @Override
    public final void writeData(byte[] data, int length, boolean bIsPureData) {
        // Clamps the final chunk. With currentOffset 900, endOffset 1000 and length 200, only 100
        // bytes are passed on and the ant marks itself as ended and stopped; currentOffset is read
        // here but not advanced.
        if (listener != null) { // 强制不大于总字节数
            if (status.currentOffset + length >= status.endOffset) {
                length = (int) (status.endOffset - status.currentOffset);
                reachedEnd = true;
                cancelled = true; // 下到了尾部，则停止下载
            }
            listener.onDataReceived(this, status.currentOffset, data, length, bIsPureData);
            downloadedBytes += length;
        } else {
            DebugSwitch.warn("CommAnt", "listener in Ant is null.");
        }
    }

    /**
     * 是否应该停止下载。<BR> 用户手动取消或已经下到文件尾则返回true;<BR> 否则由cancelChecker决定，没有cancelChecker时返回true
     */
    @Override
    public final boolean shouldContinue() {
        // Despite the name, true means stop: it is true after cancel() or after reaching the end,
        // and also when no cancelChecker is set. Otherwise the checker's answer is returned
        // unchanged.
        if (cancelled) {
            return true;
        } else {
            if (cancelChecker != null) {
                return cancelChecker.shouldContinue();
            } else {
                DebugSwitch.warn("CommAnt", "cancelChecker is null");
                return true;
            }
        }
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * 子类实现真正的下载逻辑
     */
    public abstract void download();

    /**
     * 外面需要取消该ant
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * 是否被wap运营商限速
     */
    public final boolean isWapLimited() {
        return wapLimited;
    }

    /**
     * 下载并记录状态，结束后回调AntListener
     */
    @Override
    public final void run() {
        // Running flag and start time are set before delegating. The listener is used below
        // without a null check, so it must be set before run.
        status.running = true;
        status.startTime = System.currentTimeMillis();
        download();
        status.running = false;
        status.endTime = System.currentTimeMillis();
        status.costTime = status.endTime - status.startTime;
        status.retCode = errorCode;

        // A cancel caused by reaching the end is not counted as a cancel. For example, cancelled
        // with reachedEnd true and errorCode 0 gives resultState 0 and onAntSucceeded.
        if (cancelled && (!reachedEnd)) { // 已经取消，且没下载到文件末尾，为取消
            status.resultState = 2; // 取消
            listener.onAntCancelled(this);
        } else {
            if (errorCode == 0) {
                status.resultState = 0; // 成功
                listener.onAntSucceeded(this);
            } else {
                status.resultState = 1; // 失败
                listener.onAntFailed(this);
            }
        }
    }
}
