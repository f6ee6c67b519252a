/*
 * Builds a ListDialog row from parallel lists of texts and drawables. With no icon list it
 * inflates the plain string layout, otherwise the icon layout; a recycled view is reused as given.
 * Text always comes from texts at the position, so texts needs an entry for every position shown.
 */
package com.tencent.ixladex.common.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.List;

class IconListPopulator implements Populator {
	final ListDialog dialog;
	final List texts;
	final List icons;

	IconListPopulator(ListDialog parent, List icons, List texts) {
		dialog = parent;
		this.icons = icons;
		this.texts = texts;
	}

	public View populate(int position, View convertView, ViewGroup parent, Object content) {
		// A recycled view keeps whichever layout it was first inflated with, and both layouts are
		// looked up by R.id.text below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(dialog.context);
			if (icons == null) {
				convertView = inflater.inflate(R.layout.list_dialog_string_item_layout, null);
			} else {
				convertView = inflater.inflate(R.layout.list_dialog_icon_item_layout, null);
			}
		}

		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText((CharSequence) texts.get(position));

		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		// The icon is set only when the row has an icon view and icons has an entry at this
		// position; its width and height both take the item-height dimension, so it is square.
		if (icon != null && icons != null && icons.size() > position) {
			icon.setImageDrawable((Drawable) icons.get(position));
			int width = icon.getResources().getDimensionPixelSize(R.dimen.list_dialog_item_height);
			icon.getLayoutParams().width = width;
			icon.getLayoutParams().height = width;
		}

		return convertView;
	}
}
