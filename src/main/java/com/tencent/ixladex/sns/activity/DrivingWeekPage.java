/*
 * Builds and drives one page of the weekly driving view. The constructor only inflates the layout,
 * so initViews must be called once before the page is used; it fills the header, the score wheel
 * and the totals, and loads the section list. Sections come from the activity's database manager
 * in batches of MAXNUMBER and are appended to one list shared with the list adapter. Scrolling to
 * the end calls loadMore, which moves the offset forward while the week reports more rows. Tapping
 * the week header opens a bottom popup of all weeks; its listeners switch the pager, close the
 * popup and reset popupShowing.
 */
package com.tencent.ixladex.sns.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.adapter.DrivingSectionsAdapter;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.db.DrivingWeek;
import com.tencent.ixladex.sns.util.EndDetectOnScrollListener;
import com.tencent.ixladex.sns.util.ProgressWheel;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 里程比分详情页，每个weekPage展示一周的里程比分详情
 */
class DrivingWeekPage implements View.OnClickListener {

    public View pageView;
    public int weekIndex;
    DrivingWeek week;
    ProgressWheel progressWheel;
    private PullToRefreshListView listView;
    private ListView innerListView;
    PopupWindow weekPopup;
    /**
     * Becomes true when the popup is requested and is reset to false by WeekPopupDismissListener
     * on any dismissal.
     */
    boolean popupShowing;
    /**
     * Rows from the pager adapter, each with a title key and an img key. The pager reuses one list
     * for every page and moves the img mark in place.
     */
    List<Map<String, Object>> popupItems;
    final DrivingSectionsActivity activity;
    private List<DrivingSectionsInfo> sectionsList;
    /**
     * Row offset of the next batch, kept as a decimal string. It starts at "0" and is parsed back
     * to an int in loadMore.
     */
    private String pageOffset;
    private DrivingSectionsAdapter sectionsAdapter;

    /**
     * popupItems is a raw List stored without checks. The page view is inflated with no parent,
     * and the pager adapter adds it to the container later.
     */
    DrivingWeekPage(final DrivingSectionsActivity activity, DrivingWeek week, int weekIndex, List popupItems) {
        this.activity = activity;
        this.sectionsAdapter = null;
        this.pageOffset = "0";
        this.popupShowing = false;
        this.popupItems = popupItems;
        this.week = week;
        this.weekIndex = weekIndex;
        this.pageView = LayoutInflater.from(activity).inflate(R.layout.driving_sections_single_page, null, false);
    }

    /**
     * 初始化各控件的显示
     */
    final void initViews() {
        // 周的时间段
        TextView weekText = (TextView) pageView.findViewById(R.id.driving_sections_index);
        weekText.setOnClickListener(this);
        String startDate = week.getStartText();
        String endDate = week.geEndText();
        // For the current week, the this-week string is appended to the end date only, and the
        // result fills the second placeholder of the header format.
        String endText = week.isCurWeek ? endDate + activity.getString(R.string.this_week) : endDate;
        weekText.setText(activity.getString(R.string.week_score_header, startDate, endText));

        progressWheel = (ProgressWheel) pageView.findViewById(R.id.max_score);
        // While the wheel animates, it takes its text from WeekScoreTextProvider, which caps the
        // shown score at this week's maximum.
        progressWheel.setDynamicText(new WeekScoreTextProvider(this));
        progressWheel.setText(Integer.toString(week.mMaxScore));
        // Progress counts down from 360 as the score rises. A score of 75 gives 360 - 75*360/100 =
        // 90, and 100 gives 0. Integer division truncates, so 33 gives 360 - 118 = 242.
        progressWheel.setProgress(360 - week.mMaxScore * 360 / 100);

        // 周里程
        TextView weekDistanceView = (TextView) pageView.findViewById(R.id.driving_sections_mileage);
        // Shows one decimal digit; for example, 12.345 is shown as 12.3km.
        weekDistanceView.setText(String.format("%.1fkm", week.mWeekDistance));

        // 周开车次数
        TextView drivingTimesView = (TextView) pageView.findViewById(R.id.driving_sections_times);
        drivingTimesView.setText(Integer.toString(week.mDrivingTimes));

        // 创建单个分段的信息列表
        this.sectionsList = new ArrayList<DrivingSectionsInfo>();
        this.listView = (PullToRefreshListView) pageView.findViewById(R.id.sections_list);
        this.innerListView = this.listView.getRefreshableView();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.driving_sections_empty_layout, null);
        // If the first query returns nothing, loadSections replaces this empty view with the
        // activity's placeholder view.
        this.innerListView.setEmptyView(emptyView);
        // The first batch uses offset "0". The scroll listener is attached only after this call,
        // so end-of-list detection cannot reach loadMore before the first load.
        this.loadSections();

        EndDetectOnScrollListener onScrollListener = new EndDetectOnScrollListener();
        onScrollListener.setEndDetectCallback(new DrivingWeekPageLoadCallback(this));
        this.innerListView.setOnScrollListener(onScrollListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.driving_sections_index:
                showWeekPopup();
                break;
        }
    }

    public void loadMore() {
        // Whether more rows exist is decided only by week.isMore, which this class reads but never
        // sets. If it is true, offset "0" becomes String.valueOf(0 + MAXNUMBER).
        if (this.week.isMore) {
            this.pageOffset = String.valueOf(Integer.parseInt(this.pageOffset) + DrivingSectionsActivity.MAXNUMBER);
            this.loadSections();
        }
    }

    private void loadSections() {
        // Queries by week, offset and batch size MAXNUMBER, with DRIVING_DISTANCE as the last
        // argument. A null or empty result appends nothing.
        List<DrivingSectionsInfo> loadedSections = this.activity.dbManager.queryListFromDB(this.week, this.pageOffset, DrivingSectionsActivity.MAXNUMBER, DrivingSectionsActivity.DRIVING_DISTANCE);
        if (loadedSections != null && loadedSections.size() > 0) {
            // New rows go into the same list object the adapter holds, which is why a notify is
            // enough on later batches.
            this.sectionsList.addAll(loadedSections);
            this.updateAdapter();
        } else {
            // 设置异常界面
            this.innerListView.setEmptyView(this.activity.placeholderView);
        }
    }

    private void updateAdapter() {
        // The adapter is created once per page, on the first non-empty batch, and is tagged with
        // this page's index. Later batches only notify it.
        if (this.sectionsAdapter == null) {
            this.sectionsAdapter = new DrivingSectionsAdapter(this.activity, this.sectionsList, this.week);
            this.sectionsAdapter.mWeekPageIndex = this.weekIndex;
            this.innerListView.setAdapter(this.sectionsAdapter);
        } else {
            this.sectionsAdapter.notifyDataSetChanged();
        }
        if (this.sectionsList.size() <= 0) {
            this.innerListView.setEmptyView(this.activity.placeholderView);
        }
    }

    private void showWeekPopup() {
        this.popupShowing = true;
        // The popup is built on the first header tap and reused on later taps.
        if (this.weekPopup == null) {
            this.createWeekPopup();
        }
        // The list view serves only as the parent for the window token. Gravity.BOTTOM with zero
        // offsets places the popup at the bottom of the window.
        this.weekPopup.showAtLocation(this.listView, Gravity.BOTTOM, 0, 0);
        this.weekPopup.update();
    }

    private void createWeekPopup() {
        View menu = LayoutInflater.from(activity).inflate(R.layout.driving_sections_menu, null);
        // SimpleAdapter binds each map's title and img values to the row's title and img views,
        // pairing them by position in the two arrays.
        SimpleAdapter adapter = new SimpleAdapter(this.activity, popupItems, R.layout.report_list_item,
                new String[]{"title", "img"}, new int[]{R.id.title, R.id.img});
        ListView weekList = (ListView) menu.findViewById(R.id.choose_weekMileage_listview);
        weekList.setAdapter(adapter);
        // The tapped row position is used directly as the pager index. This works because
        // buildWeekItems builds the rows in the same order as activity.weeks.
        weekList.setOnItemClickListener(new WeekPopupItemClickListener(this));
        ((Button) menu.findViewById(R.id.cancel)).setOnClickListener(new WeekPopupDismissClickListener(this));

        // The final true makes the popup focusable while it is shown.
        this.weekPopup = new PopupWindow(menu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        this.weekPopup.setOnDismissListener(new WeekPopupDismissListener(this));
        // The popup is given a fully transparent background drawable.
        this.weekPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
