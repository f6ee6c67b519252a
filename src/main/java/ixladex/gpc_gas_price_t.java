/*
 * Fuel price entry with a type id, a name and a float price, serialized as required JCE tags 0, 1
 * and 2. writeTo writes all three fields on every call and readFrom expects all three, so the tag
 * numbers must stay in step. equals, display and displaySimple cover the same fields in the same
 * order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

public final class gpc_gas_price_t extends com.qq.taf.jce.JceStruct
		implements Cloneable {

	public gpc_gas_price_t() {
		this.gas_type_id = 0;
		this.gas_name = "";
		this.gas_price = 0;
	}

	/**
	 * Defaults are assigned and then overwritten, so only the arguments remain once construction
	 * finishes.
	 */
	public gpc_gas_price_t(int gas_type_id, String gas_name, float gas_price) {
		this.gas_type_id = 0;
		this.gas_name = "";
		this.gas_price = 0;

		this.gas_type_id = gas_type_id;
		this.gas_name = gas_name;
		this.gas_price = gas_price;
	}

	public String className() {
		return "ixladex.gpc_gas_price_t";
	}

	public String fullClassName() {
		return "ixladex.gpc_gas_price_t";
	}

	public int getGas_type_id() {
		return gas_type_id;
	}

	public void setGas_type_id(int gas_type_id) {
		this.gas_type_id = gas_type_id;
	}

	public String getGas_name() {
		return gas_name;
	}

	public void setGas_name(String gas_name) {
		this.gas_name = gas_name;
	}

	public float getGas_price() {
		return gas_price;
	}

	public void setGas_price(float gas_price) {
		this.gas_price = gas_price;
	}

	/**
	 * A null argument gives false, and otherwise the id, name and float price are each compared
	 * through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		gpc_gas_price_t t = (gpc_gas_price_t) o;
		return (com.qq.taf.jce.JceUtil.equals(this.gas_type_id, t.gas_type_id)
				&& com.qq.taf.jce.JceUtil.equals(this.gas_name, t.gas_name) && com.qq.taf.jce.JceUtil
					.equals(this.gas_price, t.gas_price));
	}

	/**
	 * Throws and catches its own exception only to print a stack trace, then returns 0 for every
	 * instance.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow, but the fields are an int, a String and a float, so the two instances
	 * stay independent.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.gas_type_id, 0);
		_os.write(this.gas_name, 1);
		_os.write(this.gas_price, 2);
	}

	public void readFrom(JceInputStream _is) {
		// All three tags are required, and each current value selects the matching read overload;
		// gas_price's result is cast back to float.
		this.gas_type_id = (int) _is.read(this.gas_type_id, 0, true);

		this.gas_name = _is.readString(1, true);

		this.gas_price = (float) _is.read(this.gas_price, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.gas_type_id, "gas_type_id");
		_ds.display(this.gas_name, "gas_name");
		_ds.display(this.gas_price, "gas_price");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.gas_type_id, true);
		_ds.displaySimple(this.gas_name, true);
		_ds.displaySimple(this.gas_price, false);
	}

	/**
	 * 油品类型编号
	 */
	public int gas_type_id;
	/**
	 * 油品类型名称
	 */
	public String gas_name;
	/**
	 * 油价
	 */
	public float gas_price;
}
