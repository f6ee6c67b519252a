package com.tencent.ixladex.radio.widget;

/**
 * Receives the chosen item string after the popup has already been dismissed.
 */
public interface ShowFMWindowView$ShowPopupWindowListener {
	void onClick(String name);
}
