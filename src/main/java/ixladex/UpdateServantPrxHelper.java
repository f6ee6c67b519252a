/*
 * Client proxy for the update service. Each call encodes its arguments into a JCE buffer, tagged
 * by parameter position, and sends it by function name through the ServantProxy base. Blocking
 * calls take the reply bytes from taf_invoke and decode the return value at tag 0 plus any
 * out-value. Async calls hand the buffer and an UpdateServantPrxCallback to taf_invokeAsync, which
 * decodes later. Overloads without a context pass a fresh empty map from __defaultContext, and
 * sServerEncoding applies to every stream built after it is set.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class UpdateServantPrxHelper extends com.qq.taf.proxy.ServantProxy implements UpdateServantPrx 
{

    protected String sServerEncoding = "GBK";

    @Override
    public UpdateServantPrxHelper taf_hash(int taf_hash)
    {
        super.taf_hash(taf_hash);
	      return this;
    }

    public java.util.Map<String, String> __defaultContext()
    {
        // A new map on every call, so edits a caller makes to one context never reach later calls.
        java.util.Map<String, String> ctx = new java.util.HashMap<String, String>();
        return ctx;
    }

    /**
     * Always returns 0.
     */
    public int setServerEncoding(String sServerEncoding) 
    {
    	this.sServerEncoding = sServerEncoding;
    	return 0;
    }
    @Override
    public int test()
    {
        return test(__defaultContext());
    }

    @Override
    public int test(java.util.Map<String, String> __ctx)
    {
      // test sends no arguments, so the request buffer stays empty.
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      byte[] _sBuffer = taf_invoke("test", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
	    JceInputStream _is = new JceInputStream(_sBuffer);
      _is.setServerEncoding(sServerEncoding);
		  int _ret = 0;
		  // The true flag marks tag 0 as required in the reply.
		  _ret = _is.read(_ret, 0, true);
   	  return _ret;
    }

      @Override
      public void async_test(UpdateServantPrxCallback callback)
    {
        async_test(callback, __defaultContext());
    }

    @Override
    public void async_test(UpdateServantPrxCallback callback, java.util.Map<String, String> __ctx)
    {
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      taf_invokeAsync(callback,"test", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
    }
    @Override
    public int update_app(update_req_t request, update_response_tHolder response)
    {
        return update_app(request, response, __defaultContext());
    }

    @Override
    public int update_app(update_req_t request, update_response_tHolder response, java.util.Map<String, String> __ctx)
    {
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      // The request goes at tag 1; if the holder already has a value, that value is also sent, at
      // tag 2.
      _os.write(request, 1);
      if(null != response.value)
      {
        _os.write(response.value, 2);
      }
      byte[] _sBuffer = taf_invoke("update_app", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
	    JceInputStream _is = new JceInputStream(_sBuffer);
      _is.setServerEncoding(sServerEncoding);
		  int _ret = 0;
		  _ret = _is.read(_ret, 0, true);
		  // Whatever the holder held is replaced by a new struct filled from tag 2.
		  response.value = new update_response_t();
		  response.value = (update_response_t) _is.read(response.value, 2, true);
   	  return _ret;
    }

      @Override
      public void async_update_app(UpdateServantPrxCallback callback, update_req_t request)
    {
        async_update_app(callback, request, __defaultContext());
    }

    @Override
    public void async_update_app(UpdateServantPrxCallback callback, update_req_t request, java.util.Map<String, String> __ctx)
    {
      JceOutputStream _os = new JceOutputStream(0);
      _os.setServerEncoding(sServerEncoding);
      // No holder here: the reply's struct reaches callback_update_app instead.
      _os.write(request, 1);
      taf_invokeAsync(callback,"update_app", JceUtil.getJceBufArray(_os.getByteBuffer()), __ctx, new java.util.HashMap<String, String>());
    }
}
