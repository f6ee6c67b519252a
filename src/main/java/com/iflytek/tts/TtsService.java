package com.iflytek.tts;

import android.util.Log;

/**
 * Stand-in for the iflytek speech synthesis engine, which is native and not rebuilt here: it keeps
 * whether the engine is created and "speaks" a text by writing it to the log.
 */
public class TtsService {
    public static class Tts {
        private static boolean created;
        private static volatile int playing;

        public static synchronized int JniCreate(String resourcePath) {
            created = true;
            return 0;
        }

        public static synchronized boolean JniIsCreated() {
            return created;
        }

        public static int JniSetParam(int paramId, int value) {
            return 0;
        }

        public static int JniSpeak(String text) {
            playing = 1;
            Log.i("Tts", "speak: " + text);
            playing = 0;
            return 0;
        }

        /** 1 while a text is being spoken. */
        public static int JniIsPlaying() {
            return playing;
        }

        public static int JniStop() {
            return 0;
        }

        public static synchronized int JniDestory() {
            created = false;
            return 0;
        }
    }
}
