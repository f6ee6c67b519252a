/*
 * Keeps one list of every added task and decides which waiting ones start. A new task is queued,
 * then schedule starts waiting tasks while the running count of their kind (ease or normal) stays
 * below its configured limit, HIGH before NORMAL and older before newer. Tasks run on one shared
 * pool of daemon threads. Each task runs the scheduler runnable when it finishes or resumes, so
 * freed slots are refilled. Queries and bulk pause, resume and delete work on snapshot copies of
 * the list.
 */
package com.tencent.halley.downloader.core;

import com.tencent.halley.downloader.DownloaderConfig;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.halley.downloader.DownloaderTaskStatus;
import com.tencent.halley.downloader.task.DownloaderTaskImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 所有下载任务的管理：普通任务与轻量任务分开计数，各自最多同时运行配置的个数，
 * 等待中的任务按优先级、再按加入顺序开始
 */
public final class TaskManager {
    private static TaskManager instance;

    /**
     * Guarded by this; kept in order of addition, which is the start order within a priority.
     */
    private final List<DownloaderTaskImpl> tasks = new ArrayList<DownloaderTaskImpl>();
    /**
     * Used both for each task's run and for its sub ants; daemon threads don't keep the process
     * alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HalleyDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Handed to every task as its onFinished callback.
     */
    private final Runnable scheduler = new Runnable() {
        @Override
        public void run() {
            schedule();
        }
    };

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public DownloaderTask addNewTask(int type, String uniquekey, String url, List bakUrls,
            DownloaderTaskPriority priority, String saveDir, String saveName, long flags, long customFlags,
            DownloaderTaskListener listener, boolean ease) {
        // A null save dir means the default folder, which needs DownloaderBootstrap.init to have
        // run.
        DownloaderTaskImpl task = new DownloaderTaskImpl(type, uniquekey, url, bakUrls, priority,
                saveDir == null ? DownloaderSettings.getDefaultSaveDir() : saveDir, saveName, flags, customFlags,
                listener, ease, executor, scheduler);
        synchronized (this) {
            tasks.add(task);
        }
        // Marked waiting before schedule runs, so this same call may start it at once.
        task.markWaiting();
        schedule();
        return task;
    }

    /**
     * 在名额内开始等待中的任务
     */
    synchronized void schedule() {
        DownloaderConfig config = DownloaderBootstrap.getConfig();
        // Normal tasks first, then ease tasks, each against its own limit from the config.
        for (boolean ease : new boolean[] {false, true}) {
            int limit = ease ? config.getEaseTaskNum() : config.getMassTaskNum();
            // Counted once, then raised by hand for each task started in this pass.
            int running = getRunningTasks(ease).size();
            for (DownloaderTaskPriority priority : DownloaderTaskPriority.values()) {
                // Example: limit 2 with one running, and waiting in list order A (NORMAL), B
                // (HIGH), C (HIGH). The HIGH pass starts B, the count reaches 2, and A and C keep
                // waiting.
                for (DownloaderTaskImpl task : tasks) {
                    if (running >= limit) {
                        break;
                    }
                    if (task.isEaseTask() == ease && task.isWaiting() && task.getPriority() == priority) {
                        // start only flips flags and submits run to the pool, so it returns
                        // quickly while the manager lock is held.
                        task.start();
                        running++;
                    }
                }
            }
        }
    }

    /**
     * Tasks of other DownloaderTask types are ignored. Once removed from the list, the task no
     * longer counts toward its limit, so the following schedule may start a waiting task while
     * this one's threads are still stopping.
     */
    public void deleteTask(DownloaderTask task, boolean deleteFile) {
        if (task instanceof DownloaderTaskImpl) {
            synchronized (this) {
                tasks.remove(task);
            }
            ((DownloaderTaskImpl) task).delete(deleteFile);
            schedule();
        }
    }

    public int deleteTaskByCustomFlag(boolean ease, long customflag, boolean deleteFile) {
        int count = 0;
        // Walks a snapshot, so deleting inside the loop leaves the list being iterated untouched;
        // returns how many tasks matched.
        for (DownloaderTask task : getAllTasks(ease)) {
            if (task.getCustomFlags() == customflag) {
                deleteTask(task, deleteFile);
                count++;
            }
        }
        return count;
    }

    public void deleteTaskByKey(boolean ease, String uniquekey, boolean deleteFile) {
        for (DownloaderTask task : getAllTasks(ease)) {
            // A null key deletes nothing; every task with the key is deleted, duplicates included.
            if (uniquekey != null && uniquekey.equals(task.getUniqueKey())) {
                deleteTask(task, deleteFile);
            }
        }
    }

    /**
     * Returns a new list on each call; later additions or removals don't show in it.
     */
    public synchronized List<DownloaderTask> getAllTasks(boolean ease) {
        List<DownloaderTask> list = new ArrayList<DownloaderTask>();
        for (DownloaderTaskImpl task : tasks) {
            if (task.isEaseTask() == ease) {
                list.add(task);
            }
        }
        return list;
    }

    private List<DownloaderTask> withStatus(boolean ease, DownloaderTaskStatus status) {
        List<DownloaderTask> list = new ArrayList<DownloaderTask>();
        for (DownloaderTask task : getAllTasks(ease)) {
            if (task.getStatus() == status) {
                list.add(task);
            }
        }
        return list;
    }

    public List<DownloaderTask> getCancelledTasks(boolean ease) {
        return withStatus(ease, DownloaderTaskStatus.CANCELLED);
    }

    public List<DownloaderTask> getCompletedTasks(boolean ease) {
        return withStatus(ease, DownloaderTaskStatus.COMPLETE);
    }

    public List<DownloaderTask> getFailedTasks(boolean ease) {
        return withStatus(ease, DownloaderTaskStatus.FAILED);
    }

    public List<DownloaderTask> getIncompleteTasks(boolean ease) {
        List<DownloaderTask> list = new ArrayList<DownloaderTask>();
        for (DownloaderTask task : getAllTasks(ease)) {
            // Anything not COMPLETE counts, including failed, cancelled and waiting tasks.
            if (!task.isCompleted()) {
                list.add(task);
            }
        }
        return list;
    }

    public List<DownloaderTask> getRunningTasks(boolean ease) {
        List<DownloaderTask> list = new ArrayList<DownloaderTask>();
        for (DownloaderTask task : getAllTasks(ease)) {
            if (task.isRunning()) {
                list.add(task);
            }
        }
        return list;
    }

    public List<DownloaderTask> getWaitingTasks(boolean ease) {
        List<DownloaderTask> list = new ArrayList<DownloaderTask>();
        for (DownloaderTask task : getAllTasks(ease)) {
            if (task.isWaiting()) {
                list.add(task);
            }
        }
        return list;
    }

    public void pauseTasks(boolean ease, boolean pauseRunning, boolean pauseWaiting) {
        for (DownloaderTask task : getAllTasks(ease)) {
            // Pausing a waiting task ends it at once as cancelled; a running one stops when its
            // ants notice the flag.
            if ((pauseRunning && task.isRunning()) || (pauseWaiting && task.isWaiting())) {
                task.pause();
            }
        }
    }

    public void resumeTasks(boolean ease, boolean resumeRunning, boolean resumeWaiting) {
        for (DownloaderTask task : getAllTasks(ease)) {
            // If either flag is set, every paused task of this kind is resumed; with both false
            // nothing is. resume skips tasks still stopping and requeues the rest through
            // schedule.
            if (task.isPaused() && (resumeRunning || resumeWaiting)) {
                task.resume();
            }
        }
    }
}
