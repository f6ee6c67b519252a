/*
 * Pairs a long fav_id with a string pid as a JCE struct, serialised as tag 0 and then tag 1.
 * readFrom reads both tags as required, mirroring writeTo, and equals compares both fields.
 * fav_sync_req_t decodes lists of these.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class fav_sync_t extends JceStruct implements Cloneable
{
	public long fav_id=0;
	public String pid="";
	public String className()
	{
		return "ixladex.fav_sync_t";
	}
	public String fullClassName() 
	{
		return "ixladex.fav_sync_t";
	}
	public fav_sync_t()
	{
	}
	public fav_sync_t(long fav_id, String pid)
	{
		this.fav_id = fav_id;
		this.pid = pid;
	}
	public long getFav_id() 
	{
		return fav_id;
	}
	public void setFav_id(long fav_id) 
	{
		this.fav_id = fav_id;
	}
	public String getPid() 
	{
		return pid;
	}
	public void setPid(String pid) 
	{
		this.pid = pid;
	}
	public boolean equals(Object o)
	{
		if (o == null) return false;
		fav_sync_t t = (fav_sync_t) o;
		return 
			JceUtil.equals( fav_id, t.fav_id) && 
			JceUtil.equals( pid, t.pid);
	}
    public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public Object clone()
	{
		Object o=null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
	  	      assert false; // should not happen
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) 
	{
		// Tags 0 and 1 form the wire contract with readFrom, so renumbering one side alone makes
		// decoding miss or misread the field.
		_os.write(fav_id, 0);
		_os.write(pid, 1);
	}
	public void readFrom(JceInputStream _is) 
	{
		fav_id = _is.read(fav_id, 0, true);
		pid = _is.readString(1, true);
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(fav_id, "fav_id");
		_ds.display(pid, "pid");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true and the last passes false, so adding a field after
		// pid means switching pid's flag to true.
		_ds.displaySimple(fav_id, true);
		_ds.displaySimple(pid, false);
	}

}
