/*
 * Contract for a view that takes a click listener to forward selected clicks to.
 */
package com.tencent.obd.view.fullscreen;

import android.view.View;

public abstract interface IOBD2Other {
	public abstract void setOBD2OtherClickListener(View.OnClickListener listener);
}
