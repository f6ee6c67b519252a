/*
 * Fills a ListDialog row with the array's string at the position, inflating the plain string
 * layout only when no view is recycled.
 */
package com.tencent.ixladex.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;

class StringListPopulator implements Populator {
	final ListDialog dialog;
	final String[] items;

	StringListPopulator(ListDialog parent, String[] items) {
		dialog = parent;
		this.items = items;
	}

	public View populate(int position, View convertView, ViewGroup parent, Object content) {
		if (convertView == null) {
			convertView = LayoutInflater.from(dialog.context).inflate(R.layout.list_dialog_string_item_layout, null);
		}

		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(items[position]);
		// The string is also stored as the row's tag, so it can be read back from the view.
		convertView.setTag(items[position]);

		return convertView;
	}
}
