package com.tencent.ixladex.navigation.ui;

/**
 * Single no-argument callback; implementers read any state they need themselves.
 */
public abstract interface MapStateNavigation$MapStateNavigationListener
{
  public abstract void onUpdate();
}
