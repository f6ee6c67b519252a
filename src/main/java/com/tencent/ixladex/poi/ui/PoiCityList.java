/*
 * Activity listing the cities from the current page of search results, with the search keyword
 * shown above the list. initBodyView inflates the layout, wires the back button and the row clicks
 * to listeners that receive this activity, and shows the keyword from SearchDataManager's
 * parameters. setContent records a statistics event, then either finishes at once when the page
 * has no city info or shows the cities through a CityListPopulator. Back plays a short slide
 * animation.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;

public class PoiCityList extends MapBaseActivity {
	private TextView keywordView;
	private ListView cityListView;

	private PoiSearchHelper searchHelper = new PoiSearchHelper(this);

	/**
	 * 同Activity的静态方法提供intent
	 */
	public static Intent getIntentToMe(Context context) {
		return new Intent(context, PoiCityList.class);
	}

	@Override
	protected void initNavView() {
		// don't init the header view
	}

	@Override
	protected void initBodyView() {
		mBodyView = inflate(R.layout.poi_city_list);

		keywordView = (TextView) mBodyView.findViewById(R.id.keyword);
		cityListView = (ListView) mBodyView.findViewById(R.id.generic_list);

		mBodyView.findViewById(R.id.header_back).setOnClickListener(
				new CityListBackClickListener(this));

		// The keyword comes from the shared search parameters, so it matches the search whose
		// cities are listed. An empty keyword leaves the view's layout text in place.
		final String keyWord = SearchDataManager.getInstance().getParam()
				.getKeyWord();
		if (!TextUtils.isEmpty(keyWord)) {
			keywordView.setText(keyWord);
		}

		cityListView.setOnItemClickListener(new CityListItemClickListener(this));
	}

	@Override
	protected void setContent(Intent intent) {
		StatServiceUtil.trackEvent(this, "96", "搜索-城市选择页面", "搜索-城市选择页面");
		// Reads the city list of the page that SearchDataManager marks as current.
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData searchData = SearchDataManager.getInstance().getPageData(
				currentPage);
		// A null or empty list closes the activity instead of showing an empty page.
		if (searchData.getCityInfos() == null
				|| searchData.getCityInfos().size() == 0) {
			finish();
		} else {
			CustomableListAdapter searchSortListAdapter = new CustomableListAdapter(
					searchData.getCityInfos(), new CityListPopulator(this));
			cityListView.setAdapter(searchSortListAdapter);
		}

	}

	@Override
	public void onBackKey() {
		super.onBackKey();
		// Called after the base back handling; Android applies overridePendingTransition to the
		// finish or start it follows.
		overridePendingTransition(R.anim.short_right_out, R.anim.short_left_in);
	}

}
