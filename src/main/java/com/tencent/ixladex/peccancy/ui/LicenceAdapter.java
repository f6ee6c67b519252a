/*
 * Feeds a list of strings into an adapter view, one cell per string, inflating a highlighted
 * layout for each cell whose text equals the preselected name and a plain layout for all others. A
 * new cell is inflated on every getView call instead of reusing convertView, so the layout chosen
 * always matches the current selection.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.List;

class LicenceAdapter extends BaseAdapter {

	final SelectLicenceLocActivity activity;
	private Context context;
	private List<String> items = null;
	private String selectedName;
	private int selectedIndex = -1;

	public LicenceAdapter(SelectLicenceLocActivity activity,
			Context context, List<String> data, String name) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = data;
		this.selectedName = name;
		// Null becomes an empty string so the equals call in getView never runs on a null
		// receiver.
		if (selectedName == null) {
			selectedName = "";
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;
		// Matching is by text, so every item whose string equals selectedName is highlighted,
		// duplicates included.
		if (selectedName.equals(getItem(position).toString())) {
			v = View.inflate(context, R.layout.peccancy_select_lic_loc_item_bg,
					null);
		} else {
			v = View.inflate(context, R.layout.peccancy_select_lic_loc_item, null);
		}
		LicenceViewHolder holder = new LicenceViewHolder(this);
		holder.textView = (TextView) v.findViewById(R.id.lic_loc_textview);

		v.setTag(holder);
		holder.textView.setText(getItem(position).toString());

		return v;
	}
}
