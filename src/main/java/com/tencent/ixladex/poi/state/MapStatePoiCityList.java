/*
 * Shows the cities that a search matched so the user can pick one to search in. The view is
 * inflated once in the constructor. Populate reads the current page of shared search results into
 * the adapter and keeps it until reset. Row taps go to a listener that searches again, and back
 * returns to the state given to setBackState.
 */
package com.tencent.ixladex.poi.state;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;

import java.util.ArrayList;

import ixladex.sps_city_info_t;

/**
 * 显示搜索结果中的城市列表。
 */
public class MapStatePoiCityList extends MapState {
	private ListView cityListView;

	private TextView keywordView;
	private View contentView;
	private PoiCityListAdapter cityAdapter;
	
	/**
	 * State shown on back; while it is null, the back key does nothing here.
	 */
	private MapState backState;
	
	/**
	 * Cached page of results; null means the next populate reads it again from the shared search
	 * manager.
	 */
	private SearchData searchData;
	SearchFromState searchFromState;

	public MapStatePoiCityList(MapActivity ma) {
		super(ma);
		initView();
	}
	
	private void initView() {
		LayoutInflater li = LayoutInflater.from(getContext());
		if (null != li) {
			contentView = li.inflate(R.layout.select_city_list, null, false);
			keywordView = (TextView) contentView.findViewById(R.id.title);
			cityListView = (ListView) contentView.findViewById(R.id.listview);
			contentView.findViewById(R.id.back).setOnClickListener(new CityListBackClickListener(this));
			
			// The title shows the current keyword, and an empty keyword leaves the layout's own
			// text.
			String keyword = SearchDataManager.getInstance().getParam().getKeyWord();
			if(!TextUtils.isEmpty(keyword)){
				keywordView.setText(keyword);
			}
			
			cityAdapter = new PoiCityListAdapter(this);
			cityListView.setAdapter(cityAdapter);
			cityListView.setOnItemClickListener(new CityItemClickListener(this));
		}
	}
	
	/**
	 * 设置按返回键时切换到的MapState
	 * @param ms
	 */
	public void setBackState(MapState ms) {
		backState = ms;
	}

	@Override
	protected View inflateContentView(int width) {
		return contentView;
	}


	@Override
	public void populate() {
		// Results load only on the first populate after construction or reset, so later calls
		// reuse that page even if the manager's current page has changed.
		if (searchData == null) {
			int currentPage = SearchDataManager.getInstance().getCurrentPage();
			searchData = SearchDataManager.getInstance().getPageData(currentPage);
			String keyword = SearchDataManager.getInstance().getParam().getKeyWord();
			if(!TextUtils.isEmpty(keyword)){
				keywordView.setText(keyword);
			}
		}
		if (searchData != null) {
			cityAdapter.setDataList(searchData.getCityInfos());
		}
	}
	
	/**
	 * 更新前一个Map State中的终点。
	 * @param poi
	 */
	public void updateEndPoi(Poi poi) {
		// Only a back state that is a RouteAddFavoriteState receives the place, so for any other
		// or null back state the call does nothing.
		if (null != backState && backState instanceof RouteAddFavoriteState) {
			((RouteAddFavoriteState) backState).updateData(poi);
		}
	}

	@Override
	public void onBackKey() {
		if (null != backState) {
			mMapActivity.setState(backState);
		}
	}
	
	@Override
	public boolean switchFullScreen() {
		return false;
	}

	/**
	 * Drops the cached results so that the next populate fetches them again.
	 */
	public void reset() {
		searchData = null;
	}
	
	public void setSearchFromState(SearchFromState fromState){
		searchFromState = fromState;
	}


	/**
	 * Adapter over the city list. Each row shows a city name and a formatted count, and carries
	 * its city object as a tag for the item click listener.
	 */
	public class PoiCityListAdapter extends BaseAdapter {

		private ArrayList<sps_city_info_t> cityInfos;

		final MapStatePoiCityList owner;

		public PoiCityListAdapter(MapStatePoiCityList owner) {
			this.owner = owner;
		}

		public void setDataList(ArrayList<sps_city_info_t> cityInfos) {
			this.cityInfos = cityInfos;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cityInfos == null ? 0 : cityInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return cityInfos == null ? null : cityInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = owner.mMapActivity
						.getLayoutInflater();
				convertView = inflater.inflate(R.layout.poi_item, null, false);
			}

			sps_city_info_t cityInfo = (sps_city_info_t) getItem(position);

			TextView nameView = (TextView) convertView
					.findViewById(R.id.poi_name);
			TextView addressView = (TextView) convertView
					.findViewById(R.id.poi_addr);

			nameView.setText(cityInfo.cname);
			// The count goes into a string resource that is parsed as HTML, so the resource can
			// style the number.
			addressView.setText(Html.fromHtml(owner.mMapActivity.getString (R.string.select_city_num_mark, cityInfo.cnum)));

			convertView.setTag(cityInfo);
			return convertView;
		}

	}
		
}
