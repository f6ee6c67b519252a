/*
 * Binds the activity's peccantList to list rows. The count and items come straight from that list,
 * and each position doubles as its id. getView reuses a row only when it is a LinearLayout
 * carrying a holder tag; otherwise it inflates a new row and caches its child views in a
 * PeccancyItemHolder. It then fills in time, place, reason, penalty text and the unread dot.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.util.PeccantUtil;

class PeccancyListAdapter extends BaseAdapter {

	final PeccancyListActivity activity;

	PeccancyListAdapter(final PeccancyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.peccantList.size();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view;
		PeccancyItemHolder holder = null;
		// Views of any other type are not reused, so the tag cast is only tried on rows of this
		// layout.
		if(convertView != null && convertView instanceof LinearLayout){
			view = convertView;
			holder = (PeccancyItemHolder)view.getTag();
		} else{
			view = View.inflate(activity, R.layout.peccancy_list_else_layout, null);
			holder = new PeccancyItemHolder(this);
			holder.peccanTime = (TextView)view.findViewById(R.id.time_tv);
			holder.peccanLoc = (TextView)view.findViewById(R.id.peccancy_place_tv);
			holder.peccanReason = (TextView)view.findViewById(R.id.peccancy_content_tv);
			holder.peccanPunish = (TextView)view.findViewById(R.id.deduct_tv);
			holder.peccanUnread = (ImageView)view.findViewById(R.id.redpoint_iv);
			view.setTag(holder);
		}
		
		PeccancyInfo info = activity.peccantList.get(position);
		holder.peccanTime.setText(PeccantUtil.getShowTime(info.getOccurTime()));
		holder.peccanLoc.setText(info.getLocationName());
		holder.peccanReason.setText(info.getEvent());
		String mTempPeccanPunish = "";
		// A negative fine or score means unknown. Fine 200 with score 3 gives "200元 | 3分", fine -1
		// with score 6 gives "未知 | 6分", and both negative gives just "未知".
		if (info.getFine() < 0 && info.getScore() < 0) {
			mTempPeccanPunish = "未知";
		} else if (info.getFine() < 0) {
			mTempPeccanPunish = "未知 | " + info.getScore() + "分";
		} else if (info.getScore() < 0) {
			mTempPeccanPunish = info.getFine() + "元 | " + "未知";
		} else {
			mTempPeccanPunish = info.getFine() + "元 | " + info.getScore() + "分";
		}
		holder.peccanPunish.setText(mTempPeccanPunish);
		if (info.isUnread()) {
			holder.peccanUnread.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
			// between read and unread.
			holder.peccanUnread.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	@Override
	public Object getItem(final int position) {
		return activity.peccantList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are plain positions, so they change whenever the list is reordered or refilled.
		return position;
	}
}
