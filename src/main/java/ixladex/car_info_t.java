/*
 * Describes a vehicle as a JCE struct with five string fields (car_brand, car_serie, car_type,
 * oil_num, car_year) and three long ids. writeTo emits all eight fields under tags 0 through 7 in
 * declaration order, and readFrom reads them back under the same tags, so each field's tag is its
 * identity on the wire. Strings default to empty and ids to 0, so a fresh instance serializes
 * without nulls. equals, display and displaySimple walk the same eight fields in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class car_info_t extends JceStruct implements Cloneable {

	public java.lang.String car_brand = "";

	public java.lang.String car_serie = "";

	public java.lang.String car_type = "";

	public java.lang.String oil_num = "";

	/**
	 * The three ids are stored and written independently of the matching text fields, and nothing
	 * in this class keeps car_brand and brand_id in agreement.
	 */
	public long brand_id = 0L;

	public long serie_id = 0L;

	public long type_id = 0L;

	public java.lang.String car_year = "";

	public String className() {
		return "ixladex.car_info_t";
	}

	public String fullClassName() {
		return "ixladex.car_info_t";
	}

	public car_info_t() {
	}

	/**
	 * Assigns all eight fields as given; passing null for a string replaces its empty default with
	 * null.
	 */
	public car_info_t(java.lang.String car_brand, java.lang.String car_serie,
			java.lang.String car_type, java.lang.String oil_num, long brand_id,
			long serie_id, long type_id, java.lang.String car_year) {
		this.car_brand = car_brand;
		this.car_serie = car_serie;
		this.car_type = car_type;
		this.oil_num = oil_num;
		this.brand_id = brand_id;
		this.serie_id = serie_id;
		this.type_id = type_id;
		this.car_year = car_year;
	}

	public java.lang.String getCar_brand() {
		return car_brand;
	}

	public void setCar_brand(java.lang.String car_brand) {
		this.car_brand = car_brand;
	}

	public java.lang.String getCar_serie() {
		return car_serie;
	}

	public void setCar_serie(java.lang.String car_serie) {
		this.car_serie = car_serie;
	}

	public java.lang.String getCar_type() {
		return car_type;
	}

	public void setCar_type(java.lang.String car_type) {
		this.car_type = car_type;
	}

	public java.lang.String getOil_num() {
		return oil_num;
	}

	public void setOil_num(java.lang.String oil_num) {
		this.oil_num = oil_num;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public long getSerie_id() {
		return serie_id;
	}

	public void setSerie_id(long serie_id) {
		this.serie_id = serie_id;
	}

	public long getType_id() {
		return type_id;
	}

	public void setType_id(long type_id) {
		this.type_id = type_id;
	}

	public java.lang.String getCar_year() {
		return car_year;
	}

	public void setCar_year(java.lang.String car_year) {
		this.car_year = car_year;
	}

	/**
	 * All eight fields must match, and the && chain stops at the first field that differs.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		car_info_t t = (car_info_t) o;
		ret = (JceUtil.equals(this.car_brand, t.car_brand))
				&& (JceUtil.equals(this.car_serie, t.car_serie))
				&& (JceUtil.equals(this.car_type, t.car_type))
				&& (JceUtil.equals(this.oil_num, t.oil_num))
				&& (JceUtil.equals(this.brand_id, t.brand_id))
				&& (JceUtil.equals(this.serie_id, t.serie_id))
				&& (JceUtil.equals(this.type_id, t.type_id))
				&& (JceUtil.equals(this.car_year, t.car_year));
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
	 * Object.clone copies the fields shallowly, but with only strings and longs the copy shares no
	 * mutable state.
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

	/**
	 * Tags 0 to 7 follow declaration order, so a new field needs an unused tag in both this method
	 * and readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(car_brand, 0);
		_os.write(car_serie, 1);
		_os.write(car_type, 2);
		_os.write(oil_num, 3);
		_os.write(brand_id, 4);
		_os.write(serie_id, 5);
		_os.write(type_id, 6);
		_os.write(car_year, 7);
	}

	/**
	 * Long fields use read(current, tag, required): the current value goes in, and the decoded
	 * value that comes back replaces it. All eight fields are read with the required flag set to
	 * true.
	 */
	public void readFrom(JceInputStream _is) {
		this.car_brand = _is.readString(0, true);
		this.car_serie = _is.readString(1, true);
		this.car_type = _is.readString(2, true);
		this.oil_num = _is.readString(3, true);
		this.brand_id = _is.read(this.brand_id, 4, true);
		this.serie_id = _is.read(this.serie_id, 5, true);
		this.type_id = _is.read(this.type_id, 6, true);
		this.car_year = _is.readString(7, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(car_brand, "car_brand");
		_ds.display(car_serie, "car_serie");
		_ds.display(car_type, "car_type");
		_ds.display(oil_num, "oil_num");
		_ds.display(brand_id, "brand_id");
		_ds.display(serie_id, "serie_id");
		_ds.display(type_id, "type_id");
		_ds.display(car_year, "car_year");
	}

	/**
	 * The flag is true for every field except car_year, the last one written.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(car_brand, true);
		_ds.displaySimple(car_serie, true);
		_ds.displaySimple(car_type, true);
		_ds.displaySimple(oil_num, true);
		_ds.displaySimple(brand_id, true);
		_ds.displaySimple(serie_id, true);
		_ds.displaySimple(type_id, true);
		_ds.displaySimple(car_year, false);
	}

}
