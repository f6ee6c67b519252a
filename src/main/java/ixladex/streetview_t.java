/*
 * Carries one street-view record (a vio_point location, a panno string and the ints heading, pitch
 * and speed) and moves it over JCE. writeTo puts the five fields under tags 0 to 4, and readFrom
 * reads those same tags back, all as optional, so the tag numbers are what both sides must agree
 * on. equals, display and displaySimple walk the same five fields in the same tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class streetview_t extends JceStruct implements Cloneable{

	public streetview_t(){

	}
	
	public String className()
	{
		return "ixladex.streetview_t";
	}
		
	public String fullClassName()
	{
		return "ixladex.streetview_t";
	}
	
	/**
	 * Stores each argument as given, including a null location or panno; writeTo then leaves tag 0
	 * or 1 out of the stream.
	 */
	public streetview_t(vio_point location, String panno, int heading, int pitch, int speed){
		this.location = location;
		this.panno = panno;
		this.heading = heading;
		this.pitch = pitch;
		this.speed = speed;
	}
	
	public vio_point location = null;
	public vio_point getLocation(){
		return location;
	}
	public void setLocation(vio_point _location){
		this.location = _location;
	}
	
	public String panno = "";
	public String getPanno(){
		return panno;
	}
	public void setPanno(String _panno){
		this.panno = _panno;
	}
	
	public int heading = 0;
	public int getHeading(){
		return heading;
	}
	public void setHeading(int _heading){
		this.heading = _heading;
	}
	
	public int pitch = 0;
	public int getPitch(){
		return pitch;
	}
	public void setPitch(int _pitch){
		this.pitch = _pitch;
	}
	
	public int speed = 0;
	public int getSpeed(){
		return speed;
	}
	public void setSpeed(int _speed){
		this.speed = _speed;
	}
	
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		streetview_t t = (streetview_t) o;
		return (
			  JceUtil.equals(this.location, t.location)
				&& JceUtil.equals(this.panno, t.panno)
				&& JceUtil.equals(this.heading, t.heading)
				&& JceUtil.equals(this.pitch, t.pitch)
				&& JceUtil.equals(this.speed, t.speed)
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
	 * Shallow copy via super.clone; if that throws, the assert only stops execution when
	 * assertions are enabled, and otherwise null is returned.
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
	 * Tags 0 and 1 are skipped when location or panno is null, so such a record holds only tags 2
	 * to 4; the three ints are always written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		
		if (null != this.location) {
			_os.write(this.location, 0);
		}
		
		if (null != this.panno) {
			_os.write(this.panno, 1);
		}
		
		_os.write(this.heading, 2);
		
		_os.write(this.pitch, 3);
		
		_os.write(this.speed, 4);
		
	}
	
	/**
	 * Static template for decoding the struct at tag 0, created lazily on the first readFrom and
	 * then shared by every streetview_t instance.
	 */
	static vio_point cache_location;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_location) {
			cache_location = new vio_point();
		}
		this.location = (vio_point) _is.read(cache_location, 0, false);
		this.panno = _is.readString(1, false);
		// Each int read passes the field's current value in, so with required set to false an
		// absent tag leaves heading, pitch or speed as it was.
		this.heading = _is.read(this.heading, 2, false);
		this.pitch = _is.read(this.pitch, 3, false);
		this.speed = _is.read(this.speed, 4, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(location, "location");
		_ds.display(panno, "panno");
		_ds.display(heading, "heading");
		_ds.display(pitch, "pitch");
		_ds.display(speed, "speed");
	}
	/**
	 * Same fields as display but without names; true is passed for every field except the last
	 * one, speed.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(location, true);
		_ds.displaySimple(panno, true);
		_ds.displaySimple(heading, true);
		_ds.displaySimple(pitch, true);
		_ds.displaySimple(speed, false);
	}
}
