/*
 * On a playback error, flags the guide video as failed and refreshes the pager adapter so its
 * pages are rebuilt.
 */
package com.tencent.ixladex;

import android.media.MediaPlayer;

class GuidVideoErrorListener
  implements MediaPlayer.OnErrorListener
{
  final VideoGuidView guidView;
  
  GuidVideoErrorListener(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    this.guidView.videoError = true;
    this.guidView.adapter.notifyDataSetChanged();
    // Returning false leaves the error unhandled, so the player goes on to call its completion
    // listener.
    return false;
  }
}
