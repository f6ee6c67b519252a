/*
 * Widget callbacks that redraw it for paused or playing radio.
 */
package com.tencent.ixladex.radio.state;

public interface IRadioPlayingWidget {

	void refreshRadioPause();

	void refreshRadioPlay();
}
