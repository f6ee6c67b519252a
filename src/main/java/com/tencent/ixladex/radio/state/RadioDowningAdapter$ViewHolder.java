package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.radio.bean.ProgramBean;

/**
 * Caches a row's subviews so findViewById runs only once per inflated row. program holds the bean
 * last bound to the row.
 */
public class RadioDowningAdapter$ViewHolder{
	final RadioDowningAdapter adapter;
	public TextView program_name;
	public TextView listen_status;
	public TextView program_size_ratio;
	public LinearLayout item_down;
	public ProgressBar progressBar;
	public ImageView iv_operate;
	
	public ProgramBean program;
	public  View delete_item;
	public  SlideLayout slideLayout_item;
	public View ll_content_view;

	public RadioDowningAdapter$ViewHolder(RadioDowningAdapter adapter2) {
		adapter = adapter2;
	}
}
