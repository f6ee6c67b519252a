/*
 * Client stub for the two NtcReminderPrx operations. Each call encodes its arguments into a JCE
 * buffer using the charset in sServerEncoding and sends it under the function name through the
 * inherited taf_invoke or taf_invokeAsync. For a blocking call it then decodes the int return code
 * from tag 0. The names sent, test and get_reminder, are the same ones NtcReminderPrxCallback
 * searches its table for.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.HashMap;
import java.util.Map;

public final class NtcReminderPrxHelper extends ServantProxy implements NtcReminderPrx {

    protected String sServerEncoding = "GBK";

    /**
     * Applies the hash through the base proxy and returns this proxy, so the call can be chained.
     */
    public NtcReminderPrxHelper taf_hash( int hashCode) {
        super.taf_hash(hashCode);
        return this;
    }

    /**
     * A new empty map on each call, used when the caller passes no context.
     */
    public Map __defaultContext() {
        Map context = new HashMap();
        return context;
    }

    public int setServerEncoding( String serverEncoding) {
        this.sServerEncoding = serverEncoding;

        return 0;
    }

    public int test( double a, double b) {
        return test(a,b, __defaultContext());
    }

    /**
     * Sends a at tag 1 and b at tag 2 as doubles. The reply carries only the tag 0 return code,
     * which is returned unchanged.
     */
    public int test( double a, double b, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);

        _os.setServerEncoding(sServerEncoding);

        _os.write(a, 1);

        _os.write(b, 2);

        byte[] _sBuffer = taf_invoke("test", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);

        int _ret = _is.read(0, 0, true);
        return _ret;
    }
    public void async_test(NtcReminderPrxCallback callback, double a, double b) {
        async_test(callback,a,b, __defaultContext());
    }
    public void async_test(NtcReminderPrxCallback callback, double a, double b, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);

        _os.write(a, 1);

        _os.write(b, 2);
        taf_invokeAsync(callback, "test", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

    }

    public int get_reminder( user_login_t user_login, reminder_req_t req, reminder_res_tHolder rsp) {
        return get_reminder(user_login,req,rsp, __defaultContext());
    }

    public int get_reminder( user_login_t user_login, reminder_req_t req, reminder_res_tHolder rsp, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);

        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);

        // A preset reply in the holder is sent as tag 3. The holder is then overwritten with the
        // decoded tag 3 reply, so rsp itself must not be null.
        if(rsp.value != null)
         {
            _os.write(rsp.value, 3);
        }
        byte[] _sBuffer = taf_invoke("get_reminder", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

        JceInputStream _is = new JceInputStream(_sBuffer);
        _is.setServerEncoding(sServerEncoding);

        int _ret = _is.read(0, 0, true);
        rsp.value = new reminder_res_t();
        rsp.value = (reminder_res_t) _is.read(rsp.value, 3, true);
        return _ret;
    }
    public void async_get_reminder(NtcReminderPrxCallback callback, user_login_t user_login, reminder_req_t req) {
        async_get_reminder(callback,user_login,req, __defaultContext());
    }
    /**
     * Writes only tags 1 and 2 and returns nothing; the outcome goes to the given callback.
     */
    public void async_get_reminder(NtcReminderPrxCallback callback, user_login_t user_login, reminder_req_t req, Map _ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);

        _os.write(user_login, 1);

        _os.write(req, 2);
        taf_invokeAsync(callback, "get_reminder", JceUtil.getJceBufArray( _os.getByteBuffer()), _ctx, new HashMap());

    }

}
