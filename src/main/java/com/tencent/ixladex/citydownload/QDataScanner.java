/*
 * Singleton whose scan returns null on every call, so callers get no QCopyDirInfo from it.
 */
package com.tencent.ixladex.citydownload;

public class QDataScanner {
    private static QDataScanner instance = null;

    private QDataScanner() {
    }

    public static QDataScanner getInstance() {
        if (null == instance) {
            instance = new QDataScanner();
        }
        return instance;
    }

    public QCopyManager.QCopyDirInfo getScanResult() {
        return null;
    }
}
