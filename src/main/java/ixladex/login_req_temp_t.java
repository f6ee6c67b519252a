/*
 * Holds a three-field login request, uip, user_id and session_id, and converts it to and from JCE
 * tagged form under tags 0 to 2, all required on read. Although the field names overlap with
 * login_req_t, user_id is tag 1 here and tag 3 there, so one type's bytes cannot be decoded as the
 * other.
 */
package ixladex;

public final class login_req_temp_t extends com.qq.taf.jce.JceStruct implements Cloneable {
    public int uip = 0;
    public long user_id = 0L;
    public String session_id = "";

    public login_req_temp_t()
    {
    }

    /**
     * Stores the three values as given; a null session_id is kept and later written to tag 2
     * without a check.
     */
    public login_req_temp_t(int uip, long user_id, String session_id)
    {
        this.uip = uip;
        this.user_id = user_id;
        this.session_id = session_id;
    }

    public int getUip()
    {
        return uip;
    }

    public void setUip(int uip)
    {
        this.uip = uip;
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

    public void setSession_id(String session_id)
    {
        this.session_id = session_id;
    }

    @Override
    public boolean equals(Object o)
    {
        // Casts the argument to login_req_temp_t and compares the three fields; null gives false.
        if (null != o)
        {
            login_req_temp_t p = (login_req_temp_t) o;
            return (com.qq.taf.jce.JceUtil.equals(this.uip, p.uip)
                    && com.qq.taf.jce.JceUtil.equals(this.user_id, p.user_id)
                    && com.qq.taf.jce.JceUtil.equals(this.session_id, p.session_id));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Always prints a stack trace and returns 0 for every instance.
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
        return "ixladex.login_req_temp_t";
    }

    public String fullClassName()
    {
        return "ixladex.login_req_temp_t";
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // All three tags are written with no null check, matching readFrom, which requires each of
        // them.
        _os.write(this.uip, 0);
        _os.write(this.user_id, 1);
        _os.write(this.session_id, 2);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        this.uip = _is.read(this.uip, 0, true);
        this.user_id = _is.read(this.user_id, 1, true);
        this.session_id = _is.readString(2, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.uip, "uip");
        _ds.display(this.user_id, "user_id");
        _ds.display(this.session_id, "session_id");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Separators follow uip and user_id but not session_id, the last field.
        _ds.displaySimple(this.uip, true);
        _ds.displaySimple(this.user_id, true);
        _ds.displaySimple(this.session_id, false);
    }

    @Override
    public Object clone()
    {
        // A shallow copy that is still independent, because the fields are primitives and an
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
