/*
 * Pairs a nested sub_basic_info_t with a long id and serializes them as required JCE tags 0 and 1.
 * To decode the nested struct, readFrom needs a prototype object, which it keeps in a static field
 * built on first use and shared by all instances.
 */
package ixladex;

public final class sub_info_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public String className()
    {
        return "ixladex.sub_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sub_info_t";
    }

    public sub_basic_info_t basic_info = null;
    public long sub_id = 0;

    public sub_info_t()
    {
    }

    public sub_info_t(sub_basic_info_t basic_info, long sub_id)
    {
        this.basic_info = basic_info;
        this.sub_id = sub_id;
    }

    public sub_basic_info_t getBasic_info()
    {
        return basic_info;
    }

    public void setBasic_info(sub_basic_info_t basic_info)
    {
        this.basic_info = basic_info;
    }

    public long getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(long sub_id)
    {
        this.sub_id = sub_id;
    }

    /**
     * A null argument returns false, while any non-null object of another class fails at the cast.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        sub_info_t t = (sub_info_t) o;
        return (com.qq.taf.jce.JceUtil.equals(basic_info, t.basic_info))
                &&
                (com.qq.taf.jce.JceUtil.equals(sub_id, t.sub_id));
    }

    /**
     * Always prints a stack trace and returns 0, so all instances hash alike.
     */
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
     * The copy is shallow: the clone and the original share one basic_info object, so a change
     * made through either one is seen by both.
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
            assert false;
        }
        return o;
    }

    /**
     * Tag numbers here must match those in readFrom; basic_info is written without a null guard,
     * and readFrom requires it.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        _os.write(basic_info, 0);
        _os.write(sub_id, 1);
    }

    /**
     * A prototype that tells the stream which struct type to decode for tag 0; it is created
     * lazily and reused across all instances and calls.
     */
    static sub_basic_info_t cache_basic_info;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if (cache_basic_info == null)
        {
            cache_basic_info = new sub_basic_info_t();
        }
        basic_info = ((sub_basic_info_t) _is.read(cache_basic_info, 0, true));
        sub_id = ((long) (_is.read(sub_id, 1, true)));
    }

    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(basic_info, "basic_info");
        _ds.display(sub_id, "sub_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(basic_info, true);
        _ds.displaySimple(sub_id, false);
    }
}
