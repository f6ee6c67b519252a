/*
 * Client proxy for getUpkeep. login and req are encoded at tags 1 and 2 and sent by name through
 * the ServantProxy base. The blocking form decodes the return code at tag 0 and the result at tag
 * 3 into the holder. The async form sends the same buffer and leaves decoding to
 * UpkeepPrxCallback. Overloads without a context use a fresh empty map, and sServerEncoding
 * applies to each stream built after it is set.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class UpkeepPrxHelper extends com.qq.taf.proxy.ServantProxy implements UpkeepPrx 
{

    protected String sServerEncoding = "GBK";

    @Override
    public UpkeepPrxHelper taf_hash(int taf_hash)
    {
        super.taf_hash(taf_hash);
	      return this;
    }

    public java.util.Map<String, String> __defaultContext()
    {
        java.util.Map<String, String> ctx = new java.util.HashMap<String, String>();
        return ctx;
    }

    public int setServerEncoding(String sServerEncoding) 
    {
    	this.sServerEncoding = sServerEncoding;
    	return 0;
    }
    @Override
    public int getUpkeep(user_login_t login, upkeep_req_t req, upkeep_res_tHolder response)
    {
        return getUpkeep(login, req, response, __defaultContext());
    }

    @Override
    public int getUpkeep(user_login_t login, upkeep_req_t req, upkeep_res_tHolder response, java.util.Map<String, String> __ctx)
    {
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      _os.write(login, 1);
      _os.write(req, 2);
      // A value already in the holder is sent too, at the same tag the reply uses.
      if(null != response.value)
      {
        _os.write(response.value, 3);
      }
      byte[] _sBuffer = taf_invoke("getUpkeep", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
	    JceInputStream _is = new JceInputStream(_sBuffer);
      _is.setServerEncoding(sServerEncoding);
		  int _ret = 0;
		  _ret = _is.read(_ret, 0, true);
		  response.value = new upkeep_res_t();
		  // The holder always ends with a new object, even if it already had one.
		  response.value = (upkeep_res_t) _is.read(response.value, 3, true);
   	  return _ret;
    }

      @Override
      public void async_getUpkeep(UpkeepPrxCallback callback, user_login_t login, upkeep_req_t req)
    {
        async_getUpkeep(callback, login, req, __defaultContext());
    }

    @Override
    public void async_getUpkeep(UpkeepPrxCallback callback, user_login_t login, upkeep_req_t req, java.util.Map<String, String> __ctx)
    {
      // Same encoding as the blocking call, minus the holder's value.
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      _os.write(login, 1);
      _os.write(req, 2);
      taf_invokeAsync(callback,"getUpkeep", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
    }
}
