/*
 * List adapter that shows parking lots as rows with a name, a distance in meters and a check icon
 * on the selected lot. The selection starts as the lot held by the parking judge manager and
 * changes through setSelectedUid; each row compares its lot's uid with it. Rows are inflated once
 * and then reused through a view holder stored in the view's tag.
 */
package com.tencent.ixladex.park.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;

import java.util.List;

import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

class ParkPoiAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private List<sps_poi_info_t> pois;
	/**
	 * Keeps its initial value when the manager has no current lot or that lot has no base info.
	 */
	private String selectedUid = "";
	
	public ParkPoiAdapter(Context context, List<sps_poi_info_t> list)
	{
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		pois = list;
		if(ParkingJudgeManager.getInstance().getPark()!=null)
		{
			sps_poi_info_t poi_info_t = ParkingJudgeManager.getInstance().getPark();
			if(poi_info_t.getPoi_base_info()!=null)
			{
				selectedUid = poi_info_t.getPoi_base_info().getPoi_uid();
			}
		}
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows instead of throwing.
		int count = 0;
		if(pois != null)
		{
			count = pois.size();
		}
		return count;
	}

	@Override
	public Object getItem(int index )
	{
		// Expects a non-null list and an index from 0 to getCount() - 1.
		return pois.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		
		// The row position is used as the id, so ids change when the list order changes.
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		PoiViewHolder holder;
		// A null view means there is no recycled row, so a new one is inflated and its child views
		// are cached in a holder tag.
		if(view == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.listview_park_item, null);
            holder = new PoiViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.park_item_name);
            holder.distanceView = (TextView) view.findViewById(R.id.park_item_distance);
            holder.iconView = (ImageView) view.findViewById(R.id.park_select_icon);
            view.setTag(holder);
		}else
		{
			holder = (PoiViewHolder)view.getTag();
		}
		
		if(pois != null && pois.size()>0 )
		{
			if(pois.get(position)!=null && pois.get(position).getPoi_base_info()!=null)
			{
				sps_poi_base_info_t poi_base_info = pois.get(position).getPoi_base_info();
				holder.nameView.setText(poi_base_info.name);
				// For example, a distance of 120 gives "120" followed by the park_meter_title
				// text.
				String str = poi_base_info.distance + context.getString(R.string.park_meter_title);
				holder.distanceView.setText(str);
				// The icon is set in both branches because a recycled row keeps the visibility
				// from its last position.
				if(poi_base_info.getPoi_uid().equals(selectedUid))
				{
					holder.iconView.setVisibility(View.VISIBLE);
				}else
				{
					holder.iconView.setVisibility(View.GONE);
				}
			}
			
		}
		return view;
	}

	//设置当前选中的值
	public void setSelectedUid(String selectedUid)
	{
		this.selectedUid = selectedUid;
	}
}
