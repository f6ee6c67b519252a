/*
 * Increments MapStateGrade's nowTime on each run, runs its idle-speed check, then posts
 * grade.initJniTask on the shared handler one second later.
 */
package com.tencent.ixladex.navigation.ui;

class ElapsedTimeRunnable implements Runnable {
    final MapStateGrade grade;

    ElapsedTimeRunnable(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void run() {
        grade.nowTime++;
        grade.checkIdleSpeed();
        grade.handler.postDelayed(grade.initJniTask, 1000L);
    }
}
