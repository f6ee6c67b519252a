/*
 * Map overlay that draws one pin for a Poi and shows a bubble with its name, address and distance
 * from the current location. populate sets this overlay as DistanceManager's listener, inflates
 * the bubble and requests a distance, and onResult passes the answer to a runnable posted on the
 * map view. The bubble's link sets the navigation end to a copy of the Poi, and releaseData
 * removes the bubble only if this overlay owns it.
 */
package com.tencent.icarlive.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;

public class ICarLiveLocationOverlay extends GLItemizedOverlay<GLOverlayItem> implements View.OnClickListener, DistanceListener {
	private TextView nameView;
	private TextView addrView;
	
	private View bubbleView; //气泡布局
	
	private Poi     poi;
	/**
	 * Height of the pin bitmap, passed as the bubble's offset above the point.
	 */
	private int     bubbleHeight;
	
	Resources resources;
	
	TextView distanceView;
	 
	public ICarLiveLocationOverlay(MapView mapView, Poi poi) {
		super(mapView);
		this.poi = poi;
		
		Bitmap focusIcon = ((BitmapDrawable)(mapView.getContext().getResources().getDrawable(R.drawable.pin_pointer_map_poi))).getBitmap();
		bubbleHeight = focusIcon.getHeight();
		setIcon(false, focusIcon, "markpoint" ,2);
		// The same bitmap is used whether or not the item is focused.
		setIcon(true, focusIcon, "markpoint" ,2);
		resources = mapView.getContext().getResources();
		setDrawAssistantWeight(85);
	}

	@Override
	public void populate() {
		super.populate();
		// Set before the distance request below so the answer comes back to this overlay.
		DistanceManager.getInstance().setListener(this);
		
		bubbleView = LayoutInflater.from(mMapView.getContext()).inflate(R.layout.icarlive_layout_qschedule_bubble, null);
		bubbleView.findViewById(R.id.description_layout).setVisibility(View.GONE);
		
		nameView = (TextView) bubbleView.findViewById(R.id.name);//名称
		nameView.setText(poi.name);
		
		addrView = (TextView) bubbleView.findViewById(R.id.addr);//地址
		addrView.setText(poi.addr);
		
		distanceView = (TextView) bubbleView.findViewById(R.id.distance);
		distanceView.setText("...");
		LocationResult starPosTemp = LocationHelper.getInstance().getLastestResult();
		
		// Unlike the map state's inflateContentView, a request is made only when the last fix also
		// has status 0.
		if (null != starPosTemp && 0 == starPosTemp.status) {
			double startpositionX = starPosTemp.longitude;
			double startpositionY = starPosTemp.latitude;

			DistanceManager.getInstance().onGet(startpositionX, startpositionY, poi.point);
		}
		
		bubbleView.findViewById(R.id.link_turnto_real).setOnClickListener(this);

		Log.d(BubbleManager.TAG, "call showBubble in focusOnItem in GLHoldMarkOverlay");
		
		// The bubble is anchored at the place without moving the map center, and passing this as
		// owner lets releaseData recognise it.
		BubbleManager.getInstance().showBubbleWithoutMoveCenter(bubbleView, poi.point, this.bubbleHeight,this);
		BubbleManager.getInstance().setClickable(true);
		mMapView.requestRender();
	}

	@Override
	public void releaseData() {
		// A bubble shown by another user is left in place.
		if (BubbleManager.getInstance().getUser() == this) {
			BubbleManager.getInstance().removeBubble();
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.link_turnto_real: {
			UserOpDataManager.accumulate("A_BB_CAR");
			Poi cpPoi = Poi.fromJsonString(poi.toJsonString());//通过序列化与反序列化来克隆一个完全相同的Poi对象
			// Only the copy gets the default name; this overlay's poi keeps its empty name.
			if(StringUtil.isEmpty(cpPoi.name)){
				cpPoi.name = MapApplication.getContext().getString(R.string.longclick_name);
			}
			MapActivity mA = MapActivity.getInstance();
			// With no MapActivity instance the navigation end stays unchanged, but a render is
			// still requested.
			if(null != mA){
				mA.modifyNavEnd(cpPoi);
			}
			mMapView.controller.controlThread.requestRender();
			break;
		}
		default:
			break;
		}		
	}

	@Override
	public void onResult(int distance, String duration) {
		// View.post runs the runnable on the UI thread, where the bubble's text views can be
		// updated.
		mMapView.post(new ICarLiveLocationDistanceRunnable(this, distance, duration));
	}

	/**
	 * 创建GLOverlayItem列表
	 */
	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> list = new ArrayList<GLOverlayItem>();
		
		// A null poi gives an empty list; an empty name falls back to the long-click name string
		// and a missing address to "".
		if (null != poi) {
			String name = StringUtil.isEmpty(poi.name) ? mMapView.getResources().getString(R.string.longclick_name) : poi.name;
			String addr = TextUtils.isEmpty(poi.addr) ? "" : poi.addr;

			GLOverlayItem item = new GLOverlayItem(poi.point, name, addr, poi.hasStreetView());
			list.add(item);
		}
		return list;
	}
}
