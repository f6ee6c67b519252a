/*
 * Screen state that shows the view built by an AllOilReortController for one user ID and returns
 * to the state it was opened from. The view is built once and reused, populate hands off to the
 * controller, and the back key goes back.
 */
package com.tencent.ixladex.oilprices.state;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.oilprices.controller.AllOilReortController;

public class MapStateAllOilReport extends MapState{
	private AllOilReortController controller;
	private View contentView;
	private MapState backState;
	
	public MapStateAllOilReport(MapActivity mapActivity,MapState backState, String userID) {
		super(mapActivity);
        controller = new AllOilReortController(mMapActivity, this, userID);
        contentView = controller.getView();
        this.backState=backState;
	}


	@Override
	public View inflateContentView(int layout) {
		// Rebuilds the view only when it is null; the layout argument is ignored, so the same view
		// comes back on each call.
		if (this.contentView == null) {
			this.contentView = this.controller.getView();
		}
		return this.contentView;
	}  
	@Override
	public void populate() {
		controller.populat();
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onBackKey() {
		goToBackState();
	}

	@Override
	public void onDestroy() {
		
	}
	
	
	/**
	 * 还原数据
	 */
	public void resetStatus() {
		mMapActivity.resetStayLongTimeInMy();
	}
	
	public void setMapStateReport(){
	}
	/**
	 * 返回详情
	 */
	public void goToBackState() {
		// With no back state the back key does nothing, and this state stays shown.
		if (backState != null) {
			mMapActivity.hideSoftKeyboard();
			mMapActivity.setState(backState);
		}
	}
	
}
