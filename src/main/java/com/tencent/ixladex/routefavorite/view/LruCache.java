/*
 * Keeps entries in an access-ordered LinkedHashMap whose iteration starts at the least recently
 * used entry. put adds the new entry's size and subtracts any replaced value's, then trimToSize
 * drops entries from that end until the total fits.
 */
package com.tencent.ixladex.routefavorite.view;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least recently used cache bounded by the total of sizeOf over its entries. Each removed entry,
 * evicted or replaced, goes through entryRemoved.
 */
class LruCache<K, V> {

	/**
	 * Access order makes get move an entry to the newest end, which is why get is synchronized
	 * too.
	 */
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(0, 0.75f, true);
	private final int maxSize;
	private int size;

	LruCache(int maxSize) {
		this.maxSize = maxSize;
	}

	protected int sizeOf(K key, V value) {
		return 1;
	}

	protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V put(K key, V value) {
		V previous = map.put(key, value);
		size += sizeOf(key, value);
		if (previous != null) {
			size -= sizeOf(key, previous);
			entryRemoved(false, key, previous, value);
		}
		trimToSize();
		return previous;
	}

	public synchronized V remove(K key) {
		V previous = map.remove(key);
		if (previous != null) {
			size -= sizeOf(key, previous);
			entryRemoved(false, key, previous, null);
		}
		return previous;
	}

	public synchronized void clear() {
		// Unlike remove and eviction, clearing reports nothing to entryRemoved.
		map.clear();
		size = 0;
	}

	public Iterator<Map.Entry<K, V>> getIterator() {
		return map.entrySet().iterator();
	}

	private void trimToSize() {
		Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
		// With the default size of 1 and a maxSize of 3, a fourth new key evicts the least
		// recently read or written one.
		while (size > maxSize && it.hasNext()) {
			Map.Entry<K, V> eldest = it.next();
			it.remove();
			size -= sizeOf(eldest.getKey(), eldest.getValue());
			entryRemoved(true, eldest.getKey(), eldest.getValue(), null);
		}
	}
}
