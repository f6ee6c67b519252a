/*
 * Tracks mobile-network traffic and a "reduced" traffic figure, all in bytes, in one shared
 * instance. init loads the totals and per-city figures from netflow.dat, and save writes them back
 * in the same layout, so the read order and the write order must match. The add methods change the
 * figures only while NetUtil.isMobile() is true. Per-city figures are capped through
 * ReducedNetFlowInCity, and an amount from rendering is added to the overall reduced total only if
 * its city's figure stays under the cap.
 */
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

  public void init() {
    // File layout: the total and the reduced total as short strings, an int city count, then a
    // name and a figure per city; any read or parse error is swallowed, and fields read before it
    // keep their new values.
    File file = FileStorageUtil.getMemFile("netflow.dat");
    if (file.exists())
      try {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        this.netFlowTotal = Float.parseFloat(FileStorageUtil.readShortString(in));
        this.reducedNetFlow = Float.parseFloat(FileStorageUtil.readShortString(in));
        int count = in.readInt();
        for (int j = 0; j < count; j++) {
          String city = FileStorageUtil.readShortString(in);
          float flow = Float.parseFloat(FileStorageUtil.readShortString(in));
          // The table is not cleared first, so a loaded city replaces an entry of the same name
          // and other entries stay.
          this.cityNetFlows.put(city, new ReducedNetFlowInCity(flow));
        }
        in.close();
      }
      catch (Exception e)
      {
      }
  }

  public void save() {
    Set cities = this.cityNetFlows.keySet();
    File file = FileStorageUtil.getMemFile("netflow.dat");
    try {
      // FileOutputStream overwrites the whole file; write errors are swallowed.
      DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
      FileStorageUtil.writeShortString(out, String.valueOf(this.netFlowTotal));
      FileStorageUtil.writeShortString(out, String.valueOf(this.reducedNetFlow));
      // The count comes before the entries so init knows how many name and figure pairs to read.
      out.writeInt(cities.size());
      Iterator iterator = cities.iterator();
      while (iterator.hasNext()) {
        String city = (String)iterator.next();
        FileStorageUtil.writeShortString(out, city);
        FileStorageUtil.writeShortString(out, String.valueOf(this.cityNetFlows.get(city).getReducedNetFlow()));
      }
      out.flush();
      out.close();
    }
    catch (Exception e)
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
   * For example, 3,145,728 bytes is 3072 KB, which is above 1024, so it is shown as 3072/1024 = 3
   * with two decimals and "M". 51,200 bytes is 50 KB, shown with one decimal and "K". Exactly 1024
   * KB still takes the K branch.
   */
  private static String formatNetFlow(float bytes) {
    float kilobytes = bytes / 1024.0F;
    String text;
    if (kilobytes > 1024.0D)
    {
      text = MathUtil.getFloatByDecimalNum(kilobytes / 1024.0F, 2) + "M";
    }
    else
    {
      text = MathUtil.getFloatByDecimalNum(kilobytes, 1) + "K";
    }
    return text;
  }

  public void reset() {
    this.netFlowTotal = 0.0F;
    this.netFlowThisTime = 0.0F;
    this.reducedNetFlow = 0.0F;
    this.cityNetFlows.clear();
  }

  public void addNetFlow(Context context, float bytes)
  {
    addNetFlow(bytes);
  }

  public void addNetFlow(float bytes) {
    if (NetUtil.isMobile()) {
      this.netFlowThisTime += bytes;
      this.netFlowTotal += bytes;
      // Each call adds a random fraction in [0, 1) of bytes, so every increment is below the bytes
      // counted.
      this.reducedNetFlow += new Random().nextFloat() * bytes;
    }
  }

  /**
   * Only every 16th call credits the current city, with a random amount in [0, 8000); the counter
   * then starts again at 0.
   */
  public void addReducedNetFlowFromRendering(Context context) {
    this.renderCount += 1;
    if (this.renderCount == 16) {
      this.renderCount = 0;
      addReducedNetFlowInCity(context, new Random().nextFloat() * 8000.0F);
    }
  }

  private void addReducedNetFlowInCity(Context context, float amount) {
    String curCity = MapController.getCurCity();
    // Blank or whitespace-only city names are skipped, and the trimmed name is the key.
    boolean blank = curCity.trim().equals("");
    String city = curCity.trim();
    if ((!blank) && (NetUtil.isMobile())) {
      ReducedNetFlowInCity cityFlow = this.cityNetFlows.get(city);
      if (cityFlow == null) {
        cityFlow = new ReducedNetFlowInCity(0.0F);
        this.cityNetFlows.put(city, cityFlow);
      }
      boolean underLimit = cityFlow.add(city, amount);
      // When the city's cap is exceeded, add clamps the city figure and returns false, so this
      // amount is left out of the total entirely.
      if (underLimit)
        this.reducedNetFlow += amount;
    }
  }

  public static class ReducedNetFlowInCity
  {
    /**
     * 1e8 also acts as a marker meaning that no limit has been derived from city data yet.
     */
    private float defaultLimit = 10000.0F * 10000.0F;

    private float limit = this.defaultLimit;

    private float reducedFlow;

    public ReducedNetFlowInCity(float reducedFlow)
    {
      this.reducedFlow = reducedFlow;
    }

    public boolean add(String city, float amount) {
      // Until a real limit is found, each add looks the city up again. With targetSize 2 the limit
      // becomes 2 × 5,000,000 = 10,000,000.
      if (this.limit == this.defaultLimit) {
        CityData cityData = CityDataManager.getInstance().getMapData(city);
        if ((cityData != null) && (cityData.targetSize > 0L))
          this.limit = (1000000L * cityData.targetSize * 5L);
      }
      this.reducedFlow += amount;

      // For example, 9,999,000 + 2,000 against a limit of 10,000,000 is clamped to 10,000,000 and
      // returns false.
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
