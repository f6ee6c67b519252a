/*
 * Runnable posted by InitTask.finishInit that moves startup on to the activity's initAfterSplash.
 */
package com.tencent.ixladex;

class InitTaskNextStep implements Runnable{
    final InitTask task;
    InitTaskNextStep(InitTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.initAfterSplash();
    }
    
}
