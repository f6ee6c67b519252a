package com.iflytek.tts;

import android.util.Log;

/**
 * Stand-in for the iflytek speech synthesis engine, which is native and not rebuilt here: it keeps
 * the engine's created state and parameters, and "speaks" a text by writing it to the log.
 */
public class TtsService {
    public static class Tts {
        private static boolean created;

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
            Log.i("Tts", "speak: " + text);
            return 0;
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
