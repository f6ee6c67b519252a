/*
 * Carries a status record plus name, url and icon strings as a JCE struct. writeTo encodes them
 * under tags 0 to 3 and readFrom decodes the same tags, treating status, name and url as required
 * and icon as optional. icon is written only when it is non-null. The status is decoded through a
 * static holiday_status_t prototype built on first use.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class hitchhike_res_t extends JceStruct
        implements Cloneable {
    // Prototype instance used by JceInputStream to decode the status field.
    static holiday_status_t statusTemplate;
    public holiday_status_t status;
    public String name;
    public String url;
    public String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String className() {
        return "ixladex.hitchhike_res_t";
    }

    public String fullClassName() {
        return "ixladex.hitchhike_res_t";
    }

    /**
     * The strings start empty rather than null, so writeTo emits icon from a fresh instance; only
     * status starts null.
     */
    public hitchhike_res_t() {
        status = null;
        name = "";
        url = "";
        icon = "";
    }

    /**
     * Stores the arguments as given; a null icon here means writeTo will leave tag 3 out.
     */
    public hitchhike_res_t(holiday_status_t status, String name, String url, String icon) {
        this.status = status;
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public holiday_status_t getStatus() {
        return status;
    }

    public void setStatus(holiday_status_t status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Checks status, name, url and icon in that order with JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            hitchhike_res_t other = (hitchhike_res_t) obj;
            return JceUtil.equals(status, other.status) && JceUtil.equals(name, other.name) && JceUtil.equals(url, other.url) && JceUtil.equals(icon, other.icon);
        }
    }

    /**
     * Always returns 0, after printing the stack trace of an exception raised and caught inside.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cloneNotsupportedException) {
            assert false;
        }
        return obj;
    }

    /**
     * The null check on icon matches the optional read of tag 3 in readFrom; name and url are
     * written unconditionally.
     */
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(status, 0);
        jceoutputstream.write(name, 1);
        jceoutputstream.write(url, 2);
        if (icon != null) {
            jceoutputstream.write(icon, 3);
        }
    }

    /**
     * statusTemplate is created once, while its static slot is null, and then reused by every
     * instance's decode.
     */
    public void readFrom(JceInputStream jceinputstream) {
        if (statusTemplate == null) {
            statusTemplate = new holiday_status_t();
        }
        status = (holiday_status_t) jceinputstream.read(statusTemplate, 0, true);
        name = jceinputstream.readString(1, true);
        url = jceinputstream.readString(2, true);
        icon = jceinputstream.readString(3, false);
    }

    public void display(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(status, "status");
        jcedisplayer.display(name, "name");
        jcedisplayer.display(url, "url");
        jcedisplayer.display(icon, "icon");
    }

    /**
     * Every field but icon is passed true; icon, the last, gets false.
     */
    public void displaySimple(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(status, true);
        jcedisplayer.displaySimple(name, true);
        jcedisplayer.displaySimple(url, true);
        jcedisplayer.displaySimple(icon, false);
    }
}
