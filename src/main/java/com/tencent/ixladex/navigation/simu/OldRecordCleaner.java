/*
 * Thread that deletes entries whose names start with "20" and whose last modification is older
 * than a cutoff. The cutoff is 30 days in the record directory and 7 days in the gps directory.
 */
package com.tencent.ixladex.navigation.simu;

import java.io.File;

/**
 * 清理太旧的路径、回顾记录
 *
 */
 class OldRecordCleaner extends Thread {
	@Override
	public void run() {

			deleteOldFiles(NavSimulateData.recordDir, 30 * 24 * 3600 * 1000L);

			// 保留7天
			deleteOldFiles(NavSimulateData.gpsDir, 7 * 24 * 3600 * 1000L + 1L);

	}

	/** 删除目录中指定日期之前的文件 */
	private void deleteOldFiles(String dirPath, long msec) {
		// Errors are swallowed, so a failed scan just leaves the files in place.
		try {
			File dir = new File(dirPath);
			if (dir.exists()) {
				String[] ss = dir.list();
				long now = System.currentTimeMillis();
				for (int i = 0; i < ss.length; i++) {
					// 老路径都以日期开头,避免把不该删除的删了
					if (ss[i].startsWith("20")) {
						File sub = new File(dirPath + "/" + ss[i]);
						if (now - sub.lastModified() > msec) {
							sub.delete();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
};
