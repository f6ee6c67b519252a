/*
 * Holds one list row's time, location and unread-icon views plus its root view.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

	TextView timeText;

	TextView locationText;

	ImageView unreadIcon;

	View rootView;
}
