/*
 * Acts as the abstract receiver for asynchronous replies from a remote channel service, turning
 * each raw response packet into a call on one of the paired hooks that subclasses implement.
 * _onDispatch looks up the reply's function name in a sorted name table and uses the resulting
 * index to pick a decoding case. A non-zero framework code goes to the matching _exception hook.
 * Otherwise the buffer is decoded with the charset held in sServerEncoding, and the return value
 * plus any result struct go to the success hook. Call setServerEncoding before replies arrive if
 * the server does not send GBK text.
 */
package ixladex;

import com.qq.taf.ResponsePacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.proxy.ServantProxyCallback;

import java.util.Arrays;

/**
* Callback抽象基类
*/
public abstract class SuiCheTingServantPrxCallback extends ServantProxyCallback
{
    /**
     * Each operation has a pair of hooks: the success hook receives the return value decoded from
     * tag 0 and the decoded result struct, while the exception hook receives only the non-zero
     * framework code from the packet.
     */
    public abstract void callback_getRecommendedChannel(int ret, get_recommends_res_t res);

    public abstract void callback_getRecommendedChannel_exception(int ret);

    public abstract void callback_getChannels(int ret, get_channels_res_t res);

    public abstract void callback_getChannels_exception(int ret);

    public abstract void callback_getChannelsInfo(int ret, get_channel_info_res_t res);

    public abstract void callback_getChannelsInfo_exception(int ret);

    public abstract void callback_getProgramList(int ret, get_program_list_res_t res);

    public abstract void callback_getProgramList_exception(int ret);

    public abstract void callback_getAllCategories(int ret, get_categories_res_t res);

    public abstract void callback_getAllCategories_exception(int ret);

    public abstract void callback_search(int ret, search_res_t res);

    public abstract void callback_search_exception(int ret);

    public abstract void callback_queryFavoriteUpdate(int ret, query_update_res_t res);

    public abstract void callback_queryFavoriteUpdate_exception(int ret);

    public abstract void callback_getMyFavoriteChannels(int ret, get_favorite_res_t res);

    public abstract void callback_getMyFavoriteChannels_exception(int ret);

    public abstract void callback_addFavoriteChannel(int ret, add_favorite_res_t res);

    public abstract void callback_addFavoriteChannel_exception(int ret);

    public abstract void callback_delFavoriteChannel(int ret, del_favorite_res_t res);

    public abstract void callback_delFavoriteChannel_exception(int ret);

    public abstract void callback_merge(int ret, merge_res_t res);

    public abstract void callback_merge_exception(int ret);

    /**
     * The only success hook without a result struct; its case decodes just the tag 0 return value.
     */
    public abstract void callback_test(int ret);

    public abstract void callback_test_exception(int ret);

    /**
     * Receives the same struct type as callback_getMyFavoriteChannels, but its case reads that
     * struct from tag 3 rather than tag 2.
     */
    public abstract void callback_getMyFavoriteChannelsByPage(int ret, get_favorite_res_t res);

    public abstract void callback_getMyFavoriteChannelsByPage_exception(int ret);
    
    // 按字母顺序排列，供二分查找使用
    protected String[] __ixladex__SuiCheTingServant_all=new String[]{
        "addFavoriteChannel"
        ,"delFavoriteChannel"
        ,"getAllCategories"
        ,"getChannels"
        ,"getChannelsInfo"
        ,"getMyFavoriteChannels"
        ,"getMyFavoriteChannelsByPage"
        ,"getProgramList"
        ,"getRecommendedChannel"
        ,"merge"
        ,"queryFavoriteUpdate"
        ,"search"
        ,"test"
    };

    //解码响应时使用的字符集
	protected String sServerEncoding = "GBK";

    /**
     * Only stores the name, with no check here; each dispatch builds a new stream and reads this
     * field then, so a change affects replies dispatched after it. Always returns 0.
     */
    public int setServerEncoding(String sCharsetName) {
        this.sServerEncoding = sCharsetName;
		return 0;
    }

    /**
     * Declared final so subclasses supply hooks but cannot change routing; returns -1 for an
     * unknown name, the framework code when it is non-zero, and 0 otherwise.
     */
    @Override
    public final int _onDispatch(String sFuncName, ResponsePacket rp)
    {
        // binarySearch needs the table sorted by String.compareTo, which is ordinal, so a prefix
        // sorts first: "getChannels" is index 3 and "getChannelsInfo" is index 4. A missing name
        // yields a negative value, for example "zzz" gives -(13)-1 = -14.
        int pos = Arrays.binarySearch(__ixladex__SuiCheTingServant_all, sFuncName);
        // The upper bound 13 equals the table length, so binarySearch cannot exceed it. If a name
        // is added to the table, this constant and every later case number must change with it. No
        // hook is called on this path.
        if (pos < 0 || pos >= 13)
        {
            return -1;
        }

        // Case labels are positions in the sorted name table, not the order of the abstract hooks
        // above, so inserting a name shifts every case after its slot.
        switch (pos)
        {
            case 0:
            {
                // A non-zero framework code means the buffer is never decoded, and the code is
                // both passed to the hook and returned to the caller.
                if (rp.iRet != 0)
                {
                    callback_addFavoriteChannel_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                // Set before any read so that strings inside the result struct are decoded with
                // the configured charset.
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				// Tag 0 holds the service's own return value; the true flag marks the field as
				// required.
				_ret = _is.read(_ret,0,true);
                add_favorite_res_t _rv = new add_favorite_res_t();
				// The fresh instance serves as the type template for read, which returns the
				// decoded struct, hence the cast and reassignment.
				_rv = (add_favorite_res_t) _is.read(_rv, 3, true);

                // _ret is passed through unchanged, so a non-zero service return value still
                // reaches the success hook rather than the exception hook.
                callback_addFavoriteChannel(_ret, _rv);
                break;
            }
            case 1:
            {
                if (rp.iRet != 0)
                {
                    callback_delFavoriteChannel_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                del_favorite_res_t _rv = new del_favorite_res_t();
				// The same decoding steps as case 0, differing only in struct type and target
				// hook.
				_rv = (del_favorite_res_t) _is.read(_rv, 3, true);

                callback_delFavoriteChannel(_ret, _rv);
                break;
            }
            case 2:
            {
                if (rp.iRet != 0)
                {
                    callback_getAllCategories_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_categories_res_t _rv = new get_categories_res_t();
				_rv = (get_categories_res_t) _is.read(_rv, 3, true);

                callback_getAllCategories(_ret, _rv);
                break;
            }
            case 3:
            {
                if (rp.iRet != 0)
                {
                    callback_getChannels_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_channels_res_t _rv = new get_channels_res_t();
				_rv = (get_channels_res_t) _is.read(_rv, 3, true);

                callback_getChannels(_ret, _rv);
                break;
            }
            case 4:
            {
                if (rp.iRet != 0)
                {
                    callback_getChannelsInfo_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_channel_info_res_t _rv = new get_channel_info_res_t();
				_rv = (get_channel_info_res_t) _is.read(_rv, 3, true);

                callback_getChannelsInfo(_ret, _rv);
                break;
            }
            case 5:
            {
                if (rp.iRet != 0)
                {
                    callback_getMyFavoriteChannels_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_favorite_res_t _rv = new get_favorite_res_t();
				// This operation carries its struct at tag 2, unlike the tag 3 used by the by-page
				// variant in case 6, so the two cases cannot share a tag.
				_rv = (get_favorite_res_t) _is.read(_rv, 2, true);

                callback_getMyFavoriteChannels(_ret, _rv);
                break;
            }
            case 6:
            {
                if (rp.iRet != 0)
                {
                    callback_getMyFavoriteChannelsByPage_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_favorite_res_t _rv = new get_favorite_res_t();
				// Tag 3 here, even though the struct type matches case 5.
				_rv = (get_favorite_res_t) _is.read(_rv, 3, true);

                callback_getMyFavoriteChannelsByPage(_ret, _rv);
                break;
            }
            case 7:
            {
                if (rp.iRet != 0)
                {
                    callback_getProgramList_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_program_list_res_t _rv = new get_program_list_res_t();
				_rv = (get_program_list_res_t) _is.read(_rv, 3, true);

                callback_getProgramList(_ret, _rv);
                break;
            }
            case 8:
            {
                if (rp.iRet != 0)
                {
                    callback_getRecommendedChannel_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                get_recommends_res_t _rv = new get_recommends_res_t();
				// Also decoded from tag 2, like case 5; every other case with a struct reads tag
				// 3.
				_rv = (get_recommends_res_t) _is.read(_rv, 2, true);

                callback_getRecommendedChannel(_ret, _rv);
                break;
            }
            case 9:
            {
                if (rp.iRet != 0)
                {
                    callback_merge_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                merge_res_t _rv = new merge_res_t();
				_rv = (merge_res_t) _is.read(_rv, 3, true);

                callback_merge(_ret, _rv);
                break;
            }
            case 10:
            {
                if (rp.iRet != 0)
                {
                    callback_queryFavoriteUpdate_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                query_update_res_t _rv = new query_update_res_t();
				_rv = (query_update_res_t) _is.read(_rv, 3, true);

                callback_queryFavoriteUpdate(_ret, _rv);
                break;
            }
            case 11:
            {
                if (rp.iRet != 0)
                {
                    callback_search_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				_ret = _is.read(_ret,0,true);
                search_res_t _rv = new search_res_t();
				_rv = (search_res_t) _is.read(_rv, 3, true);

                callback_search(_ret, _rv);
                break;
            }
            case 12:
            {
                if (rp.iRet != 0)
                {
                    callback_test_exception(rp.iRet);
                    return rp.iRet;
                }

                JceInputStream _is = new JceInputStream(rp.sBuffer);
                _is.setServerEncoding(this.sServerEncoding);

                int _ret = 0;
				// Only the return value is read; the rest of the buffer is left unread.
				_ret = _is.read(_ret,0,true);

                callback_test(_ret);
                break;
            }
            // Unreachable while the bound check keeps pos within 0 to 12; it just falls through to
            // return 0.
            default:
            {
                break;
            }
        }

        // Reached only after a success hook has run, and it returns 0 whatever the decoded service
        // return value was.
        return 0;
    }

}
