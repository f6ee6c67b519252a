/*
 * Lists a directory while leaving out every file whose name ends in .bdcfg, using a case-sensitive
 * suffix check.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {
    final RoadDataLocalMgr manager;

    CacheFileFilter(RoadDataLocalMgr manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String name) {
        // A name such as a.BDCFG still passes, because endsWith compares case exactly.
        return !name.endsWith(".bdcfg");
    }
}
