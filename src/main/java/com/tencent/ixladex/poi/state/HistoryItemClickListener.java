/*
 * Handles taps in the search history list. A view tagged with a history entry starts a search from
 * it, while a view with no tag opens the clear-confirm dialog. Every path records a statistics
 * event and then hides the input method.
 */
package com.tencent.ixladex.poi.state;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.common.data.SearchHistory.SearchHistoryBean;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 搜索历史条目被点击后的监听.
 */
class HistoryItemClickListener implements View.OnClickListener {

	final MapStateMyPoiSearch	outer;
	
	HistoryItemClickListener(MapStateMyPoiSearch outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		SearchHistoryBean bean = (SearchHistoryBean) v.getTag();
		if (bean != null) {
			if (!TextUtils.isEmpty(bean.mName)
					&& !TextUtils.isEmpty(bean.mUid)) {
				// An entry whose name equals its uid is treated as typed text. It is put back in
				// the search box and submitted as a keyword search instead of opening a stored
				// place.
				if (bean.mName.equals(bean.mUid)) {
					outer.searchTitleView.setText(bean.mName);
					if (SearchFromState.TRAFFIC == outer.searchFrom
							&& null != outer.routeAddFavoriteListener) {
						outer.routeAddFavoriteListener.gotoSuggestionPane();
						outer.searchTitleView.setVisibility(View.VISIBLE);
					}
					outer.submitSearchText();
					outer.trackSearchValue(0);
				} else {
					outer.searchFromHistory(bean);
				}
			} else {
				outer.searchFromHistory(bean);
			}
			
			StatServiceUtil.trackEvent(StatisticsKey.POI_SEACH_DIST_CLICK);
		} else {
			outer.showConfirmDialog();
			StatServiceUtil.trackEvent(StatisticsKey.POI_SEACH_CLEAR);
		}

		if (outer.searchTitleView != null) {
			outer.searchTitleView.hideMethod();
		}
	}
}
