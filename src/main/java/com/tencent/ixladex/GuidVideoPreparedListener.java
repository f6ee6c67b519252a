/*
 * Once the guide video is prepared, sets it to loop and clears the video view's background to
 * transparent so the frames show; a null player skips both steps.
 */
package com.tencent.ixladex;

import android.graphics.Color;
import android.media.MediaPlayer;

class GuidVideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoGuidView guidView;
  
  GuidVideoPreparedListener(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    if (mediaPlayer != null)
    {
      mediaPlayer.setLooping(true);
      this.guidView.videoView.setBackgroundColor(Color.TRANSPARENT);
    }
  }
}
