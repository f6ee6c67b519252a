/*
 * Carries a route-search reply as a JCE struct: an optional sps_status_t under tag 0 and a
 * required raw byte array named json under tag 1. writeTo skips the status when it is null, and
 * readFrom reads it with required set to false. The byte array is always written and must be
 * present on read.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_route_search_res_t extends JceStruct implements Cloneable
{
	static sps_status_t statusTemplate;
	
	public sps_status_t res_status = null;
	
	/**
	 * One-byte array used as the type sample for tag 1; it is built on the first read and shared.
	 */
	static byte[] jsonTemplate;
	
	public byte[] json = null;

	public String className()
	{
		return "ixladex.get_route_search_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_route_search_res_t";
	}

	public get_route_search_res_t()
	{
	}

	public get_route_search_res_t(sps_status_t res_status, byte[] json)
	{
        this.res_status = res_status;
        this.json = json;
	}

    public sps_status_t getRes_status() {
        return res_status;
    }

    public void setRes_status(sps_status_t res_status) {
        this.res_status = res_status;
    }

    public byte[] getJson() {
        return json;
    }

    public void setJson(byte[] json) {
        this.json = json;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		get_route_search_res_t other = (get_route_search_res_t)o;

        return (JceUtil.equals(res_status, other.res_status))
                && (JceUtil.equals(json, other.json));
	}

	public int hashCode()
	{
        try {
            // Prints a stack trace and returns 0 every time.
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the json array and the status object are shared, so writing into the
			// clone's array changes this instance's array.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}

		return o;
	}

    public void writeTo(JceOutputStream _os) {
        if(null != res_status)
        {
            _os.write(res_status, 0);
    	}
        _os.write(json, 1);
	}

    public void readFrom(JceInputStream _is) {
        if(statusTemplate == null){
            statusTemplate = new sps_status_t();
        }
        // Optional read: a stream without tag 0 still decodes and goes on to the byte array.
        res_status = (sps_status_t) _is.read(statusTemplate, 0, false);
        if(null == jsonTemplate)
        {
            jsonTemplate = (byte[]) new byte[1];
            ((byte[])jsonTemplate)[0] = (byte)0;
    	}
        json = (byte[]) _is.read(jsonTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(res_status, "res_status");
        _ds.display(json, "json");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(res_status, true);
        _ds.displaySimple(json, false);
	}
	
}
