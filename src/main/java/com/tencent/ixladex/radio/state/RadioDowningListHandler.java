package com.tencent.ixladex.radio.state;

import android.os.Handler;
import android.os.Message;

import java.io.FileNotFoundException;

class RadioDowningListHandler extends Handler {
    final MapStateRadioDowningList list;

    RadioDowningListHandler(MapStateRadioDowningList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Codes 0, 1 and 3 redraw the head. Every other code, unknown ones included, refreshes all
        // adapters. A FileNotFoundException is only logged.
        case 0:
        case 1:
        case 3:
            try {
                this.list.showHead();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            break;
        default:
            this.list.updateAllAdapter();
            break;
        }
    }
}
