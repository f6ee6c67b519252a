/*
 * Holds one login request and converts it to and from JCE tagged binary form, one tag per field
 * from 0 (uip) to 20 (imei). The first five fields are written unconditionally and read as
 * required. The others are read as optional: the String fields among them are written only when
 * non-null, and the three int fields among them are always written. A peer built from the same tag
 * layout can therefore omit any field after session_id, and readFrom still succeeds. display and
 * displaySimple print all 21 fields as text, and clone copies them.
 */
package ixladex;

public final class login_req_t extends com.qq.taf.jce.JceStruct implements Cloneable {
    /**
     * uip, uin, skey, user_id and session_id form the required part of the message, tags 0 to 4;
     * every field after them is optional when read.
     */
    public int uip = 0;
    public long uin = 0L;
    /**
     * String fields start as empty strings, not null, so a fresh instance writes every one of its
     * string tags.
     */
    public String skey = "";
    public long user_id = 0L;
    public String session_id = "";
    public String pf = "";
    public String aid = "";
    public String sign = "";
    public String appid = "";
    public String fr = "";
    public String face_tag = "";
    /**
     * confirm_login, driver_tag and client_type are primitives, so writeTo always sends them,
     * although readFrom treats their tags as optional.
     */
    public int confirm_login = 0;
    public int driver_tag = 0;
    public String openid = "";
    public int client_type = 0;
    public String access_token = "";
    public String client_appid = "";
    public String refresh_token = "";
    public String app_key = "";
    public String channel = "";
    public String imei = "";

    public login_req_t()
    {
    }

    /**
     * Takes all 21 fields in tag order. Many neighbouring parameters share the String type, so
     * swapped arguments compile silently and only show up as wrong values on the wire.
     */
    public login_req_t(int uip, long uin, String skey, long user_id, String session_id, String pf, String aid, String sign, String appid, String fr, String face_tag, int confirm_login, int driver_tag, String openid, int client_type, String access_token, String client_appid, String refresh_token, String app_key, String channel, String imei)
    {
        this.uip = uip;
        this.uin = uin;
        this.skey = skey;
        this.user_id = user_id;
        this.session_id = session_id;
        this.pf = pf;
        this.aid = aid;
        this.sign = sign;
        this.appid = appid;
        this.fr = fr;
        this.face_tag = face_tag;
        this.confirm_login = confirm_login;
        this.driver_tag = driver_tag;
        this.openid = openid;
        this.client_type = client_type;
        this.access_token = access_token;
        this.client_appid = client_appid;
        this.refresh_token = refresh_token;
        this.app_key = app_key;
        this.channel = channel;
        this.imei = imei;
    }

    public int getUip()
    {
        return uip;
    }

    public void setUip(int uip)
    {
        this.uip = uip;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public String getSkey()
    {
        return skey;
    }

    /**
     * skey goes to tag 2, which writeTo sends without a null check, unlike the optional strings
     * from tag 5 on.
     */
    public void setSkey(String skey)
    {
        this.skey = skey;
    }

    public long getUser_id()
    {
        return user_id;
    }

    public void setUser_id(long user_id)
    {
        this.user_id = user_id;
    }

    public String getSession_id()
    {
        return session_id;
    }

    /**
     * session_id is tag 4, the last required field, and is written without a null check.
     */
    public void setSession_id(String session_id)
    {
        this.session_id = session_id;
    }

    public String getPf()
    {
        return pf;
    }

    /**
     * Setting pf or any later String field to null makes writeTo leave its tag out of the output
     * entirely.
     */
    public void setPf(String pf)
    {
        this.pf = pf;
    }

    public String getAid()
    {
        return aid;
    }

    public void setAid(String aid)
    {
        this.aid = aid;
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public String getAppid()
    {
        return appid;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public String getFr()
    {
        return fr;
    }

    public void setFr(String fr)
    {
        this.fr = fr;
    }

    public String getFace_tag()
    {
        return face_tag;
    }

    public void setFace_tag(String face_tag)
    {
        this.face_tag = face_tag;
    }

    /**
     * confirm_login is tag 11; when a decoded message lacks it, readFrom leaves the value this
     * object already held.
     */
    public int getConfirm_login()
    {
        return confirm_login;
    }

    public void setConfirm_login(int confirm_login)
    {
        this.confirm_login = confirm_login;
    }

    public int getDriver_tag()
    {
        return driver_tag;
    }

    public void setDriver_tag(int driver_tag)
    {
        this.driver_tag = driver_tag;
    }

    public String getOpenid()
    {
        return openid;
    }

    public void setOpenid(String openid)
    {
        this.openid = openid;
    }

    /**
     * client_type is tag 14, written even at its default of 0.
     */
    public int getClient_type()
    {
        return client_type;
    }

    public void setClient_type(int client_type)
    {
        this.client_type = client_type;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public String getClient_appid()
    {
        return client_appid;
    }

    public void setClient_appid(String client_appid)
    {
        this.client_appid = client_appid;
    }

    public String getRefresh_token()
    {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token)
    {
        this.refresh_token = refresh_token;
    }

    public String getApp_key()
    {
        return app_key;
    }

    public void setApp_key(String app_key)
    {
        this.app_key = app_key;
    }

    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public String getImei()
    {
        return imei;
    }

    public void setImei(String imei)
    {
        this.imei = imei;
    }

    @Override
    public boolean equals(Object o)
    {
        // Casts the argument to login_req_t and compares all 21 fields in tag order; the && chain
        // stops at the first pair that differs.
        if (null != o)
        {
            login_req_t p = (login_req_t) o;
            return (com.qq.taf.jce.JceUtil.equals(this.uip, p.uip)
                    && com.qq.taf.jce.JceUtil.equals(this.uin, p.uin)
                    && com.qq.taf.jce.JceUtil.equals(this.skey, p.skey)
                    && com.qq.taf.jce.JceUtil.equals(this.user_id, p.user_id)
                    && com.qq.taf.jce.JceUtil.equals(this.session_id, p.session_id)
                    && com.qq.taf.jce.JceUtil.equals(this.pf, p.pf)
                    && com.qq.taf.jce.JceUtil.equals(this.aid, p.aid)
                    && com.qq.taf.jce.JceUtil.equals(this.sign, p.sign)
                    && com.qq.taf.jce.JceUtil.equals(this.appid, p.appid)
                    && com.qq.taf.jce.JceUtil.equals(this.fr, p.fr)
                    && com.qq.taf.jce.JceUtil.equals(this.face_tag, p.face_tag)
                    && com.qq.taf.jce.JceUtil.equals(this.confirm_login, p.confirm_login)
                    && com.qq.taf.jce.JceUtil.equals(this.driver_tag, p.driver_tag)
                    && com.qq.taf.jce.JceUtil.equals(this.openid, p.openid)
                    && com.qq.taf.jce.JceUtil.equals(this.client_type, p.client_type)
                    && com.qq.taf.jce.JceUtil.equals(this.access_token, p.access_token)
                    && com.qq.taf.jce.JceUtil.equals(this.client_appid, p.client_appid)
                    && com.qq.taf.jce.JceUtil.equals(this.refresh_token, p.refresh_token)
                    && com.qq.taf.jce.JceUtil.equals(this.app_key, p.app_key)
                    && com.qq.taf.jce.JceUtil.equals(this.channel, p.channel)
                    && com.qq.taf.jce.JceUtil.equals(this.imei, p.imei));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Prints a stack trace and returns 0 on every call, so all instances hash alike regardless
        // of content.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public String className()
    {
        return "ixladex.login_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.login_req_t";
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // Tags 0 to 4 are written unconditionally, matching readFrom, which marks these five as
        // required.
        _os.write(this.uip, 0);
        _os.write(this.uin, 1);
        _os.write(this.skey, 2);
        _os.write(this.user_id, 3);
        _os.write(this.session_id, 4);
        // A null optional string is skipped, leaving its tag absent from the bytes; readFrom reads
        // tags 5 to 20 with the required flag false, so the gap decodes. For example, with pf
        // null, tag 5 never appears and decoding moves on to tag 6.
        if (null != this.pf)
        {
            _os.write(this.pf, 5);
        }
        if (null != this.aid)
        {
            _os.write(this.aid, 6);
        }
        if (null != this.sign)
        {
            _os.write(this.sign, 7);
        }
        if (null != this.appid)
        {
            _os.write(this.appid, 8);
        }
        if (null != this.fr)
        {
            _os.write(this.fr, 9);
        }
        if (null != this.face_tag)
        {
            _os.write(this.face_tag, 10);
        }
        // Tags 11 and 12 are ints and need no null guard, so they are always present in the
        // output.
        _os.write(this.confirm_login, 11);
        _os.write(this.driver_tag, 12);
        if (null != this.openid)
        {
            _os.write(this.openid, 13);
        }
        _os.write(this.client_type, 14);
        if (null != this.access_token)
        {
            _os.write(this.access_token, 15);
        }
        if (null != this.client_appid)
        {
            _os.write(this.client_appid, 16);
        }
        if (null != this.refresh_token)
        {
            _os.write(this.refresh_token, 17);
        }
        if (null != this.app_key)
        {
            _os.write(this.app_key, 18);
        }
        if (null != this.channel)
        {
            _os.write(this.channel, 19);
        }
        if (null != this.imei)
        {
            _os.write(this.imei, 20);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        // The int and long reads pass the current field value, which the stream gives back when an
        // optional tag is absent; for required tags a missing tag is a decode error rather than a
        // fallback.
        this.uip = _is.read(this.uip, 0, true);
        this.uin = _is.read(this.uin, 1, true);
        this.skey = _is.readString(2, true);
        this.user_id = _is.read(this.user_id, 3, true);
        this.session_id = _is.readString(4, true);
        // readString takes no default, so what an absent optional tag yields comes from the
        // stream, not from the field's empty-string initial value.
        this.pf = _is.readString(5, false);
        this.aid = _is.readString(6, false);
        this.sign = _is.readString(7, false);
        this.appid = _is.readString(8, false);
        this.fr = _is.readString(9, false);
        this.face_tag = _is.readString(10, false);
        // If tag 11 is missing, confirm_login keeps its prior value, 0 on a fresh instance,
        // because that value is passed as the fallback.
        this.confirm_login = _is.read(this.confirm_login, 11, false);
        this.driver_tag = _is.read(this.driver_tag, 12, false);
        this.openid = _is.readString(13, false);
        this.client_type = _is.read(this.client_type, 14, false);
        this.access_token = _is.readString(15, false);
        this.client_appid = _is.readString(16, false);
        this.refresh_token = _is.readString(17, false);
        this.app_key = _is.readString(18, false);
        this.channel = _is.readString(19, false);
        this.imei = _is.readString(20, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        // Prints every field, including skey, sign and the two token fields, labelled by name in
        // tag order.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.uip, "uip");
        _ds.display(this.uin, "uin");
        _ds.display(this.skey, "skey");
        _ds.display(this.user_id, "user_id");
        _ds.display(this.session_id, "session_id");
        _ds.display(this.pf, "pf");
        _ds.display(this.aid, "aid");
        _ds.display(this.sign, "sign");
        _ds.display(this.appid, "appid");
        _ds.display(this.fr, "fr");
        _ds.display(this.face_tag, "face_tag");
        _ds.display(this.confirm_login, "confirm_login");
        _ds.display(this.driver_tag, "driver_tag");
        _ds.display(this.openid, "openid");
        _ds.display(this.client_type, "client_type");
        _ds.display(this.access_token, "access_token");
        _ds.display(this.client_appid, "client_appid");
        _ds.display(this.refresh_token, "refresh_token");
        _ds.display(this.app_key, "app_key");
        _ds.display(this.channel, "channel");
        _ds.display(this.imei, "imei");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The last call passes false so no separator follows imei; every earlier field passes
        // true.
        _ds.displaySimple(this.uip, true);
        _ds.displaySimple(this.uin, true);
        _ds.displaySimple(this.skey, true);
        _ds.displaySimple(this.user_id, true);
        _ds.displaySimple(this.session_id, true);
        _ds.displaySimple(this.pf, true);
        _ds.displaySimple(this.aid, true);
        _ds.displaySimple(this.sign, true);
        _ds.displaySimple(this.appid, true);
        _ds.displaySimple(this.fr, true);
        _ds.displaySimple(this.face_tag, true);
        _ds.displaySimple(this.confirm_login, true);
        _ds.displaySimple(this.driver_tag, true);
        _ds.displaySimple(this.openid, true);
        _ds.displaySimple(this.client_type, true);
        _ds.displaySimple(this.access_token, true);
        _ds.displaySimple(this.client_appid, true);
        _ds.displaySimple(this.refresh_token, true);
        _ds.displaySimple(this.app_key, true);
        _ds.displaySimple(this.channel, true);
        _ds.displaySimple(this.imei, false);
    }

    @Override
    public Object clone()
    {
        // The shallow copy is fully independent here, because every field is a primitive or an
        // immutable String.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
