/*
 * Translates zoom control events into ElecDogView callbacks. A click on button 1 zooms in and any
 * other button zooms out; long-press begin and end are reported without the button number.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.ZoomView.OnZoomClickListener;

class ZoomClickListener implements OnZoomClickListener {
    final ElecDogView view;

    ZoomClickListener(ElecDogView view) {
        this.view = view;
    }

    @Override
    public void onZoomClick(int button) {
        view.doCallback(button == 1 ? ElecDogView.ViewClick.ZOOM_IN_CLICk
                : ElecDogView.ViewClick.ZOOM_OUT_CLICK);
    }

    @Override
    public void onZoomLongPressBegin(int button) {
        view.doCallback(ElecDogView.ViewClick.ZOOM_PRESS_BEGIN);
    }

    @Override
    public void onZoomLongPressEnd(int button) {
        view.doCallback(ElecDogView.ViewClick.ZOOM_PRESS_END);
    }
}
