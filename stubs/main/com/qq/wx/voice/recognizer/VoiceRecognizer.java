// Stand-in for the WeChat voice recognition SDK (com.qq.wx.voice.recognizer). Plain stand-in with no
// speech engine: it reports the record states (Start on start, Complete on stop, Canceled on cancel)
// and, after a stop, a result with no words.
package com.qq.wx.voice.recognizer;

import android.content.Context;

public class VoiceRecognizer {
    private static final VoiceRecognizer instance = new VoiceRecognizer();

    private VoiceRecognizerListener listener;
    private boolean recording;

    public static VoiceRecognizer shareInstance() {
        return instance;
    }

    public int init(Context context, String key) {
        return 0;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    public void setSilentTime(int millis) {
    }

    public void setResultType(int type) {
    }

    public int start() {
        recording = true;
        if (listener != null) {
            listener.onGetVoiceRecordState(VoiceRecordState.Start);
        }
        return 0;
    }

    public int stop() {
        if (recording) {
            recording = false;
            if (listener != null) {
                listener.onGetVoiceRecordState(VoiceRecordState.Complete);
                listener.onGetResult(new VoiceRecognizerResult());
            }
        }
        return 0;
    }

    public int cancel() {
        recording = false;
        if (listener != null) {
            listener.onGetVoiceRecordState(VoiceRecordState.Canceled);
        }
        return 0;
    }
}
