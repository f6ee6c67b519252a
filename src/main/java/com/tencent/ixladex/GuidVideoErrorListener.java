package com.tencent.ixladex;

import android.media.MediaPlayer;

class GuidVideoErrorListener
  implements MediaPlayer.OnErrorListener
{
  final VideoGuidView guidView;
  
  GuidVideoErrorListener(VideoGuidView paramVideoGuidView)
  {
    this.guidView = paramVideoGuidView;
  }
  
  @Override
  public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    // Flags the error and rebuilds the pages. Returning false lets MediaPlayer call the completion
    // listener too.
    this.guidView.videoError = true;
    this.guidView.adapter.notifyDataSetChanged();
    return false;
  }
}
