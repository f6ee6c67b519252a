/*
 * Finds the Monday-to-Sunday week containing a given moment by stepping a calendar one day at a
 * time until the adjusted week number changes.
 */
package com.tencent.ixladex.sns.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarUtil {
    
    /**
     * Steps back to the first day with a different week number, then moves one day forward. The
     * time of day is kept, so a Wednesday 15:00 input yields Monday 15:00.
     */
    public static long getWeekStart(long timeInMs){
        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeInMs);
        final int weekOfYear = getWeekOfYearInChina(calendar);
        
        while(getWeekOfYearInChina(calendar) == weekOfYear){
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        
        return calendar.getTimeInMillis();
    }
    
    public static long getWeekEnd(long timeInMs){
        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeInMs);
        final int weekOfYear = getWeekOfYearInChina(calendar);
        
        while(getWeekOfYearInChina(calendar) == weekOfYear){
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        
        // Undoes the last step, landing on the Sunday of the input's week at the input's time of
        // day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        
        return calendar.getTimeInMillis();
    }
    
    // 周日算作上一周，即以周一作为一周的开始
    public static int getWeekOfYearInChina(Calendar calendar) {
        // Non-Sunday days move up by one. With Sunday-first weeks, where week N runs Sunday to
        // Saturday, Monday to Saturday become N+1 and the next Sunday keeps N+1, so each week runs
        // Monday to Sunday.
        int result = calendar.get(Calendar.WEEK_OF_YEAR);
        if(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
            result++;
        }
        return result;
    }
    
    public static int getWeekOfMonthInChina(Calendar calendar) {
        int result = calendar.get(Calendar.WEEK_OF_MONTH);
        if(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
            result++;
        }
        return result;
    }
}
