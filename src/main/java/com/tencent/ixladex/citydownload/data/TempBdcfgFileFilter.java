/*
 * This file filter accepts names ending in _temp.zip.bdcfg. The decision depends only on that
 * case-sensitive suffix, never on the stored manager.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.File;
import java.io.FileFilter;

/**
 * 临时文件过滤器
 *
 */
class TempBdcfgFileFilter implements FileFilter {
	
	final CityDataLocalMgr manager;
	TempBdcfgFileFilter(CityDataLocalMgr mgr) {
		manager = mgr;
	}

	@Override
	public boolean accept(File pathname) {
		if (pathname.getName().endsWith("_temp.zip.bdcfg")) {
			return true;
		}
		return false;
	}

}
