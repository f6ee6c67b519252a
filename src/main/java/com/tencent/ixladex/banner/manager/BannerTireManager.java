/*
 * Lazily created singleton for tire pressure data. Once started with a context and a
 * LoaderManager, it registers loader 90000, whose TireLoaderCallbacks read the rows and report the
 * last one to the listener from setListener. stop destroys that loader and clears the
 * LoaderManager, so start must be called again before updates resume.
 */
package com.tencent.ixladex.banner.manager;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tencent.obd.core.data.TpmsData;

public class BannerTireManager {
    Context context;
    private LoaderManager loaderManager;
    BannerTireListener listener;
    
    private static BannerTireManager instance;
    
    private BannerTireManager() {
        
    }
    
    public static BannerTireManager getInstance() {
        if (instance == null) {
            instance = new BannerTireManager();
        }
        return instance;
    }
    
    public void start(Context context, LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
        this.context = context;
        // Both fields are stored before this check, so a start with a null argument still
        // overwrites the previous values.
        if (null == this.loaderManager || null == this.context) {
            return;
        }
        this.loaderManager.initLoader(90000, null, new TireLoaderCallbacks(this));
    }
    
    public void stop() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(90000);
            loaderManager = null;
        }
    }

    public void setListener(BannerTireListener listener) {
        this.listener = listener;
    }

    public interface BannerTireListener {

        void updateBanner(TpmsData data);
    }
}
