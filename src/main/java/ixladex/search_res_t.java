/*
 * Search response pairing a status record with a list of channel entries, serialized as JCE tags 0
 * and 1. readFrom decodes both fields by passing static prototype objects to the JCE reader: an
 * empty sct_status_t, and a list holding one blank sct_channel_t. These prototypes are created on
 * first use and shared by every instance. The reader's results are cast and stored in the instance
 * fields.
 */
package ixladex;

import java.util.ArrayList;

/**
* 搜索频道信息响应
*/
public final class search_res_t extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public search_res_t()
    {
    }

    /**
     * Stores the given status and list references as they are.
     */
    public search_res_t(sct_status_t status, ArrayList<sct_channel_t> results)
    {
        this.status = status;
        this.results = results;
    }

    public String className()
    {
        return "ixladex.search_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.search_res_t";
    }

    /**
     * 状态字段
     */
    public sct_status_t getStatus()
    {
        return status;
    }

    /**
     * 状态字段
     */
    public void setStatus(sct_status_t status)
    {
        this.status = status;
    }

    /**
     * 频道信息
     */
    public ArrayList<sct_channel_t> getResults()
    {
        return results;
    }

    /**
     * 频道信息
     */
    public void setResults(ArrayList<sct_channel_t> results)
    {
        this.results = results;
    }

    @Override
	public boolean equals(Object o)
    {
        if (o == null)
            return false;
        search_res_t other = (search_res_t)o;
        return (com.qq.taf.jce.JceUtil.equals(this.status, other.status) && com.qq.taf.jce.JceUtil.equals(this.results, other.results));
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
        // Both fields default to null, so status and results are expected to be set before this
        // struct is serialized.
        _os.write(status, 0);
        _os.write(results, 1);
    }

    /**
     * Shared prototypes that readFrom creates lazily on first use. They are passed to the reader
     * only to indicate which struct and element types to decode.
     */
    static sct_status_t cache_status;
    static ArrayList<sct_channel_t> cache_results;

    @Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if (cache_status == null)
        {
            cache_status = new sct_status_t();
        }
        this.status = (sct_status_t)_is.read(cache_status, 0, true);
        // The list prototype holds one blank channel so that the reader has an element type for
        // the decoded entries.
        if (cache_results == null)
        {
            cache_results = new ArrayList<sct_channel_t>();
            sct_channel_t channel = new sct_channel_t();
            cache_results.add(channel);
        }
        // The reader returns Object, so the result is cast back to a list of channels; this cast
        // is unchecked.
        this.results = (ArrayList<sct_channel_t>)_is.read(cache_results, 1, true);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.status, "status");
        _ds.display(this.results, "results");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.status, true);
        _ds.displaySimple(this.results, false);
    }

    /**
     * Both fields start as null. Only the argument constructor, the setters or readFrom fill them.
     */
    public sct_status_t status = null;
    public ArrayList<sct_channel_t> results = null;
}
