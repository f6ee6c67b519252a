package com.tencent.ixladex.sns.view;

/**
 * Receives the string resource ID of the tapped row. The popup is dismissed right after this call
 * returns.
 */
public interface ShowLoginWindow$ShowPopupWindowListener {
    public void onClick(Integer id);
}
