/*
 * Callback given the previous and new PagerAdapter objects.
 */
package com.tencent.ixladex.common.view;

interface OnAdapterChangedListener {
	void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
