/*
 * Status record holding an integer error code and a short message, serialized in the JCE tagged
 * stream format. writeTo emits the code under tag 0 and the message under tag 1, and readFrom
 * reads them back under the same tags. display and displaySimple render the same two fields in the
 * same order. search_res_t embeds this record as its status field and decodes it from a shared
 * prototype instance.
 */
package ixladex;

/**
* 状态字段
*/
public final class sct_status_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public sct_status_t()
    {
    }

    public sct_status_t(int error, String err_msg)
    {
        this.error = error;
        this.err_msg = err_msg;
    }

    public String className()
    {
        return "ixladex.sct_status_t";
    }

    public String fullClassName()
    {
        return "ixladex.sct_status_t";
    }

    /**
     * 错误码
     */
    public int getError()
    {
        return error;
    }

    /**
     * 错误码
     */
    public void setError(int error)
    {
        this.error = error;
    }

    /**
     * 简单的错误描述
     */
    public String getErr_msg()
    {
        return err_msg;
    }

    /**
     * 简单的错误描述
     */
    public void setErr_msg(String err_msg)
    {
        this.err_msg = err_msg;
    }

    @Override
	public boolean equals(Object o)
    {
        if (o == null)
            return false;
        sct_status_t other = (sct_status_t)o;
        return (com.qq.taf.jce.JceUtil.equals(this.error, other.error) && com.qq.taf.jce.JceUtil.equals(this.err_msg, other.err_msg));
    }

    @Override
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

    @Override
	public Object clone()
    {
        // If super.clone throws and assertions are disabled, this method returns null.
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

    @Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        _os.write(error, 0);
        // A null message is left out of the stream entirely. This works because readFrom reads tag
        // 1 as optional (false), so a stream without that tag still decodes.
        if (null != err_msg)
        {
            _os.write(err_msg, 1);
        }
    }

    @Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        // Tag 0 is marked required. The current field value is passed so that the int overload of
        // read is chosen.
        this.error = _is.read(this.error, 0, true);
        this.err_msg = _is.readString(1, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.error, "error");
        _ds.display(this.err_msg, "err_msg");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.error, true);
        _ds.displaySimple(this.err_msg, false);
    }

    /**
     * A no-arg instance holds code 0 and an empty message, and that is what it serializes as.
     */
    public int error = 0;
    public String err_msg = "";

}
