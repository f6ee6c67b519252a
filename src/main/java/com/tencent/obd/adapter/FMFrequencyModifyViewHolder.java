/*
 * Holds one row's text and selection-icon views, stored as the row view's tag for reuse.
 */
package com.tencent.obd.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FMFrequencyModifyViewHolder {
	TextView text;
	ImageView icon;
}
