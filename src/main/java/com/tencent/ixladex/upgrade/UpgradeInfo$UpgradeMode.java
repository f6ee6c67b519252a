package com.tencent.ixladex.upgrade;

public abstract interface UpgradeInfo$UpgradeMode
{
  public static final int MODE_NORMAL = 0;
  public static final int MODE_FORCE = 1;
}
