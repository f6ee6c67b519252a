/*
 * Formats times as Chinese relative labels. The labels cover just now, seconds or minutes ago,
 * today, yesterday or the day before with a clock time, month and day, or a full date for an
 * earlier year. minutesToTimeCostShow writes a minute count as its largest unit. The string and
 * epoch-seconds overloads both pass a Timestamp to getTimeShowString.
 */
package com.tencent.ixladex.sns.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间辅助类
 */
public class MyTimeUti
{
    public static String getTimeShowStr(String timecosttimestamp)
    {
        // Null or empty input gives an empty label.
        if (timecosttimestamp == null || timecosttimestamp.equals(""))
        {
            return "";
        }

        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException otherwise.
        return getTimeShowString(Timestamp.valueOf(timecosttimestamp));
    }

    public static String getTimeShowStr(int timecost)
    {
        // The argument is seconds since the epoch; multiplying by 1000L in long keeps large values
        // from overflowing int.
        return getTimeShowString(new Timestamp(timecost * 1000L));
    }

    public static String minutesToTimeCostShow(int minCost)
    {
        // Negative counts are clamped to 0 and so read as less than a minute.
        long costmillsec = minCost * 60 * 1000L;
        if (costmillsec < 0)
            costmillsec = 0;
        long sec = costmillsec / 1000;
        long min = costmillsec / (60 * 1000);
        long hour = costmillsec / (60 * 60 * 1000);
        long day = costmillsec / (24 * 60 * 60 * 1000L);
        long month = costmillsec / (30 * 24 * 60 * 60 * 1000L);
        long year = costmillsec / (365 * 24 * 60 * 60 * 1000L);
        // Months count as 30 days and years as 365; example: 1500 minutes gives day 1 and hour 25,
        // so "1天1小时".
        return (year > 0) ? (year + "年") // 年
                : ((month > 0) ? (month + "个月") // 个月
                        : ((day > 0) ? (day + "天" + (hour - 24 * day) + "小时") // 天
                                : ((hour > 0) ? (hour + "小时" + (min - 60 * hour) + "分钟") // 小时
                                        : ((min > 0) ? min + "分钟" : "小于1分钟"))));// 分钟
    }

    public static String getTimeShowString(Timestamp date2)
    {
        String timeStr = "";
        if (date2 == null)
            return "";

        // This is midnight of the timestamp's own date, so day counts calendar days: 23:50
        // yesterday seen at 00:10 today is 24h10m from that midnight, so day 1 and "昨天23:50".
        Timestamp curTime0 = new Timestamp(date2.getYear(), date2.getMonth(), date2.getDate(), 0, 0, 0, 0);
        long date2MillTime = date2.getTime();
        long curMillTime = new Date().getTime();
        long date2MillTime0 = curTime0.getTime();
        // Future times clamp to 0 and end up as "刚刚".
        long delt = (curMillTime - date2MillTime) > 0 ? (curMillTime - date2MillTime) : 0;
        long delt0 = (curMillTime - date2MillTime0) > 0 ? (curMillTime - date2MillTime0) : 0;
        // delt is divided in place, so sec, min and hour are each total counts, not clock parts.
        long sec = (delt /= 1000);
        long min = (delt /= 60);
        long hour = (delt /= 60);
        long day = delt0 / (24 * 60 * 60 * 1000);
        // The year test comes first, so any earlier-year time shows a full date however recent it
        // is.
        if (date2.getYear() < new Date().getYear())
        {
            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy年M月d日");
            Date d2 = new Date(date2.getTime());
            timeStr = sf2.format(d2).toString();
        }
        else if (day > 2)
        {
            SimpleDateFormat sf2 = new SimpleDateFormat("M月d日");
            Date d2 = new Date(date2.getTime());
            timeStr = sf2.format(d2).toString();
        }
        else if (day == 2)
        {
            SimpleDateFormat sf2 = new SimpleDateFormat("前天H:mm");
            Date d2 = new Date(date2.getTime());
            timeStr = sf2.format(d2).toString();
        }
        else if (day == 1)
        {
            SimpleDateFormat sf2 = new SimpleDateFormat("昨天H:mm");
            Date d2 = new Date(date2.getTime());
            timeStr = sf2.format(d2).toString();
        }

        else if (hour > 0)
        {
            // Reached only on the same calendar day, at least one hour ago.
            SimpleDateFormat sf2 = new SimpleDateFormat("今天H:mm");
            Date d2 = new Date(date2.getTime());
            timeStr = sf2.format(d2).toString();
        }
        else if (min > 0)
        {
            timeStr = min + "分钟前";
        }
        else
        {
            // Under 10 seconds reads as just now; otherwise the seconds are shown.
            if (sec < 10)
            {
                timeStr = "刚刚";
            }
            else
            {
                timeStr = sec + "秒钟前";
            }
        }
        return timeStr;
    }
}
