/*
 * Shows a map bubble for a tapped annotation point, held in one shared instance. When `poiMap`
 * holds a `Poi` at the same point, its name, address and street-view flag fill the bubble at once.
 * Otherwise an `AnnoSearcher` search starts and the bubble shows the name that was passed in. Each
 * bubble wires its car and detail buttons to listener classes that hold this instance. It may ask
 * `DistanceManager` for the distance from the last location fix, and for gas-station POIs it
 * requests oil details. `release()` stops searching, dismisses the progress dialog and clears
 * `context` and `poi`.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.oilprices.net.GetOilDetialCommand;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.AnnoSearcher;
import com.tencent.ixladex.route.util.RouteUtil;

import java.util.HashMap;
import java.util.Set;

public class AnnoDetail {
    /**
     * Created on the first `getInstance()` call and then reused, so the fields below carry over
     * between bubbles.
     */
    private static AnnoDetail instance;
    
    private CustomerProgressDialog progressDialog;
    View bubbleView;
    TextView nameView;
    TextView addrView;
    TextView distanceView;
    
    Context context;
    Poi poi;
    long timestamp;
    
    private Poi currentPoi;
    
    /**
     * Although keyed by `GeoPoint`, lookups in `findPoiByPoint` compare against each value's own
     * `point`, not the key.
     */
    HashMap<GeoPoint, Poi> poiMap = new HashMap<GeoPoint, Poi>();
    
    /**
     * Read only when a bubble is built, so a change made through `updateToSetting` affects the
     * next bubble, not the one already shown.
     */
    boolean showDistance =true;
    
    /**
     * Handed to `DistanceManager.onGet` so the computed distance is reported back to this
     * instance.
     */
    private DistanceListener distanceListener = new DistanceUpdater(this);
    
    private Observer observer = new PoiSearchObserver(this);
    
    /**
     * 设置下是否要显示距离
     * @param isShowDistance
     */
    public void updateToSetting(boolean isShowDistance) {
        this.showDistance = isShowDistance;
    }
    
    private AnnoDetail() {
        
    }
    
    public static AnnoDetail getInstance() {
        if(instance == null) {
            instance = new AnnoDetail();
        }
        return instance;
    }
    
    /**
     * 搜索附件POI
     * 
     * @param name   搜索的名称
     * @param point 搜索的中心位置
     */
    private void startSearch(Context ctx, String name, GeoPoint point) {
        // Any running search is stopped before a new `AnnoSearchObserver` is registered, and that
        // observer carries the name, point and context it needs once results arrive.
        AnnoSearcher.getInstance().stop();
        AnnoSearcher.getInstance().registerObserver(new AnnoSearchObserver(this, name, point, ctx));
        AnnoSearcher.getInstance().search(ctx, name, point);
    }
    
    /**
     * 显示气泡
     * 
     * @param ctx
     * @param name
     * @param point
     */
    public void showBubble(Context ctx, String name, GeoPoint point) {
        // A null point yields null here, which sends the call down the search branch.
        Poi poi = findPoiByPoint(point);
        if(poi != null) {
            // 本地有
            showBubbleView(ctx, poi.name, poi.point, poi, poi.hasStreetView());
        } else {
            startSearch(ctx, name, point);//发起请求，请求点击点的POI数据
            // `poi` is null on this branch, so the address line stays hidden, street view is
            // reported as false and no gas-station request is made.
            showBubbleView(ctx, name, point, poi, false);//暂时用传入的name显示出来
        }
    }

    private void showBubbleView(Context ctx, String name, GeoPoint point, Poi poi, boolean hasStreetView) {
        // A new view is inflated for every call and replaces `bubbleView`, so the earlier name,
        // address and distance views are no longer updated.
        final View view = LayoutInflater.from(ctx).inflate(R.layout.bubble_poi_detail, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bubble_layout);
        final ImageView imageView = new ImageView(ctx);
        imageView.setImageResource(R.drawable.sns_bubble_poi_bg);
        linearLayout.addView(imageView);
        
        this.bubbleView = view;
        bubbleView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        
        // 标题
        nameView = (TextView) view.findViewById(R.id.annoName_textView);
        nameView.setText(name);
                
        //地址
        addrView = (TextView) view.findViewById(R.id.annoAddr_textView);
        // The address starts hidden and is shown only for a known `Poi` with a non-empty `addr`.
        addrView.setVisibility(View.GONE);
        
        if(poi != null) {
            addrView.setTag(poi);
            if(!TextUtils.isEmpty(poi.addr)) {
                addrView.setVisibility(View.VISIBLE);
                addrView.setText(poi.addr);
            }
        }
        
        view.findViewById(R.id.favor_commit_layout).setVisibility(View.GONE);
        view.findViewById(R.id.rating_star_iamge).setVisibility(View.GONE);
        view.findViewById(R.id.favoriteResult_textView).setVisibility(View.GONE);
        
        View carNavView = view.findViewById(R.id.bubble_layout);
        
        // The car button routes with only this name and point, so fields of the found `Poi` such
        // as `uid` or `addr` are not passed along.
        final Poi clickPoi = new Poi();
        clickPoi.name = name;
        clickPoi.point = point;
        
        AnnoDetailCarClickListener carlistener = new AnnoDetailCarClickListener(this, clickPoi);
        
        View.OnClickListener detailListener = new AnnoDetailDetailClickListener(this);
        
        view.findViewById(R.id.navLayout).setOnClickListener(detailListener);
        
        carNavView.findViewById(R.id.carLayout).setOnClickListener(carlistener);
        
        if(showDistance) {
            //计算当前位置距离
            distanceView = (TextView) view.findViewById(R.id.location_distance_textView);
            // The placeholder stays until `distanceListener` reports a value, or stays for good
            // when no usable fix exists.
            distanceView.setText("...");        
            //处理距离
            LocationResult result = LocationHelper.getInstance().getLastestResult();
            // A distance is requested only when a cached fix exists and its `status` is 0.
            if(result != null && result.status == 0) {
                double longitude = result.longitude;        
                double latitude = result.latitude;
                DistanceManager.getInstance().onGet(longitude, latitude, point, distanceListener);
            }
        } else {
            // With distance display off, the distance icon and text are replaced by a navigation
            // icon and a GPS-symbol string; each is null-checked because the views are looked up
            // in the layout.
            ImageView img = (ImageView) this.bubbleView.findViewById(R.id.location_distance_imageView);
            if(img != null) {
                img.setImageResource(R.drawable.sns_icon_public_navi);
            }
            TextView distance = (TextView) this.bubbleView.findViewById(R.id.location_distance_textView);
            if (distance != null) {
                distance.setText(R.string.bubble_poi_detail_gps_symbol);
            }
        }
        // This instance is registered as the bubble's user, which is what `removeBubble()` later
        // checks.
        BubbleManager.getInstance().showBubble(view, point, 0, this);       

        if(poi != null) {
            // A POI is treated as a gas station when it has a non-empty `uid` and either its
            // classes or its name contain "加油站" (gas station).
            if(!TextUtils.isEmpty(poi.uid) && (poi.classes.contains("加油站") || poi.name.contains("加油站"))) {
                // 请求加油站的详情
                requestPoiDetail(poi);
            }
        }
    }
    
    /**
     * 导航中 选中泊车点 直接搜索路线
     * @param poi 
     */
    public void onNavingClick(Poi poi){
    	// Acts only while the current map state is navigation: it starts a parking route search
    	// for the poi and closes the bubble; in any other state it does nothing.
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
		RouteUtil.directRouteSearchFromOverlay(poi, context, 1);
    }

    /**
     * 请求详情 加油站
     * 
     * @param poi
     */
    public void requestPoiDetail(Poi poi) {
        // The command is keyed by `uid`, and its result is delivered to a `GasPriceCallback` bound
        // to this instance.
        GetOilDetialCommand command = new GetOilDetialCommand(poi.uid);
        command.setCallback(new GasPriceCallback(this));
        command.execute();
    }

    public void removeBubble() {
        // The bubble is closed only when this instance owns it, so a bubble shown by another
        // overlay stays open.
        if(BubbleManager.getInstance().getUser() == this) {
            BubbleManager.getInstance().removeBubble();
        }
    }
    
    public Poi getPoi() {
        return currentPoi;
    }

    /**
     * `currentPoi` is kept apart from the `poi` field that `release()` clears.
     */
    public void setPoi(Poi poi) {
        currentPoi = poi;
    }

    /**
     * Scans every entry linearly and returns the first value whose point equals the argument, or
     * null if none does.
     */
    private Poi findPoiByPoint(GeoPoint point) {
        if(point == null) {
            return null;
        }
        
        Set<GeoPoint> keys = poiMap.keySet();
        for(GeoPoint key : keys) {
            Poi poi = poiMap.get(key);
            if(point.equals(poi.point)) {
                return poi;
            }
        }
        return null;
    }
    
    /**
     * The dialog is built once, with whatever `context` holds at the first call, and its cancel
     * button is wired to a `DetailCloseListener` for this instance.
     */
    final CustomerProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomerProgressDialog(context);
            progressDialog.setTitle(R.string.annotation_searching);
            progressDialog.getNegativeButton().setOnClickListener(new DetailCloseListener(this));
        }
        return progressDialog;
    }
    
    private void checkPoiType(Poi poi) {
        if(poi.poiType == 1) {
        } else if(poi.poiType == 2) {
        }
    }
    
    final void release() {
        AnnoSearcher.getInstance().stop();
        // 关闭加载框
        if (getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
        
        context = null;
        poi = null;
    }
}
