package com.tencent.ixladex;

import android.media.MediaPlayer;

class GuidVideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoGuidView guidView;
  
  GuidVideoPreparedListener(VideoGuidView paramVideoGuidView)
  {
    this.guidView = paramVideoGuidView;
  }
  
  @Override
  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
    // Once the video is prepared it loops, and the video view's background is cleared to
    // transparent.
    if (paramMediaPlayer != null)
    {
      paramMediaPlayer.setLooping(true);
      this.guidView.videoView.setBackgroundColor(0);
    }
  }
}
