/*
 * Wires the two partner link images, found either in the activity's own layout or in a given
 * content view, to one shared LinkClickListener that is handed this object.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.R;

public class PartnerLinkView {
	private View.OnClickListener clickListener = new LinkClickListener(this);
	ImageView leftLink;
	ImageView rightLink;
	Activity activity;

	public PartnerLinkView(Activity activity) {
		this.activity = activity;
		leftLink = (ImageView) this.activity.findViewById(R.id.link_left);
		rightLink = (ImageView) this.activity.findViewById(R.id.link_right);
		leftLink.setOnClickListener(clickListener);
		rightLink.setOnClickListener(clickListener);
	}
	/**
	 * Used when the images sit in a separate content view. Both ids must exist there, or
	 * setOnClickListener throws NullPointerException.
	 */
	public PartnerLinkView(Activity activity, View contentView) {
		this.activity = activity;
		leftLink = (ImageView) contentView.findViewById(R.id.link_left);
		rightLink = (ImageView) contentView.findViewById(R.id.link_right);
		leftLink.setOnClickListener(clickListener);
		rightLink.setOnClickListener(clickListener);
	}
}
