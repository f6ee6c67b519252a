/*
 * Supplies the list of subscribed locations to a ListView. Each row shows a name, the last update
 * time and a map snapshot with a loading or failure overlay. The item list can be replaced,
 * updated by location_id, appended to or trimmed. Each bind stores a PointTag in the page's
 * itemMap and asks the page's bitmap cache for the image, which is reported to the page's
 * imageLoadListener. Snapshot state per location is read from the page's snapFlag map to pick
 * which overlay views show.
 */
package com.tencent.ixladex.routefavorite.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.sns.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ixladex.location_response_t;

class PointListAdapter extends BaseAdapter{
    final SubscribePointPage page;
    /**
     * Starts empty; setItems may replace it with null, which each method below tolerates.
     */
    private List<LocationInfosDB.location_response_with_time> items = new ArrayList<LocationInfosDB.location_response_with_time>();
    PointListAdapter(SubscribePointPage page){
        this.page = page;
    }
    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }
    /**
     * The old list is emptied before the new one is taken, so any other holder of the old
     * reference sees it cleared; the new list is kept by reference.
     */
    public void setItems(List<LocationInfosDB.location_response_with_time> list) {
        if (this.items != null)
            this.items.clear();
        this.items = list;
    }
    /**
     * Returns null, not an empty list, when there are no items, so callers must check for null;
     * otherwise it returns location ids in display order.
     */
    public ArrayList<String> getLoadedIds() {
        ArrayList<String> ids = null;
        if (items == null || items.size() == 0)
            return ids;
        ids = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            ids.add(items.get(i).loc.location_id);
        }
        return ids;
    }
    /**
     * Overwrites time and loc on the first entry with the same location_id; an unknown id changes
     * nothing, except that a null list is created holding only r.
     */
    public void updateItem(LocationInfosDB.location_response_with_time r) {
        if (items == null) {
            items = new ArrayList<LocationInfosDB.location_response_with_time>();
            items.add(r);
        } else {
            for (int i = 0; i < items.size(); i++) {
                LocationInfosDB.location_response_with_time t = items.get(i);
                if (r.loc.location_id.equals(t.loc.location_id)) {
                    t.time = r.time;
                    t.loc = r.loc;
                    break;
                }
            }
        }
    }
    /**
     * Removes only the first entry whose location_id equals id; id must be non-null, since equals
     * is called on it.
     */
    public void removeItemById(String id) {
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            LocationInfosDB.location_response_with_time r = items.get(i);
            if (id.equals(items.get(i).loc.location_id)) {
                items.remove(i);
                break;
            }
        }
        Log.d("smart","size:"+items.size()+items.toString());
    }
    public void addItem(LocationInfosDB.location_response_with_time r) {
        if (items == null)
            items = new ArrayList<LocationInfosDB.location_response_with_time>();
        items.add(r);
    }
    public void clearItems() {
        if (items != null)
            items.clear();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }
    /**
     * Returns null instead of throwing when the list is null or empty, or when position is at or
     * past its end.
     */
    public LocationInfosDB.location_response_with_time getItemAt(int position) {
        return items == null || items.size() == 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("smart", "get view ," + position);
        if (items == null || items.size() == 0)
            return null;
        // A row is inflated only when there is no recycled view; its holder becomes the view's tag
        // and is reused on later binds.
        if (convertView == null) {
            convertView = page.mapActivity.getLayoutInflater().inflate(R.layout.point_favorite_item, null, false);
            PointItemHolder holder = new PointItemHolder(page);
            holder.nameView = (TextView) convertView.findViewById(R.id.point_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.point_time);
            holder.imageView = (ImageView) convertView.findViewById(R.id.point_img);
            holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.layout_container);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bottom_progress);
            holder.statusView = (TextView) convertView.findViewById(R.id.bottom_tip);
            // The container's tag is the progress bar and the image view's tag is the holder,
            // which PointImageLoadListener reads back to reach the row.
            holder.layoutContainer.setTag(holder.progressBar);
            holder.imageView.setTag(holder);
            // The image is sized to the page's map dimensions before first display.
            holder.imageView.getLayoutParams().width = page.mapWidth;
            holder.imageView.getLayoutParams().height = page.mapHeight;
            convertView.setTag(holder);
        }
        PointItemHolder holder = (PointItemHolder) convertView.getTag();
        location_response_t t = items.get(position).loc;
        // Set on every bind, because a recycled row may now show a different location; the image
        // callback compares against it.
        holder.locationId = t.location_id;
        holder.nameView.setText(t.name);
        // A time of 0 or less means no update time is known, so the field is blanked rather than
        // formatted.
        if(items.get(position).time > 0L)
            holder.timeView.setText(formatTime(items.get(position).time));
        else
            holder.timeView.setText("");
        // A fresh tag pairs this holder with its location and replaces any earlier tag under the
        // same id, so the image callback finds the row that shows it now.
        PointTag tag = new PointTag(page);
        tag.holder = holder;
        tag.location = t;
        SubscribePage.SnapFlagData flag = null;
        if (t != null && t.location_id != null) {
            page.itemMap.put(t.location_id, tag);
            // The result is reported to the page's imageLoadListener with the location id as key.
            page.bmpMap.getCacheBitmapSync(t.location_id,
                    page.imageLoadListener);
            flag = page.snapFlag.get(t.location_id);
        }
        Log.d("smart", "point f="+(flag == null ? "null" : "ok"));
        if (flag != null) {
            Log.d("smart", "f.status=" + flag.status + ",snaptime:"
                    + flag.lastSnapTime);
            // Status -1 shows the failure hint without a spinner. Status 1 with a snapshot time
            // hides the overlay. Status 1 with snapshot time 0 shows the spinner. Any other
            // combination leaves the visibility from the recycled view unchanged.
            if (flag.status == -1) {
                holder.progressBar.setVisibility(View.GONE);
                holder.layoutContainer.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.VISIBLE);
            } else if(flag.status == 1 && flag.lastSnapTime > 0) {
                holder.progressBar.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.GONE);
                holder.layoutContainer.setVisibility(View.GONE);
            } else if(flag.status == 1 && flag.lastSnapTime == 0) {
                holder.statusView.setVisibility(View.GONE);
                holder.layoutContainer.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // A location with no flag yet is shown as still loading.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.layoutContainer.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Formats as HH:mm when the time falls on the current day, month and year, and as MM-dd HH:mm
     * otherwise, so entries from earlier days also show their month and day.
     */
    private String formatTime(long time){
        Calendar today = Calendar.getInstance();
        // Despite its name, today holds the item's time, and now holds the current time; the day,
        // month and year of the two are compared.
        long currentTime = time;
        today.setTime(new Date(currentTime));
        Calendar now = Calendar.getInstance();
        int currentDay = today.get(Calendar.DAY_OF_MONTH);
        int today_cal = now.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat myFmt1;
        if(currentDay == today_cal && today.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && today.get(Calendar.YEAR) == now.get(Calendar.YEAR))
            myFmt1 = new SimpleDateFormat("HH:mm");
        else
            myFmt1 = new SimpleDateFormat("MM-dd HH:mm");
        // The long is boxed, and DateFormat.format accepts a Number as milliseconds since the
        // epoch.
        return  myFmt1.format(currentTime);

    }
}
