/*
 * Runnable that counts down once a second on simulateExitDialog's negative button. It reposts
 * itself through navigation.simulateTask until the count reaches zero, then dismisses the dialog.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.R;

class SimulateTask
    implements Runnable
{

    SimulateTask(final MapStateNavigation  mapstatenavigation) {
        navigation = mapstatenavigation;

    }

    public void run()
    {
        // If the dialog is null, the task stops without reposting, which ends the countdown.
        if(navigation.simulateExitDialog != null)
        {
            // count down on the negative button once a second, then close the dialog
            navigation.countdownSeconds--;
            // The count is decremented before it is shown, so a start of 3 shows 2, 1 and then 0,
            // and the dialog closes on the run that shows 0.
            navigation.simulateExitDialog.getNegativeButton().setText((new StringBuilder(String.valueOf(navigation.mMapActivity.getString(R.string.confirm)))).append("\uFF08").append(navigation.countdownSeconds).append("\uFF09").toString());
            if(navigation.countdownSeconds > 0)
                navigation.handler.postDelayed(navigation.simulateTask, 1000L);
            else
                navigation.simulateExitDialog.dismiss();
        }
    }

    final MapStateNavigation navigation;
}
