/*
 * Runnable that clears queued map-control actions and, unless the grade state is paused, ends user
 * control and re-centres the map on the latest location.
 */
package com.tencent.ixladex.navigation.ui;

class ClearActionsTask implements Runnable {
    ClearActionsTask(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade;
    }
    
    final MapStateGrade grade;
    
    public void run() {
        grade.mMapActivity.mapView.controller.controlThread.clearActions();
        if (!grade.isPaused) {
            grade.userControlling = false;
            // 定位
            grade.locateAndAnimate(grade.latestLocation);
        }
    }
}
