/*
 * Generic adapter that keeps its own ArrayList of items and builds every row view through a
 * Populator, passing it the position, the recycled view, the parent and the item.
 */
package com.tencent.ixladex.sns.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ixladex.common.view.Populator;

import java.util.ArrayList;
import java.util.List;

/**
 * 由Populator生成条目视图的Adapter
 */
public class ShareAdapter extends BaseAdapter {

	private Populator populator;

	public ShareAdapter(Populator populator) {
		this.populator = populator;
	}

	/**
	 * Items are copied one by one into the adapter's list; a null list leaves it empty.
	 */
	public ShareAdapter(List<?> items, Populator populator) {
		if (items != null) {
			for (Object item : items)
				this.items.add(item);
		}
		this.populator = populator;
	}

	public void setPopulator(Populator populator) {
		this.populator = populator;
	}

	/**
	 * Replaces the contents and notifies observers. clear by itself does not notify, so a caller
	 * that uses only clear must call notifyDataSetChanged.
	 */
	public void update(List<?> list) {
		clear();
		for (Object item : list)
			items.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
	}

	public ArrayList<Object> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Positions at or past the end return null instead of throwing.
		return i >= items.size() ? null : items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		if (populator == null)
			return null;
		else
			return populator.populate(i, view, parent, getItem(i));
	}

	private ArrayList<Object> items = new ArrayList<Object>();
}
