/*
 * Routes asynchronous replies from the login service to typed callback methods that a subclass
 * supplies. _onDispatch looks up the reply's function name in a sorted table, and the index it
 * finds picks one switch case. Each case does one of two things. A non-zero framework code goes to
 * that function's _exception callback. Otherwise the reply buffer is decoded with a JCE input
 * stream and the results go to the matching success callback. The encoding set through
 * setServerEncoding applies to every later decode.
 */
package ixladex;

public abstract class loginserverPrxCallback extends com.qq.taf.proxy.ServantProxyCallback
{
    /**
     * Arrays.binarySearch in _onDispatch needs this array to stay in ascending order. The position
     * of each name must also equal its case label, so a new function has to be inserted
     * alphabetically and the case numbers after it shifted to match.
     */
    protected String[] __ixladex__loginserver_all = new String[]{"add_xg_token","clear_ios_badge","del_xg_token","get_score_list","get_token","get_user_info","login_user","login_user_temp","logout_user","reg_user","verify_user","verify_user_order"};
    /**
     * Passed to every JCE input stream this class creates, so it sets the character set used for
     * strings in all decoded replies.
     */
    protected String sServerEncoding = "GBK";

    /**
     * Always returns 0. The new encoding only affects replies dispatched after the call, because
     * each decode reads the field when it builds its stream.
     */
    public int setServerEncoding(String sEnc)
    {
        this.sServerEncoding = sEnc;
        return 0;
    }
    /**
     * Returns -1 for an unknown function name, the framework's iRet for a failed call, and 0 once
     * a success callback has run.
     */
    @Override
    public final int _onDispatch(String sFunc, com.qq.taf.ResponsePacket response)
    {
        // For example, "get_token" is found at index 4 and lands in case 4. A name missing from
        // the table gives a negative insertion point instead.
        int i = java.util.Arrays.binarySearch(__ixladex__loginserver_all, sFunc);
        // An unknown name returns -1 here without invoking any callback.
        if(i < 0 || i >= 12){ return -1; }
        switch(i)
        {
            case 0://add_xg_token
            {
                // A non-zero iRet means the call failed at the framework level. The buffer is not
                // decoded, and only that error code reaches the exception callback.
                if(response.iRet != 0)
                {
                    callback_add_xg_token_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    // A fresh stream over the reply bytes is built for each reply, so no decode
                    // state carries over between dispatches.
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    // Tag 0 holds the service's own integer result. The first argument only tells
                    // the stream to decode an int; it is marked required.
                    _ret = is.read(0, 0, true);
                    // Here the success callback gets the decoded service result, not iRet. That
                    // value can be non-zero even though the call itself succeeded.
                    callback_add_xg_token(_ret);
                }
            }
            break;
            case 1://clear_ios_badge
            {
                if(response.iRet != 0)
                {
                    callback_clear_ios_badge_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    callback_clear_ios_badge(_ret);
                }
            }
            break;
            case 2://del_xg_token
            {
                if(response.iRet != 0)
                {
                    callback_del_xg_token_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    callback_del_xg_token(_ret);
                }
            }
            break;
            case 3://get_score_list
            {
                if(response.iRet != 0)
                {
                    callback_get_score_list_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    // Every success branch repeats this setup: build a stream, apply the encoding,
                    // then read the int at tag 0 before any typed output.
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    // The new instance is only the target the stream decodes into. The callback
                    // receives whatever object read returns.
                    score_list_res_t list = new score_list_res_t();
                    // The score list is read from tag 3, whereas the other typed outputs in this
                    // class use tag 2. The tag must match the service's interface definition.
                    list = (score_list_res_t)is.read(list, 3, true);
                    callback_get_score_list(_ret, list);
                }
            }
            break;
            case 4://get_token
            {
                if(response.iRet != 0)
                {
                    callback_get_token_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    token_res_t token_res = new token_res_t();
                    // The token result sits at tag 2, after the int result at tag 0.
                    token_res = (token_res_t)is.read(token_res, 2, true);
                    callback_get_token(_ret, token_res);
                }
            }
            break;
            case 5://get_user_info
            {
                if(response.iRet != 0)
                {
                    callback_get_user_info_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    java.util.ArrayList<user_info_t> user_info_list = new java.util.ArrayList<user_info_t>();
                    // The list is given one empty element so the stream knows what element type to
                    // decode. The list that read returns replaces this prototype list.
                    user_info_list.add(new user_info_t());
                    // This unchecked cast depends on the stream returning a list of user_info_t
                    // built from the prototype.
                    user_info_list = (java.util.ArrayList<user_info_t>)is.read(user_info_list, 2, true);
                    callback_get_user_info(_ret, user_info_list);
                }
            }
            break;
            case 6://login_user
            {
                if(response.iRet != 0)
                {
                    callback_login_user_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    user_info_t user_info = new user_info_t();
                    // login_user and login_user_temp decode the same user_info_t at tag 2 and
                    // differ only in which callback they call.
                    user_info = (user_info_t)is.read(user_info, 2, true);
                    callback_login_user(_ret, user_info);
                }
            }
            break;
            case 7://login_user_temp
            {
                if(response.iRet != 0)
                {
                    callback_login_user_temp_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    user_info_t user_info = new user_info_t();
                    user_info = (user_info_t)is.read(user_info, 2, true);
                    callback_login_user_temp(_ret, user_info);
                }
            }
            break;
            case 8://logout_user
            {
                if(response.iRet != 0)
                {
                    callback_logout_user_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    user_login_t user_login = new user_login_t();
                    // logout_user and reg_user both return a user_login_t read from tag 2.
                    user_login = (user_login_t)is.read(user_login, 2, true);
                    callback_logout_user(_ret, user_login);
                }
            }
            break;
            case 9://reg_user
            {
                if(response.iRet != 0)
                {
                    callback_reg_user_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    user_login_t user_login = new user_login_t();
                    user_login = (user_login_t)is.read(user_login, 2, true);
                    callback_reg_user(_ret, user_login);
                }
            }
            break;
            case 10://verify_user
            {
                if(response.iRet != 0)
                {
                    callback_verify_user_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    // verify_user returns no typed output, so only the tag 0 result reaches the
                    // callback.
                    callback_verify_user(_ret);
                }
            }
            break;
            case 11://verify_user_order
            {
                if(response.iRet != 0)
                {
                    callback_verify_user_order_exception(response.iRet);
                    return response.iRet;
                }
                else
                {
                    com.qq.taf.jce.JceInputStream is = new com.qq.taf.jce.JceInputStream(response.sBuffer);
                    is.setServerEncoding(this.sServerEncoding);
                    int _ret;
                    _ret = is.read(0, 0, true);
                    // verify_user_order also carries only the tag 0 int.
                    callback_verify_user_order(_ret);
                }
            }
            break;
        }
        // Reached only after a success callback has run; a decoded non-zero result still returns 0
        // here.
        return 0;
    }
    /**
     * Each function has a pair of abstract callbacks, and exactly one of the pair runs per
     * dispatched reply. Both take an int, but in the _exception variant it is the framework's
     * iRet, not a decoded result.
     */
    public abstract void callback_add_xg_token(int _ret);
    public abstract void callback_add_xg_token_exception(int _ret);

    public abstract void callback_clear_ios_badge(int _ret);
    public abstract void callback_clear_ios_badge_exception(int _ret);

    public abstract void callback_del_xg_token(int _ret);
    public abstract void callback_del_xg_token_exception(int _ret);

    /**
     * rtn is the score_list_res_t decoded from tag 3 of the reply.
     */
    public abstract void callback_get_score_list(int _ret, score_list_res_t rtn);
    public abstract void callback_get_score_list_exception(int _ret);

    public abstract void callback_get_token(int _ret, token_res_t rtn);
    public abstract void callback_get_token_exception(int _ret);

    /**
     * rsp is the list decoded from tag 2 of the reply.
     */
    public abstract void callback_get_user_info(int _ret, java.util.ArrayList<user_info_t> rsp);
    public abstract void callback_get_user_info_exception(int _ret);

    /**
     * Called only when the call succeeded at the framework level; _ret still carries the service's
     * own status.
     */
    public abstract void callback_login_user(int _ret, user_info_t rsp);
    public abstract void callback_login_user_exception(int _ret);

    public abstract void callback_login_user_temp(int _ret, user_info_t rsp);
    public abstract void callback_login_user_temp_exception(int _ret);

    /**
     * rsp is the user_login_t decoded from tag 2 of a logout reply.
     */
    public abstract void callback_logout_user(int _ret, user_login_t rsp);
    public abstract void callback_logout_user_exception(int _ret);

    /**
     * Gets the same decoded shape as callback_logout_user.
     */
    public abstract void callback_reg_user(int _ret, user_login_t rtn);
    public abstract void callback_reg_user_exception(int _ret);

    /**
     * Only the tag 0 integer is passed; verify_user has no other output.
     */
    public abstract void callback_verify_user(int _ret);
    public abstract void callback_verify_user_exception(int _ret);

    /**
     * Like callback_verify_user, this gets only the decoded integer result.
     */
    public abstract void callback_verify_user_order(int _ret);
    public abstract void callback_verify_user_order_exception(int _ret);

}
