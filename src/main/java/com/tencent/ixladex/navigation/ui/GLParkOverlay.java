/*
 * Shows parking marks on the map and a popup with the focused entry's name, address and distance.
 * getPopupWindow inflates the layout and points both buttons at this overlay, and performOnClick
 * either passes the focused poi to the listener or opens a detail state built from it.
 * formatDistance stores the parsed value in the distance field, which the detail button later
 * reads, so it carries the last formatted dis, or 0 before any. updateToSetting switches the popup
 * to a label-setting look and stops later distance updates.
 */
package com.tencent.ixladex.navigation.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.TransformUtil;

import java.text.DecimalFormat;
import java.util.List;

import ixladex.gpc_gas_station_basic_t;

public class GLParkOverlay extends GLMarkPopupOverlay
{
  private static final String TAG = GLParkOverlay.class.getSimpleName();

  private int normalMarkImage = R.drawable.ixladex_mark_red_park;

  private int focusMarkImage = R.drawable.ixladex_mark_red_park;

  private long distance;

  private TextView nameView;
  private TextView addressView;
  private TextView distanceView;

  /**
   * Cleared for good by updateToSetting; while false, setPopupWindowContent leaves the label text
   * in the distance view.
   */
  private boolean showDistance = true;

  public GLParkOverlay(MapView mapView, List<Poi> markPoiList, GLMarkPopupOverlay.OnPopupClickListener listener)
  {
    super(mapView, markPoiList, listener);
    setDrawAssistantWeight(60);
  }

  public GLParkOverlay(MapView mapView, List<Poi> markPoiList, GLMarkPopupOverlay.OnPopupClickListener listener, GLMarkPopupOverlay.MarkClickAnimationExecuter executer)
  {
    super(mapView, markPoiList, listener, executer);
    setDrawAssistantWeight(60);
  }

  protected int getNormalMarkImage()
  {
    return normalMarkImage;
  }

  protected int getFocusMarkImage()
  {
    return focusMarkImage;
  }

  public void setNormalMarkImage(int res)
  {
    normalMarkImage = res;
  }

  public void setFocusMarkImage(int res)
  {
    focusMarkImage = res;
  }

  protected View getPopupWindow()
  {
    View popupWindow = LayoutInflater.from(mapView.getContext()).inflate(R.layout.ixladex_map_information, null);
    nameView = ((TextView)popupWindow.findViewById(R.id.ixladex_mark_title));
    addressView = ((TextView)popupWindow.findViewById(R.id.ixladex_mark_address));
    popupWindow.findViewById(R.id.divide_line).setVisibility(View.GONE);
    distanceView = ((TextView)popupWindow.findViewById(R.id.ixladex_mark_distance));
    // Both buttons share this overlay as listener; performOnClick tells them apart by view id.
    popupWindow.findViewById(R.id.ixladex_go_btn).setOnClickListener(this);
    popupWindow.findViewById(R.id.ixladex_mark_road_condition_btn).setOnClickListener(this);
    return popupWindow;
  }

  public void updateToSetting()
  {
    // Reads the inherited popupWindow, so the popup has to exist already; views missing from the
    // layout are skipped by the null checks.
    ImageView iv = (ImageView)popupWindow.findViewById(R.id.ixladex_user_mark);
    if (iv != null)
    {
      iv.setImageResource(R.drawable.bubble_label);
    }
    TextView tv = (TextView)popupWindow.findViewById(R.id.ixladex_mark_distance);
    if (tv != null)
    {
      tv.setText(R.string.ixladex_information_text_set_label);
    }
    showDistance = false;
  }

  protected void setPopupWindowContent(int index)
  {
    // There is no bounds check here, so the caller has to pass an index inside markPoiList.
    Poi poi = markPoiList.get(index);
    String name = poi.name;
    String address = poi.addr;
    if (name != null) {
      nameView.setText(name);
    }
    // A null or empty address hides the row instead of showing blank text.
    if (!TextUtils.isEmpty(address)) {
      addressView.setVisibility(View.VISIBLE);
      addressView.setText(address);
    } else {
      addressView.setVisibility(View.GONE);
    }
    if ((showDistance) && (distanceView != null)) {
      String dis = null;
      if (!TextUtils.isEmpty(poi.dis)) {
        dis = formatDistance(poi.dis);
      }
      // Falls back to "..." when dis is empty or formatDistance returns an empty string, which
      // happens when mResources is null.
      if (!TextUtils.isEmpty(dis))
        distanceView.setText(dis);
      else
        distanceView.setText("...");
    }
  }

  private String formatDistance(String dis)
  {
    String ret = "";
    String unit = "";
    // Long.parseLong throws NumberFormatException for non-numeric text; the parsed value is kept
    // for the detail button.
    distance = Long.parseLong(dis);

    if (mResources != null) {
      if (distance < 1000L) {
        unit = mResources.getString(R.string.meter);
        ret = ret + String.format("%s%s", new Object[] { Long.valueOf(distance), unit });
      } else {
        double f = distance / 1000.0D;
        DecimalFormat df = null;
        // Kilometres keep one decimal up to 100 km and none above, e.g. 1500 gives 1.5, 100000
        // gives 100 through the "#.#" branch and 150000 gives 150.
        if (100.0D < f)
          df = new DecimalFormat("#");
        else
          df = new DecimalFormat("#.#");
        unit = mResources.getString(R.string.kilometer);
        ret = String.format("%s%s", new Object[] { df.format(f), unit });
      }
    }
    return ret;
  }

  protected void performOnClick(View v)
  {
    switch (v.getId())
    {
    case R.id.ixladex_go_btn:
      Poi poi = markPoiList.get(mFocusIndex);
      Poi location = SearchDataManager.getLocationPoi();
      // A target closer than 10.0 by distanceBetweenPoints only shows a too-small-distance toast;
      // otherwise the listener, if set, gets the focused poi.
      if ((poi != null) && (location != null) && (TransformUtil.distanceBetweenPoints(location.point, poi.point) < 10.0F)) {
        MapActivity mapActivity = MapActivity.getInstance();
        if (mapActivity != null) {
          Utils.showToast(mapActivity.getString(R.string.ixladex_route_search_too_small_distance), mapActivity);
        }
      } else if (listener != null) {
        listener.onClick(markPoiList.get(mFocusIndex));
      }
      break;
    case R.id.ixladex_mark_road_condition_btn:
      poi = markPoiList.get(mFocusIndex);
      MapActivity mapActivity = MapActivity.getInstance();
      if (mapActivity != null) {
        gpc_gas_station_basic_t gasStation = new gpc_gas_station_basic_t();
        gasStation.setPoi_id(poi.uid);
        gasStation.setLat(poi.point.getLat());
        gasStation.setLng(poi.point.getLng());
        gasStation.setStation_name(poi.name);
        gasStation.setAddress(poi.addr);
        gasStation.setDistance(distance);
        // The detail state gets the current state as its previous one and the stored distance,
        // which is 0 if no dis has been formatted yet.
        MapStatePoiDetail nextState = new MapStatePoiDetail(mapActivity, mapActivity.getState(), 2, null, gasStation);

        mapActivity.setState(nextState);
      }
    }
  }
}
