/*
 * Client-side proxy for a remote login service: each operation encodes its arguments, sends them
 * under the operation's name and decodes the reply. Every operation has a synchronous and an
 * asynchronous form, each with or without an explicit context map; the forms without one pass a
 * fresh map from __defaultContext. Synchronous forms write inputs to a JceOutputStream under tags
 * counting up from 1, call taf_invoke, then read the int return code from reply tag 0 and, where a
 * holder is given, the out value from the same tag it was sent under. Asynchronous forms encode
 * only the inputs and pass the callback to taf_invokeAsync, so the reply goes to the callback
 * instead of being returned. sServerEncoding is applied to every stream built here, so changing it
 * affects all later calls on this proxy.
 */
package ixladex;

import com.qq.taf.holder.JceArrayListHolder;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.proxy.ServantProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class loginserverPrxHelper extends ServantProxy implements loginserverPrx {

    @Override
    public loginserverPrxHelper taf_hash(int key) {
        super.taf_hash(key);
        return this;
    }

    public Map __defaultContext() {
        // A new map on each call, so context entries added during one call are not seen by the
        // next.
        return new HashMap();
    }

    /**
     * Character set used for string fields on both the request and the reply streams, so both ends
     * must agree on it.
     */
    protected String sServerEncoding = "GBK";
    public int setServerEncoding(String serverEncoding) {
        // Always returns 0; each call reads the field when it builds its streams, so the new
        // encoding applies from the next call onward.
        this.sServerEncoding = serverEncoding; return 0;
    }

    @Override
    public int add_xg_token(user_login_t t_login_info, String strXgToken) {
        return add_xg_token(t_login_info, strXgToken, __defaultContext());
    }

    @Override
    public int add_xg_token(user_login_t t_login_info, String strXgToken, Map ctx) {
        // Each call builds its own output stream, so requests never share buffer state.
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // Tag numbers must match the server's parameter order: the login info is parameter 1 and
        // the token parameter 2, while tag 0 is kept for the return code in the reply.
        _os.write(t_login_info, 1);
        _os.write(strXgToken, 2);
        // The encoded buffer becomes the request body; taf_invoke blocks until the reply bytes
        // come back for this operation name.
        byte[] _ret = taf_invoke("add_xg_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        // The third argument marks tag 0 as required, so a reply without a return code is a decode
        // error instead of yielding the default 0.
        return _in.read(0, 0, true);
    }

    @Override
    public void async_add_xg_token(loginserverPrxCallback callback, user_login_t t_login_info, String strXgToken) {
        async_add_xg_token(callback, t_login_info, strXgToken, __defaultContext());
    }

    @Override
    public void async_add_xg_token(loginserverPrxCallback callback, user_login_t t_login_info, String strXgToken, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(strXgToken, 2);
        // Nothing is returned here; the return code reaches the callback once the reply arrives.
        taf_invokeAsync(callback, "add_xg_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int clear_ios_badge(user_login_t t_login_info, String strToken) {
        return clear_ios_badge(t_login_info, strToken, __defaultContext());
    }

    @Override
    public int clear_ios_badge(user_login_t t_login_info, String strToken, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(strToken, 2);
        // The operation name string selects the server method, so a misspelt name still compiles
        // but calls a different or unknown method.
        byte[] _ret = taf_invoke("clear_ios_badge", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        return _in.read(0, 0, true);
    }

    @Override
    public void async_clear_ios_badge(loginserverPrxCallback callback, user_login_t t_login_info, String strToken) {
        async_clear_ios_badge(callback, t_login_info, strToken, __defaultContext());
    }

    @Override
    public void async_clear_ios_badge(loginserverPrxCallback callback, user_login_t t_login_info, String strToken, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(strToken, 2);
        // Same request layout as the synchronous form: login info at tag 1, token at tag 2.
        taf_invokeAsync(callback, "clear_ios_badge", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int del_xg_token(user_login_t t_login_info, String strXgToken) {
        return del_xg_token(t_login_info, strXgToken, __defaultContext());
    }

    @Override
    public int del_xg_token(user_login_t t_login_info, String strXgToken, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(strXgToken, 2);
        // Same shape as add_xg_token; only the operation name sent differs.
        byte[] _ret = taf_invoke("del_xg_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        return _in.read(0, 0, true);
    }

    @Override
    public void async_del_xg_token(loginserverPrxCallback callback, user_login_t t_login_info, String strXgToken) {
        async_del_xg_token(callback, t_login_info, strXgToken, __defaultContext());
    }

    @Override
    public void async_del_xg_token(loginserverPrxCallback callback, user_login_t t_login_info, String strXgToken, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(strXgToken, 2);
        // The result is reported through the callback given here.
        taf_invokeAsync(callback, "del_xg_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int get_score_list(user_login_t t_login_info, score_list_req_t req, score_list_res_tHolder res) {
        return get_score_list(t_login_info, req, res, __defaultContext());
    }

    @Override
    public int get_score_list(user_login_t t_login_info, score_list_req_t req, score_list_res_tHolder res, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // Three parameters: login info at tag 1, request at tag 2, and the holder's value at tag
        // 3.
        _os.write(t_login_info, 1);
        _os.write(req, 2);
        // An out parameter is also sent as input, but only when the caller has already put a value
        // in the holder; an empty holder just leaves tag 3 out.
        if (res.value != null) {
            _os.write(res.value, 3);
        }
        byte[] _ret = taf_invoke("get_score_list", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        // The return code is read first, then the out value; both are required in the reply.
        int ret = _in.read(0, 0, true);
        // A fresh instance serves as the decode template, so whatever the caller put in the holder
        // is replaced by the reply's tag 3 value.
        res.value = new score_list_res_t();
        res.value = (score_list_res_t) _in.read(res.value, 3, true);
        return ret;
    }

    @Override
    public void async_get_score_list(loginserverPrxCallback callback, user_login_t t_login_info, score_list_req_t req) {
        async_get_score_list(callback, t_login_info, req, __defaultContext());
    }

    @Override
    public void async_get_score_list(loginserverPrxCallback callback, user_login_t t_login_info, score_list_req_t req, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(t_login_info, 1);
        _os.write(req, 2);
        // The asynchronous form never sends tag 3, since it takes no holder.
        taf_invokeAsync(callback, "get_score_list", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int get_token(token_req_t token_req, token_res_tHolder token_res) {
        return get_token(token_req, token_res, __defaultContext());
    }

    @Override
    public int get_token(token_req_t token_req, token_res_tHolder token_res, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // The request is parameter 1 here, so the out value sits at tag 2 in both directions.
        _os.write(token_req, 1);
        if (token_res.value != null) {
            _os.write(token_res.value, 2);
        }
        byte[] _ret = taf_invoke("get_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        token_res.value = new token_res_t();
        // The holder ends up with the reply's tag 2 struct; a reply missing tag 2 fails to decode
        // because the read is marked required.
        token_res.value = (token_res_t) _in.read(token_res.value, 2, true);
        return ret;
    }

    @Override
    public void async_get_token(loginserverPrxCallback callback, token_req_t token_req) {
        async_get_token(callback, token_req, __defaultContext());
    }

    @Override
    public void async_get_token(loginserverPrxCallback callback, token_req_t token_req, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(token_req, 1);
        // Only the request is encoded; the token reply is handed to the callback.
        taf_invokeAsync(callback, "get_token", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int get_user_info(ArrayList<Long> vOldUserId, JceArrayListHolder vUserInfo) {
        return get_user_info(vOldUserId, vUserInfo, __defaultContext());
    }

    @Override
    public int get_user_info(ArrayList<Long> vOldUserId, JceArrayListHolder vUserInfo, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // The list of ids is encoded as one field under tag 1.
        _os.write(vOldUserId, 1);
        // The holder's current list is sent as tag 2 only when it is set.
        if (vUserInfo.value != null) {
            _os.write(vUserInfo.value, 2);
        }
        byte[] _ret = taf_invoke("get_user_info", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        // The caller's previous list is dropped before decoding, so the holder never keeps old
        // entries.
        vUserInfo.value = new ArrayList();
        // a sample element tells the stream which element type to decode
        user_info_t userInfo = new user_info_t();
        vUserInfo.value.add(userInfo);
        // The list read from reply tag 2 becomes the holder's value.
        vUserInfo.value = (ArrayList) _in.read(vUserInfo.value, 2, true);
        return ret;
    }

    @Override
    public void async_get_user_info(loginserverPrxCallback callback, ArrayList<Long> vOldUserId) {
        async_get_user_info(callback, vOldUserId, __defaultContext());
    }

    @Override
    public void async_get_user_info(loginserverPrxCallback callback, ArrayList<Long> vOldUserId, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(vOldUserId, 1);
        // The ids go at tag 1, matching the synchronous form, so the server sees the same layout.
        taf_invokeAsync(callback, "get_user_info", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int login_user(login_req_t login_req, user_info_tHolder login_res) {
        return login_user(login_req, login_res, __defaultContext());
    }

    @Override
    public int login_user(login_req_t login_req, user_info_tHolder login_res, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // A login request goes at tag 1; the user info result travels at tag 2.
        _os.write(login_req, 1);
        if (login_res.value != null) {
            _os.write(login_res.value, 2);
        }
        byte[] _ret = taf_invoke("login_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        // As with the other holders, a fresh instance is the decode template and the decoded user
        // info replaces the holder's value.
        login_res.value = new user_info_t();
        login_res.value = (user_info_t) _in.read(login_res.value, 2, true);
        return ret;
    }

    @Override
    public void async_login_user(loginserverPrxCallback callback, login_req_t login_req) {
        async_login_user(callback, login_req, __defaultContext());
    }

    @Override
    public void async_login_user(loginserverPrxCallback callback, login_req_t login_req, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_req, 1);
        // The asynchronous login sends only the request, never an existing user info.
        taf_invokeAsync(callback, "login_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int login_user_temp(login_req_temp_t login_req, user_info_tHolder login_res) {
        return login_user_temp(login_req, login_res, __defaultContext());
    }

    @Override
    public int login_user_temp(login_req_temp_t login_req, user_info_tHolder login_res, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // Same layout as login_user but with the temporary request type at tag 1; the reply shape
        // is identical.
        _os.write(login_req, 1);
        if (login_res.value != null) {
            _os.write(login_res.value, 2);
        }
        byte[] _ret = taf_invoke("login_user_temp", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        login_res.value = new user_info_t();
        // Filled the same way as in login_user, from required reply tag 2.
        login_res.value = (user_info_t) _in.read(login_res.value, 2, true);
        return ret;
    }

    @Override
    public void async_login_user_temp(loginserverPrxCallback callback, login_req_temp_t login_req) {
        async_login_user_temp(callback, login_req, __defaultContext());
    }

    @Override
    public void async_login_user_temp(loginserverPrxCallback callback, login_req_temp_t login_req, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(login_req, 1);
        // Request at tag 1 only; the result goes to the callback.
        taf_invokeAsync(callback, "login_user_temp", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int logout_user(user_login_t user_login, user_login_tHolder session_key) {
        return logout_user(user_login, session_key, __defaultContext());
    }

    @Override
    public int logout_user(user_login_t user_login, user_login_tHolder session_key, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // The current login is parameter 1; the holder carries a second user_login_t at tag 2 in
        // both directions.
        _os.write(user_login, 1);
        if (session_key.value != null) {
            _os.write(session_key.value, 2);
        }
        byte[] _ret = taf_invoke("logout_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        session_key.value = new user_login_t();
        // The holder is overwritten with the user_login_t decoded from reply tag 2.
        session_key.value = (user_login_t) _in.read(session_key.value, 2, true);
        return ret;
    }

    @Override
    public void async_logout_user(loginserverPrxCallback callback, user_login_t user_login) {
        async_logout_user(callback, user_login, __defaultContext());
    }

    @Override
    public void async_logout_user(loginserverPrxCallback callback, user_login_t user_login, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(user_login, 1);
        // The asynchronous logout sends only the current login.
        taf_invokeAsync(callback, "logout_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int reg_user(reg_req_t reg_req, user_login_tHolder reg_res) {
        return reg_user(reg_req, reg_res, __defaultContext());
    }

    @Override
    public int reg_user(reg_req_t reg_req, user_login_tHolder reg_res, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // Registration request at tag 1; the resulting user_login_t comes back at tag 2.
        _os.write(reg_req, 1);
        if (reg_res.value != null) {
            _os.write(reg_res.value, 2);
        }
        byte[] _ret = taf_invoke("reg_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        int ret = _in.read(0, 0, true);
        reg_res.value = new user_login_t();
        // The decoded login replaces the holder's value, so any value put there before the call is
        // lost.
        reg_res.value = (user_login_t) _in.read(reg_res.value, 2, true);
        return ret;
    }

    @Override
    public void async_reg_user(loginserverPrxCallback callback, reg_req_t reg_req) {
        async_reg_user(callback, reg_req, __defaultContext());
    }

    @Override
    public void async_reg_user(loginserverPrxCallback callback, reg_req_t reg_req, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(reg_req, 1);
        // Only the registration request is sent; the callback receives the outcome.
        taf_invokeAsync(callback, "reg_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int verify_user(user_login_t user_login) {
        return verify_user(user_login, __defaultContext());
    }

    @Override
    public int verify_user(user_login_t user_login, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // No out parameter: the whole result is the return code at reply tag 0.
        _os.write(user_login, 1);
        byte[] _ret = taf_invoke("verify_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        // A reply lacking tag 0 fails instead of returning 0.
        return _in.read(0, 0, true);
    }

    @Override
    public void async_verify_user(loginserverPrxCallback callback, user_login_t user_login) {
        async_verify_user(callback, user_login, __defaultContext());
    }

    @Override
    public void async_verify_user(loginserverPrxCallback callback, user_login_t user_login, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(user_login, 1);
        // The return code from the server goes to the callback.
        taf_invokeAsync(callback, "verify_user", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

    @Override
    public int verify_user_order(user_login_t user_login) {
        return verify_user_order(user_login, __defaultContext());
    }

    @Override
    public int verify_user_order(user_login_t user_login, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        // Same layout as verify_user; only the operation name differs, and that name alone picks
        // the server method.
        _os.write(user_login, 1);
        byte[] _ret = taf_invoke("verify_user_order", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
        JceInputStream _in = new JceInputStream(_ret);
        _in.setServerEncoding(sServerEncoding);
        return _in.read(0, 0, true);
    }

    @Override
    public void async_verify_user_order(loginserverPrxCallback callback, user_login_t user_login) {
        async_verify_user_order(callback, user_login, __defaultContext());
    }

    @Override
    public void async_verify_user_order(loginserverPrxCallback callback, user_login_t user_login, Map ctx) {
        JceOutputStream _os = new JceOutputStream(0);
        _os.setServerEncoding(sServerEncoding);
        _os.write(user_login, 1);
        // Asynchronous counterpart of verify_user_order, sending the same single field at tag 1.
        taf_invokeAsync(callback, "verify_user_order", JceUtil.getJceBufArray(_os.getByteBuffer()), ctx, new HashMap());
    }

}
