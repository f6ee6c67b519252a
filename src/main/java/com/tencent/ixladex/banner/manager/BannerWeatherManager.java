/*
 * Lazily created singleton that owns one BannerCommand. Its WeatherCommandCallback stores each
 * response in dataInfo and notifies both listeners. Callers set the city with setCity before
 * execute, because the command builds no request without a city.
 */
package com.tencent.ixladex.banner.manager;

import com.tencent.ixladex.banner.BannerCommand;

import ixladex.banner_info_t;

public class BannerWeatherManager {
    /**
     * Latest banner response, written by WeatherCommandCallback; null until the first response
     * arrives.
     */
    banner_info_t dataInfo;
    public banner_info_t getDataInfo() {
        return dataInfo;
    }

    private BannerCommand command;
    /**
     * Second listener slot, notified after listener with the same data.
     */
    BannerWeatherListener vocListener;
    BannerWeatherListener listener;
    
    private static BannerWeatherManager instance;
    
    protected BannerWeatherManager() {
        command = new BannerCommand();
        command.setCallback(new WeatherCommandCallback(this));
    }
    
    public static BannerWeatherManager getInstance() {
        if (instance == null) {
            instance = new BannerWeatherManager();
        }
        return instance;
    }
    
    public void execute() {
        if (command != null) {
            command.execute();
        }
    }
    
    public void setCity(String city) {
        if (command != null) {
            command.setCity(city);
        }
    }

    public void setListener(BannerWeatherListener listener) {
        this.listener = listener;
    }
    
    public void setVocListener(BannerWeatherListener listener) {
        this.vocListener = listener;
    }

    public interface BannerWeatherListener {

        void updateBanner(banner_info_t data);
    }
}
