/*
 * Handles a tap on a parking list row by marking that lot as selected in the adapter and saving it
 * as the parking place.
 */
package com.tencent.ixladex.park.ui;

import android.view.View;
import android.widget.AdapterView;

import ixladex.sps_poi_info_t;

class ParkListItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	ParkListItemClickListener(ParkListActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		activity.adapter.notifyDataSetChanged();
		sps_poi_info_t poi = (sps_poi_info_t)activity.adapter.getItem(position);
		if(poi!=null && poi.getPoi_base_info()!=null)
		{
			// A lot without base info keeps the previous selection but is still passed to
			// saveParkFromPoi below.
			activity.adapter.setSelectedUid(poi.getPoi_base_info().poi_uid);
		}
		activity.saveParkFromPoi(poi);
	}

	final ParkListActivity activity;
}
