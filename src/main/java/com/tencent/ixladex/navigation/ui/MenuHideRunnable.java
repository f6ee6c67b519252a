/*
 * Delayed task that hides MapActivity's menus for the grade's current orientation, and the
 * elecDogView button, only while the activity's state is still a MapStateGrade, so a late run
 * elsewhere does nothing.
 */
package com.tencent.ixladex.navigation.ui;

class MenuHideRunnable implements Runnable {
    final MapStateGrade grade;

    MenuHideRunnable(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void run() {
        if((grade.mMapActivity != null) && ((grade.mMapActivity.getState() instanceof MapStateGrade))){
            grade.mMapActivity.hideMenus(grade.currentOrientation);
            if(grade.elecDogView != null) {
                grade.elecDogView.hideButton();
            }
        }
    }
}
