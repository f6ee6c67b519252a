/*
 * Carries twelve client fields as a JCE struct on tags 0 to 11: numeric ids, strings for session
 * and client details, a login flag and two coordinates. writeTo always writes the numbers and the
 * flag and writes each string only if it is not null; readFrom requires only user_id on tag 0 and
 * treats the rest as optional. pf, fr, is_login and imei have setters only, and nettp has neither
 * getter nor setter, so it is reached through the public field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Who sends a request: the account's user and session ids, the client's platform, channel, network, version and position. Most requests put it under "user", "u_info" or "user_login".
 */
public final class user_login_t extends JceStruct implements Cloneable {

    /**
     * user_id is the only required field on read; a stream without tag 0 cannot be decoded.
     */
    public long user_id = 0L;
    public String session_id = "";
    public int uip = 0;
    public long uin = 0L;
    public String pf = "";
    public String fr = "";
    public String nettp = "";
    public String version = "";
    /**
     * is_login is written on tag 8 with no null check, so a reader always finds it when this class
     * did the writing.
     */
    public boolean is_login = false;
    public String imei = "";
    /**
     * x and y are doubles on tags 10 and 11, the last two tags written.
     */
    public double x = 0.0d;
    public double y = 0.0d;

    public user_login_t() {
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getUip() {
        return uip;
    }

    public void setUip(int uip) {
        this.uip = uip;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        user_login_t t = (user_login_t) o;
        // All twelve fields must match, including session_id and both coordinates, so the same
        // user at two positions compares unequal.
        return JceUtil.equals(user_id, t.user_id) &&
                JceUtil.equals(session_id, t.session_id) &&
                JceUtil.equals(uip, t.uip) &&
                JceUtil.equals(uin, t.uin) &&
                JceUtil.equals(pf, t.pf) &&
                JceUtil.equals(fr, t.fr) &&
                JceUtil.equals(nettp, t.nettp) &&
                JceUtil.equals(version, t.version) &&
                JceUtil.equals(is_login, t.is_login) &&
                JceUtil.equals(imei, t.imei) &&
                JceUtil.equals(x, t.x) &&
                JceUtil.equals(y, t.y);
    }

    public Object clone() {
        Object o = null;
        try {
            // Shallow copy; fields are primitives and immutable Strings, so changes to one copy do
            // not show in the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Example: a login with session_id and imei null writes tags 0, 2 to 8, 10 and 11; it still
     * decodes because tags 1 and 9 are optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(user_id, 0);
        if (null != session_id) {
            _os.write(session_id, 1);
        }
        _os.write(uip, 2);
        _os.write(uin, 3);
        if (null != pf) {
            _os.write(pf, 4);
        }
        if (null != fr) {
            _os.write(fr, 5);
        }
        if (null != nettp) {
            _os.write(nettp, 6);
        }
        if (null != version) {
            _os.write(version, 7);
        }
        _os.write(is_login, 8);
        if (null != imei) {
            _os.write(imei, 9);
        }
        _os.write(x, 10);
        _os.write(y, 11);
    }

    public void readFrom(JceInputStream _is) {
        this.user_id = _is.read(user_id, 0, true);
        this.session_id = _is.readString(1, false);
        // Optional numbers use the current field value as the default, so a missing tag keeps it;
        // uip, for example, stays 0 on a new object.
        this.uip = _is.read(uip, 2, false);
        this.uin = _is.read(uin, 3, false);
        this.pf = _is.readString(4, false);
        this.fr = _is.readString(5, false);
        this.nettp = _is.readString(6, false);
        this.version = _is.readString(7, false);
        // is_login also keeps its current value when tag 8 is absent.
        this.is_login = _is.read(is_login, 8, false);
        this.imei = _is.readString(9, false);
        this.x = _is.read(x, 10, false);
        this.y = _is.read(y, 11, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user_id, "user_id");
        _ds.display(session_id, "session_id");
        _ds.display(uip, "uip");
        _ds.display(uin, "uin");
        _ds.display(pf, "pf");
        _ds.display(fr, "fr");
        _ds.display(nettp, "nettp");
        _ds.display(version, "version");
        _ds.display(is_login, "is_login");
        _ds.display(imei, "imei");
        _ds.display(x, "x");
        _ds.display(y, "y");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values are joined with separators in tag order; only y, the last, passes false.
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(session_id, true);
        _ds.displaySimple(uip, true);
        _ds.displaySimple(uin, true);
        _ds.displaySimple(pf, true);
        _ds.displaySimple(fr, true);
        _ds.displaySimple(nettp, true);
        _ds.displaySimple(version, true);
        _ds.displaySimple(is_login, true);
        _ds.displaySimple(imei, true);
        _ds.displaySimple(x, true);
        _ds.displaySimple(y, false);
    }
}
