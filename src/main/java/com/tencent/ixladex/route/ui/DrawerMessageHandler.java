/*
 * Handler that calls the drawer's doAnimation for message code 1000 and ignores every other code.
 */
package com.tencent.ixladex.route.ui;

import android.os.Handler;
import android.os.Message;

class DrawerMessageHandler extends Handler {

	final MySlidingDrawer drawer;

	DrawerMessageHandler(MySlidingDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			drawer.doAnimation();
			break;
		}
	}

}
