/*
 * Backs the oil-number ListView. Each row shows one number from the shared list, labelled gasoline
 * or diesel. Its check icon is set from the dialog's selectionMap, and its divider is hidden on
 * the last row.
 */
package com.tencent.ixladex.oilprices.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.List;

/**
 * Lists oil number strings; the selection shown when a row is drawn comes from the dialog's
 * selectionMap, which holds the defaults first and then the user's picks.
 */
class OilNumAdapter extends BaseAdapter {

	private Context context;
	private List<String> oilNums;
	private LayoutInflater inflater;

	public OilNumAdapter(OilPriceSettingDialog dialog,Context context, List list) {
		this.dialog = dialog;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.oilNums = list;
	}

	/**
	 * A null list gives an empty ListView instead of a crash.
	 */
	public int getCount() {
		return oilNums != null ? oilNums.size() : 0;
	}

	public Object getItem(int position) {
		return oilNums.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Does the same lookup as getItem but returns a String; OilNumClickListener uses it as the key
	 * into selectionMap.
	 */
	public String getPrice(int position) {
		return oilNums.get(position);
	}


	public View getView(final int position, View convertView, ViewGroup parent) {

		ItemViewHolder vh = null;

		// A null convertView means a new row: inflate it and keep its child views in a holder tag.
		// Recycled rows reuse that holder.
		if (convertView == null) {
			vh = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.oilprice_setting_dialog_list_item, null);
			vh.title = (TextView) convertView.findViewById(R.id.oilprice_setting_dialog_list_item_num);
			vh.check = (ImageView) convertView.findViewById(R.id.oilprice_setting_dialog_list_item_check);
			vh.divider = convertView.findViewById(R.id.oilprice_setting_dialog_list_item_divider);
			convertView.setTag(vh);
		} else {
			vh = (ItemViewHolder) convertView.getTag();

		}
		if(oilNums!=null&&oilNums.get(position) !=null) {
		// Clear the check first because a recycled row may still show an earlier row's check. A
		// missing or false map entry leaves the row unchecked.
		vh.check.setSelected(false);
		if (Boolean.TRUE.equals(dialog.selectionMap.get(oilNums.get(position)))) {
			vh.check.setSelected(true);
			vh.title.setTextColor(0xe6000000);
		}
		// The number "0" is the diesel entry and gets the 柴油 label; every other number is labelled
		// gasoline, so "95" becomes "95# 汽油".
		if(!"0".equals(oilNums.get(position))) {
		vh.title.setText(oilNums.get(position) + "# 汽油");
		} else {
			vh.title.setText(oilNums.get(position) + "# 柴油");
		}
		if(position == oilNums.size() - 1) {
			vh.divider.setVisibility(View.GONE);
		} else {
			vh.divider.setVisibility(View.VISIBLE);
		}
	}

		return convertView;
	}

	final OilPriceSettingDialog dialog;
	}
