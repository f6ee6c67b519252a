/*
 * Holds the six TextViews of one driving score row; they are looked up once on inflation and kept
 * as the row's tag for reuse.
 */
package com.tencent.ixladex.sns.adapter;

import android.widget.TextView;

/**
 * 驾驶得分列表项的视图
 */
class DrivingSectionsViewHolder {

	public TextView startView;

	public TextView endView;

	public TextView scoreView;

	public TextView dateView;

	public TextView distanceView;

	public TextView levelView;
}
