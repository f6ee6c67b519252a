/*
 * Thread that paces simulated navigation. After a 3 s start delay it calls triggerSimulate
 * repeatedly and sleeps for the returned number of seconds, halved in double-speed mode. It stops
 * when the result is negative, the run flag is cleared, or any exception occurs. Pausing waits on
 * the thread's own monitor, and wake-ups go through a SimulatWakeThread.
 */
package com.tencent.ixladex.navigation.ui;

/**
 * 模拟导航引导控制线程
 */
public class NavUserSimulatThread extends Thread {

    public NavUserSimulatThread() {
        _bRun = true;
        _bPause = false;
        simWaker = new SimulatWakeThread(this, this);
        _bNormalSpeed = true;
    }

    private boolean _bRun = true;
    private boolean _bPause = false;
    private SimulatWakeThread simWaker = null;
    private boolean _bNormalSpeed = true;
    
    /**
     * 模拟导航过程销毁线程
     */
    public synchronized void destroy() {
        // Clearing the pause flag as well lets a paused loop leave its wait and then see that it
        // must stop.
        _bRun = false;
        _bPause = false;
        simWaker.notifyWaiter();
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            while (_bRun) {
                float ret = NavigationHelper.getInstance().triggerSimulate();
                if (ret >= 0) {
                    if (_bPause) {
                        synchronized (this) {
                            while (_bPause) {
                                this.wait();
                            }
                        }
                    } else {
                        // Seconds to milliseconds: 0.8 gives 800 ms, or 400 ms at double speed.
                        int sec_ret = (int) (ret * 1000);
                        if (!_bNormalSpeed) {
                            sec_ret /= 2;
                        }
                        sleep(sec_ret);
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return;
    }

    /**
     * 更新模拟的状态
     * 
     * @return 是否处于暂停状态
     */
    public synchronized boolean updateSimStatus() {
        _bPause = !_bPause;
        if (!_bPause) {
            simWaker.notifyWaiter();
        }
        return _bPause;
    }

    /**
     * Pausing needs no wake-up; the loop sees the flag after its current sleep.
     */
    public void pauseSim() {
        _bPause = true;
    }

    public synchronized void resumeSim() {
        _bPause = false;
        simWaker.notifyWaiter();
    }
    /**
     * 切换模拟速度
     * @return true--正常速度；false--两倍速
     */
    public boolean changeSpeedMode() {
    	_bNormalSpeed = !_bNormalSpeed;
        return _bNormalSpeed;
    }
    public boolean isNormalSpeed(){
        return _bNormalSpeed;
    }

    /**
     * 模拟导航线程是否正在运行（未暂停）
     * 
     * @return 模拟导航的状态
     */
    public boolean isPlay() {
        return !_bPause;
    }
}
