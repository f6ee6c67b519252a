/*
 * Message handler for the download screen. A channel-list refresh message reloads the channel
 * list, and a first-download info message updates the download info. After either of these, or any
 * other code, isDisplayHead runs.
 */
package com.tencent.ixladex.radio.state;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.radio.bean.RadioDataDownloader;

class RadioDownHandler extends Handler {
    final MapStateRadioDown down;

    RadioDownHandler(MapStateRadioDown down) {
        this.down = down;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case RadioDataDownloader.MSG_REFRESH_DOWN_CHANNEL_LIST:
            this.down.updateChannelList();
            break;
        case RadioDataDownloader.MSG_REFRESH_DOWNINFO_DOWNFIRST:
            this.down.updateDowninfo();
            break;
        default:
            break;
        }
        // This call sits after the switch, so it runs for every message code, including those that
        // fall to default.
        this.down.isDisplayHead();
    }

}
