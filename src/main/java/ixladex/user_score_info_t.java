/*
 * Carries six fields (top_score, face, nick, nav_info_id, star_num and uid) as a JCE struct that
 * serializes itself to and from tagged binary streams. writeTo emits the fields under tags 0 to 5,
 * and readFrom reads them back from the same tags as required fields. display and displaySimple
 * render them for logging in that same order. Each field's tag in writeTo and readFrom must change
 * together, because the tag number, not the position, identifies a field on the wire.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class user_score_info_t extends JceStruct implements Cloneable
{
    /**
     * className and fullClassName both return the package-qualified name, so a rename or package
     * move leaves them stale unless they are edited by hand.
     */
    public String className()
    {
        return "ixladex.user_score_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.user_score_info_t";
    }

    public user_score_info_t()
    {

    }

    /**
     * Stores the arguments exactly as given, with no null checks; the no-argument constructor
     * keeps the field defaults of empty strings and zeros instead.
     */
    public user_score_info_t(int top_score, String face, String nick, String nav_info_id, double star_num, long uid)
    {

        this.top_score = top_score;

        this.face = face;

        this.nick = nick;

        this.nav_info_id = nav_info_id;

        this.star_num = star_num;

        this.uid = uid;
    }

    public int getTop_score()
    {
        return top_score;
    }

    public void setTop_score(int top_score)
    {
        this.top_score = top_score;
    }

    public String getFace()
    {
        return face;
    }

    public void setFace(String face)
    {
        this.face = face;
    }

    public String getNick()
    {
        return nick;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public String getNav_info_id()
    {
        return nav_info_id;
    }

    public void setNav_info_id(String nav_info_id)
    {
        this.nav_info_id = nav_info_id;
    }

    public double getStar_num()
    {
        return star_num;
    }

    public void setStar_num(double star_num)
    {
        this.star_num = star_num;
    }

    public long getUid()
    {
        return uid;
    }

    public void setUid(long uid)
    {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        // All six fields must match under JceUtil.equals, the double star_num included, for two
        // entries to be equal.
        user_score_info_t other = (user_score_info_t) o;

        return (JceUtil.equals(top_score, other.top_score) && JceUtil.equals(face, other.face) && JceUtil.equals(nick, other.nick)
                && JceUtil.equals(nav_info_id, other.nav_info_id) && JceUtil.equals(star_num, other.star_num) && JceUtil.equals(uid,
                other.uid));
    }

    @Override
    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // If super.clone throws, the assertion fires when assertions are enabled; otherwise
            // the method returns null.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(top_score, 0);

        _os.write(face, 1);

        _os.write(nick, 2);

        _os.write(nav_info_id, 3);

        _os.write(star_num, 4);

        _os.write(uid, 5);

    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes the current field value so the stream knows which primitive type to
        // decode, and true makes the tag required, so input lacking any of tags 0 to 5 is not
        // accepted.
        this.top_score = _is.read(top_score, 0, true);

        this.face = _is.readString(1, true);

        this.nick = _is.readString(2, true);

        this.nav_info_id = _is.readString(3, true);

        this.star_num = _is.read(star_num, 4, true);

        this.uid = _is.read(uid, 5, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(top_score, "top_score");
        _ds.display(face, "face");
        _ds.display(nick, "nick");
        _ds.display(nav_info_id, "nav_info_id");
        _ds.display(star_num, "star_num");
        _ds.display(uid, "uid");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(top_score, true);
        _ds.displaySimple(face, true);
        _ds.displaySimple(nick, true);
        _ds.displaySimple(nav_info_id, true);
        _ds.displaySimple(star_num, true);
        // The last field passes false and every earlier one passes true; a field appended after
        // uid would take false, and uid would switch to true.
        _ds.displaySimple(uid, false);
    }

    public int top_score = 0;

    public String face = "";

    public String nick = "";

    public String nav_info_id = "";

    public double star_num = 0;

    public long uid = 0;

}
