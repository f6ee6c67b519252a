/*
 * Map state for picking the weekdays of a route-favorite reminder. It shows seven check views with
 * ids state_route_favorite_week_1 to _7. initResult checks the days in a comma-separated list such
 * as "1,3,5". The back key reads the checks back into that format and hands the list to the parent
 * RouteFavoriteSetClockState before returning to it. The selection is kept in the static
 * weekString, which every instance shares.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.MathUtil;

/*
 * 选择星期
 */
public class RouteFavoriteWeekState extends MapState implements View.OnClickListener {
  /**
   * 0x7F sets the low seven bits.
   */
  int weekFlags = 0x7F;
  private View contentView;
  private MapState parentState;
  
  private static String weekString = "1,2,3,4,5,6,7";

  public RouteFavoriteWeekState(MapActivity mMapActivity, MapState parentState) {
    super(mMapActivity);
    this.parentState = parentState;
  }

  /**
   * Inflates the layout without a parent and gives the seven day views the shared day listener;
   * the result is cached in contentView.
   */
  private void createContentView() {
    LayoutInflater inflater = mMapActivity.getLayoutInflater();
    View view = inflater.inflate(R.layout.state_route_favorite_week, null, false);
    ((TextView) view.findViewById(R.id.page_title)).setText(R.string.state_route_favorite_week_title);
    view.findViewById(R.id.back).setOnClickListener(this);
    
    view.findViewById(R.id.back).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_1).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_2).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_3).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_4).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_5).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_6).setOnClickListener(dayClickListener);
    view.findViewById(R.id.state_route_favorite_week_7).setOnClickListener(dayClickListener);
    
    contentView = view;
  }
  
  /**
   * 点击事件处理
   */
  private View.OnClickListener dayClickListener = new WeekCheckListener(this);

  @Override
  public View inflateContentView(int bottomHeight) {
    // The cached view is returned again, so check states persist when this state is shown a second
    // time.
    if (this.contentView != null) {
      return this.contentView;
    }
    createContentView();
    return this.contentView;
  }

  @Override
  public boolean switchFullScreen() {
    return false;
  }

  @Override
  public void populate() {
    
  }
  
  /**
   * Needs contentView, so it must run after inflateContentView. All seven days are unchecked
   * first, then each non-empty entry is parsed and checked; for example, "2,,5" checks days 2 and
   * 5. An empty or null argument leaves every day unchecked and keeps the old weekString.
   */
  public void initResult(String weekFlags) {
    for (int i = 1; i < 8; i++) {
      // Ids are resolved by name at run time, so the layout must define all seven ids in this
      // exact pattern.
      int viewId = mMapActivity.getResources().getIdentifier(String.format("state_route_favorite_week_%d", i), "id", mMapActivity.getPackageName());
      View view = contentView.findViewById(viewId);
      CheckedTextView para = (CheckedTextView) view;
      para.setChecked(false);
    }
    
    if (!TextUtils.isEmpty(weekFlags)) {
      weekString = weekFlags;
      String[] week = weekString.split(",");
      for (String s : week) {
        if (!TextUtils.isEmpty(s)) {
          int index = MathUtil.StringToInt(s);
          int viewId = mMapActivity.getResources().getIdentifier(String.format("state_route_favorite_week_%d", index), "id", mMapActivity.getPackageName());
          View view = contentView.findViewById(viewId);
          CheckedTextView para = (CheckedTextView) view;
          para.setChecked(true);
        }
      }
    }
    
 
  }
  
  /**
   * Rebuilds weekString from the checked days in order, so days 1, 3 and 5 give "1,3,5". The
   * trailing comma is trimmed, and no checked day gives "".
   */
  private void saveWeekSelection() {
    weekString = "";
    for (int i = 1; i < 8; i++) {
      int viewId = mMapActivity.getResources().getIdentifier(String.format("state_route_favorite_week_%d", i), "id", mMapActivity.getPackageName());
      View view = contentView.findViewById(viewId);
      CheckedTextView para = (CheckedTextView) view;
      if (para.isChecked()) {
        weekString += String.valueOf(i);
        weekString += ",";
      }
    }
    if (!TextUtils.isEmpty(weekString)) {
      weekString = weekString.substring(0, weekString.length() - 1);
    }
    Log.i("favdebug", weekString);
  }

  @Override
  public void onBackKey() {
    saveWeekSelection();
    if (parentState != null) {
      // The cast requires that this state was opened from a RouteFavoriteSetClockState.
      RouteFavoriteSetClockState state = (RouteFavoriteSetClockState) parentState;
      state.setWeek(weekString);
      mMapActivity.setState(parentState);
    }
  }

  @Override
  public void onClick(View view) {
      switch (view.getId()) {
      case R.id.back:
        if (parentState != null) {
          mMapActivity.setState(parentState);
        }
        break;
      }
    }

}
