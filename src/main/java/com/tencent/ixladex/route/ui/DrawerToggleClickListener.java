/*
 * Click listener that toggles the drawer, animated when its animateOnClick flag is set; clicks do
 * nothing while the drawer is locked.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

	final MySlidingDrawer drawer;
	
	DrawerToggleClickListener(MySlidingDrawer drawer) {
		this.drawer = drawer;
	}
	
	@Override
	public void onClick(View v) {
		if (drawer.locked) {
			return;
		}
		if (drawer.animateOnClick) {
			drawer.animateToggle();
		} else {
			drawer.toggle();
		}
	}

}
