/*
 * Callback that delivers a setting identifier together with its resulting value.
 */
package com.tencent.ixladex.radio.util;

public interface SettingObserver {
       public void onSettingResult(int updateSetting, Object val);
}
