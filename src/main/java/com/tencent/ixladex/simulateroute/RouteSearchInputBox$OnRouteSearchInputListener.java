package com.tencent.ixladex.simulateroute;

/**
 * Callbacks from RouteSearchInputBox. onPickPoint receives the box's focusIndex; onTextChanged
 * receives the full text of the box that changed or gained focus.
 */
public abstract interface RouteSearchInputBox$OnRouteSearchInputListener
{
  public abstract void onPickPoint(int paramInt);
  
  public abstract void onSearchRoute(int paramInt);
  
  public abstract void onTextChanged(String paramString);
}
