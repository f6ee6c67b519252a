package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.radio.bean.ChannelBean;

/**
 * Caches a favorite row's subviews. channel is the last bean bound to the row and is set even when
 * that bean is null.
 */
public class RadioFavoriteAdapter$MyHolder{
	final RadioFavoriteAdapter adapter;
	ImageView coverImage;
	ImageView favoriteIcon;
	ImageView playingIcon;
	TextView nameView;
	TextView lastTuneView;
	TextView programCountView;
	ImageView topDivider;
	ImageView bottomDivider;
	View deleteButton;
	SlideLayout slideLayout;
	View contentView;
	public ChannelBean channel;

	public RadioFavoriteAdapter$MyHolder(RadioFavoriteAdapter adapter2) {
		adapter = adapter2;
	}
}
