/*
 * A screen where the user types a departure and a destination into a route input box above a
 * suggestion list. Text changes from the box filter the list, and a suggestion pick reaches
 * applyPickedPoi through the static helper, which stores the place on the focused end. The list
 * also gets its own touch listener. The back key opens the settings screen and finishes this one.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;

public class SimulateRouteActivity extends SnsBaseActivity implements RouteSearchInputBox.OnRouteSearchInputListener {


	private SuggestionListView suggestionList;
	private RouteSearchInputBox inputBox;
	View backButton;
	private View.OnClickListener backClickListener = new BackClickListener(this);
	
	// Lets the listener classes of this package reach applyPickedPoi
	static void applyPickedPoiOn(SimulateRouteActivity activity, String action, String query, Poi poi) {
		activity.applyPickedPoi(action, query, poi);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simulate_route_create_layout);
		
		View titleBar = findViewById(R.id.titleBarInclude);
		((TextView)titleBar.findViewById(R.id.title_text)).setText(R.string.title_simulaterouteactivity);
		this.backButton = titleBar.findViewById(R.id.back_image);
		 this.backButton.setOnClickListener(this.backClickListener);
		 initViews();
	}
	
	private void initViews() {
		  inputBox = ((RouteSearchInputBox)findViewById(R.id.route_search_input_box));
		  suggestionList = ((SuggestionListView)findViewById(R.id.list));
		  inputBox.setOnRouteSearchInputListener(this);
		  suggestionList.setSelectListener(new SuggestionSelectListener(this));
		  suggestionList.setOnTouchListener(new HideInputTouchListener(this));
	}
	
	/**
	 * Saves the typed text first, then stores the place on the focused end and refreshes the
	 * fields; a null action changes nothing beyond the saved text, and focus 2 stores no place but
	 * still repopulates.
	 */
	private void applyPickedPoi(String action, String query, Poi poi) {
		this.inputBox.saveFromToInputStatus();
		if (action != null) {
			if (this.inputBox.getFocus() == RouteSearchInputBox.FROM_WHERE) {
				this.inputBox.setFromPoi(poi);
			} else if (this.inputBox.getFocus() == RouteSearchInputBox.TO_WHERE) {
				this.inputBox.setToPoi(poi);
			}
			this.inputBox.populate();
		}
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		boolean result;
		// The back key is consumed here and opens the settings screen instead of using
		// the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackKey();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onBackKey ()
	{
		// Opens settings with a custom transition, then finishes this activity so it leaves the
		// back stack.
		startActivity(new Intent(this, SettingActivity.class));
		overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
		finish();

	}
	
	final void hideKeyboard() {
	    // Hides the keyboard only while the input method is active, using the input box's window
	    // token.
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    if ((imm != null) && (imm.isActive()))
	      imm.hideSoftInputFromWindow(this.inputBox.getWindowToken(), 0);
	  }
	  
	  /**
	   * Route search and point picks are ignored on this screen.
	   */
	  @Override
	  public void onSearchRoute(int type)
	  {
	  }
	  
	  @Override
	  public void onPickPoint(int status)
	  {
	  }
	  
	  @Override
	  public void onTextChanged(String text)
	  {
	    // Each text change in either field filters the suggestion list by that text.
	    suggestionList.filter(text);
	  }
}
