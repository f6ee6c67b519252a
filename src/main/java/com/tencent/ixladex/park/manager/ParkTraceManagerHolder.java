/*
 * Holds the single ParkTraceManager, created when this holder class is first initialized and
 * returned by getInstance.
 */
package com.tencent.ixladex.park.manager;

class ParkTraceManagerHolder{
    static final ParkTraceManager instance = new ParkTraceManager();
}
