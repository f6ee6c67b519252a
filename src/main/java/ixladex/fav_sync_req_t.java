/*
 * Carries a list of fav_sync_t entries as a JCE struct. writeTo puts the list under tag 0, and
 * readFrom reads it back from tag 0 as required, using a shared prototype list to tell the stream
 * which element type to build. display and displaySimple render the list for debugging, and equals
 * compares the lists through JceUtil.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class fav_sync_req_t extends JceStruct implements Cloneable
{
	public ArrayList<fav_sync_t> fav_sync=null;
	public String className()
	{
		return "ixladex.fav_sync_req_t";
	}
	public String fullClassName() 
	{
		return "ixladex.fav_sync_req_t";
	}
	public fav_sync_req_t()
	{
	}
	public fav_sync_req_t(ArrayList<fav_sync_t> fav_sync)
	{
		this.fav_sync = fav_sync;
	}
	public ArrayList<fav_sync_t> getFav_sync() 
	{
		return fav_sync;
	}
	public void setFav_sync(ArrayList<fav_sync_t> fav_sync) 
	{
		this.fav_sync = fav_sync;
	}
	public boolean equals(Object o)
	{
		if (o == null) return false;
		fav_sync_req_t t = (fav_sync_req_t) o;
		return 
			JceUtil.equals( fav_sync, t.fav_sync);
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
		// Tag 0 here must match the tag readFrom reads, or the list is not found on decode.
		_os.write(fav_sync, 0);
	}
	// Prototype list telling the stream which element type to decode
	static ArrayList<fav_sync_t> defaultFavSyncList = null;
	public void readFrom(JceInputStream _is) 
	{
		// The prototype is built once, on the first decode, and every later readFrom reuses it.
		// Its one default element only marks the element type, and the decoded list replaces
		// fav_sync outright.
		if (defaultFavSyncList == null)
		{
			defaultFavSyncList = new ArrayList<fav_sync_t>();
			fav_sync_t elementFav_sync = new fav_sync_t();
			defaultFavSyncList.add(elementFav_sync);
		}
		fav_sync = (ArrayList)_is.read(defaultFavSyncList, 0, true);
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(fav_sync, "fav_sync");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(fav_sync, false);
	}

}
