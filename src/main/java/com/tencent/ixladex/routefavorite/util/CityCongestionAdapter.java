/*
 * Expandable-list adapter that shows one city's congestion locations in named groups: a header per
 * group and a row per location. groupNames and childData are parallel lists indexed by group
 * position, so childData needs one child list for every group name. Each child row shows the
 * location name, a divider and a star whose image follows the item's isSub flag. Tapping the star
 * sends the group and child positions to the CityCongestionAddFavoriteState listener through a
 * StarClickListener. Ids are plain positions and are reported as unstable.
 */
package com.tencent.ixladex.routefavorite.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.ui.CityCongestionAddFavoriteState;
import com.tencent.ixladex.util.DisplayUtil;

import java.util.List;

import ixladex.city_info_s;

public class CityCongestionAdapter extends BaseExpandableListAdapter {
    private static final String TAG = CityCongestionAdapter.class.getSimpleName();
    /**
     * Package-visible so that StarClickListener can reach it when a star is tapped.
     */
    CityCongestionAddFavoriteState listener;
    private Context context;
    private city_info_s cityInfo;
    private LayoutInflater inflater;
    private List<List<CityCongestionAddFavoriteState.location_info_tIsSub>> childData;
    private List<String> groupNames;
    private RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);

    public CityCongestionAdapter(Context context, city_info_s cityInfo, List<List<CityCongestionAddFavoriteState.location_info_tIsSub>> childData, List<String> groupNames, CityCongestionAddFavoriteState listener) {
        this.context = context;
        this.cityInfo = cityInfo;
        this.childData = childData;
        this.groupNames = groupNames;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        dividerParams.setMargins(0, 0, 0, 0);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childData has no entry at groupPosition, so both lists must be kept the same
        // length.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,

            ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.idrive_congestion_place_group, null);
        }
        // The idrive_first_invisible_view is hidden for group 0 and shown for every later group.
        // Both branches are needed because header views are recycled across positions.
        if (groupPosition == 0) {
            convertView.findViewById(R.id.idrive_first_invisible_view).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.idrive_first_invisible_view).setVisibility(View.VISIBLE);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.idrive_group_name);
        String groupName = (String) groupNames.get(groupPosition);
        nameText.setText(groupName);
        // Replaces any earlier tag on a recycled header view with the current group name.
        convertView.setTag(groupName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        final CityCongestionAddFavoriteState.location_info_tIsSub locationInfo = (CityCongestionAddFavoriteState.location_info_tIsSub) childData
                .get(groupPosition).get(childPosition);
        // A row and its holder are built only when nothing is recycled. The location id is
        // therefore stored once, for the position that first created the view, and is not
        // refreshed when the view is reused.
        if (convertView == null) {
            CityChildViewHolder holder = new CityChildViewHolder(this);
            convertView = inflater.inflate(R.layout.idrive_congestion_place_child, null);
            holder.locationId = childData.get(groupPosition).get(childPosition).location_id;
            holder.nameView = (TextView) convertView.findViewById(R.id.idrive_child_danger_name);
            holder.starView = (ImageView) convertView.findViewById(R.id.idrive_child_state_star);
            holder.divider = convertView.findViewById(R.id.idrive_child_divider);
            convertView.setTag(holder);
        }
        CityChildViewHolder holder = (CityChildViewHolder) convertView.getTag();
        // A new listener is bound on every call, so a recycled star reports the current positions
        // rather than those of the row it was first built for.
        holder.starView.setOnClickListener(new StarClickListener(this, groupPosition, childPosition));
        // The first child of each group gets a divider with no left margin and one colour. Later
        // children get a 20 dp margin converted by DisplayUtil and the other colour. Both branches
        // set the margin because the row may be recycled.
        if (childPosition == 0) {
            ((RelativeLayout.LayoutParams) holder.divider.getLayoutParams()).leftMargin = 0;
            holder.divider.setBackgroundColor(Color.parseColor("#c9ced4"));//c9ced4
        } else {
            ((RelativeLayout.LayoutParams) holder.divider.getLayoutParams()).leftMargin = DisplayUtil.dip2px(context, 20);
            holder.divider.setBackgroundColor(Color.parseColor("#d7dadf"));//d7dadf
        }
        holder.nameView.setText(locationInfo.name);
        // Subscribed items show the congestion star, and all others show the navigation star.
        // Setting both cases keeps recycled rows correct.
        if (childData.get(groupPosition).get(childPosition).isSub) {
            holder.starView.setImageResource(R.drawable.idrive_congestion_star);
        } else {
            holder.starView.setImageResource(R.drawable.idrive_navi_star);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
