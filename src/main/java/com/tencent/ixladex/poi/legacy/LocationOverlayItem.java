/*
 * Map overlay item for the user's own position, built from a LocationResult. The constructor
 * starts at point (0,0), moves it at once through updateFromLocation, and loads the self mark and
 * hand mark bitmaps as the plain and direction icons, recording their heights. updateFromLocation
 * can be called again on each new fix to refresh the point, title, snippet and the copied public
 * fields.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.util.StringUtil;

class LocationOverlayItem extends GLOverlayItem {
	
	public String locName;
	public String locAddr;
	public float accuracy;
	public int status;
	public String streetViewId;
	public float speed;
	public int directionMarkHeight;
	public int locationMarkHeight;
	
	public LocationOverlayItem(LocationResult locationResult) {
		super(new GeoPoint(0, 0), null, null, false);
	
		updateFromLocation(locationResult);
		Resources res = MapApplication.getContext().getResources();
		// Both drawables are cast to BitmapDrawable, so a drawable of any other type throws
		// ClassCastException.
		Bitmap location = ((BitmapDrawable) res.getDrawable(R.drawable.ixladex_location_selfmark)).getBitmap();
		Bitmap mark = ((BitmapDrawable) res.getDrawable(R.drawable.ixladex_mark_hand)).getBitmap();
	
		setIcon(false, location, "location", 1);
		setIcon(true, mark, "location_direction", 1);
		// The direction height is the bitmap height minus twice the offset dimension, e.g. a 60 px
		// bitmap with a 5 px offset gives 50.
		this.directionMarkHeight = mark.getHeight() - res.getDimensionPixelSize(R.dimen.ixladex_location_mark_offset) * 2;
		this.locationMarkHeight = location.getHeight();
	}

	public void updateFromLocation(LocationResult locationResult) {
		// Degrees are scaled by one million and truncated to int, e.g. 22.5 becomes 22500000.
		getPoint().setLatitudeE6((int) (locationResult.latitude * 1E6));
		getPoint().setLongitudeE6((int) (locationResult.longitude * 1E6));
		// Accuracy is truncated to a whole number before it is put into the title string.
		setTitle(MapApplication.getContext().getString(R.string.ixladex_preview_navi_location_accuracy , (int)locationResult.accuracy));
		if (StringUtil.isEmpty(locationResult.locName)) {
			setSnippet("");
		} else {
			setSnippet(MapApplication.getContext().getString(R.string.ixladex_location, locationResult.locName));
		}
	
		locName = locationResult.locName;
		locAddr = locationResult.locAddr;
		accuracy = (float) locationResult.accuracy;
		status = locationResult.status;
		speed = (float) locationResult.speed;
		// This method does not set streetViewId, so the street view flag follows whatever value
		// the field already holds.
		setStreetView(StringUtil.isEmpty(streetViewId) ? false : true);
	}
}
