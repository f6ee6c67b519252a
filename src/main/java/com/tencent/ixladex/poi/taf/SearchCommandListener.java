/*
 * Receives each search result from the callbacks; null means an error or an empty result.
 */
package com.tencent.ixladex.poi.taf;

public interface SearchCommandListener {
	public void updateData(SearchData data);
}
