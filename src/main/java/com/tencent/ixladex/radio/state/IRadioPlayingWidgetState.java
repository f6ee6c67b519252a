/*
 * Two-call contract for pausing or playing the radio from a widget.
 */
package com.tencent.ixladex.radio.state;

public interface IRadioPlayingWidgetState {

	void radioPause();

	void radioPlay();
}
