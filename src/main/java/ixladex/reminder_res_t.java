/*
 * Holds a reminder string, an int reminderType and a citylist string as a Jce struct, encoded by
 * writeTo and decoded by readFrom under tags 0, 1 and 2. Unlike the request structs, every field
 * here is written without a null check and read as required, so both sides must carry all three
 * tags. Equality, shallow clone and both display methods walk the fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class reminder_res_t extends JceStruct implements Cloneable
{
	public String reminder = "";
	public int reminderType = 0;
	public String citylist = "";

	public String className()
	{
		return "ixladex.reminder_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.reminder_res_t";
	}

	public reminder_res_t()
	{
	}

	public reminder_res_t(String reminder, int reminderType, String citylist)
	{
		this.reminder = reminder;
		this.reminderType = reminderType;
		this.citylist = citylist;
	}

	public String getReminder()
	{
		return this.reminder;
	}

	public void setReminder(String reminder)
	{
		this.reminder = reminder;
	}

	public int getReminderType()
	{
		return this.reminderType;
	}

	public void setReminderType(int reminderType)
	{
		this.reminderType = reminderType;
	}

	public String getCitylist()
	{
		return this.citylist;
	}

	public void setCitylist(String citylist)
	{
		this.citylist = citylist;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		reminder_res_t dd = (reminder_res_t)o;
		return (JceUtil.equals(this.reminder, dd.reminder)) && 
				(JceUtil.equals(this.reminderType, dd.reminderType)) && 
				(JceUtil.equals(this.citylist, dd.citylist));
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
		_os.write(this.reminder, 0);
		_os.write(this.reminderType, 1);
		// The tag numbers here must equal those in readFrom; changing one on only one side makes
		// the required read of that tag fail.
		_os.write(this.citylist, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each of the three reads is required, so a stream without tag 0, 1 or 2 cannot be decoded
		// into this struct.
		this.reminder = _is.readString(0, true);
		this.reminderType = ((int)_is.read(this.reminderType, 1, true));
		this.citylist = _is.readString(2, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.reminder, "reminder");
		_ds.display(this.reminderType, "reminderType");
		_ds.display(this.citylist, "citylist");
	}

	/**
	 * Values are joined with a separator after every field except citylist, the last.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.reminder, true);
		_ds.displaySimple(this.reminderType, true);
		_ds.displaySimple(this.citylist, false);
	}
}
