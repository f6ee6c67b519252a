/*
 * Feeds an ExpandableListView with the cities whose offline map data is being managed: an optional
 * current-city section and an opened-city section, each led by a header row. init builds the flat
 * items list that every position lookup reads, so rows reflect the manager only as of the last
 * init call. Cities with children become group rows over their child cities; other cities become
 * item rows whose text, progress and buttons follow the city's download state. Row listeners
 * capture this adapter and the CityData, and refreshOnProgress updates a bound row's progress in
 * place.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.citydownload.ui.OffMapManagerActivity;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OffMapManagerAdapter extends BaseExpandableListAdapter{
	
	 static final String logTag =OffMapManagerAdapter.class.getSimpleName();

	OffMapManagerActivity activity;
	
	private ExpandableListView expandableListView;
	
	private ArrayList<CityData> cityList;
	
	/**
	 * True only when a current city was found and its state is neither STATE_COMPLETE nor
	 * STATE_UPDATE; it gates the current-city section and isCurrentCityPosition.
	 */
	private boolean hasCurrentCity = false;
	
	private CityData currentCity;
	
	/**
	 * Id from the last init call; the current city is looked up again only when a different id
	 * arrives. It starts at 0, so a first call with id 0 skips the lookup and builds no
	 * current-city section.
	 */
	private long currentCityId;

	private int currentCityIndex;
	
	/**
	 * Rows in display order: ManagerPinyinHolder headers mixed with CityData rows; each group
	 * position indexes this list.
	 */
	ArrayList<Object> items = new ArrayList<Object>();
	
    /**
     * Kept in OffMapViewHolder.index so a recycled view is reused only for the same row kind.
     */
    private final int TYPE_PARENT = 1;
	
	private final int TYPE_CHILD = 2;
	
	Animation loadingAnimation;
	
	private boolean showCurrentCity = false;

	public OffMapManagerAdapter(OffMapManagerActivity activity,ExpandableListView expandableListView,long currentCityId)
	{
		this.activity = activity;
		this.expandableListView = expandableListView;
		loadingAnimation= AnimationUtils.loadAnimation(MapApplication.getContext(), R.anim.progress_search_loading);
		init(currentCityId);
	}
	
	/**
	 * Rebuilds items from scratch, so group positions can shift each time this runs. Example: a
	 * current city in STATE_DOWNLOAD and three opened cities give six groups: current header,
	 * current city, opened header, then the three cities.
	 */
	public void init(long currentCityId)
	{
		// Copies the manager list, so later changes to it are not shown until init runs again.
		cityList = new ArrayList<CityData>(CityDataManager.getInstance().getManagerList());
		items.clear();
		
		if (currentCityId != this.currentCityId) {
			this.currentCityId = currentCityId;
			currentCity = CityDataManager.getInstance().getCurCityDate();
			if (null != currentCity
					&& currentCity.getState() != CityData.STATE_COMPLETE
					&& currentCity.getState() != CityData.STATE_UPDATE) {
				hasCurrentCity = true;
			}
			else {
				hasCurrentCity = false;
			}
		}
		else {
			// Same id: the earlier lookup and flag are kept, except that a missing current city
			// clears the flag.
			if (null == currentCity) {
				hasCurrentCity = false;
			}
		}

		if (hasCurrentCity)
		{
			items.add(new ManagerPinyinHolder(this, activity.getResources()
                    .getString(R.string.off_map_pingyin_current_city)));
			items.add(currentCity);
			currentCityIndex = items.indexOf(currentCity);
		}

		// The opened-city header is added only if at least one city follows it; a null or empty
		// list adds nothing.
		if (null != cityList && cityList.size()>0)
		{
			items.add(new ManagerPinyinHolder(this, activity.getResources()
                    .getString(R.string.off_map_pingyin_opened_city)));
			items.addAll(cityList);
		}
	}
	
	/**
	 * Compares by pinyin, so a different CityData object for the same city counts as equal; false
	 * when there is no current-city section or cityData is null.
	 */
	public boolean whetherEqualCurrentCity(CityData cityData) {
    	boolean result = false;
    	if (hasCurrentCity) {
    		if (null != cityData) {
    			if (cityData.pinyin.equals(currentCity.pinyin)) {
    				result = true;
    			}
    		}
    	}
    	return result;
    }
	
	/**
	 * Walks all groups, skipping headers, and expands a city group with children when the opened
	 * list holds exactly one city or when any child is updating, downloading, paused or waiting;
	 * the break stops after the first active child.
	 */
	public void whetherExpandGroup() {
		for (int i = 0; i < getGroupCount(); i++) {
			Object object = getGroup(i);
			if (null != object && object instanceof CityData ) {
				CityData data = (CityData) object;
				if (data.hasChild()) {
					//如果只有一个省，就展开
					if (null != cityList && cityList.size() == 1) {
						expandableListView.expandGroup(i);
					}
					List<CityData> childList = data.getChildList();
					for (CityData child : childList) {
						if (child.getState() == CityData.STATE_UPDATE
								|| child.getState() == CityData.STATE_DOWNLOAD
								|| child.getState() == CityData.STATE_PAUSE
								|| child.getState() == CityData.STATE_WAITING) {
							//有正在下载的市
							expandableListView.expandGroup(i);
							break;
						}
					}
				}
			}		
		}
	}
		
	/**
	 * Ids are group positions, so they stay tied to the same row only until init reshuffles items.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	/**
	 * Headers report zero children; a city reports the size of its child list, which must not be
	 * null.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int result = 0;
		Object object = items.get(groupPosition);
		if (object instanceof CityData) {
			CityData cityData = (CityData) object;
			result = cityData.getChildList().size();
		}
		return result;
	}

	
	@Override
	public Object getGroup(int groupPosition) {
		Object result = null;
		if (groupPosition >= 0
				&& groupPosition < items.size()) {
			result = items.get(groupPosition);
		}
		return result;
	}

	/**
	 * Header positions yield null; for a city, an out-of-range childPosition makes the list's get
	 * throw IndexOutOfBoundsException.
	 */
	@Override
	public CityData getChild(int groupPosition, int childPosition) {
		CityData result = null;
		Object object = items.get(groupPosition);
		if (object instanceof CityData) {
			CityData cityData = (CityData) object;
			List<CityData> childList = cityData.getChildList();
			result = childList.get(childPosition);
		}
		return result;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Packs both positions into one id, e.g. group 3, child 5 gives 3005; ids stay distinct while
	 * childPosition is below 1000.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition*1000+childPosition;
	}

	/**
	 * Header rows are inflated fresh each time, ignoring convertView; cities with children get the
	 * group layout, and childless cities get the item layout with the main background.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View result = null;
		Object object = getGroup(groupPosition);
		if (object instanceof ManagerPinyinHolder)
		{
			result = LayoutInflater.from(activity).inflate(
					R.layout.off_manager_group_item, null);
			TextView pinyinView = (TextView) result.findViewById(R.id.off_manager_pinyin);
			pinyinView.setText(((ManagerPinyinHolder) object).pinyin);
		}
		else {
			CityData cityData=(CityData)object;
			if(cityData.hasChild())
			{
				result = getCityGroupView(convertView,cityData, groupPosition);
			}
			else {
				result = initCityItemView(convertView,cityData, groupPosition, false);
			}
		}
		return result;
	}

	/**
	 * Children always use the item layout with the second background. The parent's groupPosition
	 * is passed on, so a child under the current-city position is bound as the current city too.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View result = null;
		Object object = getChild(groupPosition,childPosition);
		CityData cityData = (CityData) object;
		result = initCityItemView(convertView, cityData, groupPosition, true);
		return result;
	}
	
	/**
	 * Reuses convertView only if its holder was built for a group row; otherwise inflates the
	 * group layout and keeps a new holder as its tag.
	 */
	private View getCityGroupView(View convertView,CityData cityData,int groupPosition)
	{
		OffMapViewHolder holder = null;
		View result = null;

		if (isViewTypeMatch(convertView, TYPE_PARENT)) {
			result = convertView;
			holder = (OffMapViewHolder) convertView.getTag();
		} else {
			result = LayoutInflater.from(activity).inflate(
					R.layout.off_manager_item_group, null);
			holder = new OffMapViewHolder();

			holder.index = TYPE_PARENT;
			holder.nameView = (TextView) result
					.findViewById(R.id.province_name);
			holder.iconView = (ImageView) result.findViewById(R.id.off_city_icon);
			result.setTag(holder);
		}
        holder.nameView.setText(cityData.name);
        holder.iconView.setSelected(expandableListView.isGroupExpanded(groupPosition));
        return result;
    }
	
	/**
	 * Binds one city row: reuse or inflate, register the row with the city, reset all widgets,
	 * then show those the state calls for and attach listeners. showBg selects the child-row
	 * background.
	 */
	protected View initCityItemView(View convertView, CityData cityData, int groupPosition,
			boolean showBg) {
		OffMapViewHolder holder = null;
		View result = null;
		if (isViewTypeMatch(convertView, TYPE_CHILD)) {
			result = convertView;
			holder = (OffMapViewHolder) convertView.getTag();
		}
		else {
			result = LayoutInflater.from(activity).inflate(
					R.layout.off_manager_item_child, null);
			holder = new OffMapViewHolder();
			holder.index = TYPE_CHILD;
			holder.itemView = result.findViewById(R.id.off_manager_city_bg);
			holder.nameView = (TextView) result
					.findViewById(R.id.off_manager_city_name);
			holder.sizeView = (TextView) result.findViewById(R.id.off_manager_city_size);
			holder.stateView = (TextView) result.findViewById(R.id.off_manager_city_state);
			holder.percentView = (TextView) result.findViewById(R.id.off_manager_city_percent);
			holder.progressBar = (ProgressBar) result.findViewById(R.id.off_map_city_progressbar);
			holder.leftButton = (Button) result.findViewById(R.id.off_manager_city_left);
			holder.rightButton = (Button)  result.findViewById(R.id.off_manager_city_right);
			holder.statusView = (TextView)  result.findViewById(R.id.off_manager_city_status);
			result.setTag(holder);
		}

		// Only a SlideLayout root gets a slide menu, its status text set to the delete label;
		// otherwise the field is cleared so a reused holder drops an old layout.
		if (result instanceof SlideLayout) {
			holder.slideLayout = (SlideLayout) result;
			holder.statusView.setText(MapApplication.getContext().getString(R.string.delete));
		}
		else {
			holder.slideLayout = null;
		}
		
		// Normal rows record the city and hand it this row's slide layout; the current-city row
		// hands it null and leaves holder.cityData untouched.
		if (!isCurrentCityPosition(groupPosition)) {
			holder.cityData = cityData;
			cityData.setView(holder.slideLayout, this);
		}
		else {
			cityData.setView(null, this);
		}

		if (showBg) {
			holder.itemView
					.setBackgroundColor(MapApplication
							.getContext()
							.getResources()
							.getColor(R.color.off_map_city_list_item_second_bg));

		} else {
			holder.itemView.setBackgroundColor(MapApplication.getContext()
					.getResources()
					.getColor(R.color.off_map_city_list_item_bg));
		}

		// A recycled view still shows its previous city's widgets, so everything optional is
		// hidden first and each case below shows only what it needs; clearAnimation stops a spin
		// left from a setup row.
		holder.stateView.setVisibility(View.INVISIBLE);
		holder.sizeView.setVisibility(View.INVISIBLE);
		holder.percentView.setVisibility(View.INVISIBLE);
		holder.progressBar.setVisibility(View.INVISIBLE);
		holder.leftButton.setVisibility(View.GONE);
		holder.rightButton.setVisibility(View.GONE);
		holder.leftButton.clearAnimation();
		int currentState = cityData.getState();

		// The current-city row always shows its size. Complete gives an update label; update,
		// download, pause and setup give a pause label; waiting gives a start label; other states
		// show the refresh button. Its long-click is removed.
		if (isCurrentCityPosition(groupPosition)) {
			result.setOnLongClickListener(null);
			holder.nameView.setText(cityData.name);
			holder.stateView.setVisibility(View.VISIBLE);
			holder.stateView.setText(getSizeText(cityData));
			switch (currentState) {
            case CityData.STATE_COMPLETE:
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText(activity.getResources().
                        getString(R.string.off_map_button_text_update));
                break;
            case CityData.STATE_UPDATE:
            case CityData.STATE_DOWNLOAD:
            case CityData.STATE_PAUSE:
            case CityData.STATE_SETUP:
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText(activity.getResources().
                        getString(R.string.off_map_button_text_pause));
                break;
            case CityData.STATE_WAITING:
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText(activity.getResources().
                        getString(R.string.off_map_button_text_start));
                break;
            default:
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.leftButton.setBackgroundResource(R.drawable.off_manager_refresh);
                break;

            }
		}
		else {
            holder.nameView.setText(cityData.name);
            // Each state picks its widgets: download shows speed, time left, size, progress and a
            // pause icon; pause keeps size and progress with a delete icon; waiting shows progress
            // with a start label; setup spins the loading animation.
            switch (currentState) {
			case CityData.STATE_NODATA:
			    holder.stateView.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.leftButton.setBackgroundResource(R.drawable.off_manager_refresh);
				holder.stateView.setText(getSizeText(cityData));
				break;
			    
			case CityData.STATE_COMPLETE:
				holder.stateView.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.stateView.setText(getSizeText(cityData));
				holder.rightButton.setText(activity.getResources().getString(R.string.off_map_button_text_update));
				break;

			case CityData.STATE_UPDATE:
				holder.stateView.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.stateView.setText(getSizeText(cityData));
				holder.leftButton.setBackgroundResource(R.drawable.off_manager_start);
				break;
			case CityData.STATE_DOWNLOAD:
				holder.stateView.setVisibility(View.VISIBLE);
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.percentView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.sizeView.setText(getSizeText(cityData));
				holder.leftButton.setBackgroundResource(R.drawable.off_manager_pause);
				//设置progress
				updateProgress(cityData,holder.progressBar);
				holder.stateView.setText(CityDataDownloader.getInstance().getRealTimeSpeedText(cityData));
				holder.percentView.setText(CityDataDownloader.getInstance().getRestScheduleTimeText(cityData));
				break;
			case CityData.STATE_WAITING:
				holder.stateView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.stateView.setText(getSizeText(cityData));
				holder.rightButton.setText(activity.getResources().getString(R.string.off_map_button_text_start));
				updateProgress(cityData,holder.progressBar);

				break;
			case CityData.STATE_SETUP:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(getSizeText(cityData));
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.leftButton.setBackgroundResource(R.drawable.progress_loading);
                holder.leftButton.startAnimation(loadingAnimation);
                break;
			case CityData.STATE_PAUSE:
				holder.stateView.setVisibility(View.VISIBLE);
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.sizeView.setText(getSizeText(cityData));
				holder.stateView.setText("已暂停");
				//设置progress
				updateProgress(cityData,holder.progressBar);
				holder.leftButton.setBackgroundResource(R.drawable.off_manager_delete);
				break;
			default:
				break;

			}
            result.setOnLongClickListener(new DeleteLongClickListener(this,cityData));
            bindSlideMenu(cityData, holder);

		}
		// The listeners capture the state at bind time. The buttons act on a new state only after
		// the row is bound again.
		holder.leftButton.setOnClickListener(new ManagerActionClickListener(this,cityData,currentState));
		holder.rightButton.setOnClickListener(new ManagerActionClickListener(this,cityData,currentState));

		return result;

	}

	/**
	 * Does nothing without a slide layout or city. Cities with children get the menu closed and
	 * dragging off; childless cities may be dragged. The delete listener sits on statusView, which
	 * carries the delete label.
	 */
	private void bindSlideMenu(CityData cityData,OffMapViewHolder holder) {
		if (null != holder.slideLayout && null != cityData) {
			if (cityData.hasChild()) {
				holder.slideLayout.closeRightMenu(false);
				holder.slideLayout.setDragEnable(false);
			}
			else {
				// A state field of 2 leaves the menu open; any other value closes it, so a reused
				// row does not keep another city's open menu.
				if (cityData.state == 2) {
					holder.slideLayout.openRightMenu(false);
				}
				else {
					holder.slideLayout.closeRightMenu(false);
				}
				holder.slideLayout.setDragEnable(true);
			}
			holder.statusView.setOnClickListener(new DeleteClickListener(this, cityData));
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Needs both the flag and a matching position, using items as built by the last init.
	 */
	private boolean isCurrentCityPosition(int position) {
		return hasCurrentCity && position == currentCityIndex;
	}
	
	private String getSizeText(CityData cityData) {
		String result = "";
		if (cityData != null) {
			long size = cityData.getDataSize();
			result =StringUtil.byte2MBFormat(size, "M");
		}
		return result;
	}
	

	/**
	 * Turns downloaded bytes into a whole percent: curSize 512 of a 2048 data size gives 25.0, set
	 * as 25. The division is in float and capped at 100, so a zero data size with curSize above
	 * zero gives infinity, then 100. curSize of zero or less sets 0.
	 */
	private static void updateProgress(CityData cityData,ProgressBar progressBar)
	{
		if (cityData.curSize > 0) {
			float progressValue = (float) (cityData.curSize*100)/cityData.getDataSize();
			if (progressValue > 100) {
				progressValue = 100;
			}
			LogUtil.i(logTag,
					"initProgress city="
							+ cityData.name
							+ ",progressValue="
							+ progressValue);
			progressBar.setProgress((int) progressValue);
			
			} else {
				progressBar.setProgress(0);
			}
	}
	
	/**
	 * Refreshes a bound row in place without rebinding: progress, speed text and time-left text,
	 * skipping any widget the holder lacks. Group-row holders lack all three, so nothing changes
	 * for them; a null argument returns at once.
	 */
	public static void refreshOnProgress(CityData cityData,OffMapViewHolder viewHolder)
	{
		if (null == cityData || null == viewHolder) {
			return;
		}
		if (viewHolder.progressBar != null) {
			updateProgress(cityData,viewHolder.progressBar);
		}
		if(viewHolder.stateView != null)
		{
			viewHolder.stateView.setText(CityDataDownloader.getInstance().getRealTimeSpeedText(cityData));
		}
		if(viewHolder.percentView != null)
		{
			viewHolder.percentView.setText(CityDataDownloader.getInstance().getRestScheduleTimeText(cityData));
		}
		
	}
	
	
	/**
	 * True only for a view whose tag is an OffMapViewHolder with the requested index.
	 */
	private boolean isViewTypeMatch(View convertView, int type) {
        boolean result = false;
        if (convertView != null && convertView.getTag() != null
                && ((OffMapViewHolder) convertView.getTag()).index == type) {
            result = true;
        }
        return result;
    }
}
