/*
 * Keeps FM settings in GlobalConfigHelper: whether the FM guide is shown, and a saved list of
 * frequencies. It also tells whether the connected OBD box can report its FM state.
 */
package com.tencent.obd.util;

import android.text.TextUtils;

import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.bean.FmItem;
import com.tencent.obd.core.OBDManager;

import java.util.ArrayList;
import java.util.Locale;

public class FMUtil {
  public static void setFMGuideShow(boolean isShow) {
    GlobalConfigHelper.putBoolean("IS_SHOW_OBD_FM_GUIDE", isShow);
    GlobalConfigHelper.commit();
  }

  public static boolean isFMGuideShow() {
    // Defaults to true, so the guide shows until false has been stored.
    return GlobalConfigHelper.getBoolean("IS_SHOW_OBD_FM_GUIDE", true);
  }
  
  /**
   * A connected box with the FM transmitter (hardware 2.0) whose FM state has been read.
   */
  public static boolean isAvailableObdAndFMState() {
    OBDManager manager = OBDManager.getInstance();
    return manager.isDeviceConnected() && manager.getDeviceHWVersion() == 2.0f
        && manager.isFMEnable() != -1;
  }

  public static String float2String(float number) {
    // Uses the default locale, so the decimal mark can be a comma.
    return String.format(Locale.getDefault(), "%.1f", number);
  }
  
  public static void saveFMItemList(ArrayList<FmItem> fm) {
    // A null or empty list leaves any previously saved list untouched.
    if (fm == null || fm.isEmpty()) {
      return;
    }
    String fmList = "";
    for (FmItem fmItem : fm) {
      // Each value ends with a bar, so 88.1 and 101.7 become "88.1|101.7|". split drops the
      // trailing empty piece when the list is read back.
      fmList += (fmItem.getFm() + "|");
    }
    GlobalConfigHelper.putString("MY_FM_LIST", fmList);
    GlobalConfigHelper.commit();
  }

  public static ArrayList<FmItem> getFMItemList() {
    String fmListStr = GlobalConfigHelper.getString("MY_FM_LIST", null);
    if (TextUtils.isEmpty(fmListStr)) {
      return null;
    }
    ArrayList<FmItem> fmList = new ArrayList<FmItem>();
    try {
      String[] items = fmListStr.split("\\|");
      for (String str : items) {
        float fm = Float.parseFloat(str);
        FmItem item = new FmItem();
        item.setFm(fm);
        fmList.add(item);
      }
    } catch (Exception e) {
      return null;
    }
    return fmList;
  }

}
