/*
 * Draws the violation map layer. It owns any number of route lines, each drawn by its own
 * GLNavTrafficOverlay, plus at most one park marker overlay and one alert point overlay, and it
 * passes drawing, taps and release on to them. Lines are collected by setLinePoints but styled
 * only when populate runs, so callers add lines before populating. The line list is guarded by
 * syncLock because draw reads it while setLinePoints and releaseData change it. The two marker
 * overlays are replaced whole by addPark and addPoint.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLLinesOverlay.Line;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.data.Poi;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GLPeccancyOverlay extends GLLinesOverlay {
	
	/**
	 * Own visibility flag, returned by isVisible in place of any state kept by the parent class.
	 */
	private boolean visible;
	private byte[] syncLock = new byte[0];
	
	private MapView map;
	private GLPeccanyParkOverlay parkOverlay;
	private GLPeccanyPointOverlay pointOverlay;
	
	/**
	 * Stays null until the first line is added and is set back to null by releaseData, so every
	 * reader checks for null first.
	 */
	private ArrayList<GLNavTrafficOverlay> lineOverlays = null;
	
	public GLPeccancyOverlay(MapView map) {
		super(map);
		visible = false;
		this.map = map;
		this.setDrawAssistantWeight(90);
	}
	
	public void setLinePoints(ArrayList<ArrayList<GeoPoint>> lines) {
		if (lines == null || lines.size()==0) {
			return;
		}
		// Lines are appended, not replaced: a second call keeps the first batch until releaseData.
		// A line with fewer than two points is skipped because it has no segment to draw.
		for (ArrayList<GeoPoint> eachLine : lines) {
			if (eachLine!=null && eachLine.size()>1) {
				ArrayList<Integer> indexList = new ArrayList<Integer>();
				ArrayList<GeoPoint> points  = new ArrayList<GeoPoint>();
				// The points go into a new list, so later edits to the caller's list leave this
				// line unchanged.
				points.addAll(eachLine);
				// The index list holds 7, then the first index 0, then the last index; for a
				// five-point line that is [7, 0, 4].
				indexList.add(7);
				indexList.add(0);
				indexList.add(points.size()-1);
				GLNavTrafficOverlay lineOverlay = new GLNavTrafficOverlay(this.mapView, points, indexList);
				synchronized (syncLock) {
					if (lineOverlays == null ) {
						lineOverlays = new ArrayList<GLNavTrafficOverlay>();
					}
					lineOverlays.add(lineOverlay);
				}
			}
		}
	}
	
	public void addPark(List<Poi> poiList) {
		// The previous park overlay is released before it is replaced, so only the latest result
		// is shown. Normal and focus images are the same parking icon, so focusing a park does not
		// change its marker.
		if (parkOverlay != null) {
			parkOverlay.releaseData();
		}
		parkOverlay = null;
		parkOverlay = new GLPeccanyParkOverlay(this.map, poiList,null);
		parkOverlay.setNormalMarkImage(R.drawable.peccancy_tingche_icon);
		parkOverlay.setFocusMarkImage(R.drawable.peccancy_tingche_icon);
		parkOverlay.populate();
	}
	
	public void addPoint(Poi point) {
		if (point == null) {
			return;
		}
		if (pointOverlay != null) {
			pointOverlay.releaseData();
		}
		pointOverlay = null;
		pointOverlay = new GLPeccanyPointOverlay(this.map, point);
		pointOverlay.setOverlayBitmap(R.drawable.peccancy_alert_marker);
		pointOverlay.populate();
	}
	
	@Override 
	public boolean onTap(float x, float y) {
		// The point marker gets the tap first; the park markers see it only when the point overlay
		// does not consume it.
		if (pointOverlay != null && pointOverlay.onTap(x, y)) {
			return true;
		}
		if (parkOverlay != null && parkOverlay.onTap(x, y)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void clearFocus() {
		
	}
	
	@Override
	protected Line createLine() {
		return null;
	}
	
	@Override
	public boolean isVisible() {
		return visible;
	}
	
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Override
	public void drawAssistantOverlays(GL10 gl) {
		// Exceptions from either marker overlay are swallowed so they do not end the drawing pass.
		try{
			if (parkOverlay != null) {
				parkOverlay.drawAssistantOverlays(gl);
			}
			if (pointOverlay != null) {
				pointOverlay.drawAssistantOverlays(gl);
			}
		}catch (Exception e) {
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		// The lock is held for the whole loop so releaseData cannot clear the list while it is
		// being drawn.
		synchronized (syncLock) {
			if (lineOverlays != null) {
				for (GLNavTrafficOverlay overlay : lineOverlays) {
					if(overlay!=null){
						overlay.draw(gl);
					}
				}
			}
		}
	}
	
	@Override
	public void releaseData(){
		try {
			if(parkOverlay!=null){
				parkOverlay.releaseData();
			}
			parkOverlay = null;
			if (pointOverlay != null) {
				pointOverlay.releaseData();
			}
			pointOverlay = null;
			// Each line is hidden before release. The list is then cleared and dropped, so the
			// next setLinePoints starts a fresh one.
			synchronized (syncLock) {
			if (lineOverlays != null) {
				for (GLNavTrafficOverlay overlay : lineOverlays) {
					if(overlay!=null){
						overlay.setVisible(false);
						overlay.releaseData();
					}
				}
				lineOverlays.clear();
			}
			lineOverlays = null;
			}
		} catch(Exception e) {
		}
	}
	
	@Override
	public void populate() {
		super.populate();
		// Each line is marked selected and given texture flag 1 and the width from
		// peccancy_line_width before its own populate runs.
		if (lineOverlays != null) {
			for (GLNavTrafficOverlay overlay : lineOverlays) {
				if(overlay!=null){
					overlay.setSelected(true);
					overlay.setTextureFlag(1);
					overlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.peccancy_line_width));
					overlay.populate();
				}
			}
		}
	}

}
