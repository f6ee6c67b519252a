/*
 * Holds one user report on a gas station: avatar URL, nickname, the tasted flag and a nested
 * GasReportReport with the details. It writes them to a Parcel as string, string, int, parcelable.
 * GasReportCreator.readGasReport reads them back in that order.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加油站最新报价
 */
public class GasReport implements Parcelable {

    /**
     * Android finds this field by name when unparcelling, so its name and modifiers must not
     * change.
     */
    public static final Parcelable.Creator<GasReport> CREATOR =
            new GasReportCreator();
    
    /**
     * 上报用户的头像URL
     */
    private String face_url;
    /**
     * 上报用户的昵称
     */
    private String nickname;
    /**
     * 是否尝鲜
     */
    private int tasted;
    /**
     * 详细的上报内容
     */
    private GasReportReport report;
    
    public String getFace_url() {
        return face_url;
    }
    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public int getTasted() {
        return tasted;
    }
    public void setTasted(int tasted) {
        this.tasted = tasted;
    }
    public GasReportReport getReport() {
        return report;
    }
    public void setReport(GasReportReport report) {
        this.report = report;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(face_url);
        dest.writeString(nickname);
        dest.writeInt(tasted);
        // The nested report goes last and carries its class name. A null report reads back as
        // null, and its own fields follow the GasReportReport layout.
        dest.writeParcelable(report, flags);
    }
    
}
