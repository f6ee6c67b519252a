/*
 * Declares two remote operations, test and get_reminder, each in four forms: a blocking call that
 * returns an int, the same call with a context map, and two callback forms that take an
 * NtcReminderPrxCallback.
 */
package ixladex;

import java.util.Map;

public interface NtcReminderPrx {

    public int test(double a, double b);
    public int test(double a, double b, Map _ctx);
    public void async_test(NtcReminderPrxCallback callback, double a, double b);
    
    public void async_test(NtcReminderPrxCallback callback, double a, double b, Map _ctx);

    public int get_reminder(user_login_t user_login, reminder_req_t req, reminder_res_tHolder rsp);
    public int get_reminder(user_login_t user_login, reminder_req_t req, reminder_res_tHolder rsp, Map _ctx);
    public void async_get_reminder(NtcReminderPrxCallback callback, user_login_t user_login, reminder_req_t req);
    
    public void async_get_reminder(NtcReminderPrxCallback callback, user_login_t user_login, reminder_req_t req, Map _ctx);

}
