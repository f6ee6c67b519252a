/*
 * Supplies the segments of a DetailShowRoute to a ListView and draws each row through
 * SegmentItemHelper. Rows are shown in reverse: with 5 segments, row 0 draws segment 4 and row 4
 * draws segment 0. Every row also receives the route's iMinDistance, iMaxDistance and the stored
 * selected index. setRoute swaps the data and notifies the list. setSelectedIndex only stores the
 * index, so rows pick it up the next time they are drawn.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.SegmentItemHelper;
import com.tencent.ixladex.route.data.DetailShowRoute;

import java.util.ArrayList;

/**
 * 导航详情页的分段列表适配器
 */
class DetailSegmentAdapter extends BaseAdapter {

    // 外部类实例的引用
    final DetailView detailView;

    // 适配器当前显示的分段数据（一般为地图当前显示的路线的描述）
    private DetailShowRoute route;

    // 适配器当前数据
    private ArrayList<DetailShowRoute.DetailSegment> segments;

    // 当前选中的分段索引
    private int selectedIndex = -1;

    /**
     * 构造函数
     * 
     * @param detailView 详情页实例的引用
     * @param route 详情页当前显示的分段数据
     */
    public DetailSegmentAdapter(DetailView detailView, DetailShowRoute route) {
        this.detailView = detailView;
        this.route = route;

        // With a null route, segments stays null, getCount reports 0 and the list shows no rows.
        if (route != null) {
            segments = this.route.routeList;
        }
    }

    /**
     * 设置当前选中的段的索引
     * 
     * @param index 当前选中的段的索引
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * 更新适配器当前数据
     * 
     * @param route 详情页当前显示的分段数据
     */
    public void setRoute(DetailShowRoute route) {
        // A null route is ignored: the previous data stays in place and no refresh is sent.
        if (route != null) {
            this.route = route;
            // The adapter keeps a reference to the route's own routeList, so it reads that same
            // list object.
            segments = route.routeList;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取适配器当前项目个数
     * 
     * @see BaseAdapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0.
        return (segments == null || segments.isEmpty()) ? 0 : segments.size();
    }

    /**
     * 获取指定索引的适配器项目
     * 
     * @see BaseAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Indexes routeList directly and returns null for positions at or beyond its size.
        return (position >= segments.size()) ? null : segments.get(position);
    }

    /**
     * 获取当前项目列表中指定索引的项目的ID
     * 
     * @see BaseAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    /**
     * 获取显示的项目视图对象
     * 
     * @see BaseAdapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 要显示项的视图
        View rowView = convertView;

        // 创建视图辅助类对象
        SegmentItemHelper helper;

        // convertView为空, 需要创建
        if (rowView == null) {
            // 创建视图辅助类对象
            helper = new SegmentItemHelper();

            // A new row is built by the helper for the hosting MapActivity with the argument 101.
            // A reused row has its tag cast back to SegmentItemHelper, so every recycled view must
            // carry one.
            MapActivity activity = detailView.mapActivity;
            rowView = helper.createView(activity, 101);
        } else {
            // 视图存在, 取出辅助类对象的引用
            helper = (SegmentItemHelper) rowView.getTag();
        }

        // 绘制List项目（列表按倒序显示分段）
        helper.RenderItemView(segments.get(segments.size() - 1 - position), position, getCount(),
                route.iMinDistance, route.iMaxDistance, selectedIndex);

        return rowView;

    }

}
