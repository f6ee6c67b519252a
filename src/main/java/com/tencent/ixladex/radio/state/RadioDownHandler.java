package com.tencent.ixladex.radio.state;

import android.os.Handler;
import android.os.Message;

class RadioDownHandler extends Handler {
    final MapStateRadioDown down;

    RadioDownHandler(MapStateRadioDown down) {
        this.down = down;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            this.down.updateChannelList();
            break;
        case 5:
            this.down.updateDowninfo();
            break;
        default:
            break;
        }
        // Runs after every message, including unrecognized codes, so the head check always follows
        // an update.
        this.down.isDisplayHead();
    }

}
