/*
 * List adapter for the congestion detail traffic rows. It holds a list of traffic descriptions and
 * reuses row views through a holder stored in each view's tag. Each row shows the event icon and
 * title from the state, the speed, the road name, the travel time and a clock time ahead of now.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ixladex.traffic_desc_t;

class TrafficDescAdapter extends BaseAdapter
{
	TrafficDescAdapter(CongestionDetailState theState)
	{
		this.state = theState;						 
	}
	
	
	/**保存路况信息的数组*/
	private List<traffic_desc_t> items = new ArrayList<traffic_desc_t>();
	
	/**
	 * Supplies the inflater, the event labels and the context used when building rows.
	 */
	final CongestionDetailState state;
	public Object getItem(int position)
	{
		// Returns the same object as getTrafficDescAt, so an out-of-range position throws from the
		// list.
		return getTrafficDescAt(position);
	}
	
	public void setItems(ArrayList<traffic_desc_t> trafficDescs)
	{
		// The old list is emptied before the reference is replaced, so anyone still holding that
		// list sees it empty; the new list is kept, not copied.
		if (items != null)
			items.clear();

		items = trafficDescs;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}
	
	public traffic_desc_t getTrafficDescAt(int index)
	{
		return items.get(index);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are positions, so the id of an item changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder holder = null;
		// A new row inflates the layout once and caches its six child views in the holder on its
		// tag; a recycled row reads the holder back.
		if(convertView == null)
		{
			holder = new ItemViewHolder(this);
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = state.mMapActivity.getLayoutInflater().inflate(R.layout.congestion_detail_item, null, false);
			holder.icon = (ImageView)convertView.findViewById(R.id.app_common_map_point);
			holder.titleView = (TextView)convertView.findViewById(R.id.app_common_map_point_title);
			holder.actionView = (TextView)convertView.findViewById(R.id.app_common_map_point_action);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.app_common_map_point_subtitle);
			holder.timeView = (TextView)convertView.findViewById(R.id.congestion_detail_time);
			holder.statusView = (TextView)convertView.findViewById(R.id.congestion_detail_items_speed);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		// 设置事件标签
		traffic_desc_t traffic = items.get(position);
		Pair<Integer, String> event = state.getEventLabel(traffic.type);
		// Icon and title are set only for a positive resource id; otherwise they are left
		// unchanged.
		if(event.first > 0)
		{
			holder.icon.setImageResource(event.first);
			holder.titleView.setText(event.second);
		}
		
		// 设置速度
		holder.actionView.setText(items.get(position).speed + "km/h");
		
		// 设置路线
		holder.subtitleView.setText(items.get(position).name);
		
		// 设置时间
		holder.timeView.setText(traffic.passTime < 1 ? "少于1分钟" : traffic.passTime + "分钟");
		
		// 设置通过时间，格式为 小时:分钟
		long current = System.currentTimeMillis();
		// The clock time is now plus traffic.time minutes; at 08:50 a time of 15 adds 15 * 60 *
		// 1000 = 900000 ms and shows 09:05.
		current += traffic.time * 60 * 1000;
		holder.statusView.setText(formatPassTime(current));
		
		// Debug log comparing the row's current height with 72 dp converted to pixels.
		Log.d(CongestionDetailState.TAG, convertView.getHeight()+" "+DisplayUtil.dip2px(state.getContext(), 72));
		
		return convertView;
	}
	
	// 将毫秒格式化, 只要求小时:分钟状态
	private String formatPassTime(long time)
	{
		// Formats 24-hour hours and minutes in the device's default time zone; a new formatter is
		// built on each call.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(time);
	}

}
