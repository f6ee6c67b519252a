/*
 * Builds a driving-history chart screen with three tabs (day, week and month), each backed by its
 * own ViewPager and ChartPagerAdapter. onCreate finds the views, then fills the header, the tabs
 * and the pagers. initPagers loads records either from the history content provider or from
 * built-in samples, binds one adapter per pager, attaches the page listeners and opens each pager
 * on its last page. Four parallel three-slot arrays (tabViews, pagers, adapters, pageListeners)
 * are all indexed by RecordType, and currentTab picks the active slot. Helper classes call back
 * into selectTab, showPager, updateNavButtons, animatePieChart, shareRecord and showInfoDialog.
 */
package com.tencent.obd.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.CalendarUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.PieChart;
import com.tencent.ixladex.util.MyDialogFragment;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.view.ShareDialogForObdHistory;
import com.tencent.pulltorefresh.library.internal.ViewCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ObdHistoryChartActivity extends FragmentActivity implements MyDialogFragment.DialogFragmentListener {
	final static String TAG = ObdHistoryChartActivity.class.getSimpleName();


	// 头部
	TextView titleView;
	Button shareButton;

	// 翻页按钮
	private Button prevButton;  
	private Button nextButton; 
	private View infoView; 
	View prevPageView;
	View nextPageView;

	// Tab
	View[] tabViews = new View[3];

	// 图表页面
	ViewPager[] pagers = new ViewPager[3];
	/**
	 * One adapter per RecordType slot. They are filled by loadRecordsFromDatabase or
	 * loadSampleData, which must run before initPagers binds them to the pagers.
	 */
	ChartPagerAdapter[] adapters = new ChartPagerAdapter[3];
	private ChartPageChangeListener[] pageListeners = new ChartPageChangeListener[3];

	// 对话框
	private MyDialogFragment dialogFragment = null;

	// 监听器和当前的Tab
	private View.OnClickListener navClickListener = new ChartNavClickListener(this);
	/**
	 * Package-private because the listener classes read it. It is the index into every per-tab
	 * array and starts on the day tab.
	 */
	int currentTab = RecordType.DAY;
	private View.OnClickListener tabClickListener = new ChartTabClickListener(this);
	private TabSelectListener tabChangeListener = new ChartTabSelectListener(this);
	private View.OnClickListener shareClickListener = new ChartFinishClickListener(this);
	/**
	 * Static and package-private, so other classes in the package can read it. onCreate sets it
	 * only after the pagers are built, so code that runs earlier in onCreate sees the previous
	 * value, or 0 on the first launch.
	 */
	static int screenHeight; // 屏幕的高度
	
	// 调试用
	private static boolean useSampleData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		View oView = this.getLayoutInflater().inflate(R.layout.obd_history_chart_o_view_layout, null);
		this.setContentView(oView);

		// 启动硬件加速
		ViewCompat.setLayerType(oView, View.LAYER_TYPE_HARDWARE);

		// 翻页按钮
		prevButton = (Button) this.findViewById(R.id.prev_button);
		nextButton = (Button) this.findViewById(R.id.next_button); 
		infoView = this.findViewById(R.id.empty_download_progress_bar);
		prevPageView = this.findViewById(R.id.prev_button_layout);
		nextPageView = this.findViewById(R.id.next_button_layout);
		prevPageView.setOnClickListener(navClickListener);
		nextPageView.setOnClickListener(navClickListener);

		// 页面
		initHeader();
		initTabs();
		// initTabs and initPagers must both run before the simulated tap on the day tab below,
		// because it goes through the same listener as a user click and needs tabViews and pagers
		// already filled.
		initPagers();

		// 默认选中天
		tabClickListener.onClick(tabViews[currentTab]);
		infoView.setOnClickListener(new HistoryChartClickListener(this));
		
        // 获取屏幕的高度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
		int height = wm.getDefaultDisplay().getHeight();
        
        // The display height comes from the deprecated Display.getHeight and is stored once per
        // onCreate.
        screenHeight = height;
	}

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// Compared by identity, so callbacks from any other dialog fragment are ignored.
		if (dialogFragment == dialog) {
			Log.d(TAG, "chart info dialog: onDialogPositiveClick");

			dialogFragment.dismiss();
		}
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		if (dialogFragment == dialog) {
			Log.d(TAG, "chart info dialog: onDialogNegativeClick");
		}
	}

	/**
	 * Shares the record on the page currently shown in the active tab. Any exception from reading
	 * it or building the share dialog is swallowed, and the tap then has no effect.
	 */
	final void shareRecord() {

		try {
			// 获取当前的记录
			int index = pagers[currentTab].getCurrentItem();
			Record record = adapters[currentTab].getRecord(index);

			// 显示对话框
			new ShareDialogForObdHistory(this, record, currentTab);
		}  catch (Exception e) {
		}
	}

	/**
	 * Creates the dialog fragment lazily and reuses that one instance for every later call. The
	 * dialog callbacks above recognise it by that same reference.
	 */
	final void showInfoDialog() {

		if (dialogFragment == null) {
			dialogFragment = MyDialogFragment.newInstance(R.style.ObdInfoDialog, R.layout.obd_history_chart_dialog_fragment_layout);
		}

		// 显示对话框
		dialogFragment.show(getSupportFragmentManager(), "MyDialogFragment");
	}

	/**
	 * Shows or hides the prev and next arrows for the pager at index. With 5 pages, page 0 hides
	 * prev and shows next, and page 4 shows prev and hides next. With 0 pages, pageIndex is 0 and
	 * 0 + 1 >= 0 holds, so both arrows are hidden. Each clickable layout is disabled together with
	 * its arrow.
	 */
	void updateNavButtons(int index) {

		// 当前显示的是第0的时候
		int pageIndex = pagers[index].getCurrentItem();
		if (pageIndex <= 0) {
			prevButton.setVisibility(View.INVISIBLE);
			prevPageView.setEnabled(false);
		}

		// 显示前一页
		else {
			prevButton.setBackgroundResource(R.drawable.obd_history_chart_prev_button_else_bg);
			prevButton.setVisibility(View.VISIBLE);
			prevPageView.setEnabled(true);
		}

		// 当前显示的是大于第n-1页的时候
		if (pageIndex + 1 >= adapters[index].getCount()) {
			nextButton.setVisibility(View.INVISIBLE);
			nextPageView.setEnabled(false);
		}
		// 显示后一页
		else {
			nextButton.setBackgroundResource(R.drawable.obd_history_chart_next_button_else_bg);                
			nextButton.setVisibility(View.VISIBLE);
			nextPageView.setEnabled(true);
		}
	}

	private void initHeader() {
		// 头部
		titleView = (TextView)this.findViewById(R.id.title_center);
		// 加粗
		titleView.getPaint().setFakeBoldText(true);


		shareButton = (Button)this.findViewById(R.id.title_right_tv);
		shareButton.setText("晒一下");

		shareButton.setOnClickListener(navClickListener);

		this.findViewById(R.id.obd_history_share_parent).setOnClickListener(shareClickListener);
	}


	private void initTabs() {
		tabViews[RecordType.DAY] = this.findViewById(R.id.history_chart_day_button);
		tabViews[RecordType.WEEK] = this.findViewById(R.id.history_chart_week_button);
		tabViews[RecordType.MONTH] = this.findViewById(R.id.history_chart_month_button);
		tabViews[RecordType.DAY].setOnClickListener(tabClickListener);
		tabViews[RecordType.WEEK].setOnClickListener(tabClickListener);
		tabViews[RecordType.MONTH].setOnClickListener(tabClickListener);

		tabViews[RecordType.DAY].setSelected(true);
		tabViews[RecordType.WEEK].setSelected(false);
		tabViews[RecordType.MONTH].setSelected(false);
	}

	/**
	 * The order matters. The adapters must exist before setAdapter, and createPageListeners must
	 * fill pageListeners before they are attached in the second loop.
	 */
	private void initPagers() {

		pagers[RecordType.DAY] = (ViewPager) this.findViewById(R.id.day_layout);
		pagers[RecordType.WEEK] = (ViewPager) this.findViewById(R.id.week_layout);
		pagers[RecordType.MONTH] = (ViewPager) this.findViewById(R.id.month_layout);

		if (useSampleData) {
			// 加载测试数据
			loadSampleData();
		}
		else {
			// 加载数据库中的真实数据
			loadDefaultData();
		}

		// 设置当前的adapter
		for (int i = 0; i < pagers.length; i++) {

			pagers[i].setAdapter(adapters[i]);
		}

		// 初始化各种Pager的监听器
		createPageListeners();

		// 默认设置各种页面的监听器和最后一页
		for (int i = 0; i < pagers.length; i++) {

			pagers[i].setOnPageChangeListener(pageListeners[i]);
			// Keeps up to three pages on each side alive, so animatePieChart can still find
			// neighbouring pages by tag.
			pagers[i].setOffscreenPageLimit(3);

			// 显示最后一页
			if (adapters[i].getCount() > 0) {
				// Records are added oldest first, so the last page is the newest period. An empty
				// adapter keeps the pager on its default item.
				pagers[i].setCurrentItem(adapters[i].getCount() - 1);
			}
		}


	}

	private void createPageListeners() {
		// 初始化各种Pager的监听器
		for (int i = 0; i < pageListeners.length; i++) {
			pageListeners[i] = new ChartPageChangeListener(this, i);
		}
	}


	/**
	 * Reads the default device info, but the database load below runs in every case, including
	 * when no default device exists.
	 */
	private void loadDefaultData() {

		String sn = null;
		String userId = null;

		// 获取OBD默认的SN
		OBDCarProviderHelper helper = new OBDCarProviderHelper();
		OBDBasicInfo info = helper.getOBDDefaultInfo(this);

		if (info != null) {
			sn = info.mSN;
			userId = String.valueOf(UserAccountManager.getUID());
		}
		
		// 从Database中加载数据
		loadRecordsFromDatabase();
		
	}

	/**
	 * Aggregates trip rows into per-day, per-week and per-month Records. Rows come sorted by start
	 * time, and a row joins the current bucket only while its day-of-year, week or month equals
	 * the previous row's. Any other value opens a new bucket, so only consecutive matching rows
	 * merge. On any exception the lists keep what was added so far, and the adapters are still
	 * built below.
	 */
	private void loadRecordsFromDatabase() {
		//  从数据库查询出当前的Record
		ArrayList<Record> dayRecords = new ArrayList<Record>();
		ArrayList<Record> weekRecords = new ArrayList<Record>();
		ArrayList<Record> monthRecords = new ArrayList<Record>();

		Cursor cursor = null;

		int lastDayOfYear = -1;
		int lastWeekOfYear = -1;
		int lastMonthOfYear = -1;

		Record dayRecord = null;
		Record weekRecord = null;
		Record monthRecord = null;		
		try
		{			
			// 根据时间排序
			String sortOrder = "history_start_time";
			// 查询开始时间大于该值(秒)的数据
			String selection = "history_start_time >?";
			// The provider compares history_start_time in seconds, and this argument is the lower
			// bound of the query.
			String[] selectionArgs = {String.valueOf(31334400)};
			// Ordering by start time is what lets the loop merge consecutive rows into buckets.
			cursor = this.getContentResolver().query(OBDProviderConfigs.ObdHistory.CONTENT_URI, null, selection, selectionArgs, sortOrder);
			
			// When there are no rows, the empty-hint layout is shown. The loop below then exits at
			// once because isAfterLast is true, and all three lists stay empty.
			boolean isEmpty = !cursor.moveToFirst();
			
			// 记录为空
			if (isEmpty) {
				
				// 为空的提示框
				View recordsLayout = this.findViewById(R.id.empty_layout);
				
				// 调整text
				TextView emptyHintView = (TextView)this.findViewById(R.id.empty_download_height);
				emptyHintView.setText(this.getString(R.string.empty_bottom_chart));
				
				// 显示为空的提示框
				recordsLayout.setVisibility(View.VISIBLE);
			}
			
			// 遍历记录
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				// 一条数据的列
				int indexOilCost = cursor.getColumnIndex("history_oil_cost");
				int indexOilSaveCost = cursor.getColumnIndex("history_oil_target_save_cost");
				int indexMileage = cursor.getColumnIndex("history_mileage");
				int indexOil = cursor.getColumnIndex("history_oil");
				int indexStartTime = cursor.getColumnIndex("history_start_time");

				float oilCost = cursor.getFloat(indexOilCost); // 油钱
				float oilSaveCost = cursor.getFloat(indexOilSaveCost); // 节省的油钱 
				float mileage = cursor.getFloat(indexMileage); // 里程
				float oil = cursor.getFloat(indexOil); // 油耗

				Log.d(TAG, "oilCost=" + oil);
				
				// The column holds seconds, while Record times and Calendar use milliseconds.
				long startTime = cursor.getLong(indexStartTime) * 1000; // 秒转为毫秒

				Calendar calendar = new GregorianCalendar();
				calendar.setTimeInMillis(startTime);

				int day  = calendar.get(Calendar.DAY_OF_YEAR);
				// The week number comes from CalendarUtil rather than Calendar.WEEK_OF_YEAR, so
				// week boundaries follow that helper.
				int week = CalendarUtil.getWeekOfYearInChina(calendar);
				int month = calendar.get(Calendar.MONTH);

				Log.d(TAG, "dayOfYear=" + day + ", weekOfYear=" + week + ", monthOfYear=" + month);

				// 按天
				if (dayRecord != null && lastDayOfYear == day) {

					dayRecord.endTime  = startTime;
					dayRecord.totalMoneyCost += oilCost;
					dayRecord.totalMoneyWaste += oilSaveCost;
					dayRecord.totalMileage += mileage;
					dayRecord.totalOilCost += oil;
					// The average is recomputed from the running totals, not from averaged
					// averages. Example: oil 3 over mileage 30, then oil 3 over mileage 10, gives
					// 6 / 40 = 0.15. A zero total mileage gives NaN or Infinity, since float
					// division does not throw.
					dayRecord.averageOilCost = dayRecord.totalOilCost / dayRecord.totalMileage;

				} else {

					dayRecord= new Record();

					dayRecord.startTime = startTime;
					dayRecord.endTime = startTime;

					dayRecord.totalMoneyCost = oilCost;
					dayRecord.totalMoneyWaste = oilSaveCost;
					dayRecord.totalMileage = mileage;
					dayRecord.totalOilCost = oil;
					dayRecord.averageOilCost = dayRecord.totalOilCost / dayRecord.totalMileage;
					
					dayRecords.add(dayRecord);
					lastDayOfYear = day;
				}

				// 按周
				if (weekRecord != null && lastWeekOfYear == week) {

					weekRecord.totalMoneyCost += oilCost;
					weekRecord.totalMoneyWaste += oilSaveCost;
					weekRecord.totalMileage += mileage;
					weekRecord.totalOilCost += oil;
					weekRecord.averageOilCost = weekRecord.totalOilCost / weekRecord.totalMileage;

				} else {

					weekRecord= new Record();

					// A week bucket spans the whole week around its first row and is never
					// extended. Day and month buckets instead move endTime to each merged row.
					weekRecord.startTime = CalendarUtil.getWeekStart(startTime);
					weekRecord.endTime = CalendarUtil.getWeekEnd(startTime);

					weekRecord.totalMoneyCost = oilCost;
					weekRecord.totalMoneyWaste = oilSaveCost;
					weekRecord.totalMileage = mileage;
					weekRecord.totalOilCost = oil;
					weekRecord.averageOilCost = weekRecord.totalOilCost / weekRecord.totalMileage;

					weekRecords.add(weekRecord);


					lastWeekOfYear = week;
				}

				// 按月
				if (monthRecord != null && lastMonthOfYear == month) {

					// Day and month buckets track the first and latest trip start times, so
					// endTime is a start time and not the end of a trip.
					monthRecord.endTime  = startTime;
					monthRecord.totalMoneyCost += oilCost;
					monthRecord.totalMoneyWaste += oilSaveCost;
					monthRecord.totalMileage += mileage;
					monthRecord.totalOilCost += oil;
					monthRecord.averageOilCost = monthRecord.totalOilCost / monthRecord.totalMileage;

				} else {

					monthRecord= new Record();

					monthRecord.startTime = startTime;
					monthRecord.endTime = startTime;

					monthRecord.totalMoneyCost = oilCost;
					monthRecord.totalMoneyWaste = oilSaveCost;
					monthRecord.totalMileage = mileage;
					monthRecord.totalOilCost = oil;
					monthRecord.averageOilCost = monthRecord.totalOilCost / monthRecord.totalMileage;

					monthRecords.add(monthRecord);
					lastMonthOfYear = month;
				}

				cursor.moveToNext();
			}

		}
		catch(Exception e)
		{

		}
		finally {
			if (cursor != null)
				cursor.close();
		}

		// 初始化适配器
		adapters[0] = new ChartPagerAdapter(this, RecordType.DAY, dayRecords);
		// Runs after finally, so all three adapters exist even when the query failed. Slots 0, 1
		// and 2 match DAY, WEEK and MONTH.
		adapters[1] = new ChartPagerAdapter(this, RecordType.WEEK, weekRecords);
		adapters[2] = new ChartPagerAdapter(this, RecordType.MONTH, monthRecords);
	}


	
	/**
	 * Finds the page in pager recordType whose view tag equals viewIndex (boxed as an Integer), so
	 * it only works for pages the pager currently holds. If that page or its pie chart is missing,
	 * it logs and does nothing.
	 */
	final void animatePieChart(int recordType, int viewIndex) {
		
		PieChart pieChart = null;
		
		// 获取View
		View beginView = pagers[recordType].findViewWithTag(viewIndex);
		
		if (beginView != null) {

			// 获取当前的PieChart
			pieChart = (PieChart) beginView.findViewById(R.id.pie_chart);
			
			if (pieChart != null) {
				// 获取index的记录
				Record record = adapters[recordType].getRecord(viewIndex);
				
				// 获取数据
				if (record != null) {
					TextView oilCostSummary = (TextView) beginView.findViewById(R.id.summary_money_cost_text);
					TextView oilWasteSummary = (TextView) beginView.findViewById(R.id.summary_money_waste_text);
	
					// With a record, the animation gets a listener that also updates the two
					// summary texts from that record.
					pieChart.startAnimation(1500, 30, new SummaryAnimationListener(this, oilCostSummary, record, oilWasteSummary));
				}
				else {
					// Without a record, it runs a shorter animation with no listener.
					pieChart.startAnimation(1000, 10, null);
				}
			}
			else {
				Log.d(TAG, "pie chart is null, postion=" + viewIndex);
			}
		}
		else {
			Log.d(TAG, "pager view is null, position=" + viewIndex);
		}
	}


	/**
	 * currentTab is set before the listener is notified, so the listener sees the new tab. The tab
	 * selection states are refreshed afterwards.
	 */
	final void selectTab(int recordType) {
		// 当前选中的Tab
		currentTab = recordType;

		if (tabChangeListener != null) {
			tabChangeListener.onTabSelected(currentTab);
		}
		updateTabSelection();
	}

	private void updateTabSelection() {
		// 设置选中状态
		for (int i = 0; i < tabViews.length; i++) {

			if (i == currentTab) {
				tabViews[i].setSelected(true);
			}
			else {
				tabViews[i].setSelected(false);
			}
		}
	}

	/**
	 * Shows only the pager for recordType and hides the others with INVISIBLE.
	 */
	final void showPager(int recordType) {
		// 切换显示
		for (int i = 0; i < pagers.length; i++) {

			if (i == recordType) {
				pagers[i].setVisibility(View.VISIBLE);
				// Changing visibility does not fire page-change events, so onPageSelected is
				// called by hand to refresh the newly visible pager for its current page.
				pageListeners[i].onPageSelected(pagers[i].getCurrentItem());
			}
			else {
				pagers[i].setVisibility(View.INVISIBLE);
			}
		}
	}
    @Override
	protected void onResume() {

		super.onResume();

	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * 加载样例测试数据
     */
    private void loadSampleData() {
        // 计算当前的记录
        ArrayList<Record> dayRecords = new ArrayList<Record>();
        {
            Record record = new Record();
            // GregorianCalendar months are zero-based, so month argument 1 is the second month.
            // The sample day records are added in the order written, not sorted by time.
            record.startTime = (new GregorianCalendar(2014, 1, 1, 0, 0, 0)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 1, 8, 0, 0)).getTimeInMillis();

            record.totalMoneyCost = 12.3f;
            record.totalMoneyWaste = 3.2f;
            record.totalMileage = 12;
            record.totalOilCost = 37.3333f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            dayRecords.add(record);
        }

        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 3, 10, 0, 0)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 3, 15, 0, 0)).getTimeInMillis();

            record.totalMoneyCost = 444;
            record.totalMoneyWaste = 66;
            record.totalMileage = 222;
            record.totalOilCost = 11.11f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            dayRecords.add(record);
        }


        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 3, 6, 20, 0)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 3, 9, 30, 0)).getTimeInMillis();

            record.totalMoneyCost = 234.3f;
            record.totalMoneyWaste = 34.2f;
            record.totalMileage = 11;
            record.totalOilCost = 33.44f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            dayRecords.add(record);
        }

        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 11, 13, 10, 20)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 11, 14, 0, 0)).getTimeInMillis();

            record.totalMoneyCost = 55;
            record.totalMoneyWaste = 23;
            record.totalMileage = 13;
            record.totalOilCost = 88f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            dayRecords.add(record);
        }

        ArrayList<Record> weekRecords = new ArrayList<Record>();
        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 1, 6, 20, 0)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 2, 1, 30, 0)).getTimeInMillis();

            record.totalMoneyCost = 647.3f;
            record.totalMoneyWaste = 455.2f;
            record.totalMileage = 4567;
            record.totalOilCost = 8876.44f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            weekRecords.add(record);
        }

        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 3, 13, 10, 20)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 13, 14, 0, 0)).getTimeInMillis();

            record.totalMoneyCost = 55;
            record.totalMoneyWaste = 23;
            record.totalMileage = 13;
            record.totalOilCost = 88f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            weekRecords.add(record);
        }

        ArrayList<Record> monthRecords = new ArrayList<Record>();
        {
            Record record = new Record();
            record.startTime = (new GregorianCalendar(2014, 1, 1, 13, 10, 20)).getTimeInMillis();
            record.endTime = (new GregorianCalendar(2014, 1, 13, 14, 0, 0)).getTimeInMillis();

            record.totalMoneyCost = 999;
            record.totalMoneyWaste = 790;
            record.totalMileage = 1234;
            record.totalOilCost = 4234f;
            record.averageOilCost = record.totalOilCost / record.totalMileage;

            monthRecords.add(record);
        }  

        // 初始化适配器
        adapters[0] = new ChartPagerAdapter(this, RecordType.DAY, dayRecords);
        adapters[1] = new ChartPagerAdapter(this, RecordType.WEEK, weekRecords);
        adapters[2] = new ChartPagerAdapter(this, RecordType.MONTH, monthRecords);
    }
	
	

	/**
	 * These values double as indexes into tabViews, pagers, adapters and pageListeners, which all
	 * have length 3.
	 */
	public static class RecordType {
		public final static int DAY = 0;
		public final static int WEEK = 1;
		public final static int MONTH = 2;
	}


	/**
	 * Holds one aggregated period. Times are in milliseconds, and averageOilCost is totalOilCost
	 * divided by totalMileage.
	 */
	public static class Record {
		// 统计的时间范围
		public long startTime, endTime;

		// 统计的时间范围的油钱、里程、总共耗油
		public float totalMoneyCost , totalMoneyWaste, totalMileage, totalOilCost;

		// 平均耗油
		public float averageOilCost;
	}
}
