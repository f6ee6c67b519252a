/*
 * Base class for reminder replies. _onDispatch looks up the operation by its function name, passes
 * a non-zero iRet to the matching exception method, and otherwise decodes the reply and passes it
 * to the matching success method, which subclasses implement.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

public abstract class NtcReminderPrxCallback extends ServantProxyCallback {

    /**
     * Must stay sorted for binarySearch: index 0 is get_reminder and 1 is test, which must match
     * the switch cases and the bound 2 below.
     */
    protected String[] __ixladex__NtcReminder_all = new String[]{
        "get_reminder",
        "test",
        };
    protected String sServerEncoding = "GBK";

    public int setServerEncoding(String serverEncoding) {
        this.sServerEncoding = serverEncoding;

        return 0;
    }
    public abstract void callback_test(int _ret);
    public abstract void callback_test_exception(int ret);

    public abstract void callback_get_reminder(int _ret, reminder_res_t rsp);
    public abstract void callback_get_reminder_exception(int ret);

    public final int _onDispatch(String pFuncName, ResponsePacket response)  
    {
        int pos = Arrays.binarySearch(__ixladex__NtcReminder_all, pFuncName);
        // An unknown name such as "foo" gives a negative index, so the method returns -1 without
        // calling any callback.
        if(pos < 0 || pos >= 2)
        {
            return -1; 
        }

        switch(pos)
        {
        case 0:
        {
            if(response.iRet != 0)
            {
                callback_get_reminder_exception(response.iRet);
                return response.iRet;
            }
            JceInputStream _is = new JceInputStream(response.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            int _ret = _is.read(0, 0, true);
            reminder_res_t rsp = (reminder_res_t) _is.read(new reminder_res_t(), 3, true);
            callback_get_reminder(_ret, rsp);
            break;
        }
        case 1:
        {
            if(response.iRet != 0)
            {
                callback_test_exception(response.iRet);
                return response.iRet;
            }
            JceInputStream _is = new JceInputStream(response.sBuffer);
            _is.setServerEncoding(sServerEncoding);
            callback_test(_is.read(0, 0, true));
            break;
        }
        }

        return 0;
    }
}
