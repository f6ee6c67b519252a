/*
 * Receives async replies for the update service. The proxy base class hands _onDispatch the
 * function name and the response packet. The method picks the operation, checks the server's error
 * code, decodes the reply with the chosen encoding, and calls the matching abstract callback that
 * a subclass implements.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;

public abstract class UpdateServantPrxCallback extends com.qq.taf.proxy.ServantProxyCallback
{
    /**
     * Looked up with Arrays.binarySearch, so the names must stay in sorted order; the index found
     * selects the switch case, e.g. "update_app" gives 1.
     */
    protected String[] __ixladex__UpdateServant_all = new String[]
    {
        "test",
        "update_app"
    };

    /**
     * Copied into each new reply stream, so set it before replies arrive.
     */
    protected String sServerEncoding = "GBK";

    public UpdateServantPrxCallback()
    {
    }

    public int setServerEncoding(String sServerEncoding) 
    {
    	this.sServerEncoding = sServerEncoding;
    	return 0;
    }

    public abstract void callback_test(int __ret);

    public abstract void callback_test_exception(int ret);

    public abstract void callback_update_app(int __ret, update_response_t response);

    public abstract void callback_update_app_exception(int ret);

    @Override
    public final int _onDispatch(String sFuncName, com.qq.taf.ResponsePacket resp)
    {
      JceInputStream _is =null;
      // A name not in the table yields a negative index and falls to default, which returns -1
      // without any callback.
      switch(java.util.Arrays.binarySearch(__ixladex__UpdateServant_all, sFuncName))
      {
      case 0:
        // A non-zero iRet skips decoding, goes to the _exception callback, and is returned
        // unchanged.
        if(resp.iRet != 0)
        {
           callback_test_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
          callback_test(_ret);
        }
        break;
      case 1:
        if(resp.iRet != 0)
        {
           callback_update_app_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        update_response_t response = new update_response_t();
        // The response struct sits at tag 2, matching its position in update_app, while the return
        // value sits at tag 0.
        response = (update_response_t) _is.read(response, 2, true);
          callback_update_app(_ret, response);
        }
        break;
      default:
          return -1;
      }
      return 0;
    }

}
