/*
 * Holds a start point and a destination, each as a double x/y pair plus a name, along with
 * alarm_time and alarm_day strings, level, on_off, sub_type, bak_name and dest_poi_id, and moves
 * them over JCE. writeTo emits the thirteen fields under tags 0 to 12 in declaration order, and
 * readFrom reads them in the same order. Only the coordinates at tags 0, 1, 3 and 4 and the alarm
 * strings at 6 and 7 are required. Compared with sub_basic_info_t, it has sub_type at tag 10
 * instead of city at tag 12.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sub_com_info_new_t extends JceStruct implements Cloneable{

	public sub_com_info_new_t(){

	}
	
	public String className()
	{
		return "ixladex.sub_com_info_new_t";
	}
		
	public String fullClassName()
	{
		return "ixladex.sub_com_info_new_t";
	}
	
	/**
	 * Assigns all thirteen fields directly; a null string is kept, and for start_name, dest_name,
	 * bak_name and dest_poi_id writeTo then leaves out that field's tag.
	 */
	public sub_com_info_new_t(double startx, double starty, String start_name, double destx, double desty, String dest_name, String alarm_time, String alarm_day, int level, int on_off, int sub_type, String bak_name, String dest_poi_id){
		this.startx = startx;
		this.starty = starty;
		this.start_name = start_name;
		this.destx = destx;
		this.desty = desty;
		this.dest_name = dest_name;
		this.alarm_time = alarm_time;
		this.alarm_day = alarm_day;
		this.level = level;
		this.on_off = on_off;
		this.sub_type = sub_type;
		this.bak_name = bak_name;
		this.dest_poi_id = dest_poi_id;
	}
	
	public double startx = 0.0;
	public double getStartx(){
		return startx;
	}
	public void setStartx(double _startx){
		this.startx = _startx;
	}
	
	public double starty = 0.0;
	public double getStarty(){
		return starty;
	}
	public void setStarty(double _starty){
		this.starty = _starty;
	}
	
	public String start_name = "";
	public String getStart_name(){
		return start_name;
	}
	public void setStart_name(String _start_name){
		this.start_name = _start_name;
	}
	
	public double destx = 0.0;
	public double getDestx(){
		return destx;
	}
	public void setDestx(double _destx){
		this.destx = _destx;
	}
	
	public double desty = 0.0;
	public double getDesty(){
		return desty;
	}
	public void setDesty(double _desty){
		this.desty = _desty;
	}
	
	public String dest_name = "";
	public String getDest_name(){
		return dest_name;
	}
	public void setDest_name(String _dest_name){
		this.dest_name = _dest_name;
	}
	
	public String alarm_time = "";
	public String getAlarm_time(){
		return alarm_time;
	}
	public void setAlarm_time(String _alarm_time){
		this.alarm_time = _alarm_time;
	}
	
	public String alarm_day = "";
	public String getAlarm_day(){
		return alarm_day;
	}
	public void setAlarm_day(String _alarm_day){
		this.alarm_day = _alarm_day;
	}
	
	public int level = 0;
	public int getLevel(){
		return level;
	}
	public void setLevel(int _level){
		this.level = _level;
	}
	
	public int on_off = 0;
	public int getOn_off(){
		return on_off;
	}
	public void setOn_off(int _on_off){
		this.on_off = _on_off;
	}
	
	public int sub_type = 0;
	public int getSub_type(){
		return sub_type;
	}
	public void setSub_type(int _sub_type){
		this.sub_type = _sub_type;
	}
	
	public String bak_name = "";
	public String getBak_name(){
		return bak_name;
	}
	public void setBak_name(String _bak_name){
		this.bak_name = _bak_name;
	}
	
	public String dest_poi_id = "";
	public String getDest_poi_id(){
		return dest_poi_id;
	}
	public void setDest_poi_id(String _dest_poi_id){
		this.dest_poi_id = _dest_poi_id;
	}
	
	/**
	 * Checks the thirteen fields in tag order with JceUtil.equals and returns false at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		sub_com_info_new_t t = (sub_com_info_new_t) o;
		return (
			  JceUtil.equals(this.startx, t.startx)
				&& JceUtil.equals(this.starty, t.starty)
				&& JceUtil.equals(this.start_name, t.start_name)
				&& JceUtil.equals(this.destx, t.destx)
				&& JceUtil.equals(this.desty, t.desty)
				&& JceUtil.equals(this.dest_name, t.dest_name)
				&& JceUtil.equals(this.alarm_time, t.alarm_time)
				&& JceUtil.equals(this.alarm_day, t.alarm_day)
				&& JceUtil.equals(this.level, t.level)
				&& JceUtil.equals(this.on_off, t.on_off)
				&& JceUtil.equals(this.sub_type, t.sub_type)
				&& JceUtil.equals(this.bak_name, t.bak_name)
				&& JceUtil.equals(this.dest_poi_id, t.dest_poi_id)
		);
	}
	
	
	public int hashCode() {
		try{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
	
	
	/**
	 * Shallow copy via super.clone; if that throws and assertions are disabled, null is returned.
	 */
	public Object clone()
	{
		Object o = null;
		try{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex){
			assert false;
		}
		return o;
	}

	/**
	 * Null strings at tags 2, 5, 11 and 12 are skipped. The doubles, the three ints and the two
	 * alarm strings are written with no check, and they cover all six required tags that readFrom
	 * expects.
	 */
	public void writeTo(JceOutputStream _os)
	{
		
		_os.write(this.startx, 0);
		
		_os.write(this.starty, 1);
		
		if (null != this.start_name) {
			_os.write(this.start_name, 2);
		}
		
		_os.write(this.destx, 3);
		
		_os.write(this.desty, 4);
		
		if (null != this.dest_name) {
			_os.write(this.dest_name, 5);
		}
		
		_os.write(this.alarm_time, 6);
		
		_os.write(this.alarm_day, 7);
		
		_os.write(this.level, 8);
		
		_os.write(this.on_off, 9);
		
		// sub_type takes tag 10 and pushes bak_name to 11 and dest_poi_id to 12. A stream from
		// this class therefore matches a sub_basic_info_t stream only on tags 0 to 9.
		_os.write(this.sub_type, 10);
		
		if (null != this.bak_name) {
			_os.write(this.bak_name, 11);
		}
		
		if (null != this.dest_poi_id) {
			_os.write(this.dest_poi_id, 12);
		}
		
	}
	
	/**
	 * Reads go in ascending tag order, as writeTo writes them. For example, a record whose
	 * bak_name was null has no tag 11, and since that read is optional, decoding continues to tag
	 * 12.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.startx = _is.read(this.startx, 0, true);
		this.starty = _is.read(this.starty, 1, true);
		this.start_name = _is.readString(2, false);
		this.destx = _is.read(this.destx, 3, true);
		this.desty = _is.read(this.desty, 4, true);
		this.dest_name = _is.readString(5, false);
		this.alarm_time = _is.readString(6, true);
		this.alarm_day = _is.readString(7, true);
		// level, on_off and sub_type are all optional here, and each keeps its current value when
		// its tag is absent. By contrast, sub_basic_info_t requires tag 9.
		this.level = _is.read(this.level, 8, false);
		this.on_off = _is.read(this.on_off, 9, false);
		this.sub_type = _is.read(this.sub_type, 10, false);
		this.bak_name = _is.readString(11, false);
		this.dest_poi_id = _is.readString(12, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(startx, "startx");
		_ds.display(starty, "starty");
		_ds.display(start_name, "start_name");
		_ds.display(destx, "destx");
		_ds.display(desty, "desty");
		_ds.display(dest_name, "dest_name");
		_ds.display(alarm_time, "alarm_time");
		_ds.display(alarm_day, "alarm_day");
		_ds.display(level, "level");
		_ds.display(on_off, "on_off");
		_ds.display(sub_type, "sub_type");
		_ds.display(bak_name, "bak_name");
		_ds.display(dest_poi_id, "dest_poi_id");
	}
	/**
	 * Unlabeled rendering; dest_poi_id, the last field, gets false and all the others get true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(startx, true);
		_ds.displaySimple(starty, true);
		_ds.displaySimple(start_name, true);
		_ds.displaySimple(destx, true);
		_ds.displaySimple(desty, true);
		_ds.displaySimple(dest_name, true);
		_ds.displaySimple(alarm_time, true);
		_ds.displaySimple(alarm_day, true);
		_ds.displaySimple(level, true);
		_ds.displaySimple(on_off, true);
		_ds.displaySimple(sub_type, true);
		_ds.displaySimple(bak_name, true);
		_ds.displaySimple(dest_poi_id, false);
	}
}
