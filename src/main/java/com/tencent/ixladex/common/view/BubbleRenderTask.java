/*
 * Draws the bubble into a bitmap, stores it in the manager's shared icon item keyed by the index,
 * then asks the map's control thread to render. Nothing happens until the container exists and has
 * a nonzero width. The icon item is created on first use and is created and updated only while
 * holding manager.lock.
 */
package com.tencent.ixladex.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.tencent.ixladex.util.IxlaDexLog;

class BubbleRenderTask implements Runnable {
	final BubbleManager manager;
	final int index;

	BubbleRenderTask(BubbleManager bubbleManager, int index) {
		this.manager = bubbleManager;
		this.index = index;
    }

	public void run() {
		try {
			if ((manager.container != null) && (manager.container.getWidth() != 0)) {
				Bitmap bitmap = BubbleManager.convertViewToBitmap(manager.bubbleView);
				// If the bubble view can't be converted, the whole container is drawn instead,
				// onto a transparent ARGB_8888 bitmap of the container's size.
				if(bitmap == null) {
					bitmap = Bitmap.createBitmap(manager.container.getWidth(), manager.container.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					bitmap.eraseColor(Color.TRANSPARENT);
					manager.container.draw(canvas);
				}
				
				synchronized (manager.lock) {
					if (manager.iconSource == null) {
						manager.iconSource = new BubbleIconItem();
					}
					// The index is passed as a string, so index 3 is passed as "3".
					manager.iconSource.setIcon(false, bitmap, String.valueOf(index), 2);
				}
				manager.mapView.controller.controlThread.requestRender();
			}
		} catch (Exception e) {
			// Any exception is logged with its message, and this run leaves the icon item
			// unchanged and requests no render.
			IxlaDexLog.e(BubbleManager.TAG, e.getMessage(), e);
		}
	}
}
