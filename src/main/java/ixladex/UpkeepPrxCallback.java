/*
 * Delivers async getUpkeep replies. _onDispatch looks the name up in a one-entry table and reports
 * a non-zero iRet through callback_getUpkeep_exception. Otherwise it decodes the int at tag 0 and
 * the upkeep_res_t at tag 3 and passes both to callback_getUpkeep.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;

public abstract class UpkeepPrxCallback extends com.qq.taf.proxy.ServantProxyCallback
{
    protected String[] __ixladex__Upkeep_all = new String[]
    {
        "getUpkeep"
    };

    protected String sServerEncoding = "GBK";

    public UpkeepPrxCallback()
    {
    }

    public int setServerEncoding(String sServerEncoding) 
    {
    	this.sServerEncoding = sServerEncoding;
    	return 0;
    }

    public abstract void callback_getUpkeep(int __ret, upkeep_res_t response);

    public abstract void callback_getUpkeep_exception(int ret);

    @Override
    public final int _onDispatch(String sFuncName, com.qq.taf.ResponsePacket resp)
    {
      JceInputStream _is =null;
      // Any name other than "getUpkeep" gives a negative index and returns -1 with no callback.
      switch(java.util.Arrays.binarySearch(__ixladex__Upkeep_all, sFuncName))
      {
      case 0:
        if(resp.iRet != 0)
        {
           callback_getUpkeep_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        upkeep_res_t response = new upkeep_res_t();
        // Tag 3 matches response's third position in getUpkeep, after login and req.
        response = (upkeep_res_t) _is.read(response, 3, true);
          callback_getUpkeep(_ret, response);
        }
        break;
      default:
          return -1;
      }
      return 0;
    }

}
