/*
 * Shows the per-category result of a vehicle trouble scan as four tabs over one list. onCreate
 * binds the views, builds a CategoryScanDetailManager and calls prepareTroublesOccured on it. It
 * then fills the summary line, builds one list adapter per tab from TroubleCategoryDataUtil, marks
 * each tab with a serious or minor badge and selects tab 0. Every per-tab array is indexed by tab
 * position, so position i pairs categoryTypes[i] with the i-th tab view, icon, title, divider and
 * adapter. selectTab restyles all four tabs and then passes the index to the tab-selected
 * listener, while showTabContent swaps the list adapter and records a statistics event.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.sns.activity.TitleBarActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.TitleBar;
import com.tencent.ixladex.util.PixelUtils;
import com.tencent.obd.core.CategoryScanDetailManager;
import com.tencent.obd.core.TroubleCategoryDataUtil;
import com.tencent.obd.vo.SubCategory;

import java.util.ArrayList;

public class CategoryScanDetailActivity extends TitleBarActivity {

	/** 四个分类 */
	static int categoryCount = 4;

	/** 四个分类的类型 */
	private int[] categoryTypes = { 3, 1, 2, 4 };

	/** 四个分类的Tab */
	View[] tabViews = new View[categoryCount];

	/** 四个分类的Tab icons */
	private ImageView[] tabIcons = new ImageView[categoryCount];


	/**
	 * Both icon arrays are indexed by tab position in selectTab, so their order must follow the
	 * tab order in the layout.
	 */
	private static int[] unselectedIcons = { R.drawable.ic_category_engine_normal, R.drawable.ic_category_brake_normal,
			R.drawable.ic_category_steer_normal, R.drawable.ic_category_suspend_normal };
	private static int[] selectedIcons = { R.drawable.ic_category_engine_selected, R.drawable.ic_category_brake_selected,
			R.drawable.ic_category_steer_selected, R.drawable.ic_category_suspend_selected };



	/**
	 * Package-visible and static so the static list adapter draws the same badges in its rows as
	 * the tabs do.
	 */
	static int seriousIcon = R.drawable.ic_list_serious_fault;
	static int minorIcon = R.drawable.ic_list_minor_fault;


	private static int selectedTextColor = 0xff007bf9;
	private static int unselectedTextColor = 0xff8b94b0;

	/** 四个分类的Tab下的divider */
	private View[] tabDividers = new View[categoryCount];
	private static int selectedDividerColor = 0xff007bf9;
	private static int unselectedDividerColor = 0xffc9ced4;
	/**
	 * Divider heights are in dp and are converted to pixels in selectTab; the selected tab gets
	 * the thicker line.
	 */
	private static float selectedDividerHeight = 2f;
	private static float unselectedDividerHeight = 0.5f;

	/** 四个分类的Tab title */
	private TextView[] tabTitles = new TextView[categoryCount];

	/** 四个分类的Tab infoIcon */
	private ImageView[] tabInfoIcons = new ImageView[categoryCount];

	/** 扫描结果Top */
	private TextView summaryTV;

	/** 扫描结果列表 */
	ListView listView;

	/** dataManager */
	CategoryScanDetailManager detailManager;
	/** 子项目列表Adapter */
	private SubCategoryListAdapter[] adapters = new SubCategoryListAdapter[categoryCount];


	/**
	 * Both listeners receive this activity while the fields are initialised; the tab-selected one
	 * is invoked at the end of selectTab.
	 */
	private View.OnClickListener tabClickListener = new CategoryScanClickListener(this);
	private OnTabSelectedListener tabSelectedListener = new CategoryScanTabListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_category_scan_detail, null);
		setContentView(contentView);
		bindViews(contentView);
		// PixelUtils is initialised before setupContent because selectTab converts the divider
		// heights through it.
		PixelUtils.init(this);

		// The manager must be prepared before setupContent, which reads trouble counts and
		// sub-categories from it.
		initManager();
		setupContent();
	}

	private void bindViews(View contentView) {
		listView = (ListView) contentView.findViewById(R.id.scan_detail_listView);
		summaryTV = (TextView) contentView.findViewById(R.id.scan_detail_top_text);

		bindTabViews(contentView);
	}

	private void bindTabViews(View contentView) {
		ViewGroup tabRow = (ViewGroup) contentView.findViewById(R.id.tab_icon_group);
		ViewGroup tabDividersRow = (ViewGroup) contentView.findViewById(R.id.tab_divider_group);
		for (int i = 0; i < categoryCount; i++) {
			// Assumes the first categoryCount children of each row are the tabs and dividers in
			// matching order; inside each tab the icon, title and badge are found by the tags
			// icon, text and info_icon.
			tabViews[i] = tabRow.getChildAt(i);
			tabIcons[i] = (ImageView) tabViews[i].findViewWithTag("icon");
			tabTitles[i] = (TextView) tabViews[i].findViewWithTag("text");
			tabDividers[i] = tabDividersRow.getChildAt(i);
			tabInfoIcons[i] = (ImageView) tabViews[i].findViewWithTag("info_icon");
		}
	}

	private void initManager() {
		detailManager = new CategoryScanDetailManager();
		detailManager.prepareTroublesOccured();
	}

	private void setupContent() {
		setupTitleBar();

		updateSummaryText();
		loadSubCategoryAdapters();

		// Adapters are built before selectTab(0), so every slot in adapters is filled before any
		// tab is selected.
		updateTabIndicators();
		selectTab(0);
	}

	private void updateTabIndicators() {
		for (int i = 0; i < categoryCount; i++) {
			tabViews[i].setOnClickListener(tabClickListener);
			Integer cntS = detailManager.categoryToSeriousTroubleCnt(categoryTypes[i]);
			Integer cntM = detailManager.categoryToMinorTroubleCnt(categoryTypes[i]);
			// A serious count wins over a minor one, and a null count counts as none: cntS 0 with
			// cntM 2 shows the minor badge, cntS 1 with cntM 5 shows the serious badge.
			if (cntS != null && cntS > 0) {
				// 严重故障
				tabInfoIcons[i].setVisibility(View.VISIBLE);
				tabInfoIcons[i].setBackgroundResource(seriousIcon);
			} else if (cntM != null && cntM > 0) {
				// 轻微故障
				tabInfoIcons[i].setVisibility(View.VISIBLE);
				tabInfoIcons[i].setBackgroundResource(minorIcon);
			} else {
				// 未扫描到
				tabInfoIcons[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/** 更新Summary文字 */
	private void updateSummaryText() {
		int seriousCnt = detailManager.seriousTotalCnt();
		int minorCnt = detailManager.minorTotalCnt();
		// For 2 serious and 3 minor troubles the text reads 发现2个严重故障, 3个轻微故障; with only one kind
		// just that count is shown, and with none the no-fault message appears.
		if (seriousCnt > 0 && minorCnt > 0) {
			summaryTV.setText("发现" + seriousCnt + "个严重故障, " + minorCnt + "个轻微故障");
		} else if (seriousCnt > 0) {
			summaryTV.setText("发现" + seriousCnt + "个严重故障");
		} else if (minorCnt > 0) {
			summaryTV.setText("发现" + minorCnt + "个轻微故障");
		} else {
			summaryTV.setText("已为您检测以下系统, 未发现故障");
		}
	}

	/** 装载每个Tab下面的子项目 */
	private void loadSubCategoryAdapters() {
		for (int i = 0; i < categoryCount; i++) {
			// Each adapter is built once here; switching tabs later only swaps which prebuilt
			// adapter the list uses.
			ArrayList<SubCategory> ary = TroubleCategoryDataUtil.loadSubCategories(detailManager, categoryTypes[i]);
			adapters[i] = new SubCategoryListAdapter(this, ary);
		}
	}

	/**
	 * 选中Tab
	 * @param index
	 *            选中Tab的index
	 */
	void selectTab(int index) {
		for (int i = 0; i < categoryCount; i++) {
			// Every tab is restyled, not only the chosen one, so the previously selected tab
			// returns to the unselected look without being tracked.
			ViewGroup.LayoutParams params = tabDividers[i].getLayoutParams();
			if (i != index) {
				tabIcons[i].setBackgroundResource(unselectedIcons[i]); // icon颜色
				tabTitles[i].setTextColor(unselectedTextColor); // 文字颜色
				tabDividers[i].setBackgroundColor(unselectedDividerColor); // divider颜色
				// Adding 0.5 before the int cast rounds a positive pixel value to the nearest
				// whole pixel, so 1.5 becomes 2 and 1.2 becomes 1.
				params.height = (int) (PixelUtils.dpToPix(unselectedDividerHeight) + 0.5); // divider高度
			} else {
				tabIcons[i].setBackgroundResource(selectedIcons[i]); // icon颜色
				tabTitles[i].setTextColor(selectedTextColor); // 文字颜色
				tabDividers[i].setBackgroundColor(selectedDividerColor); // divider颜色
				params.height = (int) (PixelUtils.dpToPix(selectedDividerHeight) + 0.5); // divider高度
			}
			// The edited params are set back on the divider so that the new height is applied.
			tabDividers[i].setLayoutParams(params);
		}

		tabSelectedListener.onTabSelected(index);
	}

	/**
	 * 显示Tab下面明细内容
	 * @param index
	 *            选中Tab的index
	 */
	void showTabContent(int index) {
		// Only positions 0 to 3 record an event; any other index skips tracking and then throws at
		// adapters[index], which has four slots.
		switch (index) {
			case 0:
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_CAR_BODY_SYSTEM);
				break;
			case 1:
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_ENGINE_SYSTEM);
				break;
			case 2:
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_UNDERPAN_SYSTEM);
				break;
			case 3:
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_ELEC_SYSTEM);
				break;

			default:
				break;
		}
		listView.setAdapter(adapters[index]);
		// A new item-click listener is created on each call and replaces the previous one.
		listView.setOnItemClickListener(new CategoryScanItemClickListener(this));
	}

	private void setupTitleBar() {
		TitleBar titleBar = getTitleBar();
		// When getTitleBar returns null, the title text and button visibility are left unchanged.
		if (titleBar != null) {
			titleBar.getTitleTV().setText("扫描详情");
			titleBar.getSubTitleTV().setVisibility(View.GONE);
			titleBar.getRightBtn().setVisibility(View.GONE);
		}
	}

	/** Tab选中回调 */
	public interface OnTabSelectedListener {
		/**
		 * Receives the tab position chosen in selectTab, after all tabs have been restyled.
		 */
		void onTabSelected(int index);
	}

	/** 子项目列表Adapter */
	public static class SubCategoryListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<SubCategory> subCategories;

		public SubCategoryListAdapter(Context context, ArrayList<SubCategory> subCategories) {
			this.context = context;
			// The list is kept by reference, and getCount and getItem read it directly on each
			// call.
			this.subCategories = subCategories;
		}

		@Override
		public int getCount() {
			return subCategories.size();
		}

		@Override
		public Object getItem(int position) {
			return subCategories.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View desView = null;
			// A row is inflated only when no recycled view is passed in; its child views are
			// looked up once and stored as the row's tag in a ViewHolder, which the code below
			// reads for both new and recycled rows.
			if (convertView == null) {
				desView = LayoutInflater.from(context).inflate(R.layout.scan_list_item, parent, false);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.subCategoryNameTV = (TextView) desView.findViewById(R.id.subCategory);
				viewHolder.infoIcon = (ImageView) desView.findViewById(R.id.infoIcon);
				viewHolder.occurredDivider = desView.findViewById(R.id.occurredDivider);
				viewHolder.listDivide = desView.findViewById(R.id.listDivider);
				desView.setTag(viewHolder);
			} else {
				desView = convertView;
			}

			ViewHolder viewHolder = (ViewHolder) desView.getTag();
			SubCategory sub = (SubCategory) getItem(position);
			viewHolder.subCategoryNameTV.setText(sub.getName());

			// Level 0 shows the serious badge, 1 the minor badge and any other value hides it;
			// each branch sets visibility because a recycled row may still show the previous
			// item's badge.
			if (sub.getSafeLevelOccurred() == 0) {
				viewHolder.infoIcon.setVisibility(View.VISIBLE);
				viewHolder.infoIcon.setBackgroundResource(CategoryScanDetailActivity.seriousIcon);
			} else if (sub.getSafeLevelOccurred() == 1) {
				viewHolder.infoIcon.setVisibility(View.VISIBLE);
				viewHolder.infoIcon.setBackgroundResource(CategoryScanDetailActivity.minorIcon);
			} else {
				viewHolder.infoIcon.setVisibility(View.INVISIBLE);
			}

			// Exactly one of the two dividers is visible in each row.
			if (sub.isHasOccurredDivider()) {
				// 显示occurredDivider其他地方的listDivide需要隐藏
				viewHolder.occurredDivider.setVisibility(View.VISIBLE);
				viewHolder.listDivide.setVisibility(View.GONE);
			} else {
				// occurredDivider需要隐藏其他地方显示listDivide
				viewHolder.occurredDivider.setVisibility(View.GONE);
				viewHolder.listDivide.setVisibility(View.VISIBLE);
			}

			return desView;
		}

		public static class ViewHolder {
			/**
			 * Holds the row's child views so that getView does not search the row again on each
			 * bind.
			 */
			public TextView subCategoryNameTV;

			public ImageView infoIcon;

			public View occurredDivider;
			public View listDivide;
		}
	}

}
