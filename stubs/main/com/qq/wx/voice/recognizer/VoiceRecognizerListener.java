// Stand-in for the WeChat voice recognition SDK (com.qq.wx.voice.recognizer): the recognizer's events.
package com.qq.wx.voice.recognizer;

public interface VoiceRecognizerListener {
    void onGetError(int errorCode);

    void onGetResult(VoiceRecognizerResult result);

    void onGetVoiceRecordState(VoiceRecordState state);

    void onVolumeChanged(int value);
}
