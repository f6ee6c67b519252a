/*
 * Refreshes the suggestion header's common-place area. It shows the common places, hides both
 * entry views, then refreshes the left view with the home entry and the right view with the
 * company entry, passing null when an entry is missing, not valid or has no place. Last it
 * refreshes the helper's view and tells the select listener which of the two are set.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

class RefreshCommonPlacesTask implements Runnable {
	final SuggestionListViewWithHeader header;

	RefreshCommonPlacesTask(SuggestionListViewWithHeader parent) {
		header = parent;
	}

	public void run() {
		boolean fromHomeStatus = false;
		boolean fromCompanyStatus = false;

		// 刷新一下共同地点的标签
		header.commonPlacesHelper.showCommonPlaces();

		// 先隐藏入口视图
		header.setFastEntryVisible(false);
		header.setRightEntryVisible(false);

		QRouteFastEntryInfo homeInfo = QRouteFastEntryManager.getData(1);
		if ((homeInfo != null) && homeInfo.valid && (homeInfo.poi != null)) {
			if (header.leftFastEntryView != null) {
				header.leftFastEntryView.refresh(homeInfo);
			}

			// The status depends only on the data, so it is true even when leftFastEntryView is
			// null.
			fromHomeStatus = true;
		} else {
			if (header.leftFastEntryView != null) {
				header.leftFastEntryView.refresh(null);
			}
		}

		QRouteFastEntryInfo companyInfo = QRouteFastEntryManager.getData(2);
		if ((companyInfo != null) && companyInfo.valid && (companyInfo.poi != null)) {
			if (header.rightFastEntryView != null) {
				header.rightFastEntryView.refresh(companyInfo);
			}
			// As with home, the status reflects only the company data, whether or not
			// rightFastEntryView exists.
			fromCompanyStatus = true;
		} else {
			if (header.rightFastEntryView != null) {
				header.rightFastEntryView.refresh(null);
			}
		}

		if (header.commonPlacesHelper != null) {
			header.commonPlacesHelper.refreshView();
		}

		if (header.getSelectListener() != null) {
			// With only a valid home entry this reports (true, false); with neither, (false,
			// false).
			header.getSelectListener().onChangeHomeAndCompany(fromHomeStatus, fromCompanyStatus);
		}
	}
}
