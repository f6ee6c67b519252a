/*
 * Holds a request made of one long fav_id, encoded as JCE tag 0. writeTo and readFrom use the same
 * tag, and the read marks it as required.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;

public final class fav_req_t extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    public java.lang.String className()
    {
        return "ixladex.fav_req_t";
    }

    public java.lang.String fullClassName()
    {
        return "ixladex.fav_req_t";
    }

    public fav_req_t()
    {
        // The id starts at 0 until it is set or decoded.
        fav_id = 0L;
    }

    public fav_req_t(long fav_id)
    {
        this.fav_id = 0L;
        this.fav_id = fav_id;
    }

    public long getFav_id()
    {
        return fav_id;
    }

    public void setFav_id(long fav_id)
    {
        this.fav_id = fav_id;
    }

    public boolean equals(java.lang.Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ixladex.fav_req_t other = (ixladex.fav_req_t)obj;
            return com.qq.taf.jce.JceUtil.equals(fav_id, other.fav_id);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(java.lang.Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Implementing Cloneable lets super.clone succeed, and it returns a copy holding the same
     * fav_id.
     */
    public java.lang.Object clone()
    {
        java.lang.Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(java.lang.CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream stream)
    {
        stream.write(fav_id, 0);
    }

    public void readFrom(com.qq.taf.jce.JceInputStream stream)
    {
        // The current fav_id is passed in as the default and type hint. Because the tag is
        // required, a stream that lacks tag 0 fails to decode instead of keeping that value.
        fav_id = stream.read(fav_id, 0, true);
    }

    public void display(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(fav_id, "fav_id");
    }

    public void displaySimple(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        // Passing false means no separator is added after the single value.
        displayer.displaySimple(fav_id, false);
    }

    public long fav_id;
}
