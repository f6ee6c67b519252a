/*
 * Callbacks for passing a selected Poi back and opening the suggestion pane.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.poi.data.Poi;

public interface RouteAddFavoriteStateListener {
	public void updateView(Poi data);

	public void gotoSuggestionPane();
}
