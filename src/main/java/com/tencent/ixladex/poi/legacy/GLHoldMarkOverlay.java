/*
 * Map overlay for a long-pressed "hold mark". A special map event with status 1 converts the touch
 * position to a geo point and stores it as a new mark in `HoldMarkDataManager`. It then rebuilds
 * the single overlay item and focuses it, which shows a bubble with name, address and distance.
 * Search and distance results arrive through the `onResult` overloads, which post updater objects
 * to the map view's queue. Taps, status 3 events and route starts free the mark and redraw. The
 * car and detail buttons either start a route or open a POI detail state.
 * `HoldMarkDataManager.sIsNeedUseUid` is set false around those actions and true around new marks.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.holdmark.data.HoldMarkListener;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.ui.RouteMultyLineOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

import ixladex.gpc_gas_station_basic_t;

public class GLHoldMarkOverlay extends GLItemizedOverlay<GLOverlayItem> implements View.OnClickListener, Observer, DistanceListener, HoldMarkListener{
    TextView nameView;
    TextView addrView;
    TextView distanceView;
    long distance;
    private View bubbleView;
    private int bubbleYOffset;
    Resources resources;
    public GLHoldMarkOverlay(MapView view){
        super(view);
        // Registering here is what routes special map events into `onResult(int, Object)`.
        view.addSpecialEventObserver(this);
        resources = view.getContext().getResources();
        setDrawAssistantWeight(85);
    }
    
    @Override
	public void releaseData() {
    	// Pending work is cancelled before the mark data is freed, and each clear in this class
    	// uses this same pair.
    	HoldMarkDataManager.instance.cancel();
        HoldMarkDataManager.instance.free();
	}
    
    @Override
    protected ArrayList<GLOverlayItem> populateItemList() {
        // The list holds at most one item, the current mark, and is empty when no mark exists.
        ArrayList<GLOverlayItem> list = new ArrayList<GLOverlayItem>();
        Poi poi = HoldMarkDataManager.instance.getMarkPoi();
        if(poi != null){
		    	// An empty name is shown as the "searching" string, and the address becomes ""
		    	// rather than null.
		    	String annoName = StringUtil.isEmpty(poi.name) ? mMapView.getResources().getString(R.string.annotation_searching) : poi.name;
		        String addr = TextUtils.isEmpty(poi.addr) ? "" : poi.addr;
                list.add(new GLOverlayItem(poi.point, annoName, addr, poi.hasStreetView()));
        }
        return list;
    }
    
    @Override
    public void onResult(int status, Object arg) {
        // Status 1 expects `arg` to be the `MotionEvent` of the press; it is cast without a check
        // further down.
        if(status == 1){
        	if(MapActivity.isNavigating()){
        		StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_LONG_CLICK_POI);  
        	}else if(MapActivity.isGrading()){
        		StatServiceUtil.trackEvent(StatisticsKey.CAMERA_LONG_CLICK_POI);  
        	}else{
        		StatServiceUtil.trackEvent(StatisticsKey.NOT_NAVIGATION_LONG_CLICK_POI);  
        	}
        	HoldMarkDataManager.sIsNeedUseUid = true;
        	RouteMultyLineOverlay overlay = (RouteMultyLineOverlay) this.mMapView.getOverlay(RouteMultyLineOverlay.class.getName());
        	// Gas and parking focus are cleared on the route overlay only when it exists and is
        	// visible.
        	if (overlay != null && overlay.isVisible()) {
				overlay.clearGasOverlaysFocus();
				overlay.clearParkOverlayFocus();
			}
            MotionEvent event =  (MotionEvent) arg;
            DoublePoint screenPoint = new DoublePoint(event.getX(), event.getY());
            // The previous mark is cancelled and freed before a new one is created, so no result
            // for the old point lands on the new mark.
            HoldMarkDataManager.instance.cancel();
            HoldMarkDataManager.instance.free();
            //赋值给HoldMarkManager
            HoldMarkDataManager.instance.newPoi(mMapView.controller.pixelToGeo(mMapView.controller.glScreen2Pixel(screenPoint, screenPoint), null));
            populate();
            // This overlay becomes the distance listener before `focusOnItem` requests a distance,
            // so the result comes back through `onResult(int, String)`.
            DistanceManager.getInstance().setListener(this);
            focusOnItem(0);
            mMapView.requestRender();
        } else if(status == 3){
            // Status 3 only closes the bubble when this overlay owns it; otherwise it clears the
            // mark and redraws.
            if(BubbleManager.getInstance().getUser() == this){
                BubbleManager.getInstance().removeBubble();
            } else {
            	releaseData();
                populate();
                mMapView.controller.controlThread.requestRender();
            }
        }
    }
    
    @Override
    public boolean onTap(float x, float y) {
        // The mark is cleared and redrawn whether or not the tap hit an item, and the base class's
        // hit result is still returned.
        boolean ret = super.onTap(x, y);//ret代表是否响应了命中
       	releaseData();
       	populate();
        mMapView.controller.controlThread.requestRender();
        return ret;
    }
    
    /**
     * 搜索返回
     */
    @Override
    public void onResult(int status, Poi poi) {
        // The refresh is posted to the map view rather than run inside the callback.
        mMapView.post(new HoldMarkRefresher(this));
    }
    
    @Override
    public void focusOnItem(int idx) {
        super.focusOnItem(idx);
        // Uses `mFocusIndex` as set by `super.focusOnItem`, and a null item means no bubble is
        // built.
        GLOverlayItem item = getItem(mFocusIndex);
        if(item != null){
            LayoutInflater inflater = LayoutInflater.from(mMapView.getContext());
            bubbleView = inflater.inflate(R.layout.bubble_poi_detail, null);
            final LinearLayout linearLayout = (LinearLayout) bubbleView.findViewById(R.id.bubble_layout);
            final ImageView imageView = new ImageView(linearLayout.getContext());
            imageView.setImageResource(R.drawable.sns_bubble_poi_bg);
            linearLayout.addView(imageView);

            //nameTextView
            nameView = (TextView) bubbleView.findViewById(R.id.annoName_textView);
            nameView.setText(item.getTitle());

            bubbleView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            
            addrView = (TextView) bubbleView.findViewById(R.id.annoAddr_textView);
            addrView.setText(item.getSnippet());

            //distanceTextView
            distanceView = (TextView) bubbleView.findViewById(R.id.location_distance_textView);
            if(distanceView != null){
	            // A distance already stored on the item is reused; otherwise "..." waits for the
	            // distance callback.
	            if(!TextUtils.isEmpty(item.getDistance())){
	            	distanceView.setText(item.getDistance());
	            }else{
	                distanceView.setText("...");
	            }
            }

            HoldMarkDataManager.instance.reset(item.getPoint());
            
            //distance
            LocationResult result = LocationHelper.getInstance().getLastestResult();
            // No listener is passed here, so the result reaches the listener set in `onResult(int,
            // Object)`, and only when a fix with status 0 exists.
            if (result != null && result.status == 0) {
                double longitude = result.longitude;
                double latitude = result.latitude;
                DistanceManager.getInstance().onGet(longitude, latitude,
                        item.getPoint());
            }
            final View CarView = bubbleView.findViewById(R.id.carLayout);
            final View navView = bubbleView.findViewById(R.id.navLayout);

            // Both buttons go to `onClick`, which tells them apart by view id.
            CarView.setOnClickListener(this);
            navView.setOnClickListener(this);

            Log.d(BubbleManager.TAG,"call showBubble in focusOnItem in GLHoldMarkOverlay");
            BubbleManager.getInstance().showBubble(bubbleView, item.getPoint(), bubbleYOffset, this);
            BubbleManager.getInstance().setClickable(false);
        }
        
    }
  
    /**
     * 导航中 选中泊车点 直接搜索路线
     * @param poi 
     */
    public void onNavingClick(Poi poi){
    	MapActivity activity = MapActivity.getInstance();
    	if(activity != null) {
    		MapState state = activity.getState();
    		if(state instanceof MapStateNavigation){ 
	    		((MapStateNavigation) state).parkSearchRoute(poi);
	    		BubbleManager.getInstance().removeBubble();
    		}
    	}
    }
    
    /**
     * 直接搜索路线  点击导航按钮 触发 
     * @param poi 
     */
    public void onNavClick(Poi poi){
		// The flag is false only for the duration of the route search and is set back to true
		// before the mark is cleared.
		HoldMarkDataManager.sIsNeedUseUid = false;
		RouteUtil.directRouteSearchFromOverlay(poi, mMapView.getContext(), 1);
		HoldMarkDataManager.sIsNeedUseUid = true;
        releaseData();
        populate();
        mMapView.controller.controlThread.requestRender();
    }
    
    @Override
    public void onClick(View v) {
            // Both buttons do nothing when no mark exists.
            Poi menuPoi = HoldMarkDataManager.instance.getMarkPoi();
            if (menuPoi != null) {
                switch (v.getId()) {
                    case R.id.carLayout:
                        {
                            Poi locationResultpoi = SearchDataManager.getLocationPoi();
                            if(SearchDataManager.isEmptyPoi(locationResultpoi)){ // 当前位置为空
                                return;
                            }
                            
                            float distance = TransformUtil.distanceBetweenPoints(locationResultpoi.point, menuPoi.point);
                            // For example, a mark 8 m from the current location shows a toast and
                            // stops, while one 12 m away goes on to routing.
                            if(distance < 10) { // 距离小于10米  没意义
                                MapActivity currentActivity = MapActivity.getInstance();
                                if(currentActivity != null) {
                                    Utils.showToast(currentActivity.getString(R.string.map_item_way_select), currentActivity);
                                }
                                return;
                            }
                            UserOpDataManager.accumulate("A_BB_CAR");
                            // The routed poi is rebuilt from the mark's JSON form, then given a
                            // fallback name and a city from its point.
                            Poi poi = Poi.fromJsonString(menuPoi.toJsonString());
                            if (StringUtil.isEmpty(poi.name)) {
                                poi.name = MapApplication.getContext().getString(R.string.annotation);
                            }
                            poi.city = MapController.getCity(poi.point);
                            MapActivity activity = MapActivity.getInstance();
                            if(activity != null) {
                                // While navigating, the poi is offered as a new destination
                                // through `showModiyNavEnd` and no route search starts here.
                                if(MapActivity.isNavigating()) { // 导航中
                                    activity.showModiyNavEnd(poi, 1);
                                    return;
                                }
                                onNavClick(poi);
                            }
                        }
                        break;
                    case R.id.navLayout:

                        StatServiceUtil.trackEvent(StatisticsKey.MAP_BUBBLE_DETAIL);  
                        
                        MapActivity mapActChuan = MapActivity.getInstance();
                        // In simulation mode the mark's coordinates are broadcast as a start
                        // point, even if the activity is null below.
                        if(NavSimulate.IS_ENABLE_SIMULATE()){
                            // 仿真起点 startpoint
                            Intent intent = new Intent("COM.TENCENT.IXLADEX.SIMULATE.STARTPOINT");
                            intent.putExtra("lat", menuPoi.point.getLat() );
                            intent.putExtra("lng", menuPoi.point.getLng() );
                            MapApplication.getContext().sendBroadcast(intent);
                        }
                        if (mapActChuan == null) {
                            return;
                        }
                        String holdMarkName = "长按选择的点";
                        // A mark still carrying the default long-press label "长按选择的点" opens no
                        // detail state.
                        if(!holdMarkName.equals(menuPoi.name)){
                            
                            // The detail state gets a station record built from the mark's uid,
                            // position, name and address, plus this overlay's `distance` field.
                            gpc_gas_station_basic_t gas = new gpc_gas_station_basic_t();
                            gas.setPoi_id(menuPoi.uid);
                            gas.setLat(menuPoi.point.getLat());
                            gas.setLng(menuPoi.point.getLng());
                            gas.setStation_name(menuPoi.name);
                            gas.setAddress(menuPoi.addr);
                            gas.setDistance(distance);
                            
                            HoldMarkDataManager.sIsNeedUseUid = false;
                            
                            // The current state is passed along with the long-press source type
                            // when moving to the detail state.
                            MapState nextState = new MapStatePoiDetail(mapActChuan, 
                                    mapActChuan.getState(),
                                    PoiDetailController.FROM_LONG_PRESS_MARKER_TYPE,
                                    null,
                                    gas);
                            mapActChuan.setState(nextState);
                        }                       

                        break; 
                    default:
                        break;
                }
            }
    }
    /**
     * 长按点 距离回调  
     * @param status 状态
     * @param distance  距离
     */
    @Override
    public void onResult(int status, String distance) {
        // The distance text is applied later through a `HoldMarkDistanceUpdater` posted to the map
        // view, carrying the status and text received.
        mMapView.post(new HoldMarkDistanceUpdater(this, status, distance));
    }
}
