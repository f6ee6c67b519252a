/*
 * Backs a list of FM frequencies and renders each row as "FM" plus the frequency to one decimal
 * place, with a check icon on selected rows. The selection flag is stored on each FmItem. Each
 * update method rewrites every item's flag and then refreshes the view. Selecting by position
 * leaves at most one item selected, while selecting by frequency marks every item with an equal
 * value.
 */
package com.tencent.obd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.obd.bean.FmItem;

import java.util.ArrayList;
import java.util.Locale;

public class FMFrequencyModifyListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<FmItem> list;
	private Context context = null;

	public FMFrequencyModifyListAdapter(Context context, ArrayList<FmItem> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public void setList(ArrayList<FmItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Floats are compared with ==, so an item matches only when it holds the identical float
	 * value, e.g. 98.5f against an item set from 98.5f.
	 */
	public void updateSelectState(float fm) {
		if (null != list) {
			for (FmItem item : list) {
				if (fm == item.getFm()) {
					item.setSelect(true);
				} else {
					item.setSelect(false);
				}
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * A position outside 0..size-1 leaves every item unselected.
	 */
	public void updateSelectState(int position) {
		if (null != list) {
			for (int i=0;i<list.size();i++) {
				if (position == i) {
					list.get(i).setSelect(true);
				} else {
					list.get(i).setSelect(false);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 全部不选中。
	 */
	public void unSelectAll() {
		if (null != list) {
			for (FmItem item : list) {
				item.setSelect(false);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list in place, so a caller holding the same list through getList sees it cleared
	 * as well.
	 */
	public void clearAll(){
		if(null!=list){
			list.clear();
		}
	}
	
	public ArrayList<FmItem> getList() {
		return list;
	}
	
	public boolean isContain(float fm) {
		if (list == null) {
			return false;
		}
		for (FmItem item : list) {
			if (item.getFm() == fm) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public FmItem getItem(int position) {
		return null == list ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FMFrequencyModifyViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.f_mmodify_list_item, null);
			holder = new FMFrequencyModifyViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);
			convertView.setTag(holder);
		} else {
			holder = (FMFrequencyModifyViewHolder) convertView.getTag();
		}

		// With fm 98.5 this shows "FM 98.5"; the default locale decides the decimal separator.
		float fm = list.get(position).getFm();
		String s = "FM "+String.format(Locale.getDefault(), "%.1f", fm);
		holder.text.setText(s);
		if (list.get(position).isSelect()) {
			holder.icon.setVisibility(ImageView.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the text stays aligned across
			// rows.
			holder.icon.setVisibility(ImageView.INVISIBLE);
		}
		return convertView;
	}
}
