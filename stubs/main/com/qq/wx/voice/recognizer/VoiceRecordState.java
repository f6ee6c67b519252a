// Stand-in for the WeChat voice recognition SDK (com.qq.wx.voice.recognizer): the recording states.
package com.qq.wx.voice.recognizer;

public enum VoiceRecordState {
    Start, Recording, Complete, Canceled
}
