/*
 * Lists the query-correction suggestions from the last POI search. Tapping one runs a new search
 * with that keyword through this activity's searchHelper, whose result handling then takes over.
 * The suggestions are read from PoiDataManager, not from the intent, so a search must have stored
 * them first. A null or empty list closes the activity at once.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.NavBar;
import com.tencent.ixladex.poi.data.PoiDataManager;

import java.util.ArrayList;

public class PoiQcActivity extends MapBaseActivity{

	/**List for displaying result*/
	private ListView resultListView;
	
	/**TextView for displaying the hint*/
	private TextView hintView;
	
	/**
	 * QcItemClickListener uses this helper directly to start the corrected search with this
	 * activity as its host.
	 */
	PoiSearchHelper searchHelper = new PoiSearchHelper(this);
	
	/**
	 * The returned intent carries no extras; the qcs argument is not added.
	 */
	public static Intent getIntentToMe(Context from, ArrayList<String> qcs ){
		Intent intent = new Intent(from, PoiQcActivity.class);
		return intent;
	}
	
	@Override
	protected void initNavView(){
		// The back button in the navigation bar is routed through QcBackClickListener to
		// onBackKey.
		NavBar navBar = NavBar.createWithBack(this,R.string.title_nearby);
		mNavView = navBar.asView();
		
		//set buttonListener
		navBar.getBack().setOnClickListener(new QcBackClickListener(this));
	}
	
	@Override
	protected void initBodyView(){
	
		mBodyView = inflate(R.layout.qc_list);
		
		//get the widgets
		hintView = (TextView)mBodyView.findViewById(R.id.qc_label);
		resultListView=(ListView)mBodyView.findViewById(R.id.result_list_view);
		
		//set listener
		resultListView.setOnItemClickListener(new QcItemClickListener(this));
		
		//set default text
		hintView.setText(R.string.toast_search_qc);
	}
	
	@Override
	protected void setContent(Intent intent){
		// With nothing to show, the activity finishes instead of displaying an empty list.
		if(PoiDataManager.instance.qcs == null || PoiDataManager.instance.qcs.isEmpty()){
			finish();
		}else{
			resultListView.setAdapter(new CustomableListAdapter(PoiDataManager.instance.qcs, new QcAdapterPopulator(this)));		
		}		
	}
	
	
}
