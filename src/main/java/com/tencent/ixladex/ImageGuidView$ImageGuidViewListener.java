package com.tencent.ixladex;

/**
 * Callback for the enter button of ImageGuidView.
 */
public interface ImageGuidView$ImageGuidViewListener {
    /**
     * 点击按钮进入
     */
    public void onEnterClick();

}
