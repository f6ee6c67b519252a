/*
 * Runs the map's action loop. Other threads enqueue Action objects through addAction,
 * mergeMoveAction or requestRender. run takes the head action, waits out its delay or start time,
 * and performs it on the MapController. It then prepares a render and blocks until the GL thread
 * calls notifyGlRenderFinish. queueLock guards the queue and tag map and wakes the loop when work
 * arrives; renderLock pairs each GL render request with its completion notice. Each pass also
 * frees tile cache items, swaps city traffic, records network flow and keeps a rolling average of
 * loop time.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.statistics.NetFlowDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 地图控制线程。
 */
public class ControlThread extends StandardThread {
  
  private static final String logTag = ControlThread.class.getSimpleName();

  /**
   * 向地图控制线程添加动作。
   * @param action 需要添加的动作。
   */
  public void addAction(Action action) {
    synchronized ( queueLock ) {
      // Once more than 2000 actions are pending, the whole queue is dropped before the new action
      // is added. Example: with 2001 queued, the next addAction leaves only itself.
      if (actionQueue.size() > MAX_ACTION_IN_QUEUE) {
        actionQueue.clear();
      }
      // Clears the idle timestamp that run sets when it finds the queue empty.
      if (actionQueue.size() == 0) {
        emptyWaitStartTime = null;
      }
      // 队列非空时不再添加绘制动作。
      if ( action.type != Action.RENDER || actionQueue.isEmpty() ) {
        actionQueue.add(action);
        if (action.tag != null) {
          // A later action with the same tag replaces the earlier one in the map, so
          // hasAction(tag) reflects the newest one.
          tagActionMap.put(action.tag, action);
          // subTag is compared by reference, so only the RECORD_TIME constant itself turns on
          // timing, not an equal string built elsewhere.
          if (action.subTag != null&&action.subTag == RECORD_TIME) {
            action.enqueueTime = System.nanoTime();
          }
        }
      }
      // Before GL is initialised the loop is not woken; queued actions wait for a later notify.
      if (controller.isGlInited) {
        queueLock.notify();
      }
    }
  }
  
  public boolean hasAction(String tag) {
    return tagActionMap.get(tag) != null;
  }
  
  public boolean isBusy() {
    // More than 1000 queued actions counts as busy, which is half the limit at which addAction
    // clears the queue.
    return actionQueue.size() > 1000;
  }
  
  public int getActionQueueSize() {
    return actionQueue.size();
  }
  
  public Long getEmptyWaitStartTime() {
    return emptyWaitStartTime;
  }

  /**
   * 滑动场景，插入Move Action，并且尝试与紧邻的队尾Move Action合并。
   * @param deltaX X方向的移动量
   * @param deltaY Y方向的移动量
   */
  public void mergeMoveAction(double deltaX, double deltaY) {
    synchronized ( queueLock ) {
      // Folds every trailing MOVE action into the new one by summing their offsets. Example:
      // queued moves (3,4) and (1,-2) plus a new (2,0) become a single move (6,2).
      while ( !actionQueue.isEmpty() && actionQueue.get(actionQueue.size()-1).type == Action.MOVE ) {
        Action lastAction = actionQueue.remove(actionQueue.size()-1);
        deltaX += lastAction.params[0];
        deltaY += lastAction.params[1];
      }
      Action moveAction = new Action(Action.MOVE, new double[]{deltaX, deltaY});
      // shouldUpdateMap makes run pass true to prepareRender even while more actions remain
      // queued.
      moveAction.shouldUpdateMap = true;
      actionQueue.add(moveAction);
      // Unlike addAction, this notifies unconditionally, so a move wakes the loop even before GL
      // init.
      queueLock.notify();
    }
  }

  /**
   * 清空所有的Action，保留不能被取消的Action(canNotBeCanceled == true)。
   */
  public void clearActions() {
    synchronized ( queueLock ) {
      // Cancelled actions get onCanceled, and lose their tag entry only if the map still points at
      // them. A newer action sharing the tag therefore keeps its entry.
      pendingActions.clear();
      boolean hasPending = false;
      for (Action action: actionQueue) {
        if (action.canNotBeCanceled) {
          pendingActions.add(action);
          hasPending = true;
        } else {
          action.onCanceled();
          if (action.tag != null && tagActionMap.get(action.tag) == action) {
            tagActionMap.remove(action.tag);
          }
        }
      }
      actionQueue.clear();

      // When nothing survives, actionQueue is simply the cleared list. Otherwise the two lists
      // swap, and the old queue becomes the empty spare.
      if (hasPending) {
        ArrayList<Action> temp = actionQueue;
        actionQueue = pendingActions;
        pendingActions = temp;
      }
    }
  }

  /**
   * 返回动作队列中是否还有待处理的动作。
   * @return 有待处理的动作时返回true
   */
  public boolean hasAction() {
    synchronized (queueLock) {
      return !actionQueue.isEmpty();
    }
  }

  /**
   * 请求进行界面绘制。
   */
  public void requestRender() {
    addAction(Action.ACTION_RENDER);
  }
  
  /**
   * 通知控制线程，GL线程绘图已经执行完成。首次通知时再请求一次绘制。
   */
  public void notifyGlRenderFinish() {
    synchronized ( renderLock ) {
      renderLock.notify();
    }

    if(firstRenderPending) {
      firstRenderPending = false;
      requestRender();
    }
  }

  @Override
  public void run() {
    while (true) {
      Action action = null;
      synchronized ( queueLock ) {
        // The head is only read here, not removed. It stays queued while it runs, so hasAction and
        // tag lookups still see it.
        if ( !actionQueue.isEmpty() ) {
          action = actionQueue.get(0);
         } else {
          // Records when idling began, in nanoTime units.
          emptyWaitStartTime = System.nanoTime();
          try {
            // After waking, the loop restarts and reads the queue again instead of carrying a
            // stale action.
            queueLock.wait(); // 空闲时休眠
          } catch (InterruptedException e) {
            // 什么也不用做，继续当前循环
          }
        }
      }
      if ( action != null ) {

        // 注意，休眠必须放在执行Action之前
        long sleepMillis = action.getDelay();
        if ( sleepMillis > 0 ) {
          try {
            Thread.sleep(sleepMillis);
          } catch (InterruptedException e) {
            // 什么也不用做，继续当前循环
          }
        }
        
        // startTimeMillis is wall-clock milliseconds; 0 or less, including the default -1, skips
        // this block.
        long timeToWaitMillis = action.startTimeMillis;
        if (timeToWaitMillis > 0 ) {
          long needWaitMillis = timeToWaitMillis - System.currentTimeMillis();
          if (needWaitMillis > 0 ) {
            try {
              Log.d(logTag, "needWaitMillis="+needWaitMillis);
              Thread.sleep(needWaitMillis);
            } catch (InterruptedException e) {
              // 什么也不用做，继续当前循环
            }
          }
          // needWaitMillis was measured before any sleep, so only actions already more than 50 ms
          // late are removed without being performed. Example: a start time 100 ms in the past
          // gives -100, and the action is skipped.
          if ( needWaitMillis < -50 ) {
            Log.d(logTag, "skip needWaitMillis="+needWaitMillis);
            Log.d(logTag, "action.type="+action.type+", mActionQueue.size()="+actionQueue.size());
            synchronized ( queueLock ) {
              actionQueue.remove(action);
            }
            continue;
          }
        }
        
        long startNanos = System.nanoTime();

        // onPerform返回true时，执行后将该动作从队列中移除。
        boolean actionFinished = action.onPerform();
        
        controller.performAction(action);

        if (actionFinished) {
          // 从队列和标签表中移除已完成的动作。
          synchronized ( queueLock ) {
            actionQueue.remove(action);
            if (action.tag != null) {
              if (tagActionMap.get(action.tag) == action) {
                tagActionMap.remove(action.tag);
              }
              if (action.subTag != null&&action.subTag == RECORD_TIME) {
                action.dequeueTime = System.nanoTime();
              }
            }
          }
        }

        // renderOnly is true when the queue is drained or the action asks for a map update.
        boolean renderOnly = this.actionQueue.isEmpty()
            || action.shouldUpdateMap;

        controller.prepareRender(renderOnly);

        // 向GL线程发起绘图请求
        synchronized ( renderLock ) {
          // Waits only when the controller reports it issued a GL request. Holding renderLock
          // across the request means notifyGlRenderFinish cannot deliver its notice before the
          // wait begins.
          if (controller.requestGlRender()) {
            try {
              renderLock.wait();
            // 等待GL线程绘图完成。
            } catch (InterruptedException e) {
              // 执行下一个循环。
            }
          }
        }
        controller.freeUsedTileCacheItems();
        controller.autoSwapCityTraffic();

        // 累计刷新产生的流量
        NetFlowDataManager.instance.addReducedNetFlowFromRendering(MapApplication.getContext());
        
        // 更新最近25次循环的平均单次循环时间，纳秒为单位。
        long elapsedNanos = System.nanoTime() - startNanos;
        // Keeps a rolling window of 25 loop times: once it is full, the oldest time is subtracted
        // from the total as the newest is added. Example: 25 loops averaging 4 ms, then a 29 ms
        // loop replacing a 4 ms one, raise the average by 1 ms.
        if (recentLoopTimes.size() >= 25) {
          long loopTimeNanos = recentLoopTimes.poll();
          recentLoopTimes.addLast(elapsedNanos);
          totalLoopNanos = totalLoopNanos - loopTimeNanos + elapsedNanos; 
        } else {
          recentLoopTimes.addLast(elapsedNanos);
          totalLoopNanos += elapsedNanos;
        }
        timePerLoop = totalLoopNanos / recentLoopTimes.size();
      }
    }
  }
  
  public static final int MAX_ACTION_IN_QUEUE = 2000;

  private ArrayList<Action> actionQueue = new ArrayList<Action>();
  
  private HashMap<String, Action> tagActionMap = new HashMap<String, Action>();

  // 调用clearActions方法保留不能被取消的Action，避免每次调用都new ArrayList
  private ArrayList<Action> pendingActions = new ArrayList<Action>();

  /**
   * Empty arrays used only as monitors.
   */
  private byte[] queueLock = new byte[0];

  private byte[] renderLock = new byte[0];

  /**
   * True until the first GL render finishes.
   */
  private boolean firstRenderPending = true;

  private MapController controller;
  
  public static final String RECORD_TIME = "RECORD_TIME";

  
  /**
   * Average loop time in nanoseconds over the window; null until the first full pass completes.
   */
  private Long timePerLoop = null;
  
  /**
   * 最近每次循环消耗的纳秒数。
   */
  LinkedList<Long> recentLoopTimes = new LinkedList<Long>();
  
  /**
   * recentLoopTimes队列中每次循环消耗的纳秒数合计。
   */
  private long totalLoopNanos = 0;
  
  private Long emptyWaitStartTime;

  /**
   * 构造函数，设置内部的引用
   * @param controller 地图控制器的引用
   */
  public ControlThread(MapController controller) {
    this.controller = controller;
  }
  
  public Long getTimePerLoop() {
    return timePerLoop;
  }
  
}
