/*
 * notifyWaiter wakes one thread waiting on the given thread object's monitor. It does so only
 * while that thread is waiting, timed waiting or blocked, and otherwise does nothing.
 */
package com.tencent.ixladex.navigation.ui;

class SimulatWakeThread extends Thread {
    final NavUserSimulatThread thread;
    private Thread waitingThread = null;

    public SimulatWakeThread(NavUserSimulatThread thread, Thread waitingThread) {
        this.thread = thread;
        this.waitingThread = waitingThread;
    }

    public void notifyWaiter() {
        State state = waitingThread.getState();
        if (state == State.WAITING || state == State.TIMED_WAITING
                || state == State.BLOCKED) {
            synchronized (waitingThread) {
                waitingThread.notify();
            }
        }
    }

}
