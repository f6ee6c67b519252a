/*
 * Turns the no-navigation route overlay's user mode off unless userControlling is set, and on
 * every run clears the isPaused and isLocating flags.
 */
package com.tencent.ixladex.navigation.ui;

class UserModeResetRunnable implements Runnable {
    final MapStateGrade grade;

    UserModeResetRunnable(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void run() {
        if((grade.noNavRouteOverlay != null) && (!grade.userControlling)) {
            grade.noNavRouteOverlay.changeUserMode(false);
        }
        grade.isPaused = false;
        grade.isLocating = false;
    }
}
