package com.tencent.ixladex.radio.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * Reads owner.items live, so that list must not change without notifying the adapter.
 */
class ShowFMWindowView$myAdapter extends BaseAdapter {
	final ShowFMWindowView owner;

	ShowFMWindowView$myAdapter(ShowFMWindowView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ShowFMWindowView$myAdapter$ViewHolder holder;
		// A row is reused only when it is a LinearLayout. Any other convertView is replaced by a
		// fresh inflation.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			// Get new view
			convertView = View.inflate(owner.getContext(),R.layout.fm_card_item,null);
			holder = new ShowFMWindowView$myAdapter$ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.name_txt);
			holder.iconView = (ImageView) convertView.findViewById(R.id.check_image);
			// Added once per inflated row, not once per bind, so the list grows with the number of
			// distinct row views.
			owner.imageViews.add((ImageView) convertView.findViewById(R.id.check_image));
			convertView.setTag(holder);
		} else {
			// Reuse existing view
			holder = (ShowFMWindowView$myAdapter$ViewHolder) convertView.getTag();
		}
		// Only the title is bound; the icon keeps whatever state it already had.
		holder.titleView.setText(owner.items.get(position));
		return convertView;
	}
}
