/*
 * This file filter accepts any file or directory whose name ends in ".dat". The stored manager
 * plays no part in the decision.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.File;
import java.io.FileFilter;

/**
 * dat文件过滤器
 *
 */
class DatFileFilter implements FileFilter {
	
	final CityDataLocalMgr manager;
	DatFileFilter(CityDataLocalMgr mgr) {
		manager = mgr;
	}

	@Override
	public boolean accept(File pathname) {
		// The suffix test is case-sensitive, so "x.DAT" is rejected.
		if (pathname.getName().endsWith(".dat")) {
			return true;
		}
		return false;
	}

}
