/*
 * Advances grade.cameraIndex by one, passes it to elecDogView.updateTravelTime with a null second
 * argument, then posts grade.movingStartTask on the handler one second later.
 */
package com.tencent.ixladex.navigation.ui;

class TravelTimeRunnable implements Runnable {
    final MapStateGrade grade;

    TravelTimeRunnable(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void run() {
        grade.cameraIndex++;
        grade.elecDogView.updateTravelTime(grade.cameraIndex, null);
        grade.handler.postDelayed(grade.movingStartTask, 1000L);
    }
}
