/*
 * Summarizes one week of driving: best score, number of drives, total distance, and the week's
 * bounds in epoch seconds, along with the isCurWeek and isMore flags. The text methods turn those
 * bounds into dates in the device's default time zone.
 */
package com.tencent.ixladex.sns.db;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DrivingWeek implements Serializable {

    public int mMaxScore;     //最高分
    public int mDrivingTimes;   //驾车次数
    public float mWeekDistance;  //周总里程
    /**
     * Seconds, not milliseconds: every formatter multiplies them by 1000 before building a
     * Calendar. SectionsByWeekQuery uses both values as exclusive bounds on end_time.
     */
    public long mStartTick,mEndTick;
    /**
     * isMore has no initializer, so it stays null until assigned, and unboxing it before then
     * throws NullPointerException.
     */
    public Boolean isCurWeek=false,isMore;

    @Override
    public String toString() {
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(1000l*mStartTick);
        Calendar c1=Calendar.getInstance();
        c1.setTimeInMillis(1000l*mEndTick);
        SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(c.getTime())+" "+f.format(c1.getTime());
    }

    public String getStartText() {
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(mStartTick* 1000l);
        SimpleDateFormat f=new SimpleDateFormat("M月d日");
        return f.format(c.getTime());
    }

    /**
     * Works like getStartText but on mEndTick; a tick on 7 March formats as 3月7日, with no year.
     */
    public String geEndText() {
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(mEndTick* 1000l);
        SimpleDateFormat f=new SimpleDateFormat("M月d日");
        return f.format(c.getTime());
    }

}
