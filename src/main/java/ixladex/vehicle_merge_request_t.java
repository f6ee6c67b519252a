/*
 * Carries two user_login_t records as a JCE struct, encoded as tag 0 and tag 1. writeTo and
 * readFrom must keep the same tag numbers so the struct decodes into the fields it was encoded
 * from. readFrom marks both tags as required. display and displaySimple print the same two fields
 * in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_merge_request_t extends JceStruct implements Cloneable
{
	/**
	 * Prototype shared by every instance and created on the first readFrom. The stream uses it to
	 * know which struct type to decode for a tag. The same lazy pattern fills defaultNewUser for
	 * tag 1.
	 */
	static user_login_t defaultOldUser;
	public user_login_t old_user = null;
	static user_login_t defaultNewUser;
	public user_login_t new_user = null;

	public vehicle_merge_request_t()
	{
	}

	public vehicle_merge_request_t(user_login_t old_user, user_login_t new_user)
	{
		this.old_user = old_user;
		this.new_user = new_user;
	}

	public user_login_t getOld_user()
	{
		return old_user;
	}

	public void setOld_user(user_login_t old_user)
	{
		this.old_user = old_user;
	}

	public user_login_t getNew_user()
	{
		return new_user;
	}

	public void setNew_user(user_login_t new_user)
	{
		this.new_user = new_user;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		vehicle_merge_request_t t = (vehicle_merge_request_t) o;
		return (JceUtil.equals(old_user, t.old_user) && JceUtil.equals(
				new_user, t.new_user));
	}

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
	 * Object.clone makes a shallow copy, so the clone shares the same old_user and new_user
	 * objects with the original.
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(old_user, 0);
		_os.write(new_user, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (null == defaultOldUser)
		{
			defaultOldUser = new user_login_t();
		}
		old_user = (user_login_t) _is.read(defaultOldUser, 0, true);
		if (null == defaultNewUser)
		{
			defaultNewUser = new user_login_t();
		}
		new_user = (user_login_t) _is.read(defaultNewUser, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(old_user, "old_user");
		_ds.display(new_user, "new_user");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(old_user, true);
		_ds.displaySimple(new_user, false);
	}

	public String className()
	{
		return "ixladex.vehicle_merge_request_t";
	}

	public String fullClassName()
	{
		return "ixladex.vehicle_merge_request_t";
	}
}
