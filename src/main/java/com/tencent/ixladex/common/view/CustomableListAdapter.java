/*
 * List adapter that holds its own list of items and hands each row to a Populator to build. The
 * add methods skip items already present. Every method that changes the items first checks that it
 * runs on the thread that created the adapter, then notifies the list of the change.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可定制的列表ListAdapter
 *
 */
public class CustomableListAdapter extends BaseAdapter{

	/**
	 * Thread that constructed the adapter; changes made from any other thread throw a
	 * RuntimeException.
	 */
	final Thread ownerThread;
	
	private Populator populator;
	private ArrayList<Object> items = new ArrayList<Object>();
	
	public CustomableListAdapter(Populator populator){
		ownerThread = Thread.currentThread();
		
		this.populator = populator;
	}
	
	public CustomableListAdapter(List<?> items, Populator populator){
		ownerThread = Thread.currentThread();
		
		// The constructor copies the given list without dropping duplicates, unlike add.
		if(items != null){
			for(Object obj : items)
				this.items.add(obj);
		}
		this.populator = populator;
	}
	
	private void checkThread() {
		if (ownerThread != Thread.currentThread()) {
			throw new RuntimeException("Only the original thread that created a view hierarchy can touch its views.");
		}
	}
	
	public void setPopulator(Populator populator){
		this.populator = populator;
	}
	
	public void update(List<?> items) {
		checkThread();
		// clear and add each notify as well, so one update fires several change notifications.
		clear();
		add(items);
		notifyDataSetChanged();
	}

	public void update(Object[] items) {
		checkThread();
		clear();
		add(items);
		notifyDataSetChanged();
	}
	
	public void add(Object[] items) {
		checkThread();
		// A null array throws a NullPointerException here, whereas add(List) ignores a null list.
		for (Object item : items)
			add(item);
		notifyDataSetChanged();
	}

	public void add(List<?> items) {
		checkThread();
		if (items != null) {
			for (Object item : items)
				add(item);
			notifyDataSetChanged();
		}
	}
	
	public void add(Object item) {
		checkThread();
		// Duplicates by equals are skipped; insert has no such check and can add a second copy.
		if (!items.contains(item)) {
			items.add(item);
			notifyDataSetChanged();
		}
	}
	
	public void insert(Object item, int index) {
		checkThread();
		// index must lie between 0 and the size, or ArrayList throws IndexOutOfBoundsException.
		items.add(index, item);
		notifyDataSetChanged();
	}
	
	public void remove(Object item) {
		checkThread();
		items.remove(item);
		notifyDataSetChanged();
	}
	
	public void clear() {
		checkThread();
		items.clear();
		notifyDataSetChanged();
	}
	
	public ArrayList<Object> getItems(){
		// Returns the live list, so changes made through it skip the thread check and the
		// notification.
		return this.items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end yields null instead of throwing; a negative position still
		// throws.
		return position >= items.size() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a populator every row view is null.
		return populator == null ? null : populator.populate(position, convertView, parent, getItem(position));
	}

}
