/*
 * Refits the map to the track each time the GL surface changes, and logs each call under the
 * conclusion state's tag.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;
import com.tencent.ixladex.sns.util.Log;

/**
 * 针对地图显示区域改变的Listener
 * @class NavConclusionSurfaceListener
 */
class NavConclusionSurfaceListener implements GLMapSurfaceChangeListener {

    final NavConclusionState state;
    
    NavConclusionSurfaceListener(NavConclusionState state) {
        this.state = state;
    }
    @Override
    public void onGLMapSurfaceChanged() {
        Log.d(NavConclusionState.TAG, "onGLMapSurfaceChanged");
        // This is the same fitting step the setup task runs once.
        state.adjustMapBound();
    }

}
