/*
 * Builds the share content for one fuel-cost record covering a day, week or month, and opens the
 * share panel as soon as it is constructed. The constructor stores the activity, record and period
 * type, then showShareDialog creates an ObdHistoryShareListener around this object and a
 * ShareManager, and asks the manager to show its view. The icon, title, Weibo text and URL getters
 * are package-visible, so other classes in this package can read them later. Each getter reads
 * record and periodType, and the title and URL both reuse the date-string and average-consumption
 * helpers.
 */
package com.tencent.obd.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ixladex.R;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.CalendarUtil;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SharedUtil;
import com.tencent.obd.activity.ObdHistoryChartActivity.Record;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 *
 * 功能：
 * OBD历史数据的分享
 *
 */
public class ShareDialogForObdHistory
{
    Activity        activity;
    private Record  record;
    /**
     * 0 means day, 1 week and 2 month, as the switches below decode it; any other value gives an
     * empty period word and a bare "M月" date.
     */
    private int periodType;
    
    private ShareManager shareManager;
    private ClickShareListener shareListener;
    
    private final String shareUrl = "http://map.example/app/oilCostShare.html";
    private final String testShareUrl = "http://test.map.example/chart/oilCostShare.html";

    public ShareDialogForObdHistory(Activity activity, Record record, int periodType)
    {
        this.activity = activity;
        this.record = record;
        this.periodType = periodType;
        
        showShareDialog();
    }
    
    private void showShareDialog()
    {
        // With a null record, no listener or manager is created and nothing is shown, so the
        // getters are never reached with a null record from this path.
        if (null != record)
        {
            if (shareListener == null)
            {
                shareListener = new ObdHistoryShareListener(this);
            }
            if (shareManager == null)
            {
                shareManager = new ShareManager(activity, shareListener);
            }
            shareManager.showShareView(2);
        }
    }

    /**
     * 分享图标
     */
    final Bitmap getShareIcon()
    {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.obd_share_icon);
    }
    
    /**
     * 分享图片
     */
    final Bitmap getShareBitmap()
    {
        return null;
    }
    
    /**
     * 分享标题
     */
    final String getShareTitle(boolean slightlyLong)
    {
        // slightlyLong is passed on as withYear, so a true value puts the year in front of the
        // date.
        String dateStr = getDateByType(slightlyLong);
        // Mileage is divided by 1000 before formatting, so 12500 becomes 12.5.
        String distanceStr = ObdUtil.numberObdFormat(record.totalMileage / 1000f);
        String moneyCostStr = ObdUtil.numberObdFormat(record.totalMoneyCost);
        String averageOilStr = getAverageOilConsumption();
        String periodTypeStr = "";
        switch (periodType) {
        case 0:
            periodTypeStr = "日";
            break;
        case 1:
            periodTypeStr = "周";
            break;
        case 2:
            periodTypeStr = "月";
            break;
        default:
            break;
        }
        // The resource is filled in this order: date, distance, money cost, average consumption,
        // period word.
        String result = activity.getString(R.string.share_02_day_or_month, dateStr, distanceStr, moneyCostStr, averageOilStr, periodTypeStr);
        LogUtil.i("ShareDialogForObdHistory", "getShareTitle = " + result);
        return result;
    }

    /**
     * 分享页脚
     */
    final String getShareFooter()
    {
        return activity.getString(R.string.share_03_footer);
    }
    
    /**
     * 微微博分享内容
     */
    final String getWeiboContent()
    {
        // The Weibo text is the header, then the title with the year, then the footer.
        String contentForWeibo = activity.getString(R.string.share_01_header)
                + getShareTitle(true);
        contentForWeibo += getShareFooter();
        LogUtil.i("ShareDialogForObdHistory", "getContentForWeibo = " + contentForWeibo);
        return contentForWeibo;
    }
    
    /**
     * 微博链接分享内容
     */
    final String getShareUrl()
    {
        // The base address is picked by the test-environment flag, and every value below is
        // appended to it as a query parameter.
        String contentForUrlShare = TafServiceConfig.USE_TEST_ENVIRONMENT ? testShareUrl : shareUrl;
        //总油费		#金额#
        contentForUrlShare += "?cost=" + ObdUtil.numberObdFormat(record.totalMoneyCost);
        //节省金额
        contentForUrlShare += "&saveCost=" + ObdUtil.numberObdFormat(record.totalMoneyWaste);
        //行车里程	#里程#
        contentForUrlShare += "&totalDistance=" + ObdUtil.numberObdFormat(record.totalMileage / 1000f);
        //总油耗
        contentForUrlShare += "&oil=" + ObdUtil.numberObdFormat(record.totalOilCost / 1000f);
        //平均油耗	#油耗#
        contentForUrlShare += "&averageOil=" + getAverageOilConsumption();
        //时间
        String timeStr = getDateByType(true);
        if (!TextUtils.isEmpty(timeStr))
        {
            try {
                timeStr = URLEncoder.encode(timeStr, "UTF-8");
                // URLEncoder turns a space into "+", and this replace makes it "%20"; a literal
                // plus has already become "%2B", so only spaces are affected.
                timeStr = timeStr.replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, timeStr is appended unencoded.
                e.printStackTrace();
            }
            
        }
        contentForUrlShare += "&timeStr=" + timeStr;
        //头像和昵称
        contentForUrlShare += getUserParams();
        LogUtil.i("ShareDialogForObdHistory", "getShareUrl = " + contentForUrlShare);
        // The full address is logged first; the caller receives whatever long2ShortUrl returns for
        // it.
        return SharedUtil.long2ShortUrl(contentForUrlShare);
    }
    
    private String getAverageOilConsumption()
    {
       // Mileage below 1e-10, which includes zero and negative values, yields "" and avoids the
       // division; otherwise oil per mileage times 100, so oil 6000 over mileage 100000 gives 6.
       return (record.totalMileage < 0.0000000001) ? "" : ObdUtil.numberObdFormat(Float.valueOf(record.totalOilCost / record.totalMileage * 100));
    }

    private String getDateByType(boolean withYear)
    {
        String timeStr = "";
        long startTime = record.startTime;
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(startTime);
        // This default is kept when periodType is none of 0, 1 or 2.
        SimpleDateFormat sdf = new SimpleDateFormat("M月");
        try
        {
            switch (periodType)
            {
            case 0:
                sdf = withYear ? (new SimpleDateFormat("yyyy年M月d日")) : (new SimpleDateFormat("M月d日"));
                break;
            case 1:
                // Week and month share the year-month pattern; only the week case gets the week
                // suffix added below.
                sdf = withYear ? (new SimpleDateFormat("yyyy年M月")) : (new SimpleDateFormat("M月"));
                break;
            case 2:
                sdf = withYear ? (new SimpleDateFormat("yyyy年M月")) : (new SimpleDateFormat("M月"));
                break;
            default:
                break;
            }
            timeStr = sdf.format(calendar.getTime());
            
            // The week number comes from record.startTime. From
            // getWeekOfMonthInChina, n = 3 becomes 第2周, while n = 1 and n = 2 both become 第1周.
            calendar.setTimeInMillis(startTime);
            if (periodType == 1)
            {
                int n = CalendarUtil.getWeekOfMonthInChina(calendar);
                timeStr += "第" + (n > 1 ? (n - 1) : n)+ "周";
            }
            LogUtil.i("ShareDialogForObdHistory", "getDateByType = " + timeStr);
        }
        catch (Exception e)
        {
        }
        // Any exception is swallowed, so this returns "" if formatting failed, or the date without
        // the week suffix if only the week lookup failed.
        return timeStr;
    }
    
    private String getUserParams()
    {
        String params = "";
        UserAccount account = UserAccountManager.getUserAccount();
        // Avatar and nickname are added only when an account exists and isLoginedQQ is true;
        // otherwise the URL gets no user parameters.
        if (null != account && account.isLoginedQQ())
        {
            params += "&icon=" + account.getUserIconUrl();
            String name = account.getNickname();
            // The nickname is percent-encoded in the same way as the date, and an empty nickname
            // adds no name parameter.
            if (!TextUtils.isEmpty(name)) {
                try {
                    name = URLEncoder.encode(name, "UTF-8");
                    name = name.replace("+", "%20");
                    params += "&name=" + name;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
    
}
