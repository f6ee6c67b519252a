/*
 * Carries user_face as a string plus three ints, user_sex, gift_type and clust_id, as a Jce struct
 * under tags 0 to 3. writeTo emits them in tag order with no null check, and readFrom requires all
 * four, so both sides must agree on every tag. Equality compares each field, clone is shallow, and
 * display prints labelled fields while displaySimple prints bare values.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class req_gift_t extends JceStruct implements Cloneable
{
	/**
	 * Tag 0 and the only reference field, so a clone shares this String with the original.
	 */
	public String user_face = "";
	public int user_sex = 0;
	public int gift_type = 0;
	public int clust_id = 0;

	public String className()
	{
		return "ixladex.req_gift_t";
	}

	public String fullClassName()
	{
		return "ixladex.req_gift_t";
	}

	public req_gift_t()
	{
	}

	public req_gift_t(String user_face, int user_sex, int gift_type, int clust_id)
	{
		this.user_face = user_face;
		this.user_sex = user_sex;
		this.gift_type = gift_type;
		this.clust_id = clust_id;
	}

	public String getUser_face()
	{
		return this.user_face;
	}

	public void setUser_face(String user_face)
	{
		this.user_face = user_face;
	}

	public int getUser_sex()
	{
		return this.user_sex;
	}

	public void setUser_sex(int user_sex)
	{
		this.user_sex = user_sex;
	}

	public int getGift_type()
	{
		return this.gift_type;
	}

	public void setGift_type(int gift_type)
	{
		this.gift_type = gift_type;
	}

	public int getClust_id()
	{
		return this.clust_id;
	}

	public void setClust_id(int clust_id)
	{
		this.clust_id = clust_id;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		req_gift_t dd = (req_gift_t)o;
		return (JceUtil.equals(this.user_face, dd.user_face)) && 
				(JceUtil.equals(this.user_sex, dd.user_sex)) && 
				(JceUtil.equals(this.gift_type, dd.gift_type)) && 
				(JceUtil.equals(this.clust_id, dd.clust_id));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert(false);
		}
		return o;
	}

	@Override
    public void writeTo(JceOutputStream _os)
	{
		_os.write(this.user_face, 0);
		// The int fields follow user_face in tag order 1 to 3; renumbering any tag here without
		// the same change in readFrom would make that required read fail.
		_os.write(this.user_sex, 1);
		_os.write(this.gift_type, 2);
		_os.write(this.clust_id, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// All four reads pass true, so every tag from 0 to 3 has to be present in the stream.
		this.user_face = _is.readString(0, true);
		this.user_sex = ((int)_is.read(this.user_sex, 1, true));
		this.gift_type = ((int)_is.read(this.gift_type, 2, true));
		this.clust_id = ((int)_is.read(this.clust_id, 3, true));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.user_face, "user_face");
		_ds.display(this.user_sex, "user_sex");
		_ds.display(this.gift_type, "gift_type");
		_ds.display(this.clust_id, "clust_id");
	}

	/**
	 * Bare values in tag order, with a separator after each except clust_id.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.user_face, true);
		_ds.displaySimple(this.user_sex, true);
		_ds.displaySimple(this.gift_type, true);
		_ds.displaySimple(this.clust_id, false);
	}
}
