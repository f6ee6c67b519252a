/*
 * Shows a grid of province abbreviations for the plate prefix and highlights the one passed in as
 * "name". Tapping a cell returns it through LicenceItemClickListener, and both the title back
 * button and the back key close the screen with a slide transition.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectLicenceLocActivity extends SnsBaseActivity {
	
	ImageView backButton;
	private LicenceAdapter adapter;
	private String name;
	/**
	 * Built at field initialization with this activity and attached to the title bar's back button
	 * in initTitleBar.
	 */
	private View.OnClickListener backListener = new LicenceBackClickListener(this);
	
	/**
	 * Grid order and the click lookup both use this array's indices, so the array must keep the
	 * same order as the list given to the adapter.
	 */
	String[] provinces = { "京", "津", "沪", "川", "鄂", "甘", 
			"赣", "桂", "贵", "黑", "吉", "冀", "晋", "辽", "鲁",
			"蒙", "闽", "宁", "青", "琼", "陕", "苏", "皖", "湘",
			"新", "渝", "豫", "粤", "云", "藏", "浙", "" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_select_lic_loc);
		initTitleBar();
		
		// Copied into a new ArrayList for the adapter, while the click listener still reads
		// provinces directly by index.
		ArrayList<String> mData = new ArrayList<String>(Arrays.asList(provinces));
		final Intent intent = getIntent();
		// May be null; LicenceAdapter turns a null name into an empty string before comparing.
		name = intent.getStringExtra("name");
		
		GridView gridView = (GridView) findViewById(R.id.select_lic_loc_gridview);
		adapter = new LicenceAdapter(this, this, mData, name);
		gridView.setAdapter(adapter);
	
		gridView.setOnItemClickListener(new LicenceItemClickListener(this));
	}

	private void initTitleBar() {
		View titleBar = findViewById(R.id.layout_title);
		TextView titleText = (TextView) titleBar.findViewById(R.id.textview_title);
		titleText.setText(R.string.peccancy_title_select_license_loc);
		backButton = (ImageView)titleBar.findViewById(R.id.imgbtn_back);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void onBackKey() {
		this.finish();
		// Called right after finish so this close uses the slide-in-left and slide-out-right
		// animations.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	
	
}
