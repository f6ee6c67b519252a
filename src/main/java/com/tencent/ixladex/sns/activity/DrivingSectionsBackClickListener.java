package com.tencent.ixladex.sns.activity;

import android.view.View;

/**
 * 返回按钮的监听器
 */
class DrivingSectionsBackClickListener implements View.OnClickListener {

	final DrivingSectionsActivity activity;
	
	DrivingSectionsBackClickListener(DrivingSectionsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Called when a view has been clicked.
	 *
	 * @param view The view that was clicked.
	 */
	@Override
	public void onClick(View view) {
		// Only clicks from the activity's close view act; any other view is ignored.
		if(view == activity.closeView){
			activity.onBackKey();
		}
	}

}
