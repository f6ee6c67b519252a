package com.tencent.halley.downloader.task.info;

/**
 * 已探测任务的信息，续传和子线程校验url时使用
 */
public final class TaskInfo {
    public final String taskId;
    public final long fileLength;
    /**
     * 文件特征(开头数据的MD5)，未取得时为null
     */
    public String feature;

    public TaskInfo(String taskId, long fileLength) {
        this.taskId = taskId;
        this.fileLength = fileLength;
    }
}
