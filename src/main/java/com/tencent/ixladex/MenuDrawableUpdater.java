/*
 * Holds a drawable state and level from construction and passes them to the activity's
 * menuDrawableUpdate when run, so the update can be deferred.
 */
package com.tencent.ixladex;

class MenuDrawableUpdater implements Runnable{
    final MapActivity activity;
    final int drawableState;
    final int drawableLevel;

    MenuDrawableUpdater(MapActivity activity, int drawableState, int drawableLevel){
        this.activity = activity;
        this.drawableState = drawableState;
        this.drawableLevel = drawableLevel;
    }

    @Override
    public void run() {
        activity.menuDrawableUpdate(drawableState, drawableLevel);
    }
    
}
