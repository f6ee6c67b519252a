/*
 * Orders File objects by last-modified time, oldest first, and reduces the long difference to -1,
 * 0 or 1 for the Comparator contract.
 */
package com.tencent.ixladex.route.data;

import java.io.File;
import java.util.Comparator;

/**
 * 最后修改时间比较器
 * 
 */

final class LastModifiedComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        long result = f1.lastModified() - f2.lastModified();
        return result < 0 ? -1 : result > 0 ? 1 : 0;
    }
}
