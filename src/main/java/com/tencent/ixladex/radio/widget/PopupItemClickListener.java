/*
 * Handles a tap on a popup row by closing the popup first. If a listener is set, it then passes
 * the string at that row's position in owner.items to the listener.
 */
package com.tencent.ixladex.radio.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final ShowFMWindowView owner;

	PopupItemClickListener(ShowFMWindowView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.dismissPopupWindow();
		if (owner.listener != null) {
			owner.listener.onClick(owner.items.get(position));
		}
	}

}
