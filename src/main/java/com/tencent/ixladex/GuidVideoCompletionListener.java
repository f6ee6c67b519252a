/*
 * Completion listener for the guide video that does nothing on completion; the prepared listener
 * sets looping, so playback restarts instead.
 */
package com.tencent.ixladex;

import android.media.MediaPlayer;

class GuidVideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VideoGuidView guidView;
  
  GuidVideoCompletionListener(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {}
}
