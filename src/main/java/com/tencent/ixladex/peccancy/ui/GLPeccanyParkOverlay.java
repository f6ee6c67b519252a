/*
 * Shows nearby parking places as map markers, each with a popup of name and address, on top of
 * GLMarkPopupOverlay. Both marker images default to mark_icon and can be swapped through the two
 * setters before populate. getPopupWindow inflates the popup and keeps its name and address views,
 * and setPopupWindowContent fills them for a given index. The popup must therefore be built before
 * its content is set.
 */
package com.tencent.ixladex.peccancy.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay.MarkClickAnimationExecuter;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay.OnPopupClickListener;
import com.tencent.ixladex.poi.data.Poi;

import java.util.List;

public class GLPeccanyParkOverlay extends GLMarkPopupOverlay {
	private static final String TAG = GLPeccanyParkOverlay.class.getSimpleName();
	private int normalMarkImage = R.drawable.mark_icon;
	private int focusMarkImage = R.drawable.mark_icon;

	private TextView nameView;
	private TextView addressView;
	public GLPeccanyParkOverlay(MapView mapView, List<Poi> markPoiList,OnPopupClickListener listener) {
		super(mapView, markPoiList, listener);
		this.setDrawAssistantWeight(60);
	}
	
	public GLPeccanyParkOverlay(MapView mapView, List<Poi> markPoiList,OnPopupClickListener listener, MarkClickAnimationExecuter animationExecuter) {
		super(mapView, markPoiList, listener, animationExecuter);
		this.setDrawAssistantWeight(60);
	}
	@Override
	protected int getNormalMarkImage() {		
		return this.normalMarkImage;
	}

	@Override
	protected int getFocusMarkImage() {
		return this.focusMarkImage;
	}
	
	public void setNormalMarkImage(int res) {
		this.normalMarkImage = res;
	}

	public void setFocusMarkImage(int res) {
		this.focusMarkImage = res;
	}

	@Override
	protected View getPopupWindow() {
		View view = LayoutInflater.from(mapView.getContext()).inflate(R.layout.popup_window,null);
		nameView = (TextView) view.findViewById(R.id.tv_popup_name);
		addressView = (TextView) view.findViewById(R.id.tv_popup_address);
		// Open time, navigation button and tag are hidden, leaving only the name and address rows.
		view.findViewById(R.id.tv_popup_open_time).setVisibility(View.GONE);
		view.findViewById(R.id.btn_popup_navi).setVisibility(View.GONE);
		view.findViewById(R.id.iv_popup_tag).setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void setPopupWindowContent(int index) {
		Poi poi = markPoiList.get(index);
		String name = poi.name;
		String address = poi.addr;
		// A null name leaves the text from the previous focus in place.
		if (name!=null) {
			nameView.setText(name);
		}
		
		// A null or empty address hides the address row instead of showing a blank line.
		if (!TextUtils.isEmpty(address)) {
			addressView.setVisibility(View.VISIBLE);
			addressView.setText(address);
		}else {
			addressView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_popup_navi:
			// Nothing happens without a listener, and GLPeccancyOverlay creates this overlay with
			// a null listener.
			if (listener != null) {
				listener.onClick(markPoiList.get(mFocusIndex));
			}
			break;
		default:
			break;
		}
	}
	
}
