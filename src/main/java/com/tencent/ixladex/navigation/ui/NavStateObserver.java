/*
 * Decides from speed query results when MapStateGrade stops waiting and sends handler message 2.
 * While isWaitingStop is set, a speed above 15 fires the message at once; a failed result (-1 or
 * 1) or a speed of 15 or less is counted in idleCount, and the second counted result fires it.
 * Each fire clears isWaitingStop, so later results only reset the counters.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.common.Observer;

class NavStateObserver implements Observer {
    final MapStateGrade grade;

    NavStateObserver(MapStateGrade grade) {
        this.grade = grade;
    }

    @Override
    public void onResult(int what, Object obj) {
        // Cleared on every result, whatever its code.
        grade.isRequesting = false;
        // When not waiting, the idle counters go back to zero so a later wait starts fresh.
        if(!grade.isWaitingStop) {
            grade.lastCheckTime = 0;
            grade.idleCount = 0;
        } else {
            switch(what) {

                case -1:
                case 1:
                    // Example: on the first failure idleCount 0 becomes 1 and lastCheckTime takes
                    // nowTime; the second failure sees 1 and fires. Any queued message 2 is
                    // removed first so only one is pending.
                    if(grade.idleCount >= 1 && grade.isWaitingStop) {
                        grade.handler.removeMessages(2);
                        grade.handler.sendEmptyMessage(2);
                        grade.isWaitingStop = false;
                    } else {
                        grade.idleCount++;
                        grade.lastCheckTime = grade.nowTime;
                    }
                    break;

                case 0:
                    // A success with a null speed changes nothing, and codes other than -1, 0 and
                    // 1 are ignored.
                    if(obj != null) {
                        int resSpeed = ((Integer)obj).intValue();
                        // A fast speed fires immediately and also zeroes both idle counters.
                        if(resSpeed > 15 && grade.isWaitingStop) {
                            grade.handler.removeMessages(2);
                            grade.handler.sendEmptyMessage(2);
                            grade.isWaitingStop = false;
                            grade.lastCheckTime = 0;
                            grade.idleCount = 0;
                        } else if(grade.idleCount >= 1 && grade.isWaitingStop) {
                            grade.handler.removeMessages(2);
                            grade.handler.sendEmptyMessage(2);
                            grade.isWaitingStop = false;
                        } else {
                            grade.idleCount++;
                            grade.lastCheckTime = grade.nowTime;
                        }
                    }
            }
        }
    }
}
