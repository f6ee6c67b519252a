/*
 * Feeds an ExpandableListView with a flat list of search results in which every CityData is a
 * group with no children. Cities with children are drawn with the group layout and report row
 * clicks through CityItemClickListener; other cities are drawn as item rows whose widgets and
 * buttons follow the city's download state, with long-click and button listeners bound to the
 * CityData. The adapter reads the caller's list directly, and refreshOnProgress updates a bound
 * row's progress in place.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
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

public class OffMapSearchAdapter extends BaseExpandableListAdapter {

    static final String logTag = OffMapSearchAdapter.class.getSimpleName();

    OffMapDownloadActivity activity;

    /**
     * The caller's list itself, not a copy; group count and positions follow whatever it holds at
     * call time.
     */
    private List<CityData> cityList;

    /**
     * Loaded once in the constructor and started on the left button of every row in STATE_SETUP.
     */
    Animation loadingAnimation;

    /**
     * Kept in OffMapItemHolder.index so isViewTypeMatch reuses a view only for the same kind of
     * row.
     */
    private final int TYPE_PARENT = 1;

    private final int TYPE_CHILD = 2;

    public OffMapSearchAdapter(OffMapDownloadActivity activity, ArrayList<CityData> list) {
        this.activity = activity;
        this.cityList = list;
        loadingAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(),
                R.anim.progress_search_loading);

    }

    @Override
    public int getGroupCount() {
        return cityList.size();
    }

    /**
     * Results are flat: every group reports zero children, so the child methods below return only
     * empty values.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    @Override
    public CityData getGroup(int groupPosition) {
        CityData cityData = null;
        if (groupPosition >= 0 && groupPosition < cityList.size()) {
            cityData = cityList.get(groupPosition);
        }
        return cityData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Ids are plain positions, which move when the list changes, so they are reported as not
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Cities with children go to the group layout and childless ones to the item layout; unlike
     * the manager list there are no header rows.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View result = null;
        CityData cityData = getGroup(groupPosition);
        if (cityData.hasChild()) {
            result = getCityGroupView(convertView, cityData, groupPosition);
        } else {
            result = initCityItemView(convertView, cityData, groupPosition);
        }
        return result;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View result = null;
        return result;

    }

    /**
     * Reuses convertView only if its holder was built for a group row; otherwise inflates the
     * group layout and keeps a new holder as its tag. The click listener is replaced on every bind
     * so it refers to the city now shown.
     */
    private View getCityGroupView(View convertView, CityData cityData, int groupPosition) {
        OffMapItemHolder holder = null;
        View result = null;
        if (isViewTypeMatch(convertView, TYPE_PARENT)) {
            result = convertView;
            holder = (OffMapItemHolder) convertView.getTag();
        } else {
            result = LayoutInflater.from(activity).inflate(R.layout.off_manager_item_group, null);
            holder = new OffMapItemHolder();

            holder.index = TYPE_PARENT;
            holder.nameView = (TextView) result.findViewById(R.id.province_name);
            holder.iconView = (ImageView) result.findViewById(R.id.off_city_icon);

            result.setTag(holder);
        }
        holder.nameView.setText(cityData.name);
        result.setOnClickListener(new CityItemClickListener(this, cityData));
        return result;

    }

    /**
     * Binds one city row: reuse or inflate the view, record the city in the holder, tie the city
     * to the row's slide layout, reset every widget, then show what the city's state calls for and
     * attach listeners that capture that state.
     */
    protected View initCityItemView(View convertView, CityData cityData, int groupPosition) {
        OffMapItemHolder holder = null;
        View result = null;
        if (isViewTypeMatch(convertView, TYPE_CHILD)) {
            result = convertView;
            holder = (OffMapItemHolder) convertView.getTag();
        } else {
            result = LayoutInflater.from(activity).inflate(R.layout.off_manager_item_child, null);
            holder = new OffMapItemHolder();
            holder.index = TYPE_CHILD;
            holder.itemView = result.findViewById(R.id.off_manager_city_bg);
            holder.nameView = (TextView) result.findViewById(R.id.off_manager_city_name);
            holder.sizeView = (TextView) result.findViewById(R.id.off_manager_city_size);
            holder.stateView = (TextView) result.findViewById(R.id.off_manager_city_state);
            holder.percentView = (TextView) result.findViewById(R.id.off_manager_city_percent);
            holder.progressBar = (ProgressBar) result.findViewById(R.id.off_map_city_progressbar);
            holder.leftButton = (Button) result.findViewById(R.id.off_manager_city_left);
            holder.rightButton = (Button) result.findViewById(R.id.off_manager_city_right);
            holder.statusView = (TextView) result.findViewById(R.id.off_manager_city_status);
            result.setTag(holder);
        }
        holder.cityData = cityData;

        // A SlideLayout root gives the row a slide menu with the download label; otherwise the
        // field is cleared so a reused holder drops an old layout.
        if (result instanceof SlideLayout) {
            holder.slideLayout = (SlideLayout) result;
            holder.statusView.setText(MapApplication.getContext().getString(R.string.download));
        } else {
            holder.slideLayout = null;
        }
        // Called for every row, with null when there is no slide layout, so the city always learns
        // which adapter drew it.
        cityData.setView(holder.slideLayout, this);

        // A recycled view still shows the previous city's widgets, so every optional one is hidden
        // first and each state case turns on only what it needs; clearAnimation stops a spin left
        // from a setup row.
        holder.stateView.setVisibility(View.INVISIBLE);
        holder.sizeView.setVisibility(View.INVISIBLE);
        holder.percentView.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.leftButton.setVisibility(View.GONE);
        holder.rightButton.setVisibility(View.GONE);
        holder.leftButton.clearAnimation();
        int currentState = cityData.getState();

        if (cityData.hasChild()) {
            String text = activity.getResources().getString(R.string.off_map_city_count,
                    cityData.getChildList().size());
            holder.nameView.setText(text);
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText(getSizeText(cityData));
            switch (currentState) {
                case CityData.STATE_COMPLETE:
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.rightButton.setText(activity.getResources().
                            getString(R.string.off_map_button_text_update));
                    break;
                case CityData.STATE_DOWNLOAD:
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
        } else {
            holder.nameView.setText(cityData.name);
            // Each state picks its widgets: no data shows a refresh button, complete an update
            // label, update a start icon, download the speed, time left, size, progress and a
            // pause icon, waiting the progress with a start label, paused the size and progress
            // with a delete icon, and setup the loading spin.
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
                    holder.rightButton.setText(activity.getResources().
                            getString(R.string.off_map_button_text_update));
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

                    updateProgress(cityData, holder.progressBar);
                    holder.stateView.setText(CityDataDownloader.getInstance().
                            getRealTimeSpeedText(cityData));
                    holder.percentView.setText(CityDataDownloader.getInstance().
                            getRestScheduleTimeText(cityData));

                    break;
                case CityData.STATE_WAITING:
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.stateView.setText(getSizeText(cityData));
                    holder.rightButton.setText(activity.getResources()
                            .getString(R.string.off_map_button_text_start));

                    updateProgress(cityData, holder.progressBar);

                    break;
                case CityData.STATE_PAUSE:
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.sizeView.setText(getSizeText(cityData));
                    holder.stateView.setText("已暂停");

                    updateProgress(cityData, holder.progressBar);
                    holder.leftButton.setBackgroundResource(R.drawable.off_manager_delete);
                    break;
                case CityData.STATE_SETUP:
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.stateView.setText(getSizeText(cityData));
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.leftButton.setBackgroundResource(R.drawable.progress_loading);
                    holder.leftButton.startAnimation(loadingAnimation);
                    break;
                default:
                    break;

            }
            // Rebound on every bind, since the recycled view may have served another city.
            result.setOnLongClickListener(new CityItemLongClickListener(this, cityData));

        }
        // Captures the state at bind time. The buttons follow a state change only after the row is
        // bound again.
        holder.leftButton.setOnClickListener(new CityActionClickListener(this, cityData,
                currentState));
        holder.rightButton.setOnClickListener(new CityActionClickListener(this, cityData,
                currentState));

        return result;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Same percent math as the manager list: curSize 300 against a data size of 1200 gives 25.0,
     * shown as 25. A float result above 100, including the infinity from a zero data size, is
     * capped at 100; curSize of zero or less sets 0.
     */
    private static void updateProgress(CityData cityData, ProgressBar progressBar) {
        if (cityData.curSize > 0) {
            float progressValue = (float) (cityData.curSize * 100) / cityData.getDataSize();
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
     * skipping any widget the holder lacks. Group-row holders have none of these, so nothing
     * changes for them; a null argument returns at once.
     */
    public static void refreshOnProgress(CityData cityData, OffMapItemHolder viewHolder) {
        if (null == cityData || null == viewHolder) {
            return;
        }
        if (viewHolder.progressBar != null) {
            updateProgress(cityData, viewHolder.progressBar);
        }
        if (viewHolder.stateView != null) {
            viewHolder.stateView.setText(CityDataDownloader.getInstance().
                    getRealTimeSpeedText(cityData));
        }
        if (viewHolder.percentView != null) {
            viewHolder.percentView.setText(CityDataDownloader.getInstance().
                    getRestScheduleTimeText(cityData));
        }
    }

    /**
     * Whole data size formatted by StringUtil.byte2MBFormat with the M unit; a null city gives an
     * empty string.
     */
    private String getSizeText(CityData cityData) {
        String result = "";
        if (cityData != null) {
            long size = cityData.getDataSize();
            result = StringUtil.byte2MBFormat(size, "M");
        }
        return result;
    }

    /**
     * True only when the view carries an OffMapItemHolder tag of the requested type, so group and
     * item layouts are not swapped during reuse.
     */
    private boolean isViewTypeMatch(View convertView, int type) {
        boolean result = false;
        if (convertView != null && convertView.getTag() != null
                && ((OffMapItemHolder) convertView.getTag()).index == type) {
            result = true;
        }
        return result;
    }

}
