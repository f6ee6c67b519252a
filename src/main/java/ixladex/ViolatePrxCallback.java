/*
 * Receives async replies for the violation service. The proxy base passes _onDispatch the function
 * name and response packet. The name is found by binary search in a sorted table, and the index
 * picks one of ten cases. Each case either forwards a non-zero iRet to its _exception callback or
 * decodes tag 0 and the result tag into its success callback. Subclasses implement all twenty
 * abstract methods, one success and one error callback per operation, and the decoding encoding is
 * held per callback object.
 */
package ixladex;

import com.qq.taf.jce.JceInputStream;

public abstract class ViolatePrxCallback extends com.qq.taf.proxy.ServantProxyCallback
{
    /**
     * The order here is alphabetical, not the order of ViolatePrx, because binarySearch needs a
     * sorted array. The case numbers below are these indices, so inserting a name shifts every
     * later case. For example, "getlist" is index 3 because "get_query_conditions" sorts before
     * it, '_' being below 'l'.
     */
    protected String[] __ixladex__Violate_all = new String[]
    {
        "fetch_new_violate",
        "get_city_condition",
        "get_query_conditions",
        "getlist",
        "vehicle_add",
        "vehicle_del",
        "vehicle_merge",
        "vehicle_mod",
        "violate_batch_query",
        "violate_query"
    };

    /**
     * Copied into each reply stream in _onDispatch, so a change applies only to replies decoded
     * afterwards.
     */
    protected String sServerEncoding = "GBK";

    public ViolatePrxCallback()
    {
    }

    public int setServerEncoding(String sServerEncoding) 
    {
    	this.sServerEncoding = sServerEncoding;
    	return 0;
    }

    /**
     * Declared in ViolatePrx order, while dispatch follows the table's sorted order.
     */
    public abstract void callback_get_query_conditions(int __ret, get_query_cond_res_t response);

    public abstract void callback_get_query_conditions_exception(int ret);

    public abstract void callback_get_city_condition(int __ret, city_query_cond_t response);

    public abstract void callback_get_city_condition_exception(int ret);

    public abstract void callback_getlist(int __ret, vehicle_list_t list);

    public abstract void callback_getlist_exception(int ret);

    public abstract void callback_vehicle_add(int __ret, vehicle_add_response_t response);

    public abstract void callback_vehicle_add_exception(int ret);

    public abstract void callback_vehicle_merge(int __ret, vehicle_merge_response_t reponse);

    public abstract void callback_vehicle_merge_exception(int ret);

    public abstract void callback_vehicle_mod(int __ret, vehicle_mod_response_t response);

    public abstract void callback_vehicle_mod_exception(int ret);

    public abstract void callback_vehicle_del(int __ret, vehicle_del_response_t response);

    public abstract void callback_vehicle_del_exception(int ret);

    /**
     * Receives the int result directly rather than a struct.
     */
    public abstract void callback_fetch_new_violate(int __ret, int result);

    public abstract void callback_fetch_new_violate_exception(int ret);

    public abstract void callback_violate_batch_query(int __ret, violate_list_t response);

    public abstract void callback_violate_batch_query_exception(int ret);

    public abstract void callback_violate_query(int __ret, violate_query_response_t response);

    public abstract void callback_violate_query_exception(int ret);

    @Override
    public final int _onDispatch(String sFuncName, com.qq.taf.ResponsePacket resp)
    {
      JceInputStream _is =null;
      // Unknown names give a negative index and reach default, which returns -1 without calling
      // back.
      switch(java.util.Arrays.binarySearch(__ixladex__Violate_all, sFuncName))
      {
      // fetch_new_violate, index 0: the result is a bare int at tag 3, not a struct.
      case 0:
        if(resp.iRet != 0)
        {
           // The error code is returned unchanged, so the caller of _onDispatch sees the same
           // non-zero value.
           callback_fetch_new_violate_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  // _ret starts at 0 only as the default passed to read; the true flag marks tag 0 as
		  // required.
		  _ret = _is.read(_ret, 0 , true);
        int result = 0;
        result = _is.read(result, 3, true);
          callback_fetch_new_violate(_ret, result);
        }
        break;
      // get_city_condition sorts before get_query_conditions, since 'c' is below 'q'.
      case 1:
        if(resp.iRet != 0)
        {
           callback_get_city_condition_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        city_query_cond_t response = new city_query_cond_t();
        // The response is third after git and cityId, hence tag 3.
        response = (city_query_cond_t) _is.read(response, 3, true);
          callback_get_city_condition(_ret, response);
        }
        break;
      case 2:
        if(resp.iRet != 0)
        {
           callback_get_query_conditions_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        get_query_cond_res_t response = new get_query_cond_res_t();
        response = (get_query_cond_res_t) _is.read(response, 3, true);
          callback_get_query_conditions(_ret, response);
        }
        break;
      // getlist decodes from tag 2, because list is its second parameter.
      case 3:
        if(resp.iRet != 0)
        {
           callback_getlist_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        vehicle_list_t list = new vehicle_list_t();
        list = (vehicle_list_t) _is.read(list, 2, true);
          callback_getlist(_ret, list);
        }
        break;
      // vehicle_add reads its response from tag 3, after login and request.
      case 4:
        if(resp.iRet != 0)
        {
           callback_vehicle_add_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        vehicle_add_response_t response = new vehicle_add_response_t();
        response = (vehicle_add_response_t) _is.read(response, 3, true);
          callback_vehicle_add(_ret, response);
        }
        break;
      // vehicle_del is case 5 because "del" sorts before "merge" and "mod".
      case 5:
        if(resp.iRet != 0)
        {
           callback_vehicle_del_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        vehicle_del_response_t response = new vehicle_del_response_t();
        response = (vehicle_del_response_t) _is.read(response, 3, true);
          callback_vehicle_del(_ret, response);
        }
        break;
      // vehicle_merge also uses tag 2, as it has no login argument ahead of its response.
      case 6:
        if(resp.iRet != 0)
        {
           callback_vehicle_merge_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        vehicle_merge_response_t reponse = new vehicle_merge_response_t();
        // The local keeps the spelling of the callback's parameter name.
        reponse = (vehicle_merge_response_t) _is.read(reponse, 2, true);
          callback_vehicle_merge(_ret, reponse);
        }
        break;
      case 7:
        if(resp.iRet != 0)
        {
           callback_vehicle_mod_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        vehicle_mod_response_t response = new vehicle_mod_response_t();
        response = (vehicle_mod_response_t) _is.read(response, 3, true);
          callback_vehicle_mod(_ret, response);
        }
        break;
      // violate_batch_query reads tag 2, right after the login.
      case 8:
        if(resp.iRet != 0)
        {
           callback_violate_batch_query_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        violate_list_t response = new violate_list_t();
        response = (violate_list_t) _is.read(response, 2, true);
          callback_violate_batch_query(_ret, response);
        }
        break;
      // violate_query, the last index, reads its response from tag 3.
      case 9:
        if(resp.iRet != 0)
        {
           callback_violate_query_exception(resp.iRet);
           return resp.iRet;
        }
        else
        {
        int _ret = 0;
          _is = new JceInputStream(resp.sBuffer);
          _is.setServerEncoding(sServerEncoding);
		  _ret = _is.read(_ret, 0 , true);
        violate_query_response_t response = new violate_query_response_t();
        response = (violate_query_response_t) _is.read(response, 3, true);
          callback_violate_query(_ret, response);
        }
        break;
      default:
          return -1;
      }
      // Every decoded reply returns 0, whatever _ret the server sent; that value goes only to the
      // callback.
      return 0;
    }

}
