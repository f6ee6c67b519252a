/*
 * Runnable that asks the TTS helper singleton to recover its audio each time it runs.
 */
package com.tencent.ixladex;

import com.iflytek.tts.TtsHelper;

class TtsRecoverRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  TtsRecoverRunnable(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    TtsHelper.getInstance().recoverAudio();
  }
}
