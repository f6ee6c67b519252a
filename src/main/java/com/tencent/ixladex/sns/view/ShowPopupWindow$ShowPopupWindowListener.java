package com.tencent.ixladex.sns.view;

/**
 * Receives the string resource ID of the chosen row. The popup is closed immediately afterwards.
 */
public interface ShowPopupWindow$ShowPopupWindowListener {
    public void onClick(Integer id);
}
