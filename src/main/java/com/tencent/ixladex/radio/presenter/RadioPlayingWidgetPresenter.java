/*
 * Shows the radio playing indicator: a frame-animation view and a tip view, visible only while a
 * last-listened channel id is stored. The playing state is read from
 * RadioPlayingReceiver.isRadioPlaying, and the presenter registers itself with MapActivity to
 * receive play and pause broadcasts. Starting and stopping the animation are posted to a Handler
 * 200 ms later. An optional IRadioPlayingWidgetState is told radioPlay or radioPause alongside.
 */
package com.tencent.ixladex.radio.presenter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.state.IRadioPlayingWidget;
import com.tencent.ixladex.radio.state.IRadioPlayingWidgetState;
import com.tencent.ixladex.radio.state.RadioBroadcastingActivity;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class RadioPlayingWidgetPresenter implements IRadioPlayingWidget  {

	private View gifView;
	private View tipView;
	AnimationDrawable scanningDrawable;//播放动画
	/**
	 * Both animations are loaded once from the application context and shared by the tip view and
	 * the animation view.
	 */
	private Animation hideAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(), R.anim.radio_play_tip_hide);
	private Animation showAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(), R.anim.radio_play_tip_show);
	private IRadioPlayingWidgetState widgetState;	//电台成功停止播放状态界面文字信息

	private Handler handler = new Handler();
	
	Runnable playGifTask = new PlayIconAnimRunnable(this);
	
	Runnable stopGifTask = new PlayIconStopRunnable(this);
	
	public RadioPlayingWidgetPresenter(View gifView,View tipView){
		this.gifView = gifView;	
		this.tipView = tipView;
		initScanningDrawable();		//初始化播放器动画
	}
	
	public RadioPlayingWidgetPresenter(IRadioPlayingWidgetState widgetState, View gifView,View tipView){
		this.gifView = gifView;	
		this.tipView = tipView;
		this.widgetState = widgetState;
		initScanningDrawable();		//初始化播放器动画
	}
	
	//初始化动画
	private void initScanningDrawable(){
		// If either view is missing nothing is set up, not even the first refresh. The background
		// of gifView must be an AnimationDrawable for the cast to succeed.
		if(gifView == null || tipView == null){
			return;
		}

		scanningDrawable = (AnimationDrawable) gifView.getBackground();
		scanningDrawable.setOneShot(false);	//循环播放动画
		refreshPlaying();					//刷新当前播放状态
	}
	
	/**
	 * 广播播放广播后单独设置RadioPlayingReceiver的IRadioPlayingWidget置为当前界面的widget
	 * 主要是用于电台的停止与播放广播
	 */
	public void refreshPlaying(){
		MapActivity mapActivity = MapActivity.getInstance();
		if(mapActivity != null){
			mapActivity.setIRadioPlayingWidget(this);
		}
		// Always asks for visible without animation, which still hides both views when no last
		// channel id is stored.
		refreshViewVisiable(true, false);
		Log.d("RadioTag", "--refreshPlaying--");
		if(RadioPlayingReceiver.isRadioPlaying){
			playScanningGif();
			if(widgetState != null){
				widgetState.radioPlay();
			}
		}else{
			stopScanningGif();
			if(widgetState != null){
				widgetState.radioPause();
			}
		}
	}
	
	/**
	 * 隐藏显示界面
	 * @param visiable true显示，false隐藏
	 * @param animated 是否需要动画
	 */
	public void refreshViewVisiable(boolean visiable, boolean animated){
		if(visiable){	//显示
			// -1 is the default for an absent key and means no channel; a stored id of 42 shows
			// the views, animated if requested.
			long channelId = GlobalConfigHelper.getLong("RADIO_CHANNEL_ID_LAST_LISTENED", -1);
			if(channelId != -1){	//电台id有效
				refreshViewInVisiable(true, animated);
			}else{					//电台id无效
				refreshViewInVisiable(false, false);
			}
		}else{		//那么需要隐藏界面
			refreshViewInVisiable(false, true);
		}
		
		// Brings the animation in line with the receiver flag after any visibility change.
		if(RadioPlayingReceiver.isRadioPlaying){
			playScanningGif();
		}else{
			stopScanningGif();
		}
	}
	
	/**
	 * 界面隐藏功能模块
	 * @param visiable
	 * @param animated
	 */
	public void refreshViewInVisiable(boolean visiable, boolean animated){
		if(visiable){
			// Each view is animated and switched only when its visibility actually changes, so
			// repeated calls do not restart the animation.
			if(tipView.getVisibility() == View.GONE || tipView.getVisibility() == View.INVISIBLE){
				if(animated){	//有动画
					tipView.startAnimation(showAnimation);
				}
				tipView.setVisibility(View.VISIBLE);
			}
			if(gifView.getVisibility() == View.GONE || gifView.getVisibility() == View.INVISIBLE){
				if(animated){	//有动画
					gifView.startAnimation(showAnimation);
				}
				gifView.setVisibility(View.VISIBLE);
			}
		}else{
			if(tipView.getVisibility() == View.VISIBLE){
				if(animated){	//有动画
					tipView.startAnimation(hideAnimation);
				}
				tipView.setVisibility(View.GONE);
			}
			if(gifView.getVisibility() == View.VISIBLE){
				if(animated){	//有动画
					gifView.startAnimation(hideAnimation);
				}
				gifView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 当电台广播已显示，刷新当前播放状态
	 */
	public void refreshPlayingOnlyGif(){
		// Same as refreshPlaying but leaves view visibility unchanged.
		MapActivity mapActivity = MapActivity.getInstance();
		if(mapActivity != null){
			mapActivity.setIRadioPlayingWidget(this);
		}
		Log.d("RadioTag", "--refreshPlaying--");
		if(RadioPlayingReceiver.isRadioPlaying){
			playScanningGif();
			if(widgetState != null){
				widgetState.radioPlay();
			}
		}else{
			stopScanningGif();
			if(widgetState != null){
				widgetState.radioPause();
			}
		}
	}
	
	//播放电台
	@Override
	public void refreshRadioPlay() {
		Log.d("RadioTag", "--refreshRadioPlay--");
		playScanningGif();
		if(widgetState != null){
			widgetState.radioPlay();
		}
	}

	//停止电台
	@Override
	public void refreshRadioPause() {
		Log.d("RadioTag", "--refreshRadioPause--");
		stopScanningGif();
		if(widgetState != null){
			widgetState.radioPause();
		}
	}
	
	private void playScanningGif(){
		Log.d("RadioTag", "--playScanningGif--");
        // Removing the pending task before reposting means repeated calls run it once, 200 ms
        // after the latest call.
        handler.removeCallbacks(playGifTask);
		handler.postDelayed(playGifTask, 200);
    }

    private void stopScanningGif(){
    	handler.removeCallbacks(stopGifTask);
		handler.postDelayed(stopGifTask, 200);
    }
    
    private void clearScanningCache(){
    	Log.d("RadioTag", "clearScanningCache");
    	// Schedules a stop, clears the view's animation and drawing cache, and drops the drawable
    	// reference; destory does only this.
    	stopScanningGif();
		if(gifView != null){
			gifView.clearAnimation();
			gifView.destroyDrawingCache();
		}
		scanningDrawable = null;
    }
    
    //点击启动电台
    public void playingClick(){
    	MapActivity mapActivity = MapActivity.getInstance();
		if(mapActivity != null){
			RadioBroadcastingActivity.startActivity(mapActivity);
		}
    }
    
    public void destory(){
    	clearScanningCache();
    }
}
