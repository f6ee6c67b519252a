/*
 * Supplies pager pages that each show one POI from SearchDataManager's current page. The page
 * count and each page's data are read from that page on every call, so a new page of results
 * changes what the pager sees. Each page view is inflated and its subviews are gathered into a
 * PoiPageViewHolder. The map state's click listeners are attached, gas price flags are adjusted
 * for the selected POI, and the map state then binds the data.
 */
package com.tencent.ixladex.poi.legacy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.PagerAdapter;
import com.tencent.ixladex.common.view.ViewPager;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;

import ixladex.sps_gas_price_t;
import ixladex.sps_poi_info_t;

class PoiPagerAdapter extends PagerAdapter {
	
	final MapStatePoiList mapState;
	
	PoiPagerAdapter(MapStatePoiList mapState){
		this.mapState = mapState;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the page view itself, so a match means the two
		// are the same instance.
		return view == object;
	}

	@Override
	public int getCount() {
		// The count is read fresh on every call; missing page data gives an empty pager.
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData=SearchDataManager.getInstance().getPageData(currentPage);
		if(pageData==null)
		{
			return 0;
		}
		else
		{
			return pageData.getPoiInfos().size();
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view that instantiateItem added, so it can be removed directly.
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}
	
	@Override
	public int getItemPosition(Object object){    
		return -2; // 页面位置不再有效，需重建
	} 

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createPageView(position);
		((ViewPager) container).addView(view, 0);
		return view;
	}
	
	@Override
	public int getPageWidth() {
		return mapState.getWidth(); // 宽度填满
	}
	
	private View createPageView(int position) {
		
		View view = mapState.mMapActivity.inflate(R.layout.poi_list_item_activity_view);
		view.setId(R.layout.poi_list_item_view);
		
		PoiPageViewHolder holder = new PoiPageViewHolder(mapState);
		
		holder.headerView = view.findViewById(R.id.header_content);
		holder.callView = view.findViewById(R.id.call_area);
		holder.navButton = (Button) view.findViewById(R.id.subway_nav_button);
		holder.nameText = (TextView) view.findViewById(R.id.name_text);
		holder.addrText = (TextView) view.findViewById(R.id.address_text);
		holder.distanceLayout = view.findViewById(R.id.distance_layout);
		holder.directionImage = (ImageView) view.findViewById(R.id.direction_image);
		holder.distanceText = (TextView) view.findViewById(R.id.distance_text);
		holder.starIcons = new View[5];
		holder.starIcons[0] = view.findViewById(R.id.star1);
		holder.starIcons[1] = view.findViewById(R.id.star2);
		holder.starIcons[2] = view.findViewById(R.id.star3);
		holder.starIcons[3] = view.findViewById(R.id.star4);
		holder.starIcons[4] = view.findViewById(R.id.star5);
		holder.priceText = (TextView) view.findViewById(R.id.price_text);
		holder.ratingText = (TextView) view.findViewById(R.id.rating_text);
		holder.tagText = (TextView) view.findViewById(R.id.tag_text);
		holder.detailView = view.findViewById(R.id.detail_layout);
		holder.detailText = (TextView) view.findViewById(R.id.detail_text);
		holder.photoImage = (ImageView) view.findViewById(R.id.photo_image);
		// The detail area and the nav view share mPoiButtonClickListener. The Object[] tags set at
		// the end tell it which POI and position was hit.
		holder.detailView.setOnClickListener(mapState.mPoiButtonClickListener);
		// Taps on the call area go to mPoiItemClickListener instead.
		holder.callView.setOnClickListener(mapState.mPoiItemClickListener);
		
		holder.gasLayout=view.findViewById(R.id.poi_item_layout_2);
		holder.gasInfoLayout=view.findViewById(R.id.poi_detail_gas_m_price);
		holder.gasFooter=view.findViewById(R.id.poi_detail_gas_footer);
		holder.gasTypeText = (TextView) view.findViewById(R.id.fuel_price_type);
		holder.gasPriceText = (TextView) view.findViewById(R.id.fuel_price);
		holder.gasNameText = (TextView) view.findViewById(R.id.poi_detail_gas_footer_text1);
		holder.gasUnitText = (TextView) view.findViewById(R.id.poi_detail_gas_footer_text2);
		
		holder.navView = view.findViewById(R.id.car_nav_button);
		holder.navText = (TextView) view.findViewById(R.id.car_nav_text);
		holder.navIcon = (ImageView) view.findViewById(R.id.car_nav_icon);
		holder.navView.setOnClickListener(mapState.mPoiButtonClickListener);
		
		view.setTag(holder);
		view.setVisibility(View.VISIBLE);	
		
		sps_poi_info_t info = null;
		sps_poi_info_t selectInfo = null;
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData=SearchDataManager.getInstance().getPageData(currentPage);
		// Without page data or a POI list, info stays null and the page is still bound with null
		// data.
		if(pageData==null||pageData.getPoiInfos()==null)
		{
		}
		else
		{
			// position must lie within the current page's list.
			info=pageData.getPoiInfos().get(position);
		}
		if (info != null && info.poi_base_info != null) {
			selectInfo = mapState.mSelectedPoiInfo;
			//是否添加油价逻辑
			//如果poi需要显示油价信息
			if(selectInfo!=null&&!TextUtils.isEmpty(info.poi_base_info.poi_uid)&&info.poi_base_info.poi_uid.equals(selectInfo.poi_base_info.poi_uid)&&(-1 != mapState.mSubState))
			{
				if (info != null && info.gas_info != null && info.gas_info.price_info != null && info.gas_info.price_info.size() > 0)
				{
					for (sps_gas_price_t sps_gas_price_t2 : info.gas_info.price_info) {
						sps_gas_price_t2.setIs_sub((mapState.mSubState != 0));
					}
				}
			}
		}
		// Binding comes after the gas flags are set, so bindPoiItemView sees them.
		mapState.bindPoiItemView(holder, info, position, true);
		// info may be null here, so the listeners can receive a null first element.
		holder.detailView.setTag(new Object[] { info, position });
		holder.callView.setTag(new Object[] { info, position });
		holder.navView.setTag(new Object[] { info, position });
		
		return view;
	}

}
