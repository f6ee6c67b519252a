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

public class ShowFMWindowView extends View {
	private PopupWindow popupWindow;
	private TextView cancelText;
	private ListView listView;
	List<String> items;
	/**
	 * Collects the check icon of every row view the adapter inflates. Entries are only ever added.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();

	ShowFMWindowView$ShowPopupWindowListener listener;

	public ShowFMWindowView(Context context) {
		super(context);
	}

	/**
	 * items must be non-null because the adapter reads size() and get() from it directly. listener
	 * may be null, in which case clicks only dismiss the popup.
	 */
	public void OpenPopup(View parent, List<String> items,
			ShowFMWindowView$ShowPopupWindowListener listener) {
		this.items = items;
		this.listener = listener;
		showPopupWindow(parent);
		setItemClickListener();
	}

	private void showPopupWindow(View parent) {
		final View v = View.inflate(getContext(), R.layout.fm_data_window, null);
		listView = (ListView) v.findViewById(R.id.select_fm_listview);
		cancelText = (TextView)v.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new DismissPopupClickListener(this));
		
		final ShowFMWindowView$myAdapter adapter = new ShowFMWindowView$myAdapter(this);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
		
		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// PopupWindow needs a background drawable for outside-touch dismissal to take effect.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setAnimationStyle(R.style.SilenceDateDialog);
	}

	private void setItemClickListener() {
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}


	/**
	 * Does nothing once the popup is already gone. Clearing popupWindow makes repeat calls no-ops,
	 * and the exit style is set just before dismissing.
	 */
	public void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.setAnimationStyle(R.style.no_audio_dialog);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

}
