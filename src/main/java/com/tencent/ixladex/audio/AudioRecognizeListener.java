package com.tencent.ixladex.audio;

/**
 * Callback for voice recognition outcomes: an array of recognized strings, or an error code.
 */
public interface AudioRecognizeListener {
    public void onRecoResult(String[] result);

    public void onRecoError(int errorCode);
}
