/*
 * Plays one raw sound resource at a time on a single reused MediaPlayer and can hold a text that
 * TtsHelper reads once the sound ends. playResource prepares synchronously, so playback has
 * started before it returns. The completion and error callbacks clear TtsHelper.isPlayMp3 and
 * report status 2, so the helper releases audio focus.
 */
package com.iflytek.tts;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

class TtsPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    final TtsHelper helper;
    private Resources resources = null;
    private MediaPlayer mediaPlayer = null;
    private AssetFileDescriptor fileDescriptor = null;
    private String pendingText = null;

    public TtsPlayer(TtsHelper helper) {
        this.helper = helper;
        mediaPlayer = new MediaPlayer();
        resources = MapApplication.getContext().getResources();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void playResource(int rawResId, String text) {
        try {
            fileDescriptor = resources.openRawResourceFd(rawResId);
            pendingText = text;
            if (pendingText != null) {
                // text is read once the sound has finished
                helper.changeTtsStatus(2);
            }
            // TtsHelper.onStatusCallback has no case for 3, so this call leaves audio focus
            // unchanged.
            helper.onStatusCallback(3);
            // Reset is needed because the same player is reused, and setDataSource is allowed only
            // in the idle state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            helper.isPlayMp3 = true;
        } catch (Exception e) {
            helper.isPlayMp3 = false;
            Log.e("TtsHelper", Log.getStackTraceString(e));
        }
    }

    public void playResource(int rawResId) {
        playResource(rawResId, null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        helper.isPlayMp3 = false;
        // A read or readAdd made during the sound sets ttsStatus back to 1, so the held text is
        // dropped.
        if (pendingText != null && helper.ttsStatus == 2) {
            helper.read(pendingText);
        }
        pendingText = null;
        closeDescriptor();
        helper.onStatusCallback(2);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        helper.isPlayMp3 = false;
        helper.onStatusCallback(2);
        closeDescriptor();
        // Returning false makes MediaPlayer also call onCompletion, which reports status 2 a
        // second time.
        return false;
    }

    private void closeDescriptor() {
        try {
            if (fileDescriptor != null) {
                fileDescriptor.close();
                fileDescriptor = null;
            }
        } catch (Exception e) {

        }
    }

    public void release() {
        try {
            helper.isPlayMp3 = false;
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {

        }
    }
}
