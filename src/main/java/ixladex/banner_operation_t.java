/*
 * Describes one banner operation entry of seven strings and a long expiry_time, serialized as JCE
 * fields tagged 0 to 7 in declaration order. Tags 0 to 6 are always written and are read as
 * required. description_IOS at tag 7 is optional on both sides: writeTo omits it when null, and
 * readFrom reads it with the required flag off. A peer that never sends tag 7 can therefore still
 * be decoded. display and displaySimple print the eight fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class banner_operation_t extends JceStruct implements Cloneable
{
    /**
     * String fields start empty rather than null, so a default-built instance writes empty strings
     * for tags 0 to 6 and also writes tag 7.
     */
    public String title = "";
    public String picture_url = "";
    public String content_url = "";
    public String description = "";
    public String webview_title = "";
    /**
     * Carried as a plain long at tag 5; nothing in this class compares it with a clock or checks
     * its sign.
     */
    public long expiry_time = 0L;
    public String share_img = "";
    public String description_IOS = "";

    public String className()
    {
        return "ixladex.banner_operation_t";
    }

    public String fullClassName()
    {
        return "ixladex.banner_operation_t";
    }

    public banner_operation_t()
    {
    }

    /**
     * Stores each argument as given, without replacing nulls with the empty-string defaults.
     */
    public banner_operation_t(String title, String picture_url, String content_url, String description, String webview_title, long expiry_time, String share_img, String description_IOS)
    {
        this.title = title;
        this.picture_url = picture_url;
        this.content_url = content_url;
        this.description = description;
        this.webview_title = webview_title;
        this.expiry_time = expiry_time;
        this.share_img = share_img;
        this.description_IOS = description_IOS;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPicture_url()
    {
        return picture_url;
    }

    public void setPicture_url(String picture_url)
    {
        this.picture_url = picture_url;
    }

    public String getContent_url()
    {
        return content_url;
    }

    public void setContent_url(String content_url)
    {
        this.content_url = content_url;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getWebview_title()
    {
        return webview_title;
    }

    public void setWebview_title(String webview_title)
    {
        this.webview_title = webview_title;
    }

    public long getExpiry_time()
    {
        return expiry_time;
    }

    public void setExpiry_time(long expiry_time)
    {
        this.expiry_time = expiry_time;
    }

    public String getShare_img()
    {
        return share_img;
    }

    public void setShare_img(String share_img)
    {
        this.share_img = share_img;
    }

    public String getDescription_IOS()
    {
        return description_IOS;
    }

    public void setDescription_IOS(String description_IOS)
    {
        this.description_IOS = description_IOS;
    }

    /**
     * Null gives false; otherwise all eight fields must match under JceUtil.equals, so two entries
     * that differ only in description_IOS are unequal.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        banner_operation_t t = (banner_operation_t) o;
        return (
                JceUtil.equals(this.title, t.title) &&
                        JceUtil.equals(this.picture_url, t.picture_url) &&
                        JceUtil.equals(this.content_url, t.content_url) &&
                        JceUtil.equals(this.description, t.description) &&
                        JceUtil.equals(this.webview_title, t.webview_title) &&
                        JceUtil.equals(this.expiry_time, t.expiry_time) &&
                        JceUtil.equals(this.share_img, t.share_img) &&
                        JceUtil.equals(this.description_IOS, t.description_IOS));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy via Object.clone; the fields are immutable strings and a long, so neither copy
     * can be changed through the other.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(title, 0);
        _os.write(picture_url, 1);
        _os.write(content_url, 2);
        _os.write(description, 3);
        _os.write(webview_title, 4);
        _os.write(expiry_time, 5);
        _os.write(share_img, 6);
        // Tag 7 is written only when description_IOS is non-null: an instance built with a null
        // description_IOS encodes tags 0 to 6 and stops there.
        if (null != description_IOS)
        {
            _os.write(description_IOS, 7);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Each required string is read by tag in ascending order, matching the order writeTo
        // emits.
        this.title = _is.readString(0, true);
        this.picture_url = _is.readString(1, true);
        this.content_url = _is.readString(2, true);
        this.description = _is.readString(3, true);
        this.webview_title = _is.readString(4, true);
        // The current expiry_time is passed only to select the long overload; true marks tag 5 as
        // required.
        this.expiry_time = _is.read(expiry_time, 5, true);
        this.share_img = _is.readString(6, true);
        // false makes tag 7 optional, matching writeTo, which leaves it out when the field is
        // null.
        this.description_IOS = _is.readString(7, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(title, "title");
        _ds.display(picture_url, "picture_url");
        _ds.display(content_url, "content_url");
        _ds.display(description, "description");
        _ds.display(webview_title, "webview_title");
        _ds.display(expiry_time, "expiry_time");
        _ds.display(share_img, "share_img");
        _ds.display(description_IOS, "description_IOS");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(title, true);
        _ds.displaySimple(picture_url, true);
        _ds.displaySimple(content_url, true);
        _ds.displaySimple(description, true);
        _ds.displaySimple(webview_title, true);
        _ds.displaySimple(expiry_time, true);
        _ds.displaySimple(share_img, true);
        // Every value but this last one asks for a trailing separator.
        _ds.displaySimple(description_IOS, false);
    }

}
