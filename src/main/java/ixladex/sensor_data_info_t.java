/*
 * Sensor record made of a data type, begin and end timestamps, and three float measurements, which
 * the field docs name oil use, mileage and g value. The six fields are serialized as JCE tags 0 to
 * 5 in field order. readFrom reads the same tags back and marks every one as required. equals
 * compares all six fields through JceUtil, and the display methods render them in the same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sensor_data_info_t extends JceStruct implements Cloneable {
	public sensor_data_info_t() {
	}

	/**
	 * Takes the six fields in tag order. It does not check that end_time comes after begin_time.
	 */
	public sensor_data_info_t(int data_type, long begin_time, long end_time,
			float sensor_oil_consumption, float sensor_mile,
			float senson_g_value) {
		this.data_type = data_type;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.sensor_oil_consumption = sensor_oil_consumption;
		this.sensor_mile = sensor_mile;
		this.senson_g_value = senson_g_value;
	}

	public String className() {
		return "ixladex.sensor_data_info_t";
	}

	public String fullClassName() {
		return "ixladex.sensor_data_info_t";
	}

	/**
	 * <p/>
	 * 数据类型
	 */
	public int getData_type() {
		return data_type;
	}

	/**
	 * <p/>
	 * 数据类型
	 */
	public void setData_type(int data_type) {
		this.data_type = data_type;
	}

	/**
	 * <p/>
	 * 开始时间戳
	 */
	public long getBegin_time() {
		return begin_time;
	}

	/**
	 * <p/>
	 * 开始时间戳
	 */
	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	/**
	 * <p/>
	 * 结束时间戳
	 */
	public long getEnd_time() {
		return end_time;
	}

	/**
	 * <p/>
	 * 结束时间戳
	 */
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	/**
	 * <p/>
	 * 用油量
	 */
	public float getSensor_oil_consumption() {
		return sensor_oil_consumption;
	}

	/**
	 * <p/>
	 * 用油量
	 */
	public void setSensor_oil_consumption(float sensor_oil_consumption) {
		this.sensor_oil_consumption = sensor_oil_consumption;
	}

	/**
	 * <p/>
	 * 里程
	 */
	public float getSensor_mile() {
		return sensor_mile;
	}

	/**
	 * <p/>
	 * 里程
	 */
	public void setSensor_mile(float sensor_mile) {
		this.sensor_mile = sensor_mile;
	}

	/**
	 * <p/>
	 * g值
	 */
	public float getSenson_g_value() {
		return senson_g_value;
	}

	/**
	 * <p/>
	 * g值
	 */
	public void setSenson_g_value(float senson_g_value) {
		this.senson_g_value = senson_g_value;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		sensor_data_info_t other = (sensor_data_info_t) o;
		// The parentheses group the fields in pairs, but every comparison is joined with &&. As a
		// result, all six fields must match, and the grouping has no effect on the result.
		return (JceUtil.equals(this.data_type, other.data_type) && JceUtil
				.equals(this.begin_time, other.begin_time))
				&& ((JceUtil.equals(this.end_time, other.end_time) && JceUtil
						.equals(this.sensor_oil_consumption,
								other.sensor_oil_consumption)) && ((JceUtil
						.equals(this.sensor_mile, other.sensor_mile) && JceUtil
						.equals(this.senson_g_value, other.senson_g_value))));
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
			assert false;
		}
		return o;
	}

	/**
	 * Each tag number follows the field's position. Renumbering a tag would stop readers that use
	 * the current numbering from finding that field.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(data_type, 0);
		_os.write(begin_time, 1);
		_os.write(end_time, 2);
		_os.write(sensor_oil_consumption, 3);
		_os.write(sensor_mile, 4);
		_os.write(senson_g_value, 5);
	}

	public void readFrom(JceInputStream _is) {
		// Passing each field's current value picks the int, long or float overload of read. All
		// six tags are required, so a stream must carry every one of them.
		this.data_type = _is.read(this.data_type, 0, true);
		this.begin_time = _is.read(this.begin_time, 1, true);
		this.end_time = _is.read(this.end_time, 2, true);
		this.sensor_oil_consumption = _is.read(this.sensor_oil_consumption, 3,
				true);
		this.sensor_mile = _is.read(this.sensor_mile, 4, true);
		this.senson_g_value = _is.read(this.senson_g_value, 5, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.data_type, "data_type");
		_ds.display(this.begin_time, "begin_time");
		_ds.display(this.end_time, "end_time");
		_ds.display(this.sensor_oil_consumption, "sensor_oil_consumption");
		_ds.display(this.sensor_mile, "sensor_mile");
		_ds.display(this.senson_g_value, "senson_g_value");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field except the last passes true; senson_g_value, the final field, passes false.
		_ds.displaySimple(this.data_type, true);
		_ds.displaySimple(this.begin_time, true);
		_ds.displaySimple(this.end_time, true);
		_ds.displaySimple(this.sensor_oil_consumption, true);
		_ds.displaySimple(this.sensor_mile, true);
		_ds.displaySimple(this.senson_g_value, false);
	}

	/**
	 * A fresh instance serializes as six zero values.
	 */
	public int data_type = 0;
	public long begin_time = 0L;
	public long end_time = 0L;
	public float sensor_oil_consumption = 0.0F;
	public float sensor_mile = 0.0F;
	public float senson_g_value = 0.0F;

}
