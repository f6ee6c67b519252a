/*
 * Runs one download. TaskManager queues it with markWaiting and starts it with start, which runs
 * run on the shared pool. run drives a MainAnt on that thread; its detect or verify callback opens
 * the save file and, for range downloads, starts SubAnts that take ranges from a shared
 * SliceScheduler. Every ant writes through onDataReceived at its own offset under fileLock. run
 * then waits for all sub ants, and finish picks the final status, keeps the unfinished ranges for
 * a later resume and runs onFinished so the manager can schedule. pause and delete only set flags,
 * which the ants poll through shouldContinue.
 */
package com.tencent.halley.downloader.task;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.halley.downloader.DownloaderConstant;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskFlag;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.halley.downloader.DownloaderTaskStatus;
import com.tencent.halley.downloader.core.DownloaderBootstrap;
import com.tencent.halley.downloader.core.DownloaderSettings;
import com.tencent.halley.downloader.network.DebugSwitch;
import com.tencent.halley.downloader.task.ant.BaseAnt;
import com.tencent.halley.downloader.task.ant.MainAnt;
import com.tencent.halley.downloader.task.ant.SubAnt;
import com.tencent.halley.downloader.task.http.SliceScheduler;
import com.tencent.halley.downloader.task.info.TaskInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载任务：主线程(MainAnt)探测或校验url后，支持分片的大文件再由子线程(SubAnt)分段并行下载，
 * 数据按偏移写入保存文件。暂停后保留未下载的区间，恢复时校验url并继续下载这些区间。
 */
public final class DownloaderTaskImpl implements DownloaderTask, AntListener, CancelChecker, Runnable {
    private static final String TAG = "DownloaderTask";
    /**
     * 一次运行中子线程失败的次数上限，超过后不再补开子线程
     */
    static final int MAX_ANT_FAILURES = 3;
    /**
     * Process-wide counter, so the first task gets id "1" and ids are not reused.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    /**
     * Used in logs and in the fallback file name download_<id>.
     */
    private final String id = String.valueOf(ids.incrementAndGet());
    private final int type;
    private final String uniqueKey;
    private final String url;
    private final List bakUrls;
    /**
     * setPriority can change it; schedule reads it on its next pass.
     */
    private DownloaderTaskPriority priority;
    private final String saveDir;
    private final String initSaveName;
    private String realSaveName;
    private final long flags;
    private long customFlags;
    private final boolean ease;
    /**
     * Copy-on-write, so callbacks can loop over the listeners on ant threads while other threads
     * add or remove them.
     */
    private final List<DownloaderTaskListener> listeners = new CopyOnWriteArrayList<DownloaderTaskListener>();
    /**
     * The same map is handed to every ant this task creates.
     */
    private final Map<String, String> headers = new HashMap<String, String>();
    private final ExecutorService executor;
    /**
     * TaskManager's scheduler, run after every finish and every resume.
     */
    private final Runnable onFinished;

    private volatile DownloaderTaskStatus status = DownloaderTaskStatus.PENDING;
    /**
     * running lasts from start to the end of finish, and waiting means queued. shouldContinue
     * reports paused, deleted and writeFailed to the ants.
     */
    private volatile boolean paused, deleted, running, waiting, writeFailed;
    /**
     * Kept so that finish can remove the file once a running task being deleted has stopped.
     */
    private boolean deleteFile;
    private int failCode = DownloaderConstant.OK;
    private String failInfo = "";
    private String contentType;
    /**
     * -1 until detection reports a length.
     */
    private volatile long totalLength = -1;
    /**
     * receivedLength goes back to 0 when a download starts over, while flow only grows, counting
     * the bytes of every run.
     */
    private volatile long receivedLength, flow;
    private boolean supportRange;
    /**
     * startTime is set on the first run only, and costTime adds up finished runs. runStart and
     * runBytes cover the current run for the average speed, and lastNotify throttles progress
     * callbacks.
     */
    private long startTime, costTime, runStart, runBytes, lastNotify;
    /**
     * Bytes since speedWindowStart, turned into realTimeSpeed once the window is at least a second
     * old.
     */
    private long speedWindowStart, speedWindowBytes;
    private int realTimeSpeed;

    /**
     * Non-null once a ranged download has been set up. run then seeds the slices from
     * pendingRanges, and openFile keeps the file's contents instead of resizing it. Set back to
     * null when the download must start over.
     */
    private TaskInfo taskInfo;
    /**
     * Ranges still missing after the last run, as saved by finish.
     */
    private List<long[]> pendingRanges = new ArrayList<long[]>();
    private SliceScheduler slices;
    /**
     * True when the main ant downloads the whole file alone, as one range with no sub ants.
     */
    private boolean singlePath;
    private RandomAccessFile file;
    /**
     * Keeps each seek and write from the ant threads together on the single RandomAccessFile, and
     * keeps close apart from them.
     */
    private final Object fileLock = new Object();
    /**
     * Ants of the current run, main ant first; index i here is thread i in getRange and
     * getThreadDataLen.
     */
    private final List<BaseAnt> ants = new CopyOnWriteArrayList<BaseAnt>();
    /**
     * activeSubAnts is guarded by this and counted down as each sub ant exits; antFailures counts
     * the ants that failed in this run.
     */
    private int activeSubAnts, antFailures;
    /**
     * Code and text of the last failing ant, which finish reports when no write failed.
     */
    private int lastAntError;
    private String lastAntErrorInfo = "";
    /**
     * Set by the main ant's callbacks and passed to every sub ant.
     */
    private String srcUrl, lastUrl;

    public DownloaderTaskImpl(int type, String uniqueKey, String url, List bakUrls, DownloaderTaskPriority priority,
            String saveDir, String saveName, long flags, long customFlags, DownloaderTaskListener listener,
            boolean ease, ExecutorService executor, Runnable onFinished) {
        this.type = type;
        this.uniqueKey = uniqueKey;
        this.url = url;
        this.bakUrls = bakUrls;
        // A null priority becomes NORMAL; a null listener is not added.
        this.priority = priority == null ? DownloaderTaskPriority.NORMAL : priority;
        this.saveDir = saveDir;
        this.initSaveName = saveName;
        this.realSaveName = saveName;
        this.flags = flags;
        this.customFlags = customFlags;
        this.ease = ease;
        this.executor = executor;
        this.onFinished = onFinished;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    // ---------------------- 调度 ----------------------

    /**
     * 进入等待队列
     */
    public synchronized void markWaiting() {
        waiting = true;
        status = DownloaderTaskStatus.PENDING;
        for (DownloaderTaskListener l : listeners) {
            l.onTaskPending(this);
        }
    }

    /**
     * 开始运行(由TaskManager调用)
     */
    public synchronized void start() {
        // Flags flip before the task is submitted, so a schedule pass right after already counts
        // this task as running.
        waiting = false;
        running = true;
        executor.execute(this);
    }

    @Override
    public void run() {
        status = DownloaderTaskStatus.STARTED;
        runStart = System.currentTimeMillis();
        if (startTime == 0) {
            startTime = runStart;
        }
        // Per-run state is reset, so a resumed run starts with no failures or errors carried over.
        runBytes = 0;
        singlePath = false;
        writeFailed = false;
        antFailures = 0;
        lastAntError = DownloaderConstant.OK;
        lastAntErrorInfo = "";
        for (DownloaderTaskListener l : listeners) {
            l.onTaskPreHandle(this);
            l.onTaskStarted(this);
        }
        // Example: on a first run with no url, slices is still null, so finish sees no ranges and
        // no taskInfo, and the task fails with URL_EMPTY.
        if (TextUtils.isEmpty(url)) {
            finish(DownloaderConstant.URL_EMPTY, "url is empty");
            return;
        }
        // Saved ranges are used only while taskInfo exists; otherwise the scheduler starts empty
        // and onDetectSucceeded offers the whole file.
        slices = new SliceScheduler(taskInfo == null ? new ArrayList<long[]>() : pendingRanges);
        MainAnt main = new MainAnt(url, bakUrls, new AntStatus(slices), this, this, headers, taskInfo);
        ants.add(main);
        // Blocks this pool thread; the detect or verify callback, and any starting of sub ants,
        // happen inside this call.
        main.run();
        synchronized (this) {
            // Each sub ant that finishes decrements the count and calls notifyAll; an interrupt
            // ends the wait early.
            while (activeSubAnts > 0) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // A write failure wins over ant errors; with neither, the code is OK and the main ant's
        // message is passed on.
        int code = writeFailed ? DownloaderConstant.E_Write_Data_Error : lastAntError;
        finish(code, code == DownloaderConstant.OK ? main.getErrorMessage() : lastAntErrorInfo);
    }

    private void finish(int code, String info) {
        // Closed only after the ants have stopped, so no write can land after the remaining ranges
        // are read.
        closeFile();
        List<long[]> remaining = slices == null ? new ArrayList<long[]>() : slices.remainingRanges();
        // Single path is done on OK when the length is unknown or fully received, e.g. 1000 of
        // 1000. A ranged run is done only while taskInfo exists and no range is left.
        boolean done = singlePath ? code == DownloaderConstant.OK && (totalLength < 0 || receivedLength >= totalLength)
                : taskInfo != null && remaining.isEmpty();
        costTime += System.currentTimeMillis() - runStart;
        // After this, getThreadNum is 0 and getRange returns "" until the next run.
        ants.clear();
        synchronized (this) {
            running = false;
            if (singlePath && !done) {
                // 不支持分片的下载不能续传，重新开始
                taskInfo = null;
                receivedLength = 0;
            } else {
                // Ranged downloads keep their missing ranges, but run reuses them only if taskInfo
                // is still set.
                pendingRanges = remaining;
            }
        }
        // Order decides the outcome: deleted, then complete, then paused, then failed, so a task
        // paused after its last byte arrived ends COMPLETE.
        if (deleted) {
            status = DownloaderTaskStatus.DELETED;
            if (deleteFile) {
                new File(getSavePath()).delete();
            }
        } else if (done) {
            status = DownloaderTaskStatus.COMPLETE;
            failCode = DownloaderConstant.OK;
            // Forced, so listeners get the final numbers even inside the 200 ms throttle.
            notifyProgress(true);
            for (DownloaderTaskListener l : listeners) {
                l.onTaskCompleted(this);
            }
        } else if (paused) {
            status = DownloaderTaskStatus.CANCELLED;
            failCode = DownloaderConstant.CANCELED;
            for (DownloaderTaskListener l : listeners) {
                l.onTaskCanceled(this);
            }
        } else {
            status = DownloaderTaskStatus.FAILED;
            // An OK code without a finished file becomes E_Read_Unfinish, e.g. when a stream ends
            // early.
            failCode = code == DownloaderConstant.OK ? DownloaderConstant.E_Read_Unfinish : code;
            failInfo = info;
            DebugSwitch.warn(TAG, "task " + id + " failed:" + failCode + " " + failInfo);
            for (DownloaderTaskListener l : listeners) {
                l.onTaskFailed(this);
            }
        }
        // Runs after running is cleared and the status is set, so the scheduler can fill the slot.
        onFinished.run();
    }

    /**
     * 停止(暂停或删除)；等待中的任务直接结束
     */
    private synchronized void stop() {
        // Called from pause. A running task only moves to CANCELLING here; its ants see
        // shouldContinue, and finish sets the final status.
        if (running) {
            if (!deleted) {
                status = DownloaderTaskStatus.CANCELLING;
                for (DownloaderTaskListener l : listeners) {
                    l.onTaskCancelling(this);
                }
            }
        } else if (waiting) {
            // A queued task has no threads to wait for, so it ends here; a task that is neither
            // running nor waiting is left as it is.
            waiting = false;
            if (deleted) {
                status = DownloaderTaskStatus.DELETED;
            } else {
                status = DownloaderTaskStatus.CANCELLED;
                for (DownloaderTaskListener l : listeners) {
                    l.onTaskCancelling(this);
                    l.onTaskCanceled(this);
                }
            }
        }
    }

    /**
     * 删除任务，deleteFile时在停止后删除文件
     */
    public synchronized void delete(boolean deleteFile) {
        // A running task keeps going until its ants see deleted; finish then sets DELETED and
        // removes the file.
        this.deleteFile = deleteFile;
        deleted = true;
        // Not running: the task ends here, and clearing waiting keeps schedule from starting it.
        if (!running) {
            status = DownloaderTaskStatus.DELETED;
            waiting = false;
            if (deleteFile) {
                new File(getSavePath()).delete();
            }
        }
    }

    // ---------------------- 文件 ----------------------

    private boolean openFile(long length) {
        // On failure, writeFailed stops the ants and the run fails with E_Write_Data_Error.
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            lastAntError = DownloaderConstant.E_Save_Dir_Not_Exists;
            writeFailed = true;
            return false;
        }
        try {
            synchronized (fileLock) {
                file = new RandomAccessFile(getSavePath(), "rw");
                // Only a fresh download is sized, e.g. length 1000 gives a 1000-byte file and -1
                // gives 0; a resumed file keeps its bytes.
                if (taskInfo == null) {
                    file.setLength(Math.max(0, length));
                }
            }
            return true;
        } catch (IOException e) {
            // writeFailed makes the run fail with E_Write_Data_Error, with this text as its info.
            lastAntErrorInfo = e.toString();
            writeFailed = true;
            return false;
        }
    }

    private void closeFile() {
        synchronized (fileLock) {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    DebugSwitch.warn(TAG, e.toString());
                }
                // Set to null so later writes fail with "file closed" instead of using a closed
                // file.
                file = null;
            }
        }
    }

    private String nameFromUrl(String fileName, String from) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Uri drops the query, so .../dl/app.apk?v=2 gives app.apk; with no last segment the name
        // is download_<id>.
        String last = Uri.parse(from).getLastPathSegment();
        return TextUtils.isEmpty(last) ? "download_" + id : last;
    }

    private String safeName(String name) {
        // Keeps only the last path element, so ../../x.apk becomes x.apk; an empty name, "." or
        // ".." falls back to download_<id>.
        String n = new File(name).getName();
        return TextUtils.isEmpty(n) || ".".equals(n) || "..".equals(n) ? "download_" + id : n;
    }

    // ---------------------- AntListener ----------------------

    @Override
    public void onDetectSucceeded(BaseAnt ant, String srcUrl, String lastUrl, long totalLength, boolean rangeSupported,
            String contentType, String responseInfo, String fileName) {
        this.srcUrl = srcUrl;
        this.lastUrl = lastUrl;
        this.totalLength = totalLength;
        this.supportRange = rangeSupported;
        this.contentType = contentType;
        // With no name given, the server's name or the url's is used. A given name is replaced by
        // the server's unless the fixed-name flag is set.
        if (TextUtils.isEmpty(realSaveName)) {
            realSaveName = safeName(nameFromUrl(fileName, lastUrl));
        } else if (!DownloaderTaskFlag.checkIsFixedName(flags) && !TextUtils.isEmpty(fileName)) {
            realSaveName = safeName(fileName);
        }
        receivedLength = 0;
        // If the file can't be opened, writeFailed stops the ants and listeners get no detected
        // callback.
        if (!openFile(totalLength)) {
            return;
        }
        // Single path unless the server supports ranges and the file is large enough for several
        // threads; a WAP-limited ant always goes single.
        singlePath = !(rangeSupported && !DownloaderSettings.useSingleThread(totalLength)) || ant.isWapLimited();
        if (singlePath) {
            ant.status.currentOffset = 0;
            // An unknown length leaves the range with no upper bound, so the main ant reads until
            // the stream ends.
            ant.status.endOffset = totalLength > 0 ? totalLength : Long.MAX_VALUE;
        } else {
            // The whole file enters the scheduler and taskInfo marks it resumable. There is one
            // sub ant fewer than the configured thread count, e.g. 3 gives 2.
            slices.offer(0, totalLength);
            taskInfo = new TaskInfo(id, totalLength);
            startSubAnts(DownloaderBootstrap.getConfig().getSubThreadNumForOneTask() - 1);
        }
        for (DownloaderTaskListener l : listeners) {
            l.onTaskDetected(this);
        }
    }

    @Override
    public void onVerifySucceeded(String srcUrl, String lastUrl, String contentType, String responseInfo,
            String fileName) {
        this.srcUrl = srcUrl;
        this.lastUrl = lastUrl;
        this.contentType = contentType;
        singlePath = false;
        // No ranges are offered here, because the scheduler was seeded from pendingRanges. With
        // taskInfo set, the file is opened without resizing, and totalLength keeps its detected
        // value.
        if (openFile(totalLength)) {
            startSubAnts(DownloaderBootstrap.getConfig().getSubThreadNumForOneTask() - 1);
        }
    }

    private void startSubAnts(int count) {
        // Stops starting ants once the task is stopping; a count of 0 or less starts none.
        for (int i = 0; i < count && !shouldContinue(); i++) {
            final SubAnt ant = new SubAnt(srcUrl, lastUrl, new AntStatus(slices), this, this, headers, taskInfo, null);
            synchronized (this) {
                // Counted before submitting, so run cannot see zero while this ant is queued but
                // not yet running.
                activeSubAnts++;
            }
            ants.add(ant);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ant.run();
                    } finally {
                        // Inside finally, so the count drops even if the ant throws and run's wait
                        // always ends.
                        synchronized (DownloaderTaskImpl.this) {
                            activeSubAnts--;
                            DownloaderTaskImpl.this.notifyAll();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDataReceived(BaseAnt ant, long offset, byte[] data, int length, boolean isPureData) {
        if (length <= 0) {
            return;
        }
        try {
            // Seek and write must stay together, because ants write different offsets through one
            // file.
            synchronized (fileLock) {
                if (file == null) {
                    throw new IOException("file closed");
                }
                file.seek(offset);
                file.write(data, 0, length);
            }
        } catch (IOException e) {
            lastAntErrorInfo = e.toString();
            // Every ant then sees shouldContinue return true and stops.
            writeFailed = true;
            return;
        }
        // Moved forward only after the bytes are on file, so the ant's status never covers
        // unwritten data.
        ant.status.currentOffset = offset + length;
        synchronized (this) {
            receivedLength += length;
            flow += length;
            runBytes += length;
            speedWindowBytes += length;
        }
        notifyProgress(false);
    }

    private void notifyProgress(boolean force) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (now - speedWindowStart >= 1000) {
                // E.g. 300000 bytes over 1500 ms gives 200000 bytes per second.
                realTimeSpeed = (int) (speedWindowBytes * 1000 / Math.max(1, now - speedWindowStart));
                speedWindowStart = now;
                speedWindowBytes = 0;
            }
            // Callbacks come at most every 200 ms, except when forced or when received equals
            // total.
            if (!force && now - lastNotify < 200 && receivedLength != totalLength) {
                return;
            }
            lastNotify = now;
        }
        for (DownloaderTaskListener l : listeners) {
            l.onTaskReceived(this);
        }
    }

    @Override
    public void onAntSucceeded(BaseAnt ant) {
        ant.status.getSliceScheduler().giveBack();
        // Another sub ant starts only after a sub ant succeeds in a ranged run that still has
        // work.
        if (!singlePath && taskInfo != null && ant instanceof SubAnt && slices.hasWork()) {
            startSubAnts(1);
        }
    }

    @Override
    public void onAntFailed(BaseAnt ant) {
        ant.status.getSliceScheduler().giveBack();
        synchronized (this) {
            // An ant reporting OK does not overwrite an earlier error.
            if (ant.getErrorCode() != DownloaderConstant.OK) {
                lastAntError = ant.getErrorCode();
                lastAntErrorInfo = ant.getErrorMessage();
            }
            antFailures++;
        }
        // With MAX_ANT_FAILURES 3, failures 1 to 3 each start a new sub ant and the fourth does
        // not; main ant failures count too.
        if (!singlePath && taskInfo != null && antFailures <= MAX_ANT_FAILURES && slices.hasWork()) {
            startSubAnts(1);
        }
    }

    @Override
    public void onAntCancelled(BaseAnt ant) {
        // Cancelled ants are not replaced.
        ant.status.getSliceScheduler().giveBack();
    }

    @Override
    public void onFeatureObtained(String feature) {
        if (taskInfo != null) {
            taskInfo.feature = feature;
        }
    }

    @Override
    public void onFeatureFailed(long fileLength, String taskId, int retCode, long totalLength) {
        // 文件已变：放弃已下载的数据，下次从头下载
        synchronized (this) {
            // With taskInfo null, finish cannot count this run complete, and the next run resizes
            // the file and starts from zero. retCode stays the failure code unless a later ant
            // error replaces it.
            lastAntError = retCode;
            lastAntErrorInfo = "file changed: " + fileLength + " -> " + totalLength;
            taskInfo = null;
            pendingRanges = new ArrayList<long[]>();
            receivedLength = 0;
        }
    }

    @Override
    public void onBackupUrlsReceived(List backupUrls) {
    }

    @Override
    public void onSubUrlVerified(String url, boolean failed, boolean featureFailed, int retCode) {
    }

    @Override
    public boolean shouldContinue() {
        return paused || deleted || writeFailed;
    }

    // ---------------------- DownloaderTask ----------------------

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public void addListener(DownloaderTaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(DownloaderTaskListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void pause() {
        // Completed or deleted tasks ignore pause. The flag is set before stop, so the ants
        // already see shouldContinue true.
        if (!isCompleted() && !deleted) {
            paused = true;
            stop();
        }
    }

    /**
     * 已暂停、失败或取消的任务重新排队下载
     */
    @Override
    public void resume() {
        synchronized (this) {
            // A task that is still stopping (running), queued, deleted or complete is left alone.
            if (running || waiting || deleted || isCompleted()) {
                return;
            }
            paused = false;
        }
        // Requeued outside the lock, then the scheduler runs and may start it at once.
        markWaiting();
        onFinished.run();
    }

    /** The key the task was added under (its callers look it up by that), else its serial number. */
    @Override
    public String getId() { return TextUtils.isEmpty(uniqueKey) ? id : uniqueKey; }
    @Override
    public String getUniqueKey() { return uniqueKey; }
    @Override
    public String getInitSaveName() { return initSaveName; }
    @Override
    public long getCustomFlags() { return customFlags; }
    @Override
    public void setCustomFlags(long customFlag) { customFlags = customFlag; }

    @Override
    public int getAverageSpeed() {
        // Bytes of this run over its elapsed time, e.g. 2,000,000 in 4000 ms gives 500000 per
        // second; 0 when not running.
        long elapsed = System.currentTimeMillis() - runStart;
        return running && elapsed > 0 ? (int) (runBytes * 1000 / elapsed) : 0;
    }

    @Override
    public int getRealTimeSpeed() { return running ? realTimeSpeed : 0; }
    @Override
    public List getBakUrls() { return bakUrls; }
    @Override
    public String getContentDisposition() { return realSaveName; }
    @Override
    public String getContentType() { return contentType; }
    /**
     * Adds the current run's time while running.
     */
    @Override
    public long getCostTime() { return running ? costTime + System.currentTimeMillis() - runStart : costTime; }
    @Override
    public int getFailCode() { return failCode; }
    @Override
    public String getFailInfo() { return failInfo; }
    @Override
    public long getFlags() { return flags; }
    @Override
    public long getFlow() { return flow; }
    @Override
    public int getHeaderScheduleTimes() { return 0; }
    @Override
    public String getHtmlUrl() { return null; }
    @Override
    public long getReceivedLength() { return receivedLength; }

    @Override
    public int getPercentage() {
        // Truncates, e.g. 999 of 1000 gives 99; an unknown length gives 0.
        return totalLength > 0 ? (int) (receivedLength * 100 / totalLength) : 0;
    }

    @Override
    public DownloaderTaskPriority getPriority() { return priority; }
    @Override
    public void setPriority(DownloaderTaskPriority priority) { this.priority = priority; }

    @Override
    public String getRange(int threadIndex) {
        // Indexes the current run's ants with the main ant at 0; out of range, or between runs, it
        // returns "".
        if (threadIndex < 0 || threadIndex >= ants.size()) {
            return "";
        }
        AntStatus s = ants.get(threadIndex).status;
        return s.currentOffset + "-" + s.endOffset;
    }

    @Override
    public String getRealSaveName() { return realSaveName; }
    @Override
    public String getSaveDir() { return saveDir; }

    @Override
    public String getSavePath() {
        // Until a name is known, the path uses download_<id>.
        return new File(saveDir, realSaveName == null ? "download_" + id : realSaveName).getAbsolutePath();
    }

    @Override
    public String getShowName() { return realSaveName; }
    @Override
    public DownloaderTaskStatus getStatus() { return status; }

    @Override
    public long getThreadDataLen(int threadIndex) {
        return threadIndex >= 0 && threadIndex < ants.size() ? ants.get(threadIndex).getDownloadedBytes() : 0;
    }

    @Override
    public int getThreadNum() { return ants.size(); }
    @Override
    public long getTotalLength() { return totalLength; }
    @Override
    public int getType() { return type; }
    @Override
    public String getUrl() { return url; }
    @Override
    public int getResScheduleTimes() { return 0; }
    @Override
    public int getResScheduleSuccTimes() { return 0; }
    @Override
    public boolean isUsingScheduleUrl(int taskIndex) { return false; }
    @Override
    public long getScheduleFlow() { return 0; }
    @Override
    public boolean isCompleted() { return status == DownloaderTaskStatus.COMPLETE; }
    @Override
    public boolean isDeleted() { return deleted; }
    @Override
    public boolean isEaseTask() { return ease; }
    @Override
    public boolean isPaused() { return paused; }
    @Override
    public boolean isRunning() { return running; }
    @Override
    public boolean isWaiting() { return waiting; }
    @Override
    public boolean isSupportRange() { return supportRange; }
    @Override
    public boolean getIsFixedName() { return DownloaderTaskFlag.checkIsFixedName(flags); }
}
