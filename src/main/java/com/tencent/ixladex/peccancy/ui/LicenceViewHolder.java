/*
 * Holds the text view of one licence cell; the adapter sets it as the cell's tag.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.TextView;

class LicenceViewHolder {

	final LicenceAdapter adapter;

	TextView textView;

	LicenceViewHolder(LicenceAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
