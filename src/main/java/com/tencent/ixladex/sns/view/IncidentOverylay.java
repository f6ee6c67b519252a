/*
 * Draws incidents from the shared data manager as scaled marker icons on a GL itemized overlay,
 * and keeps one overlay for the process in a lazily created static instance. The constructor sets
 * a default icon and registers the overlay with the map controller for range changes. Each range
 * change makes the overlay visible, repopulates it and requests a render, so icon sizes follow the
 * current scale level. Hiding the overlay while it owns the bubble posts a runnable that removes
 * that bubble.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.IncidentOverlayDataManager;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;

import java.util.ArrayList;
import java.util.List;

public class IncidentOverylay extends GLItemizedOverlay<IncidentOverlayItem>
        implements View.OnClickListener, MapRangeChangeListener {
    /**
     * Static, so it holds whichever MapView the constructor last received; with the singleton
     * guard below, that happens once.
     */
    private static MapView mapView;

    private static IncidentOverylay instance = null;

    private IncidentOverylay(MapView view) {
        super(view);
        mapView = view;
        Drawable drawable = view.getResources().getDrawable(R.drawable.incident_overylay_drawable_icon);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        setIcon(false, bitmap, String.valueOf(R.drawable.incident_overylay_drawable_icon), 2);
        mMapView.controller.addRangeChangeListener(this);
    }

    /**
     * The view argument only matters on the first call; later calls return the existing overlay
     * even when given a different MapView.
     */
    public static IncidentOverylay getInstance(MapView view) {
        if (instance == null) {
            instance = new IncidentOverylay(view);
        }
        return instance;
    }

    /**
     * Returns null until the overload that takes a MapView has created the overlay.
     */
    public static IncidentOverylay getInstance() {
        if (instance == null) {
            return null;
        }

        return instance;
    }

    @Override
    protected ArrayList<IncidentOverlayItem> populateItemList() {
        ArrayList<IncidentOverlayItem> items = new ArrayList<IncidentOverlayItem>();

        List<Incident> incidents = IncidentOverlayDataManager.getInstance().getIncidents();

        int size = incidents.size();

        for (int i = 0; i < size; i++) {
            Incident incident = incidents.get(i);
            // Incident X is used as longitude and Y as latitude. GeoPoint takes microdegrees
            // truncated toward zero, so latitude 39.9 becomes 39900000.
            LocationResult lr = new LocationResult();
            lr.longitude = incident.getX();
            lr.latitude = incident.getY();

            GeoPoint geoPoint = new GeoPoint((int) (lr.latitude * 1E6), (int) (lr.longitude * 1E6));
            IncidentOverlayItem item = new IncidentOverlayItem(geoPoint, "", "", false, incident);

            readMarkerIdAndIcon(incident, item);

            item.setTitle(incident.getDescription());

            items.add(item);
        }
        return items;
    }

    private void readMarkerIdAndIcon(Incident incident, IncidentOverlayItem item) {
        int incidentIconId = Incident.incidentTypeToWaterDropIconResource(incident.getIncidentType(),
                        incident.getIncidentId());

        // Falls back to the overlay's default icon when the lookup by type and id gives no
        // resource (0).
        if (incidentIconId == 0) {
            incidentIconId = R.drawable.incident_overylay_drawable_icon;
        }

        // The icon bitmap, its scale and the id handed to setIcon all depend on the current scale
        // level, so items must be rebuilt after a zoom to resize.
        int mapLevel = mMapView.controller.getScaleLevel();

        float scale = MarkerScaleHelper.getInstance().getMarkerScale(mapLevel);
        Bitmap scaledBitmap = MarkerScaleHelper.getInstance()
                        .getScaledMarkerIcon(mMapView.getResources(), incidentIconId, mapLevel);
        String scaleId = MarkerScaleHelper.getInstance().getId(incidentIconId, mapLevel);
        // The vertical offset grows with the marker scale: at scale 1.5 the icon shifts by -12.
        // IncidentPopupView uses the same 8 × scale when it places its marker image.
        float offsetY = -8.0F * scale;

        item.setIcon(false,
                        scaledBitmap, scaleId, 4, 0, offsetY);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void focusOnItem(int index) {
        super.focusOnItem(index);
        IncidentOverlayItem item = getItem(index);
        if (item == null) {
        }
    }

    @Override
    public void setVisible(boolean visibility) {
        // The bubble is removed only when this overlay is its current user, and the removal is
        // posted to the map view rather than done inline.
        if (!visibility && BubbleManager.getInstance().getUser() == this) {
            mMapView.post(new IncidentOverlayRemoveBubbleRunnable(this));
        }
        super.setVisible(visibility);
    }

    @Override
    public void releaseData() {
    }

    @Override
    public void onMapRangeChanged() {
        // Forces visibility on every range change, so an overlay hidden by setVisible(false) shows
        // again after the next pan or zoom.
        setVisible(true);
        populate();
        requestRender();
    }
}
