package com.tencent.ixladex.statistics;

import android.content.Context;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.MathUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class NetFlowDataManager
{
  public static NetFlowDataManager instance = new NetFlowDataManager();
  private float netFlowThisTime;
  private float netFlowTotal;
  private float reducedNetFlow;
  private Hashtable<String, ReducedNetFlowInCity> cityNetFlows = new Hashtable();
  private int renderCount;

  private NetFlowDataManager() {
  }

  /**
   * Restores the totals written by save(), in the same order: total, reduced total, city count,
   * then name and value pairs. A read or parse error stops loading and keeps whatever was read
   * before it.
   */
  public void init() {
    File localFile = FileStorageUtil.getMemFile("netflow.dat");
    if (localFile.exists())
      try {
        DataInputStream localDataInputStream = new DataInputStream(new FileInputStream(localFile));
        this.netFlowTotal = Float.parseFloat(FileStorageUtil.readShortString(localDataInputStream));
        this.reducedNetFlow = Float.parseFloat(FileStorageUtil.readShortString(localDataInputStream));
        int i = localDataInputStream.readInt();
        for (int j = 0; j < i; j++) {
          String str = FileStorageUtil.readShortString(localDataInputStream);
          float f = Float.parseFloat(FileStorageUtil.readShortString(localDataInputStream));
          this.cityNetFlows.put(str, new ReducedNetFlowInCity(f));
        }
        localDataInputStream.close();
      }
      catch (Exception localException)
      {
      }
  }

  public void save() {
    Set localSet = this.cityNetFlows.keySet();
    File localFile = FileStorageUtil.getMemFile("netflow.dat");
    try {
      DataOutputStream localDataOutputStream = new DataOutputStream(new FileOutputStream(localFile));
      // Floats are stored as strings. The field order here must match what init() reads back.
      FileStorageUtil.writeShortString(localDataOutputStream, String.valueOf(this.netFlowTotal));
      FileStorageUtil.writeShortString(localDataOutputStream, String.valueOf(this.reducedNetFlow));
      localDataOutputStream.writeInt(localSet.size());
      Iterator localIterator = localSet.iterator();
      while (localIterator.hasNext()) {
        String str = (String)localIterator.next();
        FileStorageUtil.writeShortString(localDataOutputStream, str);
        FileStorageUtil.writeShortString(localDataOutputStream, String.valueOf(((ReducedNetFlowInCity)this.cityNetFlows.get(str)).getReducedNetFlow()));
      }
      localDataOutputStream.flush();
      localDataOutputStream.close();
    }
    catch (Exception localException)
    {
    }
  }

  public float getNetFlowTotalFloat() {
    return this.netFlowTotal;
  }

  public String getNetFlowTotal() {
    return formatNetFlow(this.netFlowTotal);
  }

  public String getNetFlowThisTime() {
    return formatNetFlow(this.netFlowThisTime);
  }

  public String getReducedNetFlow() {
    return formatNetFlow(this.reducedNetFlow);
  }

  /**
   * Takes bytes. Above 1024 K it shows megabytes with two decimals, otherwise kilobytes with one.
   * For example, 2097152 bytes is 2048 K, so it is shown as 2 M.
   */
  private static String formatNetFlow(float paramFloat) {
    float f = paramFloat / 1024.0F;
    String str;
    if (f > 1024.0D)
    {
      str = MathUtil.getFloatByDecimalNum(f / 1024.0F, 2) + "M";
    }
    else
    {
      str = MathUtil.getFloatByDecimalNum(f, 1) + "K";
    }
    return str;
  }

  public void reset() {
    this.netFlowTotal = 0.0F;
    this.netFlowThisTime = 0.0F;
    this.reducedNetFlow = 0.0F;
    this.cityNetFlows.clear();
  }

  public void addNetFlow(Context paramContext, float paramFloat)
  {
    addNetFlow(paramFloat);
  }

  public void addNetFlow(float paramFloat) {
    // Traffic is counted only while NetUtil.isMobile() is true. The reduced total grows by a
    // random share in [0, amount) of each addition.
    if (NetUtil.isMobile()) {
      this.netFlowThisTime += paramFloat;
      this.netFlowTotal += paramFloat;
      this.reducedNetFlow += new Random().nextFloat() * paramFloat;
    }
  }

  public void addReducedNetFlowFromRendering(Context paramContext) {
    // Only every 16th call adds anything: a random amount below 8000 goes to the current city.
    this.renderCount += 1;
    if (this.renderCount == 16) {
      this.renderCount = 0;
      addReducedNetFlowInCity(paramContext, new Random().nextFloat() * 8000.0F);
    }
  }

  private void addReducedNetFlowInCity(Context paramContext, float paramFloat) {
    String str1 = MapController.getCurCity();
    // Blank or whitespace-only city names are skipped. The trimmed name is the map key.
    boolean bool1 = str1.trim().equals("");
    String str2 = str1.trim();
    if ((!bool1) && (NetUtil.isMobile())) {
      ReducedNetFlowInCity localReducedNetFlowInCity = (ReducedNetFlowInCity)this.cityNetFlows.get(str2);
      if (localReducedNetFlowInCity == null) {
        localReducedNetFlowInCity = new ReducedNetFlowInCity(0.0F);
        this.cityNetFlows.put(str2, localReducedNetFlowInCity);
      }
      boolean bool2 = localReducedNetFlowInCity.add(str2, paramFloat);
      // The overall reduced total grows only when the city stayed under its limit. An addition
      // that hits the cap is dropped from the total.
      if (bool2)
        this.reducedNetFlow += paramFloat;
    }
  }

  public static class ReducedNetFlowInCity
  {
    /**
     * This 1e8 value marks that no city limit has been found yet. add() retries the lookup while
     * the limit still equals it.
     */
    private float defaultLimit = 10000.0F * 10000.0F;

    private float limit = this.defaultLimit;

    private float reducedFlow;

    public ReducedNetFlowInCity(float paramFloat)
    {
      this.reducedFlow = paramFloat;
    }

    public boolean add(String paramString, float paramFloat) {
      if (this.limit == this.defaultLimit) {
        CityData localCityData = CityDataManager.getInstance().getMapData(paramString);
        if ((localCityData != null) && (localCityData.targetSize > 0L))
          this.limit = (1000000L * localCityData.targetSize * 5L);
      }
      this.reducedFlow += paramFloat;

      // Going past the limit clamps the value to the limit and reports false.
      if (this.reducedFlow > this.limit) {
        this.reducedFlow = this.limit;
        return false;
      }
      return true;
    }

    public float getReducedNetFlow() {
      return this.reducedFlow;
    }
  }
}
