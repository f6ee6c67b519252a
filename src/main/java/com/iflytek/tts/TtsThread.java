/*
 * Speaks queued texts one at a time on a worker thread that the constructor starts, reporting 1
 * before and 2 after each native speak call. Producers add texts through read, readAdd or
 * readIfNotScheduled. release ends the loop, after which the thread stops and destroys the native
 * engine.
 */
package com.iflytek.tts;

import com.iflytek.tts.TtsService.Tts;
import com.tencent.ixladex.core.StandardThread;

import java.util.concurrent.LinkedBlockingQueue;

public class TtsThread extends StandardThread {
    private LinkedBlockingQueue<String> mTextList = new LinkedBlockingQueue<String>();
    private byte[] mTextLock = new byte[0];
    private boolean mAlive;
    private TtsStatusCallback statusCallback = null;
    private String mTextToBeRead;

    public TtsThread(TtsStatusCallback callback) {
        super();
        statusCallback = callback;
        mAlive = true;
        start();
    }

    public void setStatusCallback(TtsStatusCallback callback) {
        statusCallback = callback;
    }

    public void read(String text) {
        try {
            // Pending texts are dropped; a text that run has already taken is not affected here.
            mTextList.clear();
            mTextList.put(text);
        } catch (Exception e) {

        }
    }

    public void readAdd(String text) {
        try {
            mTextList.put(text);
        } catch (Exception e) {

        }
    }

    public void readIfNotScheduled(String text) {
        try {
            if (!mTextList.contains(text)
                    && (mTextToBeRead == null || !mTextToBeRead.equals(text))) {
                mTextList.clear();
                mTextList.put(text);
            }
        } catch (Exception e) {

        }
    }

    public void clearData() {
        mTextList.clear();
        Tts.JniStop();
    }

    public void release() {
        mAlive = false;
        synchronized (mTextLock) {
            mTextLock.notify();
        }
        // The empty string wakes a take blocked on an empty queue; with mAlive false it is not
        // spoken and the loop ends.
        mTextList.offer("");
    }

    @Override
    public void run() {
        while (mAlive) {

            try {
                mTextToBeRead = mTextList.take();
                if (mTextToBeRead != null && mAlive) {
                    if (statusCallback != null) {
                        statusCallback.onStatusCallback(1);
                    }
                    Tts.JniSpeak(mTextToBeRead);
                    if (statusCallback != null) {
                        statusCallback.onStatusCallback(2);
                    }
                }
            } catch (Exception e) {

            }
        }
        Tts.JniStop();
        Tts.JniDestory();
    }

    public interface TtsStatusCallback {
        void onStatusCallback(int status);
    }
}
