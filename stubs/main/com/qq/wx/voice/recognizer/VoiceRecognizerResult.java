// Stand-in for the WeChat voice recognition SDK (com.qq.wx.voice.recognizer): a recognition result.
package com.qq.wx.voice.recognizer;

import java.util.List;

public class VoiceRecognizerResult {
    public static class Word {
        public String text;
    }

    /** The recognized phrases; null when nothing was recognized. */
    public List<Word> words;

    @Override
    public String toString() {
        return "VoiceRecognizerResult[words=" + (words == null ? "null" : words.size()) + "]";
    }
}
