/*
 * Holds one channel record as a JCE struct that serializes itself by numbered tags: two ids,
 * several strings, picture links, counts and int times. writeTo and readFrom walk the fields with
 * the same tag numbers, 0 to 14, so what one side writes the other can decode. display and
 * displaySimple render the same fields as text. The fields are public and are also reachable
 * through plain getters and setters.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sct_channel_t extends JceStruct implements Cloneable
{

    /**
     * Strings start empty rather than null and numbers start at zero, so a fresh instance has no
     * null fields.
     */
    public sct_channel_t()
    {
        channelId = 0L;
        categoryId = 0L;
        name = "";
        author = "";
        anchor = "";
        description = "";
        picUrlH = "";
        picUrlV = "";
        num = 0;
        onShelveTime = 0;
        status = 0;
        source = "";
        latestUpdateTime = 0;
        slogan = "";
        frostedGlassBg = "";
    }

    /**
     * The argument order matches the tag order. Each field is first reset to its default and then
     * overwritten, so the result holds exactly the arguments, including any null string passed in.
     */
    public sct_channel_t(long channelId, long categoryId, String name, String author, String anchor, String description, String picUrlH, 
            String picUrlV, int num, int onShelveTime, int status, String source, int latestUpdateTime, String slogan, 
            String frostedGlassBg)
    {
        this.channelId = 0L;
        this.categoryId = 0L;
        this.name = "";
        this.author = "";
        this.anchor = "";
        this.description = "";
        this.picUrlH = "";
        this.picUrlV = "";
        this.num = 0;
        this.onShelveTime = 0;
        this.status = 0;
        this.source = "";
        this.latestUpdateTime = 0;
        this.slogan = "";
        this.frostedGlassBg = "";
        this.channelId = channelId;
        this.categoryId = categoryId;
        this.name = name;
        this.author = author;
        this.anchor = anchor;
        this.description = description;
        this.picUrlH = picUrlH;
        this.picUrlV = picUrlV;
        this.num = num;
        this.onShelveTime = onShelveTime;
        this.status = status;
        this.source = source;
        this.latestUpdateTime = latestUpdateTime;
        this.slogan = slogan;
        this.frostedGlassBg = frostedGlassBg;
    }

    /**
     * className and fullClassName both return the package-qualified name as a literal, so it must
     * be edited by hand if the class is renamed or moved.
     */
    public String className()
    {
        return "ixladex.sct_channel_t";
    }

    public String fullClassName()
    {
        return "ixladex.sct_channel_t";
    }

    /**
     * Each getter and setter below reads or assigns one public field directly with no checks, so a
     * setter accepts null strings.
     */
    public long getChannelId()
    {
        return channelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public long getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getAnchor()
    {
        return anchor;
    }

    public void setAnchor(String anchor)
    {
        this.anchor = anchor;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getPicUrlH()
    {
        return picUrlH;
    }

    public void setPicUrlH(String picUrlH)
    {
        this.picUrlH = picUrlH;
    }

    public String getPicUrlV()
    {
        return picUrlV;
    }

    public void setPicUrlV(String picUrlV)
    {
        this.picUrlV = picUrlV;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public int getOnShelveTime()
    {
        return onShelveTime;
    }

    public void setOnShelveTime(int onShelveTime)
    {
        this.onShelveTime = onShelveTime;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public int getLatestUpdateTime()
    {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(int latestUpdateTime)
    {
        this.latestUpdateTime = latestUpdateTime;
    }

    public String getSlogan()
    {
        return slogan;
    }

    public void setSlogan(String slogan)
    {
        this.slogan = slogan;
    }

    public String getFrostedGlassBg()
    {
        return frostedGlassBg;
    }

    public void setFrostedGlassBg(String frostedGlassBg)
    {
        this.frostedGlassBg = frostedGlassBg;
    }

    /**
     * A null argument is unequal. Otherwise every field is passed to JceUtil.equals in tag order,
     * and the first mismatch ends the check.
     */
    public boolean equals(Object o)
    {
        boolean ret;
        if(o == null)
        {
            ret = false;
        } else
        {
            sct_channel_t other = (sct_channel_t)o;
            ret = JceUtil.equals(channelId, other.channelId) && JceUtil.equals(categoryId, other.categoryId) && JceUtil.equals(name, other.name) && JceUtil.equals(author, other.author) && JceUtil.equals(anchor, other.anchor) && JceUtil.equals(description, other.description) && JceUtil.equals(picUrlH, other.picUrlH) && JceUtil.equals(picUrlV, other.picUrlV) && JceUtil.equals(num, other.num) && JceUtil.equals(onShelveTime, other.onShelveTime) && JceUtil.equals(status, other.status) && JceUtil.equals(source, other.source) && JceUtil.equals(latestUpdateTime, other.latestUpdateTime) && JceUtil.equals(slogan, other.slogan) && JceUtil.equals(frostedGlassBg, other.frostedGlassBg);
        }
        return ret;
    }

    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Delegates to the superclass clone. If it throws CloneNotSupportedException, the result stays
     * null and the assertion fails when assertions are enabled.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    /**
     * Fields are identified on the wire by these tags, 0 to 14. Renumbering one breaks decoding of
     * data written with the old number.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(channelId, 0);
        _os.write(categoryId, 1);
        _os.write(name, 2);
        _os.write(author, 3);
        _os.write(anchor, 4);
        _os.write(description, 5);
        _os.write(picUrlH, 6);
        _os.write(picUrlV, 7);
        _os.write(num, 8);
        _os.write(onShelveTime, 9);
        _os.write(status, 10);
        _os.write(source, 11);
        _os.write(latestUpdateTime, 12);
        _os.write(slogan, 13);
        _os.write(frostedGlassBg, 14);
    }

    /**
     * Reads the same tags that writeTo emits and passes true as the required flag for each one.
     * For numeric fields, the current value is passed in only to select the long or int overload.
     */
    public void readFrom(JceInputStream _is)
    {
        channelId = _is.read(channelId, 0, true);
        categoryId = _is.read(categoryId, 1, true);
        name = _is.readString(2, true);
        author = _is.readString(3, true);
        anchor = _is.readString(4, true);
        description = _is.readString(5, true);
        picUrlH = _is.readString(6, true);
        picUrlV = _is.readString(7, true);
        num = _is.read(num, 8, true);
        onShelveTime = _is.read(onShelveTime, 9, true);
        status = _is.read(status, 10, true);
        source = _is.readString(11, true);
        latestUpdateTime = _is.read(latestUpdateTime, 12, true);
        slogan = _is.readString(13, true);
        frostedGlassBg = _is.readString(14, true);
    }

    /**
     * Appends each value with its field name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(channelId, "channelId");
        _ds.display(categoryId, "categoryId");
        _ds.display(name, "name");
        _ds.display(author, "author");
        _ds.display(anchor, "anchor");
        _ds.display(description, "description");
        _ds.display(picUrlH, "picUrlH");
        _ds.display(picUrlV, "picUrlV");
        _ds.display(num, "num");
        _ds.display(onShelveTime, "onShelveTime");
        _ds.display(status, "status");
        _ds.display(source, "source");
        _ds.display(latestUpdateTime, "latestUpdateTime");
        _ds.display(slogan, "slogan");
        _ds.display(frostedGlassBg, "frostedGlassBg");
    }

    /**
     * Appends values without names. The flag is true for every field except frostedGlassBg, whose
     * false marks it as the final value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(channelId, true);
        _ds.displaySimple(categoryId, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(author, true);
        _ds.displaySimple(anchor, true);
        _ds.displaySimple(description, true);
        _ds.displaySimple(picUrlH, true);
        _ds.displaySimple(picUrlV, true);
        _ds.displaySimple(num, true);
        _ds.displaySimple(onShelveTime, true);
        _ds.displaySimple(status, true);
        _ds.displaySimple(source, true);
        _ds.displaySimple(latestUpdateTime, true);
        _ds.displaySimple(slogan, true);
        _ds.displaySimple(frostedGlassBg, false);
    }

    /**
     * To add a field, update both constructors, equals, writeTo, readFrom, display and
     * displaySimple with one new tag number. Otherwise serialization and comparison will leave the
     * field out.
     */
    public long channelId;
    public long categoryId;
    public String name;
    public String author;
    public String anchor;
    public String description;
    public String picUrlH;
    public String picUrlV;
    public int num;
    public int onShelveTime;
    public int status;
    public String source;
    public int latestUpdateTime;
    public String slogan;
    public String frostedGlassBg;
}
