/*
 * Scrolls the location list to the first entry for the letter touched on the side bar.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.obd.view.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {

	final PeccancyLocsActivity activity;

	SideBarLetterListener(PeccancyLocsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Any exception, such as a null adapter or an empty letter string, is swallowed, so the
		// touch then does nothing.
		try {
			int position = activity.adapter.getPositionForSection(letter.charAt(0));
			// A position of -1 means no entry for that letter, so the list is not moved.
			if (position != -1) {
				activity.locListView.setSelection(position);
			}
		} catch (Exception e) {
			
		}
		
	}

}
