// Stand-in for the XG push SDK (com.tencent.android.tpush): a notification the user opened.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    /** Intent extra carrying a clicked push's custom content (JSON). */
    public static final String EXTRA_CUSTOM_CONTENT = "xg.custom_content";
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[customContent=" + customContent + "]";
    }
}
