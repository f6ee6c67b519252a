/*
 * Plain holder for the views of one weekly ranking row, tied to the WeekRankAdapter that builds
 * it, plus a checked flag that starts out false.
 */
package com.tencent.ixladex.sns.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class WeekRankViewHolder {
	ImageView rankImage;
	TextView nameText;
	ImageView avatarImage;
	View firstLayout;
	View secondLayout;
	View thirdLayout;
	View fourthLayout;
	TextView scoreText;
	TextView distanceText;
	ArrayList<ImageView> starImages;
	final WeekRankAdapter adapter;
	boolean checked;

	WeekRankViewHolder(WeekRankAdapter adapter) {
		this.adapter = adapter;
		checked = false;
	}

}
