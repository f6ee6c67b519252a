/*
 * Callback contract for being told that a city, identified by its pinyin, has changed.
 */
package com.tencent.ixladex.citydownload.download;

/**
 * 城市变化监听器
 */
public interface ICityChangeListener {
    void onCityChanged(String pinyin);
}
