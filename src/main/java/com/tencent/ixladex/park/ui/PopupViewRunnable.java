/*
 * Adds the parking popup window view to the map activity, reached through its parent runnable.
 */
package com.tencent.ixladex.park.ui;

class PopupViewRunnable
	implements Runnable
{

	PopupViewRunnable(PopupPostRunnable popuppostrunnable)
	{
		parent = popuppostrunnable;
	}

	public void run()
	{
		parent.activity.addParkPopupWindowView();
	}

	final PopupPostRunnable parent;
}
