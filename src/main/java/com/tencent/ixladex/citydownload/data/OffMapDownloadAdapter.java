/*
 * Feeds an ExpandableListView of offline map cities from one flat list of groups that holds
 * section header holders and CityData entries, in the order current city, popular cities, other
 * cities. A city with children expands into rows where child 0 is the city itself, shown as a
 * summary row, followed by its child cities. Headers, parent rows and leaf rows are built by
 * separate paths, and a recycled view is reused only when its ItemViewHolder tag has the matching
 * type. Each leaf row is reset, then shaped by the city's download state, with buttons, long press
 * and slide menu wired to listeners.
 */
package com.tencent.ixladex.citydownload.data;

import android.text.TextUtils;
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
import com.tencent.ixladex.citydownload.ui.OffMapDownloadActivity;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OffMapDownloadAdapter extends BaseExpandableListAdapter {

	/**
	 * These two values match the position field set on each ItemViewHolder when its layout is
	 * inflated, which isViewType compares to decide reuse.
	 */
	private final int headerType = 1;
	private final int cityType = 2;
	// 热门城市拼音
	private final String[] popularCityNames = { "beijingshi", "shanghaishi", "guangzhoushi", "shenzhenshi" };
	/**
	 * Mixed list of DownloadPinyinHolder headers and CityData entries; group positions index
	 * straight into it.
	 */
	ArrayList<Object> items = new ArrayList<Object>();
	private ArrayList<CityData> cityList;
	OffMapDownloadActivity activity;
	ExpandableListView groupListView;
	Animation expandAnimation;

	// 各分组的起止索引
	private boolean hasCurrentCity;
	private int itemCount;
	private int currentCityStart;
	private int currentCityEnd;
	private int popularCityStart;
	private int popularCityEnd;
	private int otherCityStart;
	private int otherCityEnd;

	public CityData mCurrentCity;
	public List<CityData> mPopularCitys;

	public OffMapDownloadAdapter(OffMapDownloadActivity activity, CityData currentCity, ExpandableListView lv,
			ArrayList<CityData> list) {
		this.activity = activity;
		mCurrentCity = currentCity;
		cityList = list;
		groupListView = lv;
		// One rotation animation, loaded once and shared by every row in the setup state.
		expandAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(), R.anim.indicator_rotate);
		initItems();
	}

	/**
	 * 按当前城市、热门城市、其他城市的顺序生成分组项
	 */
	private void initItems() {
		ArrayList<CityData> hotCitys = new ArrayList<CityData>();
		mPopularCitys = new ArrayList<CityData>();
		if (mCurrentCity != null) {
			// 当前城市
			hasCurrentCity = true;
		}
		// 热门城市
		for (String cityName : popularCityNames) {
			// Popular cities are looked up by their fixed pinyins, so this list has four entries
			// before the current city is removed from it.
			mPopularCitys.add(CityDataManager.getInstance().getCityData(cityName));
		}
		if (hasCurrentCity && mPopularCitys.contains(mCurrentCity)) {
			// 删除与当前城市相同的热点城市
			mPopularCitys.remove(mCurrentCity);
		}
		// 其他城市
		ArrayList<CityData> citys = new ArrayList<CityData>(cityList);
		// Popular cities are shown only in their own section, not again among the other cities.
		citys.removeAll(mPopularCitys);
		// The current city is dropped from the other cities only when its pinyin equals its
		// province pinyin; otherwise it appears in both sections.
		if (hasCurrentCity && mCurrentCity.pinyin.equals(mCurrentCity.provincePinyin)) {
			citys.remove(mCurrentCity);
		}

		ArrayList<Object> groupItems = new ArrayList<Object>();

		// 各数据段的【起始位置】和【结束位置】
		itemCount = hasCurrentCity ? 2 : 0;
		itemCount += mPopularCitys.size() + 1;
		itemCount += citys.size() + 1;
		if (hasCurrentCity) {
			currentCityStart = 0;
			currentCityEnd = currentCityStart + 1;
			popularCityStart = currentCityEnd + 1;
		} else {
			popularCityStart = 0;
		}
		popularCityEnd = popularCityStart + mPopularCitys.size();
		otherCityStart = popularCityEnd + 1;
		otherCityEnd = itemCount - 1;

		LogUtil.i(TAG, "mCityList.size=" + cityList.size());
		if (hasCurrentCity) {
			LogUtil.i(TAG, "mCurrentCity=" + mCurrentCity.name);
		} else {
			LogUtil.i(TAG, "mCurrentCity未能获取");
		}

		LogUtil.i(TAG, "各组起始结束的索引：" + "：当前城市=" + currentCityStart + "-" + currentCityEnd + "，热门城市="
				+ popularCityStart + "-" + popularCityEnd + "，其他城市=" + otherCityStart + "-" + otherCityEnd);

		// 当前城市
		if (hasCurrentCity) {
			DownloadPinyinHolder currentHeaderHolder = new DownloadPinyinHolder(this, activity.getResources().getString(
					R.string.download_pinying_current_city));
			groupItems.add(currentHeaderHolder);
			groupItems.add(mCurrentCity);
		}

		// 热门城市
		DownloadPinyinHolder hotHeaderHolder = new DownloadPinyinHolder(this, activity.getResources().getString(
				R.string.download_pinying_hot_city));
		groupItems.add(hotHeaderHolder);
		groupItems.addAll(mPopularCitys);

		// 其他城市
		DownloadPinyinHolder allHeaderHolder = new DownloadPinyinHolder(this, "");
		groupItems.add(allHeaderHolder);
		groupItems.addAll(citys);
		items = groupItems;

	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Object item = items.get(groupPosition);
		if (item instanceof CityData) {
			CityData cityData = (CityData) item;
			if (cityData.hasChild()) {
				// One more than the child count because child 0 is the parent city's own summary
				// row.
				return cityData.getChildList().size() + 1;
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groupPosition >= 0 && groupPosition < items.size()) {
			return items.get(groupPosition);
		}
		return null;
	}

	@Override
	public CityData getChild(int groupPosition, int childPosition) {
		Object item = items.get(groupPosition);
		if (item instanceof CityData) {
			CityData cityData = (CityData) item;
			if (cityData.hasChild()) {
				// Child 0 returns the parent itself; later positions shift down by one into the
				// child list, and anything past the end gives null.
				if (childPosition == 0) {
					return cityData;
				} else if ((childPosition - 1) < cityData.getChildList().size()) {
					return cityData.getChildList().get(childPosition - 1);
				}
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Object item = getGroup(groupPosition);
		if (item instanceof DownloadPinyinHolder) {
			DownloadPinyinHolder cityData = (DownloadPinyinHolder) item;
			// Header rows always inflate a new view and ignore the recycled one, since their
			// layouts carry no ItemViewHolder tag.
			convertView = null;
			String pinyin = cityData.pinyin;
			if (!TextUtils.isEmpty(pinyin)) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.activity_downloapinyin_header, null);
				TextView pinyinView = (TextView) convertView.findViewById(R.id.downloadapinyinText);
				pinyinView.setText(pinyin);
			} else {
				convertView = LayoutInflater.from(activity).inflate(R.layout.activity_downloadapinyin_empty_header, null);
			}
		} else {
			CityData cityData = (CityData) item;
			if (cityData == null) {
				// A null entry in the popular list reaches here and is shown with the empty item
				// layout.
				return LayoutInflater.from(activity).inflate(R.layout.city_download_empty_item, null);
			}
			if (cityData.hasChild()) {
				convertView = getCityGroupView(convertView, cityData, groupPosition);
			} else {
				convertView = initCityItemView(convertView, cityData, groupPosition, false);
			}
		}
		return convertView;
	}

	private View getCityGroupView(View convertView, CityData cityData, int groupPosition) {
		ItemViewHolder holder = null;
		// Reused only if the recycled view was built by this method; otherwise a fresh parent
		// layout is inflated and tagged.
		if (isViewType(convertView, headerType)) {
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_downloadamap_household, null);
			holder = new ItemViewHolder();
			holder.position = 1;
			holder.nameView = (TextView) convertView.findViewById(R.id.houseneme);
			holder.iconView = (ImageView) convertView.findViewById(R.id.triangleImg);

			convertView.setTag(holder);
		}
		holder.nameView.setText(cityData.name);
		// The arrow icon's selected state mirrors whether the group is expanded right now.
		holder.iconView.setSelected(groupListView.isGroupExpanded(groupPosition));
		convertView.setOnClickListener(new GroupExpandClickListener(this, groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CityData cityData = getChild(groupPosition, childPosition);
		convertView = initCityItemView(convertView, cityData, groupPosition, true);
		// Child rows get the group background on the whole row after binding; the inner content
		// area is coloured inside initCityItemView.
		convertView.setBackgroundColor(MapApplication.getContext().getResources()
				.getColor(R.color.download_go_group_city_bg));
		return convertView;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return super.getGroupType(groupPosition);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/* 此方法主要给子Item和父Item使用 */
	protected View initCityItemView(View convertView, CityData cityData, int groupPosition, boolean isChild) {
		ItemViewHolder holder = null;
		// A recycled view is reused only when its holder was built by this method; any other tag
		// or none leads to a fresh inflate.
		if (isViewType(convertView, cityType)) {
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_downloadamap_item, null);
			holder = new ItemViewHolder();
			holder.position = 2;
			holder.contentView = convertView.findViewById(R.id.city_sub_name_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.textItem);
			holder.statusView = (TextView) convertView.findViewById(R.id.state_textview);
			holder.sizeView = (TextView) convertView.findViewById(R.id.cityITemNumberSize);
			holder.percentView = (TextView) convertView.findViewById(R.id.percentTextView);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.downLoadProsBar);
			holder.primaryButton = (Button) convertView.findViewById(R.id.downloadButton);
			holder.secondaryButton = (Button) convertView.findViewById(R.id.downloadButton2);
			// for slide menu
			holder.versionView = (TextView) convertView.findViewById(R.id.slide_menu);
			convertView.setTag(holder);
		}
		// The holder is rebound to the new city on every call because recycled rows move between
		// cities.
		holder.data = cityData;
		// 滑动过程中的准备工作
		if (convertView instanceof SlideLayout) {
			holder.slideLayout = (SlideLayout) convertView;
			holder.versionView.setText(MapApplication.getContext().getString(R.string.slide_menu_title_quit));
		} else {
			holder.slideLayout = null;
		}
		// Hands the city its current slide layout, or null when the row is not a SlideLayout,
		// together with this adapter.
		cityData.setView(holder.slideLayout, this);

		// 颜色变换
		if (isChild) {
			holder.contentView.setBackgroundColor(MapApplication.getContext().getResources()
					.getColor(R.color.download_go_child_city_bg));
		} else {
			holder.contentView.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.white));
		}
		// 显示item不可见
		holder.sizeView.setVisibility(View.INVISIBLE);
		holder.statusView.setVisibility(View.INVISIBLE);
		holder.percentView.setVisibility(View.INVISIBLE);
		holder.progressBar.setVisibility(View.INVISIBLE);
		// 按钮不可见
		holder.primaryButton.setVisibility(View.GONE);
		holder.primaryButton.clearAnimation();
		holder.secondaryButton.setVisibility(View.GONE);

		int downloadState = cityData.getState();
		if (cityData.hasChild()) {
			// The summary row of an expandable city offers no long press or slide menu action, so
			// listeners left by a recycled leaf row are removed.
			convertView.setOnLongClickListener(null);
			holder.versionView.setOnClickListener(null);
			// 设置子城市标题
			String title = activity.getResources().getString(R.string.downzmap_sub_city_title,
					cityData.getChildList().size());
			holder.nameView.setText(title);
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.sizeView.setText(formatDataSize(cityData));
			// States without their own case, such as download or pause, show the downloading label
			// on the summary row.
			switch (downloadState) {
			case CityData.STATE_NODATA:
				holder.primaryButton.setVisibility(View.VISIBLE);
				holder.primaryButton.setBackgroundResource(R.drawable.download_open);
				break;
			case CityData.STATE_COMPLETE:
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.secondaryButton.setText(activity.getResources().getString(R.string.offmap_complete));
				break;
			case CityData.STATE_WAITING:
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.secondaryButton.setText(activity.getResources().getString(R.string.offmap_waitting));
				break;
			default:
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.secondaryButton.setText(activity.getResources().getString(R.string.offmap_downloading));
				break;
			}
		} else {
			holder.nameView.setText(cityData.name);
			switch (downloadState) {
			case CityData.STATE_NODATA:
				// 显示大小 + 开通按钮
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.primaryButton.setVisibility(View.VISIBLE);
				holder.primaryButton.setBackgroundResource(R.drawable.download_open);
				holder.sizeView.setText(formatDataSize(cityData));
				break;
			case CityData.STATE_COMPLETE:
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.sizeView.setText(formatDataSize(cityData));
				holder.secondaryButton.setText(activity.getResources().getString(R.string.offmap_complete));
				break;
			case CityData.STATE_UPDATE:
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.primaryButton.setVisibility(View.VISIBLE);
				holder.sizeView.setText(formatDataSize(cityData));
				holder.primaryButton.setBackgroundResource(R.drawable.downzmap_open_big);

				break;
			case CityData.STATE_DOWNLOAD:
				// 显示 状态+ 大小+ 进度
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.percentView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.primaryButton.setVisibility(View.VISIBLE);
				// While downloading, statusView shows the size, sizeView the live speed and
				// percentView the remaining time, which refreshOnProgress later updates in place.
				holder.statusView.setText(formatDataSize(cityData));
				holder.primaryButton.setBackgroundResource(R.drawable.downzmap_button_pause);

				// 初始化进度条
				initProgress(cityData, holder.progressBar);

				holder.sizeView.setText(CityDataDownloader.getInstance().getRealTimeSpeedText(cityData));
				holder.percentView.setText(CityDataDownloader.getInstance().getRestScheduleTimeText(cityData));

				break;
			case CityData.STATE_WAITING:
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.secondaryButton.setVisibility(View.VISIBLE);
				holder.sizeView.setText(formatDataSize(cityData));
				holder.secondaryButton.setText(activity.getResources().getString(R.string.offmap_waitting));

				// progressBar进度
				initProgress(cityData, holder.progressBar);
				break;
			case CityData.STATE_PAUSE:
				// 显示 状态+ 大小+ 进度
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.primaryButton.setVisibility(View.VISIBLE);

				// 设置大小
				holder.statusView.setText(formatDataSize(cityData));
				// In pause the roles swap: statusView shows the size and sizeView the paused
				// label.
				holder.sizeView.setText("已暂停");
				// 初始化pregress
				initProgress(cityData, holder.progressBar);
				// 显示播放图标
				holder.primaryButton.setBackgroundResource(R.drawable.downzmap_button_play);

				break;
			case CityData.STATE_SETUP:
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.sizeView.setText(formatDataSize(cityData));
				holder.primaryButton.setVisibility(View.VISIBLE);
				holder.primaryButton.setBackgroundResource(R.drawable.downloa_refresh_xml_bg);

				// Uses the shared rotation; the clearAnimation call above stops it once the row is
				// rebound to another state.
				holder.primaryButton.startAnimation(expandAnimation);
				break;
			default:
				break;
			}
			// Only leaf rows get long press cancel and slide menu binding.
			convertView.setOnLongClickListener(new CancelLongClickListener(this, cityData));
			bindSlideMenu(cityData, holder);
		}
		// The listener keeps the state read at bind time, so a click acts on the state shown on
		// screen.
		holder.primaryButton.setOnClickListener(new DownloadActionClickListener(this, cityData, downloadState));
		return convertView;
	}

	/**
	 * for slideMenu
	 * 
	 * @param cityData
	 * @param holder
	 */
	private void bindSlideMenu(CityData cityData, ItemViewHolder holder) {
		// Rows that are not SlideLayout skip menu setup entirely, including the cancel click.
		if (holder.slideLayout != null) {
			// When cancelling is allowed the menu starts open only for state 2 and can be dragged;
			// otherwise it is closed and locked.
			if (CityDataManager.getInstance().isAllowBeCancelled(cityData)) {
				if (cityData.state == 2) {
					holder.slideLayout.openRightMenu(false);
				} else {
					holder.slideLayout.closeRightMenu(false);
				}
				holder.slideLayout.setDragEnable(true);
			} else {
				holder.slideLayout.closeRightMenu(false);
				holder.slideLayout.setDragEnable(false);
			}

			holder.versionView.setOnClickListener(new CancelClickListener(this, cityData));
		}
	}

	public static void initProgress(CityData cityData, ProgressBar progressBar) {
		// Example: curSize 5000000 of a 20000000 byte file gives 25. Multiplying by 100L does the
		// product in long, results above 100 are clamped, and a zero data size gives positive
		// infinity in float, which the clamp turns into 100.
		if (cityData.curSize > 0) {
			float progressValue = ((float) (cityData.curSize * 100L)) / (float) cityData.getDataSize();
			if (progressValue > OffMapConstant.MAX_PROGRESS_VALUE) {
				progressValue = OffMapConstant.MAX_PROGRESS_VALUE;
			}
			LogUtil.i(TAG, "initProgress " + "city=" + cityData.name + ",progressValue=" + progressValue);
			progressBar.setProgress((int) progressValue);
		} else {
			progressBar.setProgress(0);
		}
	}

	/**
	 * Updates progress, speed and remaining time on an existing holder without rebinding the row;
	 * null city, holder or views are skipped.
	 */
	public static void refreshOnProgress(CityData cityData, ItemViewHolder holder) {
		if (cityData != null && holder != null) {
			if (holder.progressBar != null) {
				initProgress(cityData, holder.progressBar);
			}
			if (holder.sizeView != null) {
				holder.sizeView.setText(CityDataDownloader.getInstance().getRealTimeSpeedText(cityData));
			}
			if (holder.percentView != null) {
				holder.percentView.setText(CityDataDownloader.getInstance().getRestScheduleTimeText(cityData));
			}
		}
	}

	private String formatDataSize(CityData cityData) {
		if (cityData == null) {
			return "";
		}
		// Converts the byte size to megabytes with an M suffix; a null city gives an empty string.
		return StringUtil.byte2MBFormat(cityData.getDataSize(), "M");
	}

	/* 根据城市拼音，失败返回-1 */
	public int getGroupPosionAccordingCityPinyin(String cityPinyin) {
		// Scans groups only, not children, and returns the first match, so a current city also
		// listed among other cities is found at its current-city position. Empty or unmatched
		// pinyin gives -1.
		if (TextUtils.isEmpty(cityPinyin)) {
			return -1;
		}
		for (int i = 0; i < getGroupCount(); i++) {
			Object item = getGroup(i);
			if (item instanceof CityData) {
				CityData cityData = (CityData) item;
				if (cityData != null && cityPinyin.equals(cityData.pinyin)) {
					return i;
				}
			}
		}
		return -1;
	}

	private boolean isViewType(View convertView, int type) {
		// Any non-null tag is cast to ItemViewHolder; a null view or tag means the view cannot be
		// reused.
		return (convertView != null) && (convertView.getTag() != null)
				&& (((ItemViewHolder) convertView.getTag()).position == type);
	}

	public CityData getCityDataFromGroup(int groupPosition) {
		Object obj = getGroup(groupPosition);
		// Headers and out-of-range positions both give null.
		if (obj == null || !(obj instanceof CityData)) {
			return null;
		}
		return (CityData) obj;
	}

	public CityData getCityDataFromChild(int groupPosition, int childPosition) {
		CityData cityData = getChild(groupPosition, childPosition);
		if (cityData == null) {
			return null;
		}
		return cityData;
	}

	public boolean whetherGroupItemCancelled(CityData cityData) {
		// True only for a non-null city with no children; the child variant below applies the same
		// test.
		return cityData != null && !cityData.hasChild();
	}

	public boolean whetherChildItemCancelled(CityData cityData) {
		return cityData != null && !cityData.hasChild();
	}

	/**
	 * Shared by the instance and static methods for log output.
	 */
	static final String TAG = OffMapDownloadAdapter.class.getSimpleName();
}
