/*
 * Callback interface notified with an integer flag when a fragment changes.
 */
package com.tencent.ixladex.park.ui;

public interface OnFragmentChangeListener {
	public void onFragmentChanged(int flag);
}
