/*
 * Forwards every click, whichever view was tapped, to the helper's processHandlerOnClick, ignoring
 * the view.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

class CommonPlaceHandlerClickListener implements View.OnClickListener
{
	final SuggestionListViewWithHeader.CommonPlacesViewHelper helper;

	CommonPlaceHandlerClickListener(SuggestionListViewWithHeader.CommonPlacesViewHelper parent)
	{
		helper = parent;
	}

	public void onClick(View v)
	{
		helper.processHandlerOnClick();
	}
}
