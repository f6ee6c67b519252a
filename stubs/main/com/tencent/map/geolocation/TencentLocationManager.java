// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): takes its fixes from Android's
// LocationManager (GPS and network providers), so whatever feeds that (on the host, Robolectric's
// ShadowLocationManager) feeds the app. Error 0 means a fix; a provider that is switched on or off
// is reported through onStatusUpdate.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.map.geolocation.internal.TencentExtraKeys;

public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Context application;
    private final LocationManager system;
    private TencentLocationListener listener;
    private TencentLocation last;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (TencentExtraKeys.mockLocationFilter && location.isMock()) {
                return;
            }
            last = new TencentLocation(location);
            if (listener != null) {
                listener.onLocationChanged(last, 0, "OK");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onStatusUpdate(provider, 1, "enabled");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        }
    };

    private TencentLocationManager(Context context) {
        application = context.getApplicationContext();
        system = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager an application (the host starts a new application for each test). */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Returns 0 when at least one provider was asked for fixes, 1 when none could be. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(this.listener);
        this.listener = listener;
        int asked = 0;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                system.requestLocationUpdates(provider, request.interval, 0, systemListener, Looper.getMainLooper());
                asked++;
            } catch (SecurityException | IllegalArgumentException e) {
                listener.onStatusUpdate(provider, 0, e.toString());
            }
        }
        return asked > 0 ? 0 : 1;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (listener != null && listener == this.listener) {
            system.removeUpdates(systemListener);
            this.listener = null;
        }
    }

    /** The last fix delivered, else the newest one Android holds, else null. */
    public TencentLocation getLastKnownLocation() {
        if (last != null) {
            return last;
        }
        Location newest = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = system.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no fix from this provider
            }
        }
        return newest == null ? null : new TencentLocation(newest);
    }
}
