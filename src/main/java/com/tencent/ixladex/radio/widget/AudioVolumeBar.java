/*
 * Shows a volume bar for the music stream and changes that stream's volume from touch gestures.
 * createView fetches the AudioManager, creates the Handler, inflates the bar, syncs it to the
 * current volume and starts the close countdown. Touch events then pass through dispatchTouchEvent
 * to the gesture detector, whose listener was built with this object. Bar progress runs from 0 to
 * 10000 and maps linearly to the stream's volume levels in both directions.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 音量条
 */
public class AudioVolumeBar {
	private Context context;
	private View rootView;
	private RadioVolumeBar volumeBar;
	private VolumeBarGestureListener gestureListener;
	private GestureDetectorCompat gestureDetector;
    private Handler handler;
    private AudioManager audioManager = null;
    IVolumeBarHost host;
    LinearLayout containerLayout;
    /**
     * Keeps the last measured bar height, so a drag can still be scaled when volumeBar is null.
     */
    private float barHeight;

    private boolean gestureDetected = false;

    
    /**
     * Reposted by rePostAutoCloseRunnable and run on the handler created in createView.
     */
    private Runnable autoCloseRunnable = new AudioVolumeBarAutoCloseTask(this);

	public AudioVolumeBar(IVolumeBarHost host, Context context){
		if (context == null)
			return;
		
		this.host = host;
		this.context = context;			
		gestureListener = new VolumeBarGestureListener(this);
		gestureDetector = new GestureDetectorCompat(context, gestureListener);
	}
	
	/**
	 * Removing before posting restarts the 500 ms countdown on each call instead of queuing
	 * several runs; before createView the handler is null and nothing is posted.
	 */
	public synchronized void rePostAutoCloseRunnable(){
		if (handler != null){
			handler.removeCallbacks(autoCloseRunnable);
			handler.postDelayed(autoCloseRunnable, 500);			
		}		
	}

	
	public View createView(LinearLayout container){
		this.containerLayout = container;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Binds to the looper of the thread that calls createView, so that thread must have a
		// looper.
		handler = new Handler();
		rootView = LayoutInflater.from(context).inflate(R.layout.radio_click_gesture_volume, null);
		volumeBar = (RadioVolumeBar) rootView.findViewById(R.id.click_gesture_volume_bar);
		syncVolumeProgress();
		rePostAutoCloseRunnable();
		return rootView;
	}
	
	private void syncVolumeProgress(){
		if (audioManager == null)
			return;
		int maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Example: a max level of 15 and a current level of 6 give 60000 / 15 = 4000.
		int volumeProgress = (10000 * volumeLevel) / maxVolumeLevel;
		if (volumeProgress < 0)
			volumeProgress = 0;
		if (volumeProgress > 10000)
			volumeProgress = 10000;
		if (volumeBar != null)
			volumeBar.setProgress(volumeProgress);
		
	}
	
	private void applyVolumeProgress(int volumeProgress){
		if (audioManager == null)
			return;
		
		int maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer division rounds down: with a max of 15, progress 4500 gives 67500 / 10000 = 6.
		int volumeLevel = maxVolumeLevel * volumeProgress / 10000;
		if (volumeLevel < 0)
			volumeLevel = 0;
		if (volumeLevel > maxVolumeLevel)
			volumeLevel = maxVolumeLevel;
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, AudioManager.FLAG_PLAY_SOUND);
	}


     final void adjustVolumeByDrag(float x, float y){
		if (volumeBar != null)
			barHeight = volumeBar.getHeight();
		
		if (barHeight<=0){
			return;
		}

		// Scales y to progress units by the bar height: a height of 200 and a y of 20 give 1000, a
		// tenth of the range.
		int diff = Math.round(y * 10000 / barHeight);
		//统计增大还是减小
		if(diff<=0){
			// A zero change is counted with the decreases.
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_VOLUME_DOWN_CLICK);
		}else{
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_VOLUME_UP_CLICK);
		}
		int volumeProgress = volumeBar.getProgress();
		volumeProgress += diff;
		if (volumeProgress < 0)
			volumeProgress = 0;
		if (volumeProgress > 10000)
			volumeProgress = 10000;
		// The bar and the stream are both set from the same clamped progress, so they stay in
		// step.
		if (volumeBar != null)
			volumeBar.setProgress(volumeProgress);
		applyVolumeProgress(volumeProgress);
	}
	
	public void dispatchTouchEvent(MotionEvent e){
		gestureDetector.onTouchEvent(e);
	}

	public boolean isGestureDetected() {
		return gestureDetected;
	}

	public void setGestureDetected(boolean gestureDetected) {
		this.gestureDetected = gestureDetected;
	}
}
