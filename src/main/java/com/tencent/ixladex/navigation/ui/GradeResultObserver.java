/*
 * Accepts a grade result only when status is 0 and the result is a String array of at least three
 * entries, then posts a GradeResultRunnable to the grade's handler so the notification is built on
 * the handler's thread.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.Observer;

class GradeResultObserver implements Observer {
    final MapStateGrade grade;

    GradeResultObserver(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void onResult(int status, Object result) {
        if(status == 0 && result != null) {
            String[] resArray = (String[])result;
            if(resArray.length >= 3) {
                grade.handler.post(new GradeResultRunnable(this, resArray));
            }
        }
    }
}
