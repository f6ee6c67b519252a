/*
 * Holds one record of twenty driving-statistics values and moves it through the JCE binary format:
 * mostly float and long figures, plus a list of sensor_data_info_t and a list of fault_info_t.
 * writeTo emits each field under a fixed numeric tag from 0 to 19. readFrom decodes the same tags
 * in the same order, all marked required, so both methods and any peer must agree on every tag and
 * type. Before decoding the lists, readFrom fills two static one-element template lists, shared by
 * all instances, that tell the stream which element type to build. display and displaySimple write
 * the same fields as text into a caller's StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * writeTo, readFrom and equals use the public fields directly; the getters and setters only wrap
 * them, with no checks.
 */
public final class user_data_info_t extends JceStruct implements Cloneable {

	public float  average_oil;
	public float  oil_consumption;
	public float  obd_mile;
	public float  oil_cost;
	public float  average_speed;
	public float  top_speed;
	public long begin_time;
	public long end_time;
	/**
	 * Left null by the no-argument constructor; readFrom replaces it with the list decoded from
	 * tag 8.
	 */
	public ArrayList<sensor_data_info_t> sensor_data;
	/**
	 * Same as sensor_data, but decoded from tag 9.
	 */
	public ArrayList<fault_info_t> fault_infos;
	public long user_data_id;
	public long intense_driving_count;
	public long intense_driving_time;
	public long no_oil_cost_count;
	public long no_oil_cost_time;
	public long normal_driving_time;
	public float  oil_target_save_num;
	public float  oil_target_save_cost;
	public int safe_level;
	public float  route_mile;

	public String className() {
		return "ixladex.user_data_info_t";
	}

	public String fullClassName() {
		return "ixladex.user_data_info_t";
	}

	/**
	 * Zeroes every number and leaves both lists null until they are set or read.
	 */
	public user_data_info_t() {
		this.average_oil = (float)0;
		this.oil_consumption = (float)0;
		this.obd_mile = (float)0;
		this.oil_cost = (float)0;
		this.average_speed = (float)0;
		this.top_speed = (float)0;
		this.begin_time = 0L;
		this.end_time = 0L;
		this.sensor_data = null;
		this.fault_infos = null;
		this.user_data_id = 0L;
		this.intense_driving_count = 0L;
		this.intense_driving_time = 0L;
		this.no_oil_cost_count = 0L;
		this.no_oil_cost_time = 0L;
		this.normal_driving_time = 0L;
		this.oil_target_save_num = (float)0;
		this.oil_target_save_cost = (float)0;
		this.safe_level = 0;
		this.route_mile = (float)0;
	}

	/**
	 * Assigns each argument unchanged. Both lists are kept by reference, so later changes to the
	 * caller's lists show up in this record and in what writeTo emits.
	 */
	public user_data_info_t(float average_oil, float oil_consumption, float obd_mile, float oil_cost, float average_speed, float top_speed, long begin_time, long end_time, ArrayList<sensor_data_info_t> sensor_data, ArrayList<fault_info_t> fault_infos, long user_data_id, long intense_driving_count, long intense_driving_time, long no_oil_cost_count, long no_oil_cost_time, long normal_driving_time, float oil_target_save_num, float oil_target_save_cost, int safe_level, float route_mile) {
		this.average_oil = average_oil;
		this.oil_consumption = oil_consumption;
		this.obd_mile = obd_mile;
		this.oil_cost = oil_cost;
		this.average_speed = average_speed;
		this.top_speed = top_speed;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.sensor_data = sensor_data;
		this.fault_infos = fault_infos;
		this.user_data_id = user_data_id;
		this.intense_driving_count = intense_driving_count;
		this.intense_driving_time = intense_driving_time;
		this.no_oil_cost_count = no_oil_cost_count;
		this.no_oil_cost_time = no_oil_cost_time;
		this.normal_driving_time = normal_driving_time;
		this.oil_target_save_num = oil_target_save_num;
		this.oil_target_save_cost = oil_target_save_cost;
		this.safe_level = safe_level;
		this.route_mile = route_mile;
	}

	public float getAverage_oil() {
		return average_oil;
	}

	public void setAverage_oil(float average_oil) {
		this.average_oil = average_oil;
	}

	public float getOil_consumption() {
		return oil_consumption;
	}

	public void setOil_consumption(float oil_consumption) {
		this.oil_consumption = oil_consumption;
	}

	public float getObd_mile() {
		return obd_mile;
	}

	public void setObd_mile(float obd_mile) {
		this.obd_mile = obd_mile;
	}

	public float getOil_cost() {
		return oil_cost;
	}

	public void setOil_cost(float oil_cost) {
		this.oil_cost = oil_cost;
	}

	public float getAverage_speed() {
		return average_speed;
	}

	public void setAverage_speed(float average_speed) {
		this.average_speed = average_speed;
	}

	public float getTop_speed() {
		return top_speed;
	}

	public void setTop_speed(float top_speed) {
		this.top_speed = top_speed;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public ArrayList<sensor_data_info_t> getSensor_data() {
		return sensor_data;
	}

	/**
	 * Keeps the given list itself rather than a copy.
	 */
	public void setSensor_data(ArrayList<sensor_data_info_t> sensor_data) {
		this.sensor_data = sensor_data;
	}

	public ArrayList<fault_info_t> getFault_infos() {
		return fault_infos;
	}

	public void setFault_infos(ArrayList<fault_info_t> fault_infos) {
		this.fault_infos = fault_infos;
	}

	public long getUser_data_id() {
		return user_data_id;
	}

	public void setUser_data_id(long user_data_id) {
		this.user_data_id = user_data_id;
	}

	public long getIntense_driving_count() {
		return intense_driving_count;
	}

	public void setIntense_driving_count(long intense_driving_count) {
		this.intense_driving_count = intense_driving_count;
	}

	public long getIntense_driving_time() {
		return intense_driving_time;
	}

	public void setIntense_driving_time(long intense_driving_time) {
		this.intense_driving_time = intense_driving_time;
	}

	public long getNo_oil_cost_count() {
		return no_oil_cost_count;
	}

	public void setNo_oil_cost_count(long no_oil_cost_count) {
		this.no_oil_cost_count = no_oil_cost_count;
	}

	public long getNo_oil_cost_time() {
		return no_oil_cost_time;
	}

	public void setNo_oil_cost_time(long no_oil_cost_time) {
		this.no_oil_cost_time = no_oil_cost_time;
	}

	public long getNormal_driving_time() {
		return normal_driving_time;
	}

	public void setNormal_driving_time(long normal_driving_time) {
		this.normal_driving_time = normal_driving_time;
	}

	public float getOil_target_save_num() {
		return oil_target_save_num;
	}

	public void setOil_target_save_num(float oil_target_save_num) {
		this.oil_target_save_num = oil_target_save_num;
	}

	public float getOil_target_save_cost() {
		return oil_target_save_cost;
	}

	public void setOil_target_save_cost(float oil_target_save_cost) {
		this.oil_target_save_cost = oil_target_save_cost;
	}

	public int getSafe_level() {
		return safe_level;
	}

	public void setSafe_level(int safe_level) {
		this.safe_level = safe_level;
	}

	public float getRoute_mile() {
		return route_mile;
	}

	public void setRoute_mile(float route_mile) {
		this.route_mile = route_mile;
	}

	/**
	 * Compares all twenty fields through JceUtil.equals in declaration order, and the && chain
	 * stops at the first mismatch. The two lists count as equal when JceUtil.equals finds them
	 * equal, and a null argument returns false.
	 */
	public boolean equals(Object o) {
		if(o == null)
			return false;
		user_data_info_t t = (user_data_info_t) o;
		return (
		   	JceUtil.equals(this.average_oil, t.average_oil) &&
		   	JceUtil.equals(this.oil_consumption, t.oil_consumption) &&
		   	JceUtil.equals(this.obd_mile, t.obd_mile) &&
		   	JceUtil.equals(this.oil_cost, t.oil_cost) &&
		   	JceUtil.equals(this.average_speed, t.average_speed) &&
		   	JceUtil.equals(this.top_speed, t.top_speed) &&
			JceUtil.equals(this.begin_time, t.begin_time) &&
			JceUtil.equals(this.end_time, t.end_time) &&
			JceUtil.equals(this.sensor_data, t.sensor_data) &&
			JceUtil.equals(this.fault_infos, t.fault_infos) &&
			JceUtil.equals(this.user_data_id, t.user_data_id) &&
			JceUtil.equals(this.intense_driving_count, t.intense_driving_count) &&
			JceUtil.equals(this.intense_driving_time, t.intense_driving_time) &&
			JceUtil.equals(this.no_oil_cost_count, t.no_oil_cost_count) &&
			JceUtil.equals(this.no_oil_cost_time, t.no_oil_cost_time) &&
			JceUtil.equals(this.normal_driving_time, t.normal_driving_time) &&
		   	JceUtil.equals(this.oil_target_save_num, t.oil_target_save_num) &&
		   	JceUtil.equals(this.oil_target_save_cost, t.oil_target_save_cost) &&
			JceUtil.equals(this.safe_level, t.safe_level) &&
		   	JceUtil.equals(this.route_mile, t.route_mile)
        );
    }

	public int hashCode() {
		try{
			throw new Exception("Need define key first!");
		}catch(Exception ex){
		ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {

		Object o = null;
		try{
			// Object.clone makes a shallow copy: the number fields are duplicated, but the clone
			// and the original share the same sensor_data and fault_infos lists.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex){
			assert false;
		}
		return o;
	}

	/**
	 * Tags must stay as they are and match readFrom. A peer decoding tag 5 expects top_speed as a
	 * float, so renumbering or retyping a field breaks exchange with any peer using the current
	 * numbering.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(average_oil, 0);
		_os.write(oil_consumption, 1);
		_os.write(obd_mile, 2);
		_os.write(oil_cost, 3);
		_os.write(average_speed, 4);
		_os.write(top_speed, 5);
		_os.write(begin_time, 6);
		_os.write(end_time, 7);
		_os.write(sensor_data, 8);
		_os.write(fault_infos, 9);
		_os.write(user_data_id, 10);
		_os.write(intense_driving_count, 11);
		_os.write(intense_driving_time, 12);
		_os.write(no_oil_cost_count, 13);
		_os.write(no_oil_cost_time, 14);
		_os.write(normal_driving_time, 15);
		_os.write(oil_target_save_num, 16);
		_os.write(oil_target_save_cost, 17);
		_os.write(safe_level, 18);
		_os.write(route_mile, 19);
	}

	/**
	 * Each read passes the field's current value so that the matching typed overload decodes the
	 * tag, and true marks the tag as required. The result replaces the field.
	 */
	public void readFrom(JceInputStream _is) {
		this.average_oil = (float) _is.read(average_oil, 0, true);
		this.oil_consumption = (float) _is.read(oil_consumption, 1, true);
		this.obd_mile = (float) _is.read(obd_mile, 2, true);
		this.oil_cost = (float) _is.read(oil_cost, 3, true);
		this.average_speed = (float) _is.read(average_speed, 4, true);
		this.top_speed = (float) _is.read(top_speed, 5, true);
		// begin_time and end_time switch to the long overload, as do tags 10 to 15.
		this.begin_time = (long) _is.read(begin_time, 6, true);
		this.end_time = (long) _is.read(end_time, 7, true);
		// The stream needs a sample element to know what to build for each list entry. A
		// one-element list holding a default sensor_data_info_t is created on first use and reused
		// by later calls and instances.
		if (null == sensorDataTemplate) {
			sensorDataTemplate = new ArrayList<sensor_data_info_t>();
			
			sensor_data_info_t var_type_element = new sensor_data_info_t();
			sensorDataTemplate.add(var_type_element);

		}
		// The decoded list comes back as Object and is cast to the element type the template
		// declares.
		this.sensor_data = (ArrayList<sensor_data_info_t>) _is.read(sensorDataTemplate, 8, true);
		// Same lazy template setup, here for the fault_info_t list at tag 9.
		if (null == faultInfoTemplate) {
			faultInfoTemplate = new ArrayList<fault_info_t>();
			
			fault_info_t var_type_element = new fault_info_t();
			faultInfoTemplate.add(var_type_element);

		}
		this.fault_infos = (ArrayList<fault_info_t>) _is.read(faultInfoTemplate, 9, true);
		// Numbers resume at tag 10 after the two lists, so the read order stays equal to the write
		// order.
		this.user_data_id = (long) _is.read(user_data_id, 10, true);
		this.intense_driving_count = (long) _is.read(intense_driving_count, 11, true);
		this.intense_driving_time = (long) _is.read(intense_driving_time, 12, true);
		this.no_oil_cost_count = (long) _is.read(no_oil_cost_count, 13, true);
		this.no_oil_cost_time = (long) _is.read(no_oil_cost_time, 14, true);
		this.normal_driving_time = (long) _is.read(normal_driving_time, 15, true);
		this.oil_target_save_num = (float) _is.read(oil_target_save_num, 16, true);
		this.oil_target_save_cost = (float) _is.read(oil_target_save_cost, 17, true);
		// safe_level is the only int field; it is decoded through the int overload at tag 18.
		this.safe_level = (int) _is.read(safe_level, 18, true);
		this.route_mile = (float) _is.read(route_mile, 19, true);
	}

	/**
	 * These templates are static and package-private, so they persist for the life of the class
	 * and are shared by every user_data_info_t. readFrom creates each one on first need.
	 */
	static ArrayList<sensor_data_info_t> sensorDataTemplate;
	static ArrayList<fault_info_t> faultInfoTemplate;

	/**
	 * Writes each field with its name through a JceDisplayer bound to the caller's builder and
	 * nesting level, including the two lists.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(average_oil, "average_oil");
		_ds.display(oil_consumption, "oil_consumption");
		_ds.display(obd_mile, "obd_mile");
		_ds.display(oil_cost, "oil_cost");
		_ds.display(average_speed, "average_speed");
		_ds.display(top_speed, "top_speed");
		_ds.display(begin_time, "begin_time");
		_ds.display(end_time, "end_time");
		_ds.display(sensor_data, "sensor_data");
		_ds.display(fault_infos, "fault_infos");
		_ds.display(user_data_id, "user_data_id");
		_ds.display(intense_driving_count, "intense_driving_count");
		_ds.display(intense_driving_time, "intense_driving_time");
		_ds.display(no_oil_cost_count, "no_oil_cost_count");
		_ds.display(no_oil_cost_time, "no_oil_cost_time");
		_ds.display(normal_driving_time, "normal_driving_time");
		_ds.display(oil_target_save_num, "oil_target_save_num");
		_ds.display(oil_target_save_cost, "oil_target_save_cost");
		_ds.display(safe_level, "safe_level");
		_ds.display(route_mile, "route_mile");


	}
	/**
	 * Writes the values without names in tag order. The flag is true for every field but
	 * route_mile, so a separator follows each value except the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(average_oil, true);
		_ds.displaySimple(oil_consumption, true);
		_ds.displaySimple(obd_mile, true);
		_ds.displaySimple(oil_cost, true);
		_ds.displaySimple(average_speed, true);
		_ds.displaySimple(top_speed, true);
		_ds.displaySimple(begin_time, true);
		_ds.displaySimple(end_time, true);
		_ds.displaySimple(sensor_data, true);
		_ds.displaySimple(fault_infos, true);
		_ds.displaySimple(user_data_id, true);
		_ds.displaySimple(intense_driving_count, true);
		_ds.displaySimple(intense_driving_time, true);
		_ds.displaySimple(no_oil_cost_count, true);
		_ds.displaySimple(no_oil_cost_time, true);
		_ds.displaySimple(normal_driving_time, true);
		_ds.displaySimple(oil_target_save_num, true);
		_ds.displaySimple(oil_target_save_cost, true);
		_ds.displaySimple(safe_level, true);
		_ds.displaySimple(route_mile, false);

	}
}
