/*
 * Observer that sends the see-point state back through goBack when a result of type 0 arrives and
 * ignores every other type.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.common.Observer;

class SeePointResultObserver implements Observer {
    final QMapStateSeePoint state;

    SeePointResultObserver(QMapStateSeePoint qmapstateseepoint) {
        state = qmapstateseepoint;
    }

    @Override
    public void onResult(int type, Object obj) {
        if (type == 0) {
            state.goBack();
        }
    }
}
