/*
 * This file filter accepts a _temp.zip file only when one of the given files has the same base
 * name once _temp.zip.bdcfg is removed.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.File;
import java.io.FileFilter;

/**
 * 匹配temp.zip和temp.zip.bdcfg的文件名
 *
 */
class TempZipMatchFilter implements FileFilter {

	final CityDataLocalMgr manager;
	final File[] tempFiles;
	
	TempZipMatchFilter(CityDataLocalMgr mgr, File[] tempFiles) {
		manager = mgr;
		this.tempFiles = tempFiles;
	}
	
	@Override
	public boolean accept(File pathname) {
		if (pathname.getName().endsWith("_temp.zip")) {
			// An empty tempFiles array rejects every file.
			for (File f : tempFiles) {
				// For example, beijing_temp.zip matches beijing_temp.zip.bdcfg because both reduce
				// to beijing. replace removes every occurrence, not only a trailing one.
				if (pathname.getName().replace("_temp.zip", "").equals(f.getName().replace("_temp.zip.bdcfg", ""))) {
					return true;
				}
			}
		}
		return false;
	}
	
}
