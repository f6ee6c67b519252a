package com.tencent.ixladex.account.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * Builds a single red "删除" (delete) swipe item with white 18-size title text.
 */
class DeleteMenuCreator implements SwipeMenuCreator
{
	final CompanyHomeSettingActivity activity;

	DeleteMenuCreator(CompanyHomeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		int width = (int) (0.20F * activity.getWindowManager()
				.getDefaultDisplay().getWidth());
		deleteItem.setWidth(width);
		// set item title
		deleteItem.setTitle("删除");
		// set item title fontsize
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
