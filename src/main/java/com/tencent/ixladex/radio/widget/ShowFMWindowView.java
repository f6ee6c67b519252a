/*
 * View that hosts a full-screen popup listing strings. OpenPopup stores the items and listener,
 * inflates the layout, shows it at the parent's bottom centre, and then wires row taps. Cancel and
 * row taps both go through dismissPopupWindow. A row tap also hands the chosen string to the
 * listener through PopupItemClickListener.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.ArrayList;
import java.util.List;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class ShowFMWindowView extends View {
	private PopupWindow popupWindow;
	private TextView cancelText;
	private ListView listView;
	/**
	 * The adapter and PopupItemClickListener index this list by row position, and OpenPopup
	 * assigns it before the popup is built.
	 */
	List<String> items;
	/**
	 * Receives the check image of each newly inflated row; recycled rows add nothing.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();

	ShowFMWindowView.ShowPopupWindowListener listener;

	public ShowFMWindowView(Context context) {
		super(context);
	}

	public void OpenPopup(View parent, List<String> items,
			ShowFMWindowView.ShowPopupWindowListener listener) {
		this.items = items;
		this.listener = listener;
		// Items and listener must be stored first because the adapter and the click listener read
		// them through this view.
		showPopupWindow(parent);
		// This call has to follow showPopupWindow, because that method assigns listView.
		setItemClickListener();
	}

	private void showPopupWindow(View parent) {
		final View v = View.inflate(getContext(), R.layout.fm_data_window, null);
		listView = (ListView) v.findViewById(R.id.select_fm_listview);
		cancelText = (TextView)v.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new DismissPopupClickListener(this));
		
		final ShowFMWindowView.myAdapter adapter = new ShowFMWindowView.myAdapter(this);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
		
		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// PopupWindow closes on outside touches only when a background drawable is set along with
		// outside-touchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setAnimationStyle(R.style.SilenceDateDialog);
	}

	private void setItemClickListener() {
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}


	public void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// The exit animation style is switched just before dismissing. Nulling popupWindow
			// makes any later call skip this block.
			popupWindow.setAnimationStyle(R.style.no_audio_dialog);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

    public static interface ShowPopupWindowListener {
    	void onClick(String name);
    }

    static class myAdapter extends BaseAdapter {
    	final ShowFMWindowView owner;

    	myAdapter(ShowFMWindowView owner) {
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
    		return position;
    	}

    	@Override
    	public View getView(int position, View convertView,
    			ViewGroup parent) {
    		ShowFMWindowView.myAdapter.ViewHolder holder;
    		// A recycled view is reused only if it is a LinearLayout and so carries a ViewHolder
    		// tag; any other view leads to a fresh inflate.
    		if (convertView == null || !(convertView instanceof LinearLayout)) {
    			// Get new view
    			convertView = View.inflate(owner.getContext(),R.layout.fm_card_item,null);
    			holder = new ShowFMWindowView.myAdapter.ViewHolder(this);
    			holder.titleView = (TextView) convertView.findViewById(R.id.name_txt);
    			holder.iconView = (ImageView) convertView.findViewById(R.id.check_image);
    			owner.imageViews.add((ImageView) convertView.findViewById(R.id.check_image));
    			convertView.setTag(holder);
    		} else {
    			// Reuse existing view
    			holder = (ShowFMWindowView.myAdapter.ViewHolder) convertView.getTag();
    		}
    		holder.titleView.setText(owner.items.get(position));
    		return convertView;
    	}

        public static class ViewHolder {
        	final myAdapter adapter;
        	ImageView iconView;
        	TextView titleView;

        	public ViewHolder(myAdapter adapter) {
        		this.adapter = adapter;
        	}
        }
    }
}
