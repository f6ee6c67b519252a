/*
 * Posted by SuggestionItemClickListener to report a chosen suggestion, passing the item's name,
 * city, uid, address and point to the list view's select listener.
 */
package com.tencent.ixladex.common.view;

class SelectItemTask implements Runnable {
	final SuggestionListView.ListItem item;
	final SuggestionItemClickListener clickListener;

	SelectItemTask(SuggestionItemClickListener parent, SuggestionListView.ListItem item) {
		clickListener = parent;
		this.item = item;
	}

	public void run() {
		clickListener.listView.selectListener.onSelected(item.name, item.city, item.uid, item.address, item.point);
	}
}
