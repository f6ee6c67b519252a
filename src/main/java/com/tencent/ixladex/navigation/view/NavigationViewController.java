/*
 * Sits between navigation callers and a single NavigationView, chosen by NavMode the first time
 * createView runs. It keeps the latest crossing data, enlarged-junction bitmaps, turn-event data
 * and bar flags, so refreshNavData can replay them onto a view that was rebuilt, for example after
 * an orientation change. The constructor registers OBD connection and engine listeners with the
 * activity, and navFinish unregisters them. setNavMode must come before the first createView, and
 * most methods expect that view to exist.
 */
package com.tencent.ixladex.navigation.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.EngineStateBroadcast;

public class NavigationViewController {

	/**
	 * Besides choosing the view class in createView, LIEGHT_NAV gates the LightNavView cast in
	 * setSpeakMode. SIMULATE_NAV gates the SimulateNavView casts and turns changeLandLeftWidth
	 * into a no-op.
	 */
	public enum NavMode {
		NORMAL_NAV, LIEGHT_NAV, SIMULATE_NAV;
	}

	private NavMode navMode = NavMode.NORMAL_NAV;
	private View view = null;
	private MapActivity mapActivity = null;
	private NavigationView navView = null;
	/**
	 * One shared instance, changed in place by navDataChanged and the setters. The same object is
	 * passed to the view on each update and returned by getCurrentNavData, so holders of it see
	 * later changes.
	 */
	private CrossingInfo crossingInfo = new CrossingInfo();
	private Handler handler = null;
	private NavConnectionListener connectionStateListener = null;
	private NavEngineListener engineStateListener = null;
	
	/**
	 * The first pair holds the merged image from the two-argument setEnlargeImage, the second pair
	 * the image from the one-argument form. The portrait copies are Utils.scropImage results, made
	 * only when the view is portrait. All four are recycled and nulled when
	 * setEnlargeImageVisible(false) runs.
	 */
	private Bitmap enlargeImage = null;
	private Bitmap enlargeImagePortrait = null;
	private Bitmap secondEnlargeImage = null;
	private Bitmap secondEnlargeImagePortrait = null;
	/**
	 * Last event handed to the view; refreshNavData replays it, and setEventVisible(false) drops
	 * it.
	 */
	private NavViewState eventData = null;
	
	/**
	 * These flags record what was last pushed to the view so refreshNavData can restore it on a
	 * new view.
	 */
	private boolean gpsWaitBarVisible = false;
	private boolean outwayBarVisible = false;
	private boolean detailOpen = false;
	private boolean enlargeImageVisible = false;

	/**
	 * Both listeners are registered against mapActivity; navFinish unregisters them with the same
	 * activity and listener objects.
	 */
	public NavigationViewController (Handler handler, MapActivity mapActivity){
		super();
		this.handler = handler;
		gpsWaitBarVisible = false;
		outwayBarVisible = false;
		detailOpen = false;
		enlargeImageVisible = false;
		this.mapActivity  = mapActivity;
		
		engineStateListener = new NavEngineListener(this);
		connectionStateListener = new NavConnectionListener(this);
		ConnectionStateBroadcast.getInstance().registerBroadcastListener(this.mapActivity, connectionStateListener);
		EngineStateBroadcast.getInstance().registerBroadcastListener(this.mapActivity, engineStateListener);
	}
	

	public void setNavMode(NavMode navMode) {
		this.navMode = navMode;
	}

	public CrossingInfo getCurrentNavData() {
		return crossingInfo;
	}

	/**
	 * navView is built only once, from navMode at that time, so a later setNavMode does not change
	 * it. The Android view is rebuilt when none exists or the requested orientation differs from
	 * the view's current one: a portrait view asked for landscape is recreated. The OBD button is
	 * re-checked on every call.
	 */
	public View createView(MapActivity mapActivity, int orientation) {
		if (navView == null) {
			switch (this.navMode) {
			case LIEGHT_NAV:
				navView = new LightNavView(handler);
				break;
			case NORMAL_NAV:
				navView = new NormalNavView(handler);
				break;
			case SIMULATE_NAV:
				navView = new SimulateNavView(handler);
				break;
			default:
				navView = new NormalNavView(handler);
				break;
			}
		}
		
		if (view == null || navView.getCurOrientation() != orientation) {
			view = navView.createView(mapActivity, orientation);
		}
		
		updateObdButton();
		
		return view;
	}
	/**
	 * The button shows only when OBDManager reports both a connected device and the engine on;
	 * otherwise it is hidden. navView must already exist.
	 */
	final void updateObdButton() {
		if (OBDManager.getInstance().isDeviceConnected() && OBDManager.getInstance().isEngineON() 
				) {
			navView.showNavi2ObdBtn();
		} else {
			navView.hideNavi2ObdBtn();
		}
	}
	

	
	
	/**
	 * Copies only selected fields into the shared object. directRscId is derived from the
	 * direction type through NaviViewHelper, not copied from the argument. A null argument is
	 * ignored.
	 */
	public synchronized void navDataChanged(CrossingInfo tcCrossingInfo){
		if(tcCrossingInfo!= null){
			
			crossingInfo.directiontype = tcCrossingInfo.directiontype;
			
			crossingInfo.directRscId = NaviViewHelper.getDirectBlueImageRsid(tcCrossingInfo.directiontype);
			crossingInfo.curSegmentIndex = tcCrossingInfo.curSegmentIndex;
			crossingInfo.dt = tcCrossingInfo.dt;
			crossingInfo.roadname = tcCrossingInfo.roadname;
			crossingInfo.segmentIndex = tcCrossingInfo.segmentIndex;
			
			if(this.navView != null)
				this.navView.updateNavData(crossingInfo);
		}
	}
	
	/**
	 * Replays cached state onto the current view. The primary enlarged image takes precedence over
	 * the second one. If neither is present and unrecycled, enlarged-image visibility is left
	 * unchanged here. A portrait crop is rebuilt if it is missing or was recycled.
	 */
	public synchronized void refreshNavData() {
		if (this.navView != null) {
			this.navView.refreshData(crossingInfo);
			
			// 重点更新放大图
			if(enlargeImage != null && !enlargeImage.isRecycled()){
				
				if(this.navView.getCurOrientation() == Configuration.ORIENTATION_PORTRAIT){
					if(enlargeImagePortrait == null || enlargeImagePortrait.isRecycled())
						enlargeImagePortrait = Utils.scropImage(enlargeImage);
					
					this.navView.setEnlargeImage(enlargeImagePortrait);
				}
				else{
					this.navView.setEnlargeImage(enlargeImage);
				}
				this.navView.setEnlargeImageVisible(true);
			}
			else if(secondEnlargeImage != null && !secondEnlargeImage.isRecycled()){
				
				if(this.navView.getCurOrientation() == Configuration.ORIENTATION_PORTRAIT){
					
					if(secondEnlargeImagePortrait == null || secondEnlargeImagePortrait.isRecycled())
						secondEnlargeImagePortrait = Utils.scropImage(secondEnlargeImage);
					
					this.navView.setEnlargeImage(secondEnlargeImagePortrait);
				}
				else{
					this.navView.setEnlargeImage(secondEnlargeImage);
				}
				this.navView.setEnlargeImageVisible(true);
			}
			
			if(eventData != null){
				// The event is shown only if both road names pass Utils.isNull and the distance is
				// not negative; distanceMeters of -1 hides it.
				if(!Utils.isNull(eventData.roadName) && !Utils.isNull(eventData.nextRoadName) && eventData.distanceMeters >= 0){
					navView.setEventData(eventData.roadName, eventData.nextRoadName, eventData.distanceMeters, eventData.timeSeconds, eventData.isVisible, eventData.iconType, eventData.direction);
					navView.setEventVisible(true);
				}
				else
					navView.setEventVisible(false);
			}
			else
				navView.setEventVisible(false);
			
			this.navView.setGpsWaitBarVisible(gpsWaitBarVisible);
			this.navView.setOutwayBarVisible(outwayBarVisible);
			
			// Closing and then reopening re-runs the view's open path, so an open detail panel is
			// opened again on the current view.
			if (detailOpen) {
				this.navView.closeDetail();
				this.navView.openDetail();
			}
		}
	}

	public synchronized void setLeftDistanceAndTime(DistanceAndTime distanceAndTime) {
		if (crossingInfo == null) {
			crossingInfo = new CrossingInfo();
		}
		crossingInfo.dt = distanceAndTime;
		if (this.navView != null) {
			this.navView.updateNavData(crossingInfo);
		}
	}
	
	public synchronized void checkButtons() {
		if (navView != null) {
			// 检查顶部切换按钮状态
			navView.checkButton();
			// 检查放大缩小按钮状态以及比例尺是否在显示
			navView.checkScaleVisiable();
		}
	}
	
	public synchronized void checkScaleVisiable() {
		if (navView != null) {
			navView.checkScaleVisiable();
		}
	}

	public synchronized void setScaleLocation() {
		if (navView != null) {
			navView.setScaleLocation();
		}
	}

	/**
	 * Only closing is forwarded to the view. Opening just records the flag that updateDetailList
	 * and refreshNavData read.
	 */
	public synchronized void setDetailOpen(boolean detailOpen) {
		this.detailOpen = detailOpen;
		if(!detailOpen){
			this.navView.closeDetail();
		}
	}

	public boolean getDetailOpenStatus(){
		return this.detailOpen;
	}

	/**
	 * Does nothing while the detail panel is recorded as closed.
	 */
	public void updateDetailList() {
		if(detailOpen)
		{
			this.navView.updateDetailList();
		}
	}

	public synchronized void setRoadName(String currentRoadName) {
		if (crossingInfo == null) {
			crossingInfo = new CrossingInfo();
		}
		crossingInfo.roadname = currentRoadName;
		if (navView != null) {
			navView.updateNavData(crossingInfo);
		}
	}

	public void addDataListener(OnRoutedataChangeListener routeDataListener) {
		if (this.navView != null) {
			this.navView.addDataListener(routeDataListener);
		}
	}

	public void removeDataListener(OnRoutedataChangeListener routeDataListener) {
		if (this.navView != null) {
			this.navView.removeDataListener(routeDataListener);
		}
	}

	public void clearDataListener() {
		if (navView != null) {
			navView.cleanDataListener();
		}
	}

	/**
	 * Unregisters the constructor's listeners even when no view was created.
	 */
	public void navFinish() {
		if(navView!=null){
			navView.navFinish();
		}
		ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(this.mapActivity, connectionStateListener);
		EngineStateBroadcast.getInstance().unregisterBroadcastListener(this.mapActivity, engineStateListener);
	}

	public void updateLocation(GeoPoint location,float direction) {
		if (navView != null) {
			navView.updateLocation(location,direction);
		}
	}

	/**
	 * Passes mode 1 while the enlarged image is visible and 0 otherwise. It acts only in landscape
	 * and never in simulated navigation.
	 */
	public synchronized void changeLandLeftWidth() {
		if (navMode != NavMode.SIMULATE_NAV) {
			int mode = 0;
			if (this.enlargeImageVisible) {
				mode = 1;
			}
			if (this.navView.getCurOrientation() != Configuration.ORIENTATION_PORTRAIT) {
				this.navView.changeLandLeftWidth(mode);
			}
		}
	}

	public synchronized void setCurrentSpeed(double speed, int roadLimiteSpeed) {
		if (crossingInfo == null) {
			crossingInfo = new CrossingInfo();
		}
		crossingInfo.currentSpeed = speed;
		crossingInfo.roadLimitSpeed = roadLimiteSpeed;
		if (navView != null) {
			navView.updateNavData(crossingInfo);
		}
	}

	public int getCurOrientation() {
		return navView.getCurOrientation();
	}

	/**
	 * The cast holds only if navView was created while navMode was already SIMULATE_NAV.
	 */
	public void setSimuRewindVisible(boolean flag) {
		if (navMode == NavMode.SIMULATE_NAV) {
			((SimulateNavView) navView).setRewindVisible(flag);
		}
	}

	public void setSimuForwordVisible(boolean flag) {
		if (navMode == NavMode.SIMULATE_NAV) {
			((SimulateNavView) navView).setForwordVisible(flag);
		}
	}

	/**
	 * Returns 0 in portrait or when there is no view, otherwise the view's main bar size.
	 */
	public int getViewMainBarSize() {
		if (navView == null || navView.getCurOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			return 0;
		} else {
			return navView.getMainBarSize();
		}
	}

	public int getTopHeight() {
		return navView.getTopHeight();
	}
	
	public void reInitView(){
		if(navView != null)
			navView.reInitView();
	}
	
	/**
	 * Pushes to the view, then stores the flag so refreshNavData restores it.
	 */
	public void setGpsWaitVisible(boolean isVisible){
		navView.setGpsWaitBarVisible(isVisible);
		this.gpsWaitBarVisible = isVisible;
	}
	
	public void setOutwayBarVisible(boolean isVisible){
		navView.setOutwayBarVisible(isVisible);
		this.outwayBarVisible = isVisible;
	}
	
	/**
	 * Reads the view's own state, not the cached flag.
	 */
	public boolean isGpsWaitBarShow() {
		return this.navView.isGpsWaitBarShow();
	}
	
	public boolean isOutwayShow() {
		return this.navView.isOutwayBarShow();
	}
	
	// Draws the arrow bitmap over the background bitmap into a new bitmap; null on failure.
	private Bitmap mergeBitmaps(Bitmap backBitmap, Bitmap arrowBitmap) {
		Bitmap ret = null;
		Log.d("smart", "back:" + backBitmap.toString() + ",arr:"
				+ arrowBitmap.toString());
		// Both layers get zero insets, so the arrow is drawn over the background from the same
		// origin. The output bitmap takes the layer drawable's intrinsic size. Any exception
		// inside the try is logged and null is returned.
		Drawable existingDrawable[] = new Drawable[2];
		try {
			existingDrawable[0] = new BitmapDrawable(MapApplication.getContext()
					.getResources(), backBitmap);
			existingDrawable[1] = new BitmapDrawable(MapApplication.getContext()
					.getResources(), arrowBitmap);
			LayerDrawable layerDrawable = new LayerDrawable(existingDrawable);
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
			layerDrawable.setLayerInset(1, 0, 0, 0, 0);

			ret = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(),
					layerDrawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(ret);
			layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(),
					layerDrawable.getIntrinsicHeight());
			layerDrawable.draw(canvas);
			Log.d("smart", "merge," + ret.toString());
		} catch (Exception e) {
			Log.e("smart", Log.getStackTraceString(e));
			return null;
		}
		return ret;
	}
	
	/**
	 * The flag is set before changeLandLeftWidth because that method reads it. Hiding recycles and
	 * clears every cached enlarged bitmap, so a later refreshNavData will not re-show them.
	 */
	public synchronized void setEnlargeImageVisible(boolean visible){
		this.enlargeImageVisible = visible;
		this.navView.setEnlargeImageVisible(visible);
		changeLandLeftWidth();
		
		if(!visible){
			if(enlargeImage != null)
				enlargeImage.recycle();
			if(enlargeImagePortrait != null)
				enlargeImagePortrait.recycle();
			if(secondEnlargeImage != null)
				secondEnlargeImage.recycle();
			if(secondEnlargeImagePortrait != null)
				secondEnlargeImagePortrait.recycle();
			
			enlargeImage = null;
			enlargeImagePortrait = null;
			secondEnlargeImage = null;
			secondEnlargeImagePortrait = null;
		}
	}
	
	/**
	 * Stores the merged background-plus-arrow image and clears the stale portrait crop. The crop
	 * is made again only if the view is currently portrait.
	 */
	public synchronized void setEnlargeImage(Bitmap enlargeImage, Bitmap arrowImage){
		this.enlargeImage = mergeBitmaps(enlargeImage, arrowImage);
		this.enlargeImagePortrait = null;
		
		if(this.navView.getCurOrientation() == Configuration.ORIENTATION_PORTRAIT){
			if(this.enlargeImagePortrait == null)
				enlargeImagePortrait = Utils.scropImage(this.enlargeImage);
			
			this.navView.setEnlargeImage(enlargeImagePortrait);
		}
		else{
			this.navView.setEnlargeImage(this.enlargeImage);
		}
	}
	
	/**
	 * Stores the image as given, with no merge, in the second slot. refreshNavData uses it only
	 * when no primary image is held.
	 */
	public synchronized void setEnlargeImage(Bitmap image){
		this.secondEnlargeImage = image;
		// Clears the old portrait crop so it is made again from the new image.
		this.secondEnlargeImagePortrait = null;
		
		if(this.navView.getCurOrientation() == Configuration.ORIENTATION_PORTRAIT){
			if(secondEnlargeImagePortrait == null)
				secondEnlargeImagePortrait = Utils.scropImage(this.secondEnlargeImage);
			
			this.navView.setEnlargeImage(secondEnlargeImagePortrait);
		}
		else{
			this.navView.setEnlargeImage(this.secondEnlargeImage);
		}
	}
	
	public void setTestProgressMax(int max){
		this.navView.setTestProgressMax(max);
	}
	
	/**
	 * Hiding also discards eventData, so refreshNavData keeps the event hidden afterwards.
	 */
	public synchronized void setEventVisible(boolean visible){
		this.navView.setEventVisible(visible);
		if(!visible)
			eventData = null;
	}
		
	/**
	 * While an enlarged image is visible, a forced event hides that image, which recycles the
	 * bitmaps, and is then shown. An unforced event is dropped without being stored: with
	 * enlargeImageVisible true and isForce false, show stays false and nothing happens.
	 */
	public synchronized void setEventData(String roadName, String nextRoadName, int distanceMeters, int timeSeconds, boolean isVisible, int iconType, int direction, boolean isForce){
		
		boolean show = true;
		
		if(isForce){
			if(enlargeImageVisible)
				setEnlargeImageVisible(false);
		}
		else{
			if(enlargeImageVisible){
				show = false;
			}
		}
		
		if(show){
			this.navView.setEventData(roadName, nextRoadName, distanceMeters, timeSeconds, isVisible, iconType, direction);
			
			// Records the shown event so refreshNavData and eventThank can use it later.
			eventData = new NavViewState(this);
			eventData.nextRoadName = nextRoadName;
			eventData.roadName = roadName;
			eventData.distanceMeters = distanceMeters;
			eventData.timeSeconds = timeSeconds;
			eventData.isVisible = isVisible;
			eventData.direction = direction;
			eventData.iconType = iconType;
		}
	}

	/**
	 * The cast holds only if navView was created under LIEGHT_NAV.
	 */
	public void setSpeakMode(boolean isSpeak) {
		if(navMode == NavMode.LIEGHT_NAV){
			((LightNavView)navView).setSpeakMode(isSpeak);
		}
	}
	
	public void hideButton() {
		if (null != navView) navView.hideButton();
	}
	
	public void showButton() {
		if (null != navView) navView.showButton();
	}
	
	public void checkButtonStatus() {
		if (null != navView) navView.checkButtonStatus();
	}

	
	/**
	 * Reports the stored direction and icon type when an event is held, then hides the event,
	 * which also clears eventData.
	 */
	public void eventThank(){
		if(eventData != null)
			NavUtil.eventThank(eventData.direction, eventData.iconType);
		
		setEventVisible(false);
	}
}
