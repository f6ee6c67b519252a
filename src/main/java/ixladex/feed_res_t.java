/*
 * Carries a feed response as a JCE struct: an int num, a long user_id and a list of feed_t entries
 * under tags 0, 1 and 2. Only num is required on decode, so user_id and feeds may be absent.
 * readFrom decodes the list through a shared prototype list built on first use.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class feed_res_t extends JceStruct implements Cloneable
{
	public int num=0;
	public long user_id=0;
	public ArrayList<feed_t> feeds=null;
	public String className()
	{
		return "ixladex.feed_res_t";
	}
	public String fullClassName() 
	{
		return "ixladex.feed_res_t";
	}
	public feed_res_t()
	{
	}
	public feed_res_t(int num, long user_id, ArrayList<feed_t> feeds)
	{
		this.num = num;
		this.user_id = user_id;
		this.feeds = feeds;
	}
	public int getNum() 
	{
		return num;
	}
	public void setNum(int num) 
	{
		this.num = num;
	}
	public long getUser_id() 
	{
		return user_id;
	}
	public void setUser_id(long user_id) 
	{
		this.user_id = user_id;
	}
	public ArrayList<feed_t> getFeeds() 
	{
		return feeds;
	}
	public void setFeeds(ArrayList<feed_t> feeds) 
	{
		this.feeds = feeds;
	}
	public boolean equals(Object o)
	{
		if (o == null) return false;
		feed_res_t t = (feed_res_t) o;
		return 
			JceUtil.equals( num, t.num) && 
			JceUtil.equals( user_id, t.user_id) && 
			JceUtil.equals( feeds, t.feeds);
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
		_os.write(num, 0);
		_os.write(user_id, 1);
    // A null feeds list is left out of the stream rather than written, and the optional read of
    // tag 2 in readFrom accepts that.
    if(feeds != null) {
      _os.write(feeds, 2);
    }
	}
	// Prototype list telling the stream which element type to decode
	static ArrayList<feed_t> defaultFeedList = null;
	public void readFrom(JceInputStream _is) 
	{
		num = _is.read(num, 0, true);
		// This read is optional and passes the current value as the default, so a missing tag 1
		// leaves user_id unchanged, which is 0 on a fresh object.
		user_id = _is.read(user_id, 1, false);
		// The list is built once and shared by all instances. Its single default feed_t only tells
		// the stream which element type to create.
		if (defaultFeedList == null)
		{
			defaultFeedList = new ArrayList<feed_t>();
			feed_t elementFeed = new feed_t();
			defaultFeedList.add(elementFeed);
		}
		feeds = (ArrayList)_is.read(defaultFeedList, 2, false);
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(num, "num");
		_ds.display(user_id, "user_id");
		_ds.display(feeds, "feeds");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(num, true);
		_ds.displaySimple(user_id, true);
		_ds.displaySimple(feeds, false);
	}

}
