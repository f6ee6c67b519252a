/*
 * Carries a recommendations reply as a JCE struct: an sct_status_t under tag 0 and a list of
 * sct_channel_t under tag 1. Both are always written and both are required on read. readFrom first
 * makes sure the static status and list samples exist, then decodes the tags in ascending order.
 * display and displaySimple render the same two fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_recommends_res_t extends JceStruct implements Cloneable
{
	static sct_status_t statusTemplate;
	
	public sct_status_t status = null;
	
	/**
	 * One-element sample list that gives the stream the channel element type; it is created on the
	 * first read and shared by all instances.
	 */
	static ArrayList<sct_channel_t> channelsTemplate;
	
	public ArrayList<sct_channel_t> channels = null;

	public String className()
	{
		return "ixladex.get_recommends_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_recommends_res_t";
	}

	public get_recommends_res_t()
	{
	}

	public get_recommends_res_t(sct_status_t status, ArrayList<sct_channel_t> channels)
	{
        this.status = status;
        this.channels = channels;
	}

    public sct_status_t getStatus() {
        return status;
    }

    public void setStatus(sct_status_t status) {
        this.status = status;
    }

    public ArrayList<sct_channel_t> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<sct_channel_t> channels) {
        this.channels = channels;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		get_recommends_res_t other = (get_recommends_res_t)o;

        // Compares status, then channels, with JceUtil.equals and stops at the first mismatch; a
        // null argument counts as unequal.
        return (JceUtil.equals(status, other.status))
                && (JceUtil.equals(channels, other.channels));
	}

	public int hashCode()
	{
        try {
            // Each call prints a stack trace and returns the constant 0.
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
			// Shallow copy, so the clone holds the same status and channels objects.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}

		return o;
	}

    public void writeTo(JceOutputStream _os) {
        _os.write(status, 0);
        _os.write(channels, 1);
	}

    public void readFrom(JceInputStream _is) {
        if(statusTemplate == null){
            statusTemplate = new sct_status_t();
        }
        status = (sct_status_t) _is.read(statusTemplate, 0, true);
        if(null == channelsTemplate)
        {
            channelsTemplate = new ArrayList<sct_channel_t>();
            sct_channel_t t = new sct_channel_t();
            channelsTemplate.add(t);
    	}
        channels = (ArrayList<sct_channel_t>) _is.read(channelsTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
        _ds.display(channels, "channels");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true follows every field except the last one.
        _ds.displaySimple(status, true);
        _ds.displaySimple(channels, false);
	}
	
}
