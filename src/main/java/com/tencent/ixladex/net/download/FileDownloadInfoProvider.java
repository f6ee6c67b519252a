/*
 * FileDownloader holds an implementation and drops it on cancel, stop or failure.
 */
package com.tencent.ixladex.net.download;

/**
 * 文件下载信息的提供者接口,为断点续传下载提供文件唯一标识和文件版本标识信息
 */

public interface FileDownloadInfoProvider {
	public String getFileUniqueKey();
	public String getFileVersion();
}
