/*
 * Describes one price entry, made of a nested price record, two flags and a float report price,
 * and encodes it under JCE tags 0 to 3. writeTo emits all four tags unconditionally, and readFrom
 * reads each of them with the required flag set. The nested record at tag 0 is decoded through a
 * static prototype, while the primitives are read directly.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_gas_price_t extends JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_gas_price_t";
	}
	
	public String fullClassName() {
		return "ixladex.sps_gas_price_t";
	}

	public sps_gas_price_t() {
	}
	
	public sps_gas_price_t(gpc_gas_price_t price, boolean is_sub, boolean is_report, float report_price) {
		this.price = price;
		this.is_sub = is_sub;
		this.is_report = is_report;
		this.report_price = report_price;
	}
	
	public gpc_gas_price_t getPrice() {
		return price;
	}

	public void setPrice(gpc_gas_price_t price) {
		this.price = price;
	}

	public boolean getIs_sub() {
		return is_sub;
	}

	public void setIs_sub(boolean is_sub) {
		this.is_sub = is_sub;
	}

	public boolean getIs_report() {
		return is_report;
	}

	public void setIs_report(boolean is_report) {
		this.is_report = is_report;
	}

	public float getReport_price() {
		return report_price;
	}

	public void setReport_price(float report_price) {
		this.report_price = report_price;
	}

	public gpc_gas_price_t price = null;
	/**
	 * Both flags start as true, unlike the false defaults elsewhere, so a no-argument instance
	 * reports true for each flag until it is set or read.
	 */
	public boolean is_sub = true;
	public boolean is_report = true;
	public float report_price = 0F;
	
	/**
	 * Compares all four fields through JceUtil.equals and stops at the first mismatch; a null
	 * argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (null != o) {
			sps_gas_price_t that = (sps_gas_price_t) o;
			ret = (JceUtil.equals(this.price, that.price))
					&& (JceUtil.equals(this.is_sub, that.is_sub))
					&& (JceUtil.equals(this.is_report, that.is_report))
					&& (JceUtil.equals(this.report_price, that.report_price));
		}
		return ret;
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * This method copies nothing beyond what super.clone copies, so price is not duplicated here;
	 * if the call throws, the assertion trips when assertions are enabled, and otherwise null is
	 * returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	public void writeTo(JceOutputStream _os) {
		_os.write(price, 0);
		_os.write(is_sub, 1);
		_os.write(is_report, 2);
		_os.write(report_price, 3);
    }



	/**
	 * Shared prototype, created on the first readFrom, that gives the stream the nested type to
	 * decode for tag 0.
	 */
	static gpc_gas_price_t gasPriceTemplate = null;
	public void readFrom(JceInputStream _is) {
		if(gasPriceTemplate == null) {
			gasPriceTemplate = new gpc_gas_price_t();
		}
		price = (gpc_gas_price_t) _is.read(gasPriceTemplate, 0, true);
				
		// Each primitive read receives the current field value as its starting value, and tags 1
		// to 3 are read with the required flag set.
		is_sub = _is.read(is_sub, 1, true);
				
		is_report = _is.read(is_report, 2, true);
				
		report_price = _is.read(report_price, 3, true);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(price, "price");
		_ds.display(is_sub, "is_sub");
		_ds.display(is_report, "is_report");
		_ds.display(report_price, "report_price");
	}

	/**
	 * The separator flag is true for every field except report_price, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(price, true);
		_ds.displaySimple(is_sub, true);
		_ds.displaySimple(is_report, true);
		_ds.displaySimple(report_price, false);
	}

}
