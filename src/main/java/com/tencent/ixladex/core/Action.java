package com.tencent.ixladex.core;

import java.util.ArrayList;

/**
 * Describes one unit of work for the map control thread: an integer type, optional numeric params,
 * a Runnable or a nested group, plus scheduling and queue bookkeeping fields. Shared constant
 * instances stand for parameterless destroy, render, reset and round-scale actions. Because they
 * are shared, a field set on one of them is seen by every user. Subclasses can override onPerform
 * to keep an action queued and onCanceled to react to being cleared.
 */
public class Action {

  /**
   * 销毁
   */
  public static final int DESTROY = 1;

  /**
   * 绘图
   */
  public static final int RENDER = 2;
  
  /**
   * 移动
   */
  public static final int MOVE = 3;

  
  /**
   * 地图移动到地理中心（到中心城市一级）
   */
  public static final int GEOCENTER = 4;
  
  /**
   * 安静地将地图移动到地理中心城市
   */
  public static final int GEOCENTER_QUIETLY = 5;
  
  /**
   * 执行一个动画
   */
  public static final int RUNNABLE = 6;
  
    /**
     * 渐进缩放，由数个以较小增幅的缩放动作组成。
     */
    public static final int SCALE = 100;

    /**
     * 固定中点的缩放。
     */
    public static final int SCALE_FIX = 101;

    /**
     * 固定中点的旋转。
     */
    public static final int ROTATE_SKEW = 102;

    /**
     * 固定中点的旋转。
     */
    public static final int ROTATE_FIX = 103;
    
  /**
   * 复位，动作的中断标志。
   */
  public static final int RESET = 104;
  
  /**
   * 就近定级到整数
   */
  public static final int ROUND_SCALE = 105;

  /**
   * 将整组动作作为一个不可拆分的动作单元。
   */
  public static final int GROUP = 106;

  /**
   * 固定中点的缩放, 没有连续采样的缩放
   */
  public static final int SCALE_FIX_QUIETLY = 107;

  /**
   * 轴心旋转到指定的方位角
   */
  public static final int ROTATE_SKEW_TO = 108;

  /**
   * 移动地图到指定位置和级别
   */
  public static final int SCALE_TO = 109;

  /**
   * 销毁，类型的静态表示形式。
   */
  public static final Action ACTION_DESTROY = new Action(DESTROY, null);

  /**
   * 绘图，类型的静态表示形式。
   */
  public static final Action ACTION_RENDER = new Action(RENDER, null);

  /**
   * 复位，类型的静态表示形式。
   */
  public static final Action ACTION_RESET = new Action(RESET, null);
  
  /**
   * 就近定级，类型的静态表示形式.
   */
  public static final Action ACTION_ROUND_SCALE = new Action(ROUND_SCALE, null);
  
  /**
   * 动作标签，用于查询队列中是否存在该动作
   */
  public String tag;

  /**
   * ControlThread compares this by reference against ControlThread.RECORD_TIME. Only when it is
   * that same string object, and tag is set, does the queue stamp enqueueTime and dequeueTime.
   */
  public String subTag;

  /**
   * 动作类型。
   */
  public int type;
  
  /**
   * 执行一个动画的动作
   */
  public Runnable runnable;
 
  /**
   * Member actions of a GROUP action. Only the list constructor sets this; every other constructor
   * leaves it null.
   */
  public ArrayList<Action> group;

  /**
   * 动作参数。
   */
  public double params[];
  
  /**
   * 延迟执行
   */
  public long delay = -1;
  
  /**
   * 指定(绝对)时间执行
   */
  public long startTimeMillis = -1;
  
  /**
   * 入队的时刻
   */
  public Long enqueueTime;
  
  /**
   * 出队的时刻
   */
  public Long dequeueTime;
  
  /**
   * 当频繁插入Action到队列，需要在处理前合并Action，同时保持动画的流畅性。
   * 合并后的Action需要更新地图的状态。
   */
  public boolean shouldUpdateMap = false;
  
  /**
   * 不能被取消的Action，不应该被清除
   */
  public boolean canNotBeCanceled;

  /**
   * 为ControlThread新建一个Action
   * @param type Action类型，参与{@link #type}
   * @param params Action参数，参与{@link #params}
   * @param canNotBeCanceled Action是否不能被取消
   */
  public Action(int type, double[] params, boolean canNotBeCanceled) {
    super();
    this.type = type;
    this.params = params;
    this.canNotBeCanceled = canNotBeCanceled;
  }
  
  /**
   * 为ControlThread新建一个Runnable的Action。
   * @param runnable  Action的内容。
   */
  public Action(Runnable runnable) {
    // Runnable actions keep null params, delay -1 and canNotBeCanceled false. Since type 6 is
    // below 100, getDelay returns 0.
    super();
    this.type = RUNNABLE;
    this.runnable = runnable;
  }

  /**
   * 为ControlThread新建一组Action，构成不可拆分的操作集合。
   * @param group 全部的Action。
   */
  public Action(ArrayList<Action> group) {
    super();
    // Type 106 is at least 100, so a group gets the 20 ms default delay unless delay is set.
    this.type = GROUP;
    this.group = group;
  }
  
  /**
   * 为ControlThread新建一个可被取消的Action
   * @param type Action类型，参与{@link #type}
   * @param params Action参数，参与{@link #params}
   */
  public Action(int type, double[] params) {
    this(type, params, false);
  }

  /**
   * 未指定延迟时，类型值不小于100的动作默认延迟20毫秒。
   */
  public long getDelay() {
    // An explicit delay of zero or more wins. Otherwise types 100 and above get 20 ms and the rest
    // get 0. Example: SCALE (100) with delay -1 returns 20, MOVE (3) returns 0, and any type with
    // delay 5 returns 5.
    long result = 0;
    if ( delay >= 0 ) {
      result = delay;
    } else if ( type >= 100 ) {
      result = 20;
    }
    return result;
  }
  
  /**
   * ControlThread removes the action after performing it only when this returns true. Returning
   * false leaves it at the queue head, so it is performed again on the next pass.
   */
  public boolean onPerform() {
    // 根据该返回值判断，是否从controlThread的待处理动作中清除。默认清除。
    return true;
  }
  
  /**
   * ControlThread.clearActions calls this for each cancellable action it drops; by default it does
   * nothing.
   */
  public void onCanceled() {
    
  }

}
