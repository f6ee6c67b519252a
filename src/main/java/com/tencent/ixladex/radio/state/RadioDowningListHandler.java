/*
 * Message handler for the downloading list. Refresh-list, refresh-downinfo and downloading
 * messages redraw the header through showHead. Every other message code refreshes all adapters
 * instead.
 */
package com.tencent.ixladex.radio.state;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.radio.bean.RadioDataDownloader;

import java.io.FileNotFoundException;

class RadioDowningListHandler extends Handler {
    final MapStateRadioDowningList list;

    RadioDowningListHandler(MapStateRadioDowningList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case RadioDataDownloader.MSG_REFRESH_LIST:
        case RadioDataDownloader.MSG_REFRESH_DOWNINFO:
        case RadioDataDownloader.MSG_DOWNLOADING:
            // showHead declares FileNotFoundException; the exception is printed and swallowed
            // here, so the handler returns normally and later messages are still processed.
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
