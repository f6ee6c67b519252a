/*
 * A response record of five doubles, oil_price and oil_price1 to oil_price4, sent as JCE tags 0 to
 * 4. writeTo emits all five, but readFrom treats tag 0 as optional and tags 1 to 4 as required. A
 * stream may therefore omit oil_price, yet it must carry the other four. display and displaySimple
 * print the values in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class oil_res_t extends JceStruct implements Cloneable {

	public oil_res_t() {
	}

	/**
	 * Arguments map in order to tags 0 to 4.
	 */
	public oil_res_t(double oil_price, double oil_price1, double oil_price2,
			double oil_price3, double oil_price4) {
		this.oil_price = oil_price;
		this.oil_price1 = oil_price1;
		this.oil_price2 = oil_price2;
		this.oil_price3 = oil_price3;
		this.oil_price4 = oil_price4;
	}

	public String className() {
		return "ixladex.oil_res_t";
	}

	public String fullClassName() {
		return "ixladex.oil_res_t";
	}

	public double getOil_price() {
		return oil_price;
	}

	public void setOil_price(double oil_price) {
		this.oil_price = oil_price;
	}

	public double getOil_price1() {
		return oil_price1;
	}

	public void setOil_price1(double oil_price1) {
		this.oil_price1 = oil_price1;
	}

	public double getOil_price2() {
		return oil_price2;
	}

	public void setOil_price2(double oil_price2) {
		this.oil_price2 = oil_price2;
	}

	public double getOil_price3() {
		return oil_price3;
	}

	public void setOil_price3(double oil_price3) {
		this.oil_price3 = oil_price3;
	}

	public double getOil_price4() {
		return oil_price4;
	}

	public void setOil_price4(double oil_price4) {
		this.oil_price4 = oil_price4;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Equal only when all five prices match under JceUtil.equals.
		oil_res_t t = (oil_res_t) o;
		return (JceUtil.equals(this.oil_price, t.oil_price)
				&& JceUtil.equals(this.oil_price1, t.oil_price1)
				&& JceUtil.equals(this.oil_price2, t.oil_price2)
				&& JceUtil.equals(this.oil_price3, t.oil_price3) && JceUtil
					.equals(this.oil_price4, t.oil_price4));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * The tag for each field is its suffix number plus one, with oil_price at tag 0; for example,
	 * oil_price3 goes under tag 3, not 4.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.oil_price, 0);
		_os.write(this.oil_price1, 1);
		_os.write(this.oil_price2, 2);
		_os.write(this.oil_price3, 3);
		_os.write(this.oil_price4, 4);
	}

	public void readFrom(JceInputStream _is) {
		// Tag 0 is optional, so when it is absent the current oil_price, passed in as the default,
		// is kept, which is 0.0 on a fresh instance.
		this.oil_price = _is.read(this.oil_price, 0, false);
		// Tags 1 to 4 are required, so a missing one makes the reader raise an error.
		this.oil_price1 = _is.read(this.oil_price1, 1, true);
		this.oil_price2 = _is.read(this.oil_price2, 2, true);
		this.oil_price3 = _is.read(this.oil_price3, 3, true);
		this.oil_price4 = _is.read(this.oil_price4, 4, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oil_price, "oil_price");
		_ds.display(this.oil_price1, "oil_price1");
		_ds.display(this.oil_price2, "oil_price2");
		_ds.display(this.oil_price3, "oil_price3");
		_ds.display(this.oil_price4, "oil_price4");
	}

	/**
	 * Values only, with a separator after each; false on the last call leaves nothing after
	 * oil_price4.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oil_price, true);
		_ds.displaySimple(this.oil_price1, true);
		_ds.displaySimple(this.oil_price2, true);
		_ds.displaySimple(this.oil_price3, true);
		_ds.displaySimple(this.oil_price4, false);
	}

	public double oil_price;
	public double oil_price1;
	public double oil_price2;
	public double oil_price3;
	public double oil_price4;
}
