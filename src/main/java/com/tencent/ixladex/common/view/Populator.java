/*
 * One-method callback mapping an int, View, ViewGroup and Object to a View.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.view.ViewGroup;

public interface Populator {

	public abstract View populate(int i, View view, ViewGroup viewgroup, Object obj);
	
}
