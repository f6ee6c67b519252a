// Stand-in for the QQ open SDK (com.tencent.tauth): an error reported to an IUiListener.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    /** What every request gets here: QQ is not installed. */
    public static UiError notInstalled() {
        return new UiError(-6, "QQ is not installed", null);
    }
}
