/*
 * Runs on the handler thread that IncidentShowTask posted it to and shows that task's incident.
 * Nothing is shown when the controller is null.
 */
package com.tencent.ixladex.traffic.ui;

class ShowIncidentTask implements Runnable {
    final IncidentShowTask task;

    ShowIncidentTask(IncidentShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(this.task.controller != null) {
            this.task.controller.showIncident(this.task.incident, -1);
        }

    }
}
