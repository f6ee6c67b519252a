/*
 * Support-library PagerAdapter base that also makes subclasses supply a page width.
 */
package com.tencent.ixladex.common.view;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {

	public abstract int getPageWidth();
	
}
