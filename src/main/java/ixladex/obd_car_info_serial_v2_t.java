/*
 * Holds one record of ten fields and converts it to and from the JCE tagged binary format. writeTo
 * puts each field under a fixed numeric tag from 0 to 9, and readFrom reads the same tags back in
 * the same order. On read, tags 0 to 5 are required and tags 6 to 9 are optional, so a stream that
 * lacks the later fields still decodes. display and displaySimple print the same fields, in tag
 * order, as text through JceDisplayer.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class obd_car_info_serial_v2_t extends JceStruct implements Cloneable {

	/**
	 * Goes on the wire as tag 0. Peers match values by tag number, not by field position, so
	 * renumbering any tag breaks compatibility with data already encoded.
	 */
	public int serial_id = 0;
	/**
	 * The string fields start empty, so a default-built record writes tags 1, 4 and 5 without
	 * holding null.
	 */
	public String name = "";
	public int man_id = 0;
	public int brand_id = 0;
	public String brand_name = "";
	public String year = "";
	public String alias = "";
	public int serial_type = 0;
	public int tire_pressure = 0;
	public int tire_pressure_ratio = 0;
	
	public obd_car_info_serial_v2_t() {
	}

	/**
	 * Assigns each argument straight to its field without checks, so whatever is passed here, null
	 * included, is what writeTo later emits.
	 */
	public obd_car_info_serial_v2_t(int serial_id, String name, int man_id,
			int brand_id, String brand_name, String year, String alias,
			int serial_type, int tire_pressure, int tire_pressure_ratio) {
		this.serial_id = serial_id;
		this.name = name;
		this.man_id = man_id;
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.year = year;
		this.alias = alias;
		this.serial_type = serial_type;
		this.tire_pressure = tire_pressure;
		this.tire_pressure_ratio = tire_pressure_ratio;
	}
	
	/**
	 * Both this and fullClassName return the same package-qualified name.
	 */
	public String className() {
		return "ixladex.obd_car_info_serial_v2_t";
	}

	public String fullClassName() {
		return "ixladex.obd_car_info_serial_v2_t";
	}

	public int getSerial_id() {
		return serial_id;
	}

	public void setSerial_id(int serial_id) {
		this.serial_id = serial_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMan_id() {
		return man_id;
	}

	public void setMan_id(int man_id) {
		this.man_id = man_id;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getSerial_type() {
		return serial_type;
	}

	public void setSerial_type(int serial_type) {
		this.serial_type = serial_type;
	}

	public int getTire_pressure() {
		return tire_pressure;
	}

	public void setTire_pressure(int tire_pressure) {
		this.tire_pressure = tire_pressure;
	}

	public int getTire_pressure_ratio() {
		return tire_pressure_ratio;
	}

	public void setTire_pressure_ratio(int tire_pressure_ratio) {
		this.tire_pressure_ratio = tire_pressure_ratio;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Two records are equal only when all ten fields match under JceUtil.equals.
		obd_car_info_serial_v2_t t = (obd_car_info_serial_v2_t) o;
		return (JceUtil.equals(this.serial_id, t.serial_id)
				&& JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.man_id, t.man_id)
				&& JceUtil.equals(this.brand_id, t.brand_id)
				&& JceUtil.equals(this.brand_name, t.brand_name)
				&& JceUtil.equals(this.year, t.year)
				&& JceUtil.equals(this.alias, t.alias)
				&& JceUtil.equals(this.serial_type, t.serial_type)
				&& JceUtil.equals(this.tire_pressure, t.tire_pressure) && JceUtil
					.equals(this.tire_pressure_ratio, t.tire_pressure_ratio));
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
	 * Writes tags 0 to 9 in ascending order, the same order readFrom reads them back.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.serial_id, 0);
		_os.write(this.name, 1);
		_os.write(this.man_id, 2);
		_os.write(this.brand_id, 3);
		_os.write(this.brand_name, 4);
		_os.write(this.year, 5);
		// alias is the only field skipped when null, which leaves tag 6 absent; readFrom treats
		// tag 6 as optional, so such a record still decodes.
		if (this.alias != null) {
			_os.write(this.alias, 6);
		}
		_os.write(this.serial_type, 7);
		_os.write(this.tire_pressure, 8);
		_os.write(this.tire_pressure_ratio, 9);
	}

	public void readFrom(JceInputStream _is) {
		// The third argument marks the tag as required; if a required tag is missing, the JCE
		// reader raises an error instead of using a default.
		this.serial_id = _is.read(this.serial_id, 0, true);
		this.name = _is.readString(1, true);
		this.man_id = _is.read(this.man_id, 2, true);
		this.brand_id = _is.read(this.brand_id, 3, true);
		this.brand_name = _is.readString(4, true);
		this.year = _is.readString(5, true);
		this.alias = _is.readString(6, false);
		// For optional ints the current field value is passed as the default. On a fresh instance,
		// a missing tag 7, 8 or 9 therefore leaves that field at 0.
		this.serial_type = _is.read(this.serial_type, 7, false);
		this.tire_pressure = _is.read(this.tire_pressure, 8, false);
		this.tire_pressure_ratio = _is.read(this.tire_pressure_ratio, 9, false);
	}

	/**
	 * Labels each value with its field name, indented according to the given level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.serial_id, "serial_id");
		_ds.display(this.name, "name");
		_ds.display(this.man_id, "man_id");
		_ds.display(this.brand_id, "brand_id");
		_ds.display(this.brand_name, "brand_name");
		_ds.display(this.year, "year");
		_ds.display(this.alias, "alias");
		_ds.display(this.serial_type, "serial_type");
		_ds.display(this.tire_pressure, "tire_pressure");
		_ds.display(this.tire_pressure_ratio, "tire_pressure_ratio");
	}

	/**
	 * Prints values only; the flag asks for a separator after each value, and only the last field
	 * passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.serial_id, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.man_id, true);
		_ds.displaySimple(this.brand_id, true);
		_ds.displaySimple(this.brand_name, true);
		_ds.displaySimple(this.year, true);
		_ds.displaySimple(this.alias, true);
		_ds.displaySimple(this.serial_type, true);
		_ds.displaySimple(this.tire_pressure, true);
		_ds.displaySimple(this.tire_pressure_ratio, false);
	}

}
