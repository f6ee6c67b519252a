/*
 * Runnable for one count-info fetch: each run builds a new command whose callback points back
 * here, so results reach this task's update routine.
 */
package com.tencent.ixladex.sns.model.useraccount;

class CountInfoRefreshTask implements Runnable
{
    final UserDataCountUpdateRoutine updateRoutine;

    CountInfoRefreshTask(UserDataCountUpdateRoutine updateRoutine)
    {
        this.updateRoutine = updateRoutine;
    }

    @Override
    public void run()
    {
        GetCountInfoCommand command = new GetCountInfoCommand();
        command.setCallback(new CountInfoCallback(this));
        command.execute();
    }
}
