package com.tencent.halley.downloader.task.http;

/**
 * 接收下载到的数据块
 */
public interface ChunkSink {
    /**
     * @param bIsPureData 是否是文件内容本身
     */
    void writeData(byte[] data, int length, boolean bIsPureData);
}
