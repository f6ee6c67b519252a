/*
 * Lazily created singleton for VOC data. It starts loader 80000, whose VocLoaderCallbacks read the
 * rows and pass the last VOC to the listener from setListener. The loader starts only when the
 * device hardware version is above 1.0 and both a context and a LoaderManager are given. stop
 * destroys loader 80000 and clears the LoaderManager.
 */
package com.tencent.ixladex.banner.manager;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.VOC;

public class BannerVocManager {
    Context context;
    private LoaderManager loaderManager;
    BannerVocListener listener;
    
    private static BannerVocManager instance;
    
    private BannerVocManager() {
        
    }
    
    public static BannerVocManager getInstance() {
        if (instance == null) {
            instance = new BannerVocManager();
        }
        return instance;
    }
    
    public void start(Context context, LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
        this.context = context;
        // With version 1.0 or below no loader starts, but the fields are already stored, so stop
        // still calls destroyLoader(80000).
        if (!(1.0f < OBDManager.getInstance().getDeviceHWVersion())) {
            return;
        }
        if (null == this.loaderManager || null == this.context) {
            return;
        }
        this.loaderManager.initLoader(80000, null, new VocLoaderCallbacks(this));
    }
    
    public void stop() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(80000);
            loaderManager = null;
        }
    }

    public void setListener(BannerVocListener listener) {
        this.listener = listener;
    }

    public interface BannerVocListener {

        void updateBanner(VOC data);
    }
}
