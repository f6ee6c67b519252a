package com.tencent.obd.bean;

/**
 * The car care entry the server offers for a city (getUpkeep): its name, page URL and icon.
 * isShow is false when the server refused the request.
 */
public class CarCareInfo {
    private String entryName;
    private String urlStr;
    private String iconUrl;
    private boolean show;

    public CarCareInfo(String entryName, String urlStr, String iconUrl) {
        this(entryName, urlStr, iconUrl, true);
    }

    public CarCareInfo(String entryName, String urlStr, String iconUrl, boolean show) {
        this.entryName = entryName;
        this.urlStr = urlStr;
        this.iconUrl = iconUrl;
        this.show = show;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isShow() {
        return show;
    }
}
