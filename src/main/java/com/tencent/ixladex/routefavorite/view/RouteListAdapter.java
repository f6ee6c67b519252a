/*
 * Feeds the list of route subscriptions to a ListView. Each row has a header side and a content
 * side. The counts map marks rows that show the content side, and the page's modSubId with
 * modBakName, modAlarmDay and modAlarmTime holds pending edits shown instead of the stored values.
 * getView stores each row in the page's holderMap and asks the bitmap cache for its snapshot. It
 * also wires the click listeners for flipping, renaming, editing and removing the row, and for
 * opening its route.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import ixladex.sub_res_info_t;

/**
 * 路况订阅列表的适配器
 */
class RouteListAdapter extends BaseAdapter {
    final SubscribeRoutePage page;
    /**
     * Null until setRoutes runs; updateRoute and getView require it to be set.
     */
    private List<RouteInfosDB.SubRouteInfo> routes = null;
    
    //键值是sub_id
    Hashtable<String, Integer> counts = new Hashtable<String, Integer>();
    /**
     * When non-null, resetSwap animates this view back and clears its count view's tag.
     */
    View currentView = null;
    /**
     * One listener is shared by every PageSwapAnimation this adapter creates.
     */
    private PageSwapAnimation.OnPageSwapListener swapListener = new PageSwapViewListener(this);

    RouteListAdapter(SubscribeRoutePage page){
        this.page = page;
    }
    @Override
    public Object getItem(int position) {
        return this.getRouteAt(position);
    }

    /**
     * Empties the previous list before adopting the new one by reference.
     */
    public void setRoutes(ArrayList<RouteInfosDB.SubRouteInfo> list) {
        if (this.routes != null)
            this.routes.clear();
        this.routes = list;
    }
    /**
     * 将当前翻转的条目翻回，并清除正在修改的订阅
     */
    public void resetSwap() {
        if (currentView != null) {
            new PageSwapAnimation(swapListener, currentView).rightToLeft();
            ((RouteItemHolder) currentView.getTag()).countView.setTag(null);
        }
        // Dropping the count for the edited sub_id makes getView show that row's header side
        // again; modSubId 0 then means no edit is pending, matching the checks for a value above 0
        // in getView.
        counts.remove(String.valueOf(page.modSubId));
        page.modSubId = 0L;
    }

    @Override
    public int getCount() {
        return this.routes == null ? 0 : this.routes.size();
    }
    /**
     * Replaces the route result on the first subscription with a matching sub_id; an unknown id
     * changes nothing.
     */
    public void updateRoute(sub_res_info_t res){
        for(int i = 0; i < routes.size();i++){
            if(routes.get(i).sub_id == res.sub_id){
                routes.get(i).route = res;
                break;
            }
        }
    }
    /**
     * Removes the first subscription with this id; a null list or no match leaves everything as it
     * was.
     */
    public void removeRoute(long subId) {
        if(routes != null){
            for(int i = 0 ; i<routes.size(); i++){
                if(routes.get(i).sub_id == subId){
                    routes.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns null for a null list or for a position that is negative or past the end, instead of
     * throwing.
     */
    public RouteInfosDB.SubRouteInfo getRouteAt(int position) {
        RouteInfosDB.SubRouteInfo t = null;
        if (routes != null && position >= 0
                && position < routes.size())
            t = routes.get(position);
        return t;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the sub_id; with a non-null list, position must be in range.
        return this.routes == null ? 0 : this.routes.get(position).sub_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteInfosDB.SubRouteInfo info = this.routes.get(position);
        RouteItemHolder holder = null;
        // Views are looked up once when the row is inflated and kept in the holder, which becomes
        // the row's tag for reuse.
        if (convertView == null) {
            convertView = page.mapActivity.getLayoutInflater().inflate(
                    R.layout.route_favorite_item, null, false);
            holder = new RouteItemHolder(page);

            holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.modifyName);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
            holder.snapImage = (ImageView) convertView.findViewById(R.id.snap_img);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            holder.durationView = (TextView) convertView.findViewById(R.id.duration);
            holder.alarmView = (TextView) convertView.findViewById(R.id.alarm_days);
            // Where MobileIssueSettings marks right-aligned text as unable to show in full, these
            // two fields are centred instead.
            if(MobileIssueSettings.isTextViewGravityRightCanNotShowAll){
                holder.durationView.setGravity(Gravity.CENTER);
                holder.alarmView.setGravity(Gravity.CENTER);
            }
            holder.nameView = (TextView) convertView.findViewById(R.id.alarm_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_text);
            holder.countView = (TextView) convertView.findViewById(R.id.count_text);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.footer);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.action_layout);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bottom_progress);
            holder.hintView = (TextView) convertView.findViewById(R.id.bottom_tip);
            holder.loadingLayout = (LinearLayout) convertView.findViewById(R.id.loading_bar);
            // Every row's subCaption is given the same layout params object from the page.
            convertView.findViewById(R.id.subCaption).setLayoutParams(page.itemLayoutParams);
            convertView.setTag(holder);
        }else{
            holder = (RouteItemHolder) convertView.getTag();
        }

        // The status view's tag is the subscription id, and the snapshot's tag is the holder that
        // RouteItemClickListener reads back.
        holder.statusView.setTag(info.sub_id);
        holder.snapImage.setTag(holder);
        // Tags and listeners are reset on every bind because a recycled row may now show another
        // subscription.
        holder.snapImage.setOnClickListener(new RouteItemClickListener(this));

        // set body
        String sub_id = String.valueOf(info.sub_id);
        // A positive count for this sub_id shows the content side; a missing or zero count shows
        // the header.
        Integer countSize = counts.get(sub_id);
        if (countSize != null && countSize > 0) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
        }
        // The position stored here is how RouteItemClickListener finds this row's route.
        holder.snapStatus = position;
        // A new animation is bound to this row view on each bind and is shared by the arrow and
        // count listeners.
        PageSwapAnimation animation = new PageSwapAnimation(swapListener, convertView);
        holder.arrowView.setOnClickListener(new RouteSwapClickListener(this, sub_id, animation));
        // Footer and action layouts carry the row position as an Integer tag.
        holder.footerLayout.setTag(Integer.valueOf(position));
        holder.footerLayout.setOnClickListener(new ModifyAliasClickListener(this));
        holder.actionLayout.setTag(Integer.valueOf(position));
        holder.actionLayout.setOnClickListener(new EditRouteClickListener(this));
        holder.statusView.setOnClickListener(new RemoveSubscribeClickListener(this));
        // Only the row under edit keeps its own view as the count view's tag; others clear it, so
        // a recycled view keeps no stale reference.
        if (page.modSubId > 0l && page.modSubId == info.sub_id) {
            holder.countView.setTag(convertView);
        } else {
            holder.countView.setTag(null);
        }
        holder.countView.setOnClickListener(new RouteItemToggleListener(this, animation, sub_id));
        holder.snapKey = sub_id;

        // A new entry replaces any earlier one for this sub_id, pointing the image callback at the
        // holder that shows it now.
        RouteSubscribeInfo subInfo = new RouteSubscribeInfo(page);
        subInfo.viewHolder = holder;
        subInfo.subRes = info.route;
        page.holderMap.put(sub_id, subInfo);
        SubscribePage.SnapFlagData f = page.snapFlag.get(sub_id);
        // The cache reports to the page's imageLoadListener with sub_id as the key.
        page.bmpMap.getCacheBitmapSync(sub_id, page.imageLoadListener);
        Log.d("smart","f="+(f == null ? "null" : "ok"));
        if (f != null) {
        	Log.d("smart", "f.s:"+f.status+",f.n:"+f.lastNetSucTime+",f.nap:"+f.lastSnapTime);
            // Status -1 shows the failure hint. Status 1 with a snapshot time hides the loading
            // bar. Status 1 with time 0 shows the spinner. Any other value leaves the recycled
            // view's visibility unchanged.
            if (f.status == -1) {
                holder.progressBar.setVisibility(View.GONE);
                holder.hintView.setVisibility(View.VISIBLE);
                holder.loadingLayout.setVisibility(View.VISIBLE);
            } else if (f.status == 1 && f.lastSnapTime > 0) {
                holder.progressBar.setVisibility(View.GONE);
                holder.hintView.setVisibility(View.GONE);
                holder.loadingLayout.setVisibility(View.GONE);
            } else if (f.status == 1 && f.lastSnapTime == 0) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.hintView.setVisibility(View.GONE);
                holder.loadingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A subscription with no flag yet is shown as loading.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.hintView.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
        }

        holder.subtitleView.setText(info.sub.bak_name);
        // With no alarm days set, the distance field shows the off label instead of alarm_time.
        if (info.sub.alarm_day == null || info.sub.alarm_day.length() == 0) {
            holder.distanceView.setText("关闭");
        } else {
            holder.distanceView.setText(info.sub.alarm_time);
        }
        if (page.modSubId > 0L && info.sub_id == page.modSubId) { // 修改了路况订阅信息
            holder.durationView.setText(page.modBakName);
            // When formatAlarmDays yields the off label, the alarm time field is blanked;
            // otherwise the formatted days and the time are shown.
            if (page.formatAlarmDays(page.modAlarmDay).equals("关闭")) {
                holder.alarmView.setText("关闭");
            	holder.nameView.setText("");
            } else {
                holder.alarmView.setText(page.formatAlarmDays(page.modAlarmDay));
                holder.nameView.setText(page.modAlarmTime);
            }
        } else {
            // Rows not under edit show the stored name and alarm settings, with the same off-label
            // rule as above.
            holder.durationView.setText(info.sub.bak_name);
            if (page.formatAlarmDays(info.sub.alarm_day).equals("关闭")) {
                holder.alarmView.setText("关闭");
                holder.nameView.setText("");
            } else {
            	holder.alarmView.setText(page.formatAlarmDays(info.sub.alarm_day));
                holder.nameView.setText(info.sub.alarm_time);
            }
        }
        return convertView;
    }
}
