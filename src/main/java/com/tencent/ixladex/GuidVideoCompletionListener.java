package com.tencent.ixladex;

import android.media.MediaPlayer;

class GuidVideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VideoGuidView guidView;
  
  GuidVideoCompletionListener(VideoGuidView paramVideoGuidView)
  {
    this.guidView = paramVideoGuidView;
  }
  
  @Override
  public void onCompletion(MediaPlayer paramMediaPlayer) {}
}
