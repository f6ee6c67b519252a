/*
 * Lists the violation locations loaded from a local database, sorted by LocLetterComparator, with
 * a side letter bar that jumps the list to a letter. The caller's current choice, read from
 * "selectedText", goes to the adapter for highlighting. Tapping a row returns its new name through
 * LocItemClickListener, and the back button closes the screen without a result.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;
import com.tencent.ixladex.peccancy.db.PeccancyLocDBManager;
import com.tencent.ixladex.peccancy.util.LocLetterComparator;
import com.tencent.obd.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 违章城市地址线索所在城市列表
 */
public class PeccancyLocsActivity extends Activity {
	
	private ImageView backButton;
	private TextView titleText;
	private SideBar sideBar;
	private TextView letterText;
	
	ListView locListView;
	LocSortAdapter adapter;
	List<PeccancyLocInfo> locList;
	private LocLetterComparator comparator;
	
	private String selectedText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccancy_locs_activity);
		
		Intent intent = getIntent();
		if(intent != null){
			// Stays null when the extra is absent; it is passed to the adapter as the current
			// selection.
			selectedText = intent.getStringExtra("selectedText");
		}
		backButton = (ImageView) findViewById(R.id.imgbtn_back);
		titleText = (TextView)findViewById(R.id.textview_title);
		titleText.setText(getString(R.string.adderss_loc_select));
		locList = new ArrayList<PeccancyLocInfo>();
		backButton.setOnClickListener(new LocsBackClickListener(this));
		// Must run before initViews, which sorts and binds the loaded locList.
		getServiceData();
		initViews();
	}
	private void initViews() {
		comparator = new LocLetterComparator();
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterText);
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
		locListView = (ListView) findViewById(R.id.country_lvcountry);
		locListView.setOnItemClickListener(new LocItemClickListener(this));
		// With no locations the adapter stays null; SideBarLetterListener then throws inside its
		// try and does nothing, and the empty list offers no rows to tap.
		if (locList != null && locList.size()> 0) {
			// Sorts in place the same list that LocItemClickListener indexes by position.
			Collections.sort(locList, comparator);
			adapter = new LocSortAdapter(this, locList, selectedText);
			locListView.setAdapter(adapter);
		}
	}

	public void getServiceData() {
		PeccancyLocDBManager locManager = new PeccancyLocDBManager();
		locList = locManager.findAllPeccancyLoc();
	}

}
