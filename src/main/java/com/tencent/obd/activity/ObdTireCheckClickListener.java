/*
 * Click handler for the tire check page. It maps each tire view id to an index into tireViews and
 * tracks the selected tire in the activity.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.R;

class ObdTireCheckClickListener implements View.OnClickListener {
  final ObdTireCheckActivity activity;
  
  ObdTireCheckClickListener(ObdTireCheckActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view) {
    int i;
    // The indices are tire_lf 0, tire_rf 1, tire_rb 2 and tire_lb 3. title_item_left finishes the
    // activity and falls through to -1, so no tire logic runs.
    switch (view.getId()) {
      case R.id.tire_lf:
        i = 0;
        break;
      case R.id.tire_lb:
        i = 3;
        break;
      case R.id.tire_rf:
        i = 1;
        break;
      case R.id.tire_rb:
        i = 2;
        break;
      case R.id.title_item_left:
        this.activity.finish();
      default:
        i = -1;
        break;
    } 
    // Nothing happens unless clickAnimation returns true. Clicking the already selected tire again
    // plays the container animation. Clicking a different tire shows its state and returns the
    // previous tire to its initial animation.
    if (i != -1 && this.activity.tireViews[i].clickAnimation())
      if (i == this.activity.selectedTire) {
        this.activity.playContainerAnimation();
      } else {
        this.activity.showTireState(i);
        if (this.activity.selectedTire != -1 && this.activity.selectedTire != i)
          this.activity.tireViews[this.activity.selectedTire].backToInitAnimation(); 
        this.activity.selectedTire = i;
      }  
  }
}
