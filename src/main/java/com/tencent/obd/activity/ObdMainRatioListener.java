/*
 * Receives ColorRectBar animation progress and only logs each ratio under the ObdMainPageActivity
 * tag, changing no state.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.view.ColorRectBar;

class ObdMainRatioListener implements ColorRectBar.AnimationListener {
  final ObdMainPageActivity activity;
  
  ObdMainRatioListener(ObdMainPageActivity activity) {
    this.activity = activity;
  }
  
  public void onProgress(float ratio) {
    Log.d("ObdMainPageActivity", "ratio=" + ratio);
  }
}
