/*
 * This file filter accepts files whose names begin with the city's pinyin. When validation is on,
 * a file must also pass the manager's manual-download check.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.File;
import java.io.FileFilter;

/**
 * city文件过滤器
 *
 */
class CityFileFilter implements FileFilter {
	
	final CityDataLocalMgr manager;
	final CityData cityData;
	final boolean validate;  // 是否需要额外校验文件
	CityFileFilter(CityDataLocalMgr mgr, CityData cityData, boolean validate) {
		manager = mgr;
		this.cityData = cityData;
		this.validate = validate;
	}

	@Override
	public boolean accept(File pathname) {
		// Matching is by name prefix, not exact name, and the test is case-sensitive.
		if (pathname.getName().startsWith(cityData.pinyin)) {
			// When validate is false, the prefix match alone is enough.
			if (validate) {
				if (manager.isManualDownloadFile(pathname)) {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}
}
