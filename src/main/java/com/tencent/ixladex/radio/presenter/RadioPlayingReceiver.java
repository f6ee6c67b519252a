/*
 * Tracks whether the radio is playing in the static isRadioPlaying flag and forwards each change
 * to an optional IRadioPlayingWidget. A PLAYING action sets the flag and refreshes the widget as
 * playing. PAUSE, ERROR and CLOSE clear it and refresh the widget as paused.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.ixladex.radio.state.IRadioPlayingWidget;
import com.tencent.ixladex.radio.util.RadioIntentConstant;

public class RadioPlayingReceiver extends BroadcastReceiver {
	private IRadioPlayingWidget widget;
	/**
	 * Static, so readers such as RadioPlayingWidgetPresenter see the last state set by any
	 * receiver instance.
	 */
	public static boolean isRadioPlaying = false;
	
	public static int position = 0;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null){
			if(intent.getAction().equals("com.tencent.ixladex.radio.service.PLAYING")){
				isRadioPlaying = true;
				if(widget != null){		//可能回调中的widget没有设置成功过
					widget.refreshRadioPlay();
				}
			}
			else if(intent.getAction().equals("com.tencent.ixladex.radio.service.PAUSE")){
				isRadioPlaying = false;
				if(widget != null){		//可能回调中的widget没有设置成功过
					widget.refreshRadioPause();
				}
			}
			else if(intent.getAction().equals("com.tencent.ixladex.radio.service.ERROR")){
				isRadioPlaying = false;
				if(widget != null){
					widget.refreshRadioPause();
				}
			}
			else if(intent.getAction().equals("com.tencent.ixladex.radio.service.CLOSE")){
				isRadioPlaying = false;
				if(widget != null){
					widget.refreshRadioPause();
				}
			}
			// Runs for every non-null intent, whatever its action, including actions not matched
			// above.
			NavigationJNI.instance.nativeSetPlaying(RadioIntentConstant.IS_RADIO_PLAYING_MANUAL);//设置正在手动播放
		}
	}

	public void setIRadioPlayingWidget(IRadioPlayingWidget widget) {
		this.widget = widget;
	}
}
