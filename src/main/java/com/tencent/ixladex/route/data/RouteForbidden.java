/*
 * Holds a route restriction notice: reminder text, a city list kept as one string, and an int
 * flag. Each value is set and read through its own accessor with no checks, and Route.forbidden
 * starts as null.
 */
package com.tencent.ixladex.route.data;

public class RouteForbidden {

    private String reminder; /** 提醒文字 */
    private String cityList; /** 城市列表 */
    private int onlyByPassport;

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public int getOnlyByPassport() {
        return onlyByPassport;
    }

    public void setOnlyByPassport(int onlyByPassport) {
        this.onlyByPassport = onlyByPassport;
    }

}
