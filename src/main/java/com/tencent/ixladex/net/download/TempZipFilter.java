/*
 * Accepts only files whose names end with the case-sensitive "_temp.zip", for the temp-file scan
 * in FollowDownloadManager.init.
 */
package com.tencent.ixladex.net.download;

import java.io.File;
import java.io.FileFilter;

/**
 * 临时文件过滤器。筛选filename以_temp.zip结尾的文件
 */
class TempZipFilter implements FileFilter {
	final FollowDownloadManager manager;
	TempZipFilter(FollowDownloadManager manager){
		this.manager = manager;
	}
	@Override
	public boolean accept(File pathname) {
		return pathname.getName().endsWith("_temp.zip");
	}
}
