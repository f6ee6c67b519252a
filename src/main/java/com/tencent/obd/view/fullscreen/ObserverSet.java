/*
 * Holds subscribers in a HashSet, so adding one twice keeps one.
 */
package com.tencent.obd.view.fullscreen;

import java.util.HashSet;

abstract class ObserverSet<T> {
	protected HashSet<T> items = new HashSet<T>();

	void addItem(T item) {
		items.add(item);
	}
	
}
