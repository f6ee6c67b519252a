/*
 * Runs one background pass that turns off UserOpDataManager collection, waits 30 seconds, clears
 * the counters and loads saved ones from file, then uploads them and clears them again.
 */
package com.tencent.ixladex.statistics;

class UserOpFlushThread extends Thread
{
  final UserOpDataManager manager;

  UserOpFlushThread(UserOpDataManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    this.manager.enabled = false;
    // Wait before flushing the collected data
    try {
      sleep(30000L);
    }
    catch (InterruptedException interruptedException)
    {
    }
    this.manager.counters.clear();
    try {
      this.manager.loadFromFile();
      this.manager.uploadStats();
      this.manager.counters.clear();
    }
    catch (Exception e) {
      // Counters are also cleared on failure, and collection is turned back on in either case.
      this.manager.counters.clear();
    }
    this.manager.enabled = true;
  }
}
