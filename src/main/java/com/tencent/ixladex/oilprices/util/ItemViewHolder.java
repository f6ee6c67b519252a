/*
 * Holds one list row's title, check icon and divider views so that OilNumAdapter.getView can reuse
 * them on recycled rows without looking them up again.
 */
package com.tencent.ixladex.oilprices.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final OilNumAdapter adapter;
	ItemViewHolder(OilNumAdapter adapter) {
		this.adapter = adapter;
	}
	TextView title;
	ImageView check;
	View divider;
}
