/*
 * When run, it posts a ShowIncidentTask to the given Handler, so the popup is shown on that
 * handler's thread rather than on the caller's. ShowIncidentTask reads the controller and the
 * incident back from this task's final fields.
 */
package com.tencent.ixladex.traffic.ui;

import android.os.Handler;

import com.tencent.ixladex.sns.controller.IncidentPopupController;
import com.tencent.ixladex.sns.model.Incident;

class IncidentShowTask implements Runnable {
    final GLEventDotOverlay overlay;
    final Handler handler;
    final IncidentPopupController controller;
    final Incident incident;

    IncidentShowTask(GLEventDotOverlay overlay, Handler handler, IncidentPopupController controller, Incident incident) {
        this.overlay = overlay;
        this.handler = handler;
        this.controller = controller;
        this.incident = incident;
    }

    @Override
    public void run() {
        this.handler.post(new ShowIncidentTask(this));
    }
}
