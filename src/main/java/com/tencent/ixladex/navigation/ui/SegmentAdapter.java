/*
 * Adapts a route's segment list to a list view, showing segments from last to first. Each row is
 * rendered through SegmentItemHelper with the route's minimum and maximum distance and the
 * selected index.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.SegmentItemHelper;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.DetailShowRoute.DetailSegment;

import java.util.ArrayList;

class SegmentAdapter extends BaseAdapter {
    final MapStateRouteDetail detail;
    private ArrayList<DetailSegment> segments;
    private DetailShowRoute route;
    /**
     * -1 means no row is selected. setSelectedIndex does not notify the list, so a change shows
     * only on the next redraw.
     */
    private int selectedIndex = -1;

    public SegmentAdapter(MapStateRouteDetail detail, DetailShowRoute route) {
        this.detail = detail;
        this.route = route;
        // With a null route, segments stays null and getCount returns 0.
        if (this.route != null) {
            this.segments = this.route.routeList;
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setRoute(DetailShowRoute route) {
        // A null route is ignored and the current list is kept.
        if (route != null) {
            this.route = route;
            this.segments = this.route.routeList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (this.segments == null || this.segments.isEmpty()) ? 0 : this.segments.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions here count from the start of the list, not reversed as they are in getView.
        return (position >= this.segments.size()) ? null : this.segments
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SegmentItemHelper detailSegmentItemHelper;
        View v = null;
        // The reuse branch reads the helper back from the view's tag, so views made by createView
        // must carry their helper as their tag.
        if (convertView == null) {
            detailSegmentItemHelper = new SegmentItemHelper();
            MapActivity activity = this.detail.activity;
            v = detailSegmentItemHelper.createView(activity, 101);
        } else {
            v = convertView;
            detailSegmentItemHelper = (SegmentItemHelper) v.getTag();
        }
        // segments are shown in reverse order
        DetailSegment msg = segments.get(segments.size() - 1 - position);
        // With 4 segments, position 0 shows segment 3 and position 3 shows segment 0. The renderer
        // still receives the screen position and the count.
        detailSegmentItemHelper.RenderItemView(msg, position, getCount(),
                route.iMinDistance, route.iMaxDistance, selectedIndex);
        return v;
    }
}
