/*
 * Holds two shared 500 ms slide animations: push_left_in enters from one view-width to the right,
 * push_right_out leaves one width rightward.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MAnimation
{
  public static final Animation push_left_in = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
  public static final Animation push_right_out = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F);

  static
  {
    push_left_in.setDuration(500L);
    push_right_out.setDuration(500L);
  }
}
