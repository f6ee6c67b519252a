/*
 * Declares one method through which a host sets its content view's alpha.
 */
package com.tencent.ixladex.radio.widget;

/**
 * 音量调节控件容器
 */
public interface IVolumeBarHost {

    public void setContentViewAlpha(float alpha);
}
