/*
 * Carries an order-result reply as a JCE struct: a status struct, an int payResult and a
 * detailInfo string. writeTo and readFrom move these fields under tags 0, 1 and 2 in that order,
 * and the two methods must use the same tag numbers for data to round-trip. display and
 * displaySimple render the same fields as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_order_result_res_t extends JceStruct implements Cloneable
{
	/**
	 * Shared sample instance handed to the stream in readFrom so it knows which struct type to
	 * decode at tag 0. It is created on the first read and reused by every instance.
	 */
	static lbp_status_t statusTemplate;
	
	public lbp_status_t status = null;
	
	public int payResult = 0;
	
	public String detailInfo = "";

	public String className()
	{
		return "ixladex.get_order_result_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_order_result_res_t";
	}

	public get_order_result_res_t()
	{
	}

	public get_order_result_res_t(lbp_status_t status, int payResult, String detailInfo)
	{
        this.status = status;
        this.payResult = payResult;
        this.detailInfo = detailInfo;
	}

    public lbp_status_t getStatus() {
        return status;
    }

    public void setStatus(lbp_status_t status) {
        this.status = status;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		// Compares each of the three fields with JceUtil.equals; a null argument gives false.
		get_order_result_res_t other = (get_order_result_res_t)o;

        return (JceUtil.equals(status, other.status))
                && (JceUtil.equals(payResult, other.payResult))
                && (JceUtil.equals(detailInfo, other.detailInfo));
	}

	public int hashCode()
	{
        // Prints a stack trace on every call and returns 0, so every instance has the same hash
        // value.
        try {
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
			// Object.clone makes a shallow copy, so the copy shares the same status struct as this
			// one.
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
        _os.write(payResult, 1);
        // detailInfo is skipped when null. readFrom accepts this because it reads tag 2 as
        // optional, while tags 0 and 1 are required.
        if(null != detailInfo)
        {
            _os.write(detailInfo, 2);
    	}
	}

    public void readFrom(JceInputStream _is) {
        if(statusTemplate == null){
            statusTemplate = new lbp_status_t();
        }
        status = (lbp_status_t) _is.read(statusTemplate, 0, true);
        payResult = (int) _is.read(payResult, 1, true);
        detailInfo = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(status, "status");
        _ds.display(payResult, "payResult");
        _ds.display(detailInfo, "detailInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(status, true);
        _ds.displaySimple(payResult, true);
        _ds.displaySimple(detailInfo, false);
	}
	
}
