/*
 * Toggle change callback for MapStateCarService whose onToggle ignores the new state and does
 * nothing.
 */
package com.tencent.ixladex.banner.state;

import com.tencent.obd.view.ToggleButton.OnToggleChanged;

class FmToggleChangedListener implements OnToggleChanged {
    final MapStateCarService carService;
    
    FmToggleChangedListener(MapStateCarService carService){
        this.carService = carService;
    }
    
    @Override
    public void onToggle(boolean on) {
    }
}
