/*
 * Binds a SuggestionListView.ListItem to a suggestion row, inflating the layout through the list
 * view when nothing is recycled. The item itself becomes the row's tag. Icon and name are always
 * set. An empty address hides the address line and centers the name vertically; otherwise the name
 * moves to bottom-left and the address is shown.
 */
package com.tencent.ixladex.common.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.StringUtil;

class SuggestionPopulator implements Populator {
	final SuggestionListView listView;

	SuggestionPopulator(SuggestionListView parent) {
		listView = parent;
	}

	public View populate(int position, View convertView, ViewGroup parent, Object content) {
		SuggestionListView.ListItem item;
		if (convertView == null) {
			convertView = listView.inflateLayout(R.layout.suggestion_item_layout);
		}

		// The tag holds the whole item, not the row's text, so code reading it back gets the
		// ListItem.
		convertView.setTag(content);

		item = (SuggestionListView.ListItem) content;

		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		icon.setImageResource(item.iconResId);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		nameView.setText(item.name);
		TextView addressView = (TextView) convertView.findViewById(R.id.addr);
		// Both branches set visibility and gravity, because a recycled row may still carry the
		// other state from a previous item.
		if (StringUtil.isEmpty(item.address)) {
			addressView.setVisibility(View.GONE);
			nameView.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			nameView.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			addressView.setText(item.address);
			addressView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
