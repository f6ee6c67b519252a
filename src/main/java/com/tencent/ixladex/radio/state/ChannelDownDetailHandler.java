/*
 * Applies a finished program download to the channel download detail screen. On a
 * MSG_DOWN_COMPELETED message that carries a ProgramBean, it swaps that program into the detail,
 * redraws the program list if an adapter exists, and then refreshes the download count.
 */
package com.tencent.ixladex.radio.state;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;

class ChannelDownDetailHandler extends Handler {
    final MapStateChannelDownLoadDetail detail;

    ChannelDownDetailHandler(MapStateChannelDownLoadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case RadioDataDownloader.MSG_DOWN_COMPELETED:
            // A completed message without a program object is ignored, and any other message code
            // matches no case and does nothing.
            if (msg.obj != null) {
                final ProgramBean program = (ProgramBean) msg.obj;
                this.detail.replaceProgram(program);
                if (this.detail.programAdapter != null) {
                    this.detail.programAdapter.notifyDataSetChanged();
                }
                this.detail.refreshDownloadCount();
            }
            
            break;
        }

    }
}
