/*
 * Callback run when a point has been picked.
 */
package com.tencent.ixladex.route.ui;

public interface PickPointListener {
	void onPicked();
}
