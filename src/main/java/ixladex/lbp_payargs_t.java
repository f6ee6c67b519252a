/*
 * Holds six string parameters and an int timestamp as one JCE struct, encoded as tags 0 through 6
 * in declaration order. writeTo writes every field. readFrom reads them back in the same order and
 * marks each one required, so a payload missing any tag fails to decode. The string fields start
 * as empty strings, not null. equals compares all seven fields through JceUtil, and display and
 * displaySimple render them in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class lbp_payargs_t extends JceStruct implements Cloneable
{
	public String className()
	{
		return "ixladex.lbp_payargs_t";
	}

	public String fullClassName()
	{
		return "ixladex.lbp_payargs_t";
	}

	/**
	 * The tag numbers follow field order: appid 0, noncestr 1, prepackage 2, partnerid 3, prepayid
	 * 4, sign 5, timestamp 6. Changing writeTo without readFrom, or the reverse, breaks decoding
	 * of payloads written by the other side.
	 */
	public String appid = "";
	public String noncestr = "";
	public String prepackage = "";
	public String partnerid = "";
	public String prepayid = "";
	public String sign = "";
	/**
	 * This is an int, so it is written and read as a 32-bit value at tag 6.
	 */
	public int timestamp = 0;

	public lbp_payargs_t()
	{
	}

	public lbp_payargs_t(String _appid, String _noncestr, String _prepackage, String _partnerid, String _prepayid,
			String _sign, int _timestamp)
	{
		appid = _appid;
		noncestr = _noncestr;
		prepackage = _prepackage;
		partnerid = _partnerid;
		prepayid = _prepayid;
		sign = _sign;
		timestamp = _timestamp;
	}

	public String getAppid()
	{
		return appid;
	}

	public void setAppid(String _appid)
	{
		appid = _appid;
	}

	public String getNoncestr()
	{
		return noncestr;
	}

	public void setNoncestr(String _noncestr)
	{
		noncestr = _noncestr;
	}

	public String getPrepackage()
	{
		return prepackage;
	}

	public void setPrepackage(String _prepackage)
	{
		prepackage = _prepackage;
	}

	public String getPartnerid()
	{
		return partnerid;
	}

	public void setPartnerid(String _partnerid)
	{
		partnerid = _partnerid;
	}

	public String getPrepayid()
	{
		return prepayid;
	}

	public void setPrepayid(String _prepayid)
	{
		prepayid = _prepayid;
	}

	public String getSign()
	{
		return sign;
	}

	public void setSign(String _sign)
	{
		sign = _sign;
	}

	public int getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(int _timestamp)
	{
		timestamp = _timestamp;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		lbp_payargs_t t = (lbp_payargs_t) o;
		return (JceUtil.equals(appid, t.appid) && JceUtil.equals(noncestr, t.noncestr)
				&& JceUtil.equals(prepackage, t.prepackage) && JceUtil.equals(partnerid, t.partnerid)
				&& JceUtil.equals(prepayid, t.prepayid) && JceUtil.equals(sign, t.sign) && JceUtil.equals(timestamp,
				t.timestamp));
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
		// Each write has a matching required read in readFrom at the same tag, so reordering or
		// dropping a line here changes the wire layout.
		_os.write(appid, 0);
		_os.write(noncestr, 1);
		_os.write(prepackage, 2);
		_os.write(partnerid, 3);
		_os.write(prepayid, 4);
		_os.write(sign, 5);
		_os.write(timestamp, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// readString takes no fallback value, unlike the read call used for timestamp, so each
		// string field is simply replaced by what the stream holds.
		appid = _is.readString(0, true);
		noncestr = _is.readString(1, true);
		prepackage = _is.readString(2, true);
		partnerid = _is.readString(3, true);
		prepayid = _is.readString(4, true);
		sign = _is.readString(5, true);
		timestamp = _is.read(timestamp, 6, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appid, "appid");
		_ds.display(noncestr, "noncestr");
		_ds.display(prepackage, "prepackage");
		_ds.display(partnerid, "partnerid");
		_ds.display(prepayid, "prepayid");
		_ds.display(sign, "sign");
		_ds.display(timestamp, "timestamp");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field passes true except timestamp, the last, which passes false.
		_ds.displaySimple(appid, true);
		_ds.displaySimple(noncestr, true);
		_ds.displaySimple(prepackage, true);
		_ds.displaySimple(partnerid, true);
		_ds.displaySimple(prepayid, true);
		_ds.displaySimple(sign, true);
		_ds.displaySimple(timestamp, false);
	}

}
