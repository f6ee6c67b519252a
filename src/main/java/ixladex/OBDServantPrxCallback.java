/*
 * Routes replies from a remote service to one of eleven pairs of abstract callbacks that a
 * subclass implements. _onDispatch looks up the reply's function name in the sorted table
 * __ixladex__OBDServant_all, and the index it finds selects a case. If the packet carries a
 * nonzero iRet, the case calls the matching _exception method and decodes nothing. Otherwise it
 * decodes the body with a JceInputStream using sServerEncoding and passes the decoded values to
 * the normal callback. Calling setServerEncoding before replies arrive changes how each later
 * reply's body is decoded.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

/**
 * A concrete subclass must implement all twenty-two abstract methods, even for operations it never
 * calls, because _onDispatch can route a reply to any of them.
 */
public abstract class OBDServantPrxCallback extends ServantProxyCallback
{
    /**
     * ret is the integer decoded at tag 0 of the reply body, and rsp is the struct decoded at tag
     * 3; both are required fields, so a body lacking either fails inside the read rather than
     * reaching this method.
     */
    public abstract void callback_getDiffCar(int ret,  obd_car_diff_res_t rsp);
    /**
     * Receives the packet's nonzero iRet unchanged; no body is decoded on this path, so there is
     * no response struct to inspect.
     */
    public abstract void callback_getDiffCar_exception(int ret);

    public abstract void callback_getDiffCar_V2(int ret,  obd_car_diff_res_v2_t rsp);
    public abstract void callback_getDiffCar_V2_exception(int ret);

    public abstract void callback_get_callback_info(int ret,  call_back_info_t rsp);
    public abstract void callback_get_callback_info_exception(int ret);

    /**
     * Unlike most operations, this response struct is decoded from tag 2 rather than tag 3.
     */
    public abstract void callback_get_car(int ret,  car_info_t rsp);
    public abstract void callback_get_car_exception(int ret);

    /**
     * Also decoded from tag 2, like get_car.
     */
    public abstract void callback_get_obd(int ret,  obd_info_res_t rsp);
    public abstract void callback_get_obd_exception(int ret);

    public abstract void callback_get_obd_pic(int ret,  obd_pic_res_t rsp);
    public abstract void callback_get_obd_pic_exception(int ret);

    public abstract void callback_get_oil_price(int ret,  oil_res_t rsp);
    public abstract void callback_get_oil_price_exception(int ret);

    public abstract void callback_query_fault(int ret,  fault_info_res_t rsp);
    public abstract void callback_query_fault_exception(int ret);

    public abstract void callback_query_last_start_time(int ret,  user_data_res_t rsp);
    public abstract void callback_query_last_start_time_exception(int ret);

    /**
     * Only the tag-0 integer is decoded for this operation, and any further fields in the body are
     * left unread.
     */
    public abstract void callback_update_obd(int ret);
    public abstract void callback_update_obd_exception(int ret);

    public abstract void callback_upload_user_data(int ret);
    public abstract void callback_upload_user_data_exception(int ret);


    /**
     * Always returns 0. The new value takes effect for replies dispatched afterwards, since each
     * case reads sServerEncoding when it builds its stream.
     */
    public int setServerEncoding(String se) { sServerEncoding=se; return 0;}

    /**
     * Returns 0 after a normal callback, the packet's nonzero iRet after an exception callback,
     * and -1 when the name is not in the table. For example, "get_car" is found at index 3 and
     * handled by case 3, while an unknown name such as "foo" yields a negative index and returns
     * -1 without calling any callback.
     */
    @Override
    public final int _onDispatch(String sFuncName,  ResponsePacket resPonsePacket)
    {
        // Stays -1 only when no case runs, which marks the function name as unrecognised to the
        // caller.
        int iRet = -1;
        // binarySearch needs __ixladex__OBDServant_all in ascending order, and the index it finds
        // is also the case label below. Adding a name means keeping that order and renumbering the
        // cases to match.
        int _iIndex = java.util.Arrays.binarySearch(__ixladex__OBDServant_all, sFuncName);
        // binarySearch returns a negative value when the name is absent, and 11 is the table's
        // length, so this accepts exactly the indexes 0 to 10 that the cases cover.
        if(_iIndex >= 0 && _iIndex <11)
        {
            switch(_iIndex)
            {
                case 0:
                {
                    //callback_getDiffCar
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_getDiffCar_exception(resPonsePacket.iRet);
                        // Returning the status instead of 0 lets the caller tell a failed call
                        // from a delivered response.
                        return resPonsePacket.iRet;
                    }

                    // Each reply gets its own stream over the packet's byte buffer, so no read
                    // position is shared between replies.
                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                // The encoding must be set before the first read so that any strings in the
	                // body decode with the configured charset.
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // Reads the required tag-0 field; the initial 0 in _ret only supplies the type
                    // for the read and is overwritten by the decoded value.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    obd_car_diff_res_t rsp = (obd_car_diff_res_t) _is.read(new obd_car_diff_res_t(), 3, true);

                    // Called only after both fields have decoded, so the callback never sees a
                    // half-read response.
                    callback_getDiffCar(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 1:
                {
                    //callback_getDiffCar_V2
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_getDiffCar_V2_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    obd_car_diff_res_v2_t rsp = (obd_car_diff_res_v2_t) _is.read(new obd_car_diff_res_v2_t(), 3, true);

                    callback_getDiffCar_V2(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 2:
                {
                    //callback_get_callback_info
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_get_callback_info_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    call_back_info_t rsp = (call_back_info_t) _is.read(new call_back_info_t(), 3, true);

                    callback_get_callback_info(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 3:
                {
                    //callback_get_car
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_get_car_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // Same tag-0 read as the other cases; the struct that follows in this case
                    // sits at tag 2.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    car_info_t rsp = (car_info_t) _is.read(new car_info_t(), 2, true);

                    callback_get_car(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 4:
                {
                    //callback_get_obd
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_get_obd_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // Same tag-0 read; as with get_car, this case decodes its struct from tag 2.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    obd_info_res_t rsp = (obd_info_res_t) _is.read(new obd_info_res_t(), 2, true);

                    callback_get_obd(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 5:
                {
                    //callback_get_obd_pic
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_get_obd_pic_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    obd_pic_res_t rsp = (obd_pic_res_t) _is.read(new obd_pic_res_t(), 3, true);

                    callback_get_obd_pic(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 6:
                {
                    //callback_get_oil_price
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_get_oil_price_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // ret and the oil_res_t at tag 3 follow the same layout as getDiffCar.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    oil_res_t rsp = (oil_res_t) _is.read(new oil_res_t(), 3, true);

                    callback_get_oil_price(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 7:
                {
                    //callback_query_fault
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_query_fault_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // Decoded the same way; the fault_info_res_t that follows sits at tag 3.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    fault_info_res_t rsp = (fault_info_res_t) _is.read(new fault_info_res_t(), 3, true);

                    callback_query_fault(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 8:
                {
                    //callback_query_last_start_time
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_query_last_start_time_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // The user_data_res_t that follows is decoded from tag 3.
                    _ret = (int)_is.read(_ret, 0, true);

                    //rsp
                    user_data_res_t rsp = (user_data_res_t) _is.read(new user_data_res_t(), 3, true);

                    callback_query_last_start_time(_ret, rsp);
                    iRet = 0;
                    break;
                }
                case 9:
                {
                    //callback_update_obd
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_update_obd_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // For update_obd the body holds only this required integer, which becomes the
                    // whole callback payload.
                    _ret = (int)_is.read(_ret, 0, true);

                    callback_update_obd(_ret);
                    iRet = 0;
                    break;
                }
                case 10:
                {
                    //callback_upload_user_data
                    if (resPonsePacket.iRet != 0)
                    {
                        callback_upload_user_data_exception(resPonsePacket.iRet);
                        return resPonsePacket.iRet;
                    }

                    JceInputStream _is =  new JceInputStream(resPonsePacket.sBuffer);
	                _is.setServerEncoding(sServerEncoding);
                    //ret
                    int _ret = 0;
                    // Same single-integer body as update_obd, passed to the callback as its only
                    // argument.
                    _ret = (int)_is.read(_ret, 0, true);

                    callback_upload_user_data(_ret);
                    iRet = 0;
                    break;
                }
                default:
                {
                    iRet = -1;
                }
            }
        }
        // Reached with 0 after a successful callback or -1 for an unknown name, because the
        // exception paths return early.
        return iRet;
    }

    /**
     * Must stay in ascending String.compareTo order for the binarySearch above. "getDiffCar"
     * precedes "get_callback_info" because 'D' sorts before '_', and "get_obd" precedes
     * "get_obd_pic" because a prefix sorts first. Each position here is also a case label, so the
     * entries must keep their order.
     */
    protected String [] __ixladex__OBDServant_all=new String[]{
        "getDiffCar",
        "getDiffCar_V2",
        "get_callback_info",
        "get_car",
        "get_obd",
        "get_obd_pic",
        "get_oil_price",
        "query_fault",
        "query_last_start_time",
        "update_obd",
        "upload_user_data"
    };

	/**
	 * Default charset for decoding reply strings, read afresh by every case and replaced only
	 * through setServerEncoding.
	 */
	protected String sServerEncoding = "GBK";
}
