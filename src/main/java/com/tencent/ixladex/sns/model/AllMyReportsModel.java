/*
 * Holds the state for paging through the user's own reports and notifies registered observers.
 * Pages of 10 are fetched with GetMyReportsCommand, keyed by lastReportTime, and each result goes
 * to an AllMyReportsCallback that receives this model. updateLastReportTime moves the key to the
 * last report seen, so the next fetch continues from there. init resets the paging state and
 * requests the first page, and the noMoreData flag stops any further fetches.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ixladex.all_report_t;
import ixladex.gpc_my_gas_report_t;
import ixladex.gpc_report_basic_t;
import ixladex.report_info_t;

public class AllMyReportsModel {
    /**
     * -1 stands for no report seen yet, and it is the value the first page request sends.
     */
    private int lastReportTime = -1;

    int maxPageIndexSoFar = 0;
    private boolean noMoreData = false;
    private boolean serverFail = false;
    private int loginedAtAnotherPlaceTime = 0;

    ArrayList<all_report_t> reports;
    ArrayList<AllMyReportsModel.ReportInfoForUserObserver> observers;

    public AllMyReportsModel() {
        reports = new ArrayList<all_report_t>();
        observers = new ArrayList<AllMyReportsModel.ReportInfoForUserObserver>();
    }

    public void init() {

        setNoMoreData(false);
        setServerFail(false);
        maxPageIndexSoFar = 0;
        lastReportTime = -1;

        updateListOfReportInfoForUser();
    }

    public int getLoginedAtAnotherPlaceTime() {
        return loginedAtAnotherPlaceTime;
    }

    public void setLoginedAtAnotherPlaceTime(int loginedAtAnotherPlaceTime) {
        this.loginedAtAnotherPlaceTime = loginedAtAnotherPlaceTime;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isServerFail() {
        return serverFail;
    }

    public void setServerFail(boolean serverFail) {
        this.serverFail = serverFail;
    }

    public int getMaxPageIndexSoFar() {
        return maxPageIndexSoFar;
    }

    public void registerObserver(AllMyReportsModel.ReportInfoForUserObserver o) {
        observers.add(o);
    }

    public void notifyReportInfoForUserObservers() {
        Log.d("AllMyReportsModel", "notifyReportInfoForUserObservers");
        for (int i = 0; i < observers.size(); i++) {
            AllMyReportsModel.ReportInfoForUserObserver o = observers.get(i);
            o.updateListOfReportInfoForUser();
        }
    }

    public void removeObserver(AllMyReportsModel.ReportInfoForUserObserver o) {
        // Only the first registration of an observer is removed, and removing one that was never
        // registered does nothing.
        int i = observers.indexOf(o);
        if (i >= 0) {
            observers.remove(i);
        }
    }

    public void updateListOfReportInfoForUser() {
        // Once noMoreData is set, no request is made until the flag is cleared, as init does.
        if (isNoMoreData()) {
            return;
        }

        int pageSize = 10;
        GetMyReportsCommand command = new GetMyReportsCommand(lastReportTime, pageSize);
        command.setCallback(new AllMyReportsCallback(this));
        command.execute();
    }

    // Remembers the time of the given report (in seconds) as the start of the next page
    final void updateLastReportTime(all_report_t lastReport) {
        if (lastReport == null) {
            return;
        }

        // Type 0 is an event report whose time is a text stamp, and type 1 is a gas price report
        // with a numeric post time. Other types, and reports missing these parts, leave
        // lastReportTime unchanged.
        switch (lastReport.getType()) {
        case 0: {
            report_info_t report = lastReport.getEvent_report();
            if (report != null) {
                // The text is parsed in the device's default time zone, and a stamp that fails to
                // parse keeps the previous key. Example: 1,500,000,000,123 ms becomes
                // 1,500,000,000 after the divide and the cast.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = formatter.parse(report.getReport_time());
                    long longTime = date.getTime();
                    lastReportTime = (int) (longTime / 1000);
                } catch (ParseException e) {
                }
            }

            break;
        }

        case 1: {
            gpc_my_gas_report_t gasReport = lastReport.getGas_price_report();
            if (gasReport != null) {
                gpc_report_basic_t report_basic = gasReport.getReport();
                if (report_basic != null) {
                    // The post time is used as is, with no conversion.
                    lastReportTime = report_basic.getPost_time();

                }
            }
            break;
        }

        default:
            break;
        }
    }

    /**
     * Returns the model's own list, so changes the caller makes to it show up in the model.
     */
    public ArrayList<all_report_t> getReports() {
        return reports;
    }

    public void setReports(ArrayList<all_report_t> reports) {
        this.reports = reports;
    }

    public static interface ReportInfoForUserObserver {
        public void updateListOfReportInfoForUser();

    }
}
