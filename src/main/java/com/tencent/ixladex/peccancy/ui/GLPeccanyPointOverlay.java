/*
 * Shows one alert marker for a single Poi and opens a name-only bubble over it as soon as it is
 * populated. populateItemList turns the Poi into at most one GLOverlayItem, populate then focuses
 * item 0, and focusOnItem builds the popup and hands it to BubbleManager. setOverlayBitmap must
 * run before populate because it sets the icon and the icon height that the bubble uses as its
 * offset. When focus is turned off through setFoucs, taps are consumed and no bubble opens.
 */
package com.tencent.ixladex.peccancy.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;

public class GLPeccanyPointOverlay extends GLItemizedOverlay<GLOverlayItem> {
	/**
	 * Own visibility flag, read and written only by isVisible and setVisible here.
	 */
	private boolean visible2;
	private View popupView;
	private Poi poi;
	private int iconHeight;
	private boolean focusEnabled = true;

	public GLPeccanyPointOverlay(MapView view, Poi poi) {
		super(view);
		visible2 = false;
		this.poi = poi;
	}

	public void setOverlayBitmap(int resId) {
		// The resource must be a BitmapDrawable or the cast throws ClassCastException. The same
		// bitmap serves both the normal and the focused state.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) mMapView.getContext().getResources().getDrawable(resId);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		iconHeight = bitmap.getHeight();
		setIcon(false, bitmap, "markpoint", 2);
		setIcon(true, bitmap, "markpoint", 2);
		this.setDrawAssistantWeight(85);
	}
	
	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> itemList = new ArrayList<GLOverlayItem>();
		// After releaseData the poi is null, so the list comes back empty and no marker is built.
		if (poi != null) {
			// A missing name falls back to the search_result_map string, and a missing address to
			// an empty string.
			String name = StringUtil.isEmpty(poi.name) ? mMapView.getResources().getString(R.string.search_result_map) : poi.name;
	        String address = StringUtil.isEmpty(poi.addr) ? "" : poi.addr;
	        itemList.add(new GLOverlayItem(poi.point, name, address, poi.hasStreetView()));
		}
		return itemList;
	}
	
	@Override
	public void focusOnItem(int index) {
		super.focusOnItem(index);
		GLOverlayItem item = getItem(mFocusIndex);
		if (null != item) {
			// A new popup view is inflated on each focus and replaces the one kept before.
			this.popupView = LayoutInflater.from(mMapView.getContext()).inflate(R.layout.popup_window, null);

			TextView newNameTv;
			if (item.getTitle() != null) {
				newNameTv = (TextView) popupView.findViewById(R.id.tv_popup_name);
				newNameTv.setText(item.getTitle());
				newNameTv.setTextSize(14);
				newNameTv.setTextColor(Color.parseColor("#4D4D4D"));
			}
			popupView.findViewById(R.id.tv_popup_address).setVisibility(View.GONE);
			popupView.findViewById(R.id.tv_popup_open_time).setVisibility(View.GONE);
			popupView.findViewById(R.id.btn_popup_navi).setVisibility(View.GONE);
			popupView.findViewById(R.id.iv_popup_tag).setVisibility(View.GONE);
			
			BubbleManager.getInstance().showBubble(popupView, item.getPoint(), this.iconHeight, this);
			// The bubble is made non-clickable, so it only displays the name.
			BubbleManager.getInstance().setClickable(false);
		}
	}
	
	@Override
	public boolean onTap(float px, float py) {
		// With focus disabled the tap is reported as handled. In GLPeccancyOverlay this also stops
		// the park markers from receiving it.
		if (!focusEnabled) {
			return true;
		}
		return super.onTap(px, py);
	}
	
	@Override
	public void releaseData(){
		poi = null;
	}

	@Override
	public void populate() {
		super.populate();
		if (focusEnabled) {
			focusOnItem(0);
		}
		
	}

	@Override
	public boolean isVisible() {
		return visible2;
	}

	@Override
	public void setVisible(boolean visible) {
		visible2 = visible;
	}

	public void setFoucs(boolean b) {
		this.focusEnabled = b;
	}
}
