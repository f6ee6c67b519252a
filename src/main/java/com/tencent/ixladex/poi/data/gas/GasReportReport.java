/*
 * Holds the details of one user report: a comment, like and unlike flags, a post timestamp, a
 * report id, a user id and a list of reported GasPrice values. It writes six scalar fields
 * followed by the price list as a parcelable array. GasReportReportCreator rebuilds the object by
 * reading in that same order.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 加油站具体报价内容
 */
public class GasReportReport implements Parcelable {

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * named CREATOR.
     */
    public static final Parcelable.Creator<GasReportReport> CREATOR =
            new GasReportReportCreator();
    
    /**
     * 评论内容
     */
    private String comment;
    /**
     * 是否赞过该报价
     */
    private int like;
    /**
     * 上报时间戳
     */
    private long post_time;
    /**
     * 上报的价格结果
     */
    private ArrayList<GasPrice> price;
    /**
     * 上报id
     */
    private int report_id;
    /**
     * 是否踩过该报价
     */
    private int unlike;
    /**
     * 上报用户id
     */
    private String user_id;
    
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public int getLike() {
        return like;
    }
    public void setLike(int like) {
        this.like = like;
    }
    public long getPost_time() {
        return post_time;
    }
    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }
    public ArrayList<GasPrice> getPrice() {
        return price;
    }
    public void setPrice(ArrayList<GasPrice> price) {
        this.price = price;
    }
    public int getReport_id() {
        return report_id;
    }
    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }
    public int getUnlike() {
        return unlike;
    }
    public void setUnlike(int unlike) {
        this.unlike = unlike;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is comment, like, post_time, report_id, unlike, user_id and then the
        // price array, which differs from the field declaration order. The price list must be
        // non-null, since toArray is called on it, and an empty list is written as an empty array.
        dest.writeString(comment);
        dest.writeInt(like);
        // post_time is written as a long, so the reader must use readLong. Reading it as an int
        // would shift every field after it.
        dest.writeLong(post_time);
        dest.writeInt(report_id);
        dest.writeInt(unlike);
        dest.writeString(user_id);
        
        // 序列化GasPrice数组
        GasPrice[] gasPriceArray = price.toArray(
                new GasPrice[price.size()]);
        // 将序列换后的Parcelable数组写入Persel
        dest.writeParcelableArray(gasPriceArray, flags);
    }
    
}
