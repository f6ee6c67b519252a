/*
 * Jumps the brand list to the first entry under the letter touched on the side bar.
 */
package com.tencent.obd.activity;

import com.tencent.obd.view.SideBar;

class BrandSideBarListener implements SideBar.OnTouchingLetterChangedListener {

	final ShowObdBrandList activity;

	BrandSideBarListener(ShowObdBrandList activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Any exception here is swallowed, so a bad touch leaves the list unchanged.
		try {
			int position = activity.brandAdapter.getPositionForSection(s.charAt(0));
			// A position of -1 is skipped and the list stays where it is.
			if (position != -1) {
				activity.brandListView.setSelection(position);
			}
		} catch (Exception e) {
		}
	}
}
