/*
 * Describes one violation record as a JCE struct of sixteen tagged fields, 0 through 15, including
 * a list of vio_point entries at tag 8 and a streetview_t at tag 9. writeTo emits the fields in
 * tag order and skips department, point and eye_view when they are null; readFrom matches this by
 * reading tags 6, 8 and 9 as optional. Tags 10, 11, 14 and 15 are always written but also read as
 * optional, while the remaining tags are required on input. The tag numbers tie writeTo and
 * readFrom together, so a field added or moved must change in both.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class violate_info_t extends JceStruct implements Cloneable
{
	public int violate_id = 0;
	/**
	 * String fields start as empty strings; among them only department is skipped by writeTo when
	 * null, matching its optional read at tag 6.
	 */
	public String city = "";
	public int vio_time = 0;
	public String vio_event = "";
	public int fine = 0;
	public int score = 0;
	public String department = "";
	public String location = "";
	/**
	 * Single-element list whose only vio_point gives the stream the element type when reading the
	 * list at tag 8. It is shared by all instances and built once on the first readFrom.
	 */
	static ArrayList<vio_point> defaultPoints;
	public ArrayList<vio_point> point = null;
	/**
	 * Prototype for decoding the optional street view at tag 9, shared by all instances.
	 */
	static streetview_t defaultEyeView;
	public streetview_t eye_view = null;
	public int friends = 0;
	public int others = 0;
	public int query_time = 0;
	public int vio_type = 0;
	public int punish_type = 0;
	public int isHandled = 0;

	public violate_info_t()
	{
	}

	/**
	 * Assigns every field directly, keeping the caller's list and streetview_t references rather
	 * than copying them.
	 */
	public violate_info_t(int violate_id, String city, int vio_time,
			String vio_event, int fine, int score, String department,
			String location, ArrayList<vio_point> point,
			streetview_t eye_view, int friends, int others, int query_time,
			int vio_type, int punish_type, int isHandled)
	{
		this.violate_id = violate_id;
		this.city = city;
		this.vio_time = vio_time;
		this.vio_event = vio_event;
		this.fine = fine;
		this.score = score;
		this.department = department;
		this.location = location;
		this.point = point;
		this.eye_view = eye_view;
		this.friends = friends;
		this.others = others;
		this.query_time = query_time;
		this.vio_type = vio_type;
		this.punish_type = punish_type;
		this.isHandled = isHandled;
	}

	public int getViolate_id()
	{
		return violate_id;
	}

	public void setViolate_id(int violate_id)
	{
		this.violate_id = violate_id;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public int getVio_time()
	{
		return vio_time;
	}

	public void setVio_time(int vio_time)
	{
		this.vio_time = vio_time;
	}

	public String getVio_event()
	{
		return vio_event;
	}

	public void setVio_event(String vio_event)
	{
		this.vio_event = vio_event;
	}

	public int getFine()
	{
		return fine;
	}

	public void setFine(int fine)
	{
		this.fine = fine;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String department)
	{
		this.department = department;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public ArrayList<vio_point> getPoint()
	{
		return point;
	}

	public void setPoint(ArrayList<vio_point> point)
	{
		this.point = point;
	}

	public streetview_t getEye_view()
	{
		return eye_view;
	}

	public void setEye_view(streetview_t eye_view)
	{
		this.eye_view = eye_view;
	}

	public int getFriends()
	{
		return friends;
	}

	public void setFriends(int friends)
	{
		this.friends = friends;
	}

	public int getOthers()
	{
		return others;
	}

	public void setOthers(int others)
	{
		this.others = others;
	}

	public int getQuery_time()
	{
		return query_time;
	}

	public void setQuery_time(int query_time)
	{
		this.query_time = query_time;
	}

	public int getVio_type()
	{
		return vio_type;
	}

	public void setVio_type(int vio_type)
	{
		this.vio_type = vio_type;
	}

	public int getPunish_type()
	{
		return punish_type;
	}

	public void setPunish_type(int punish_type)
	{
		this.punish_type = punish_type;
	}

	public int getIsHandled()
	{
		return isHandled;
	}

	public void setIsHandled(int isHandled)
	{
		this.isHandled = isHandled;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		violate_info_t t = (violate_info_t) o;
		return (JceUtil.equals(violate_id, t.violate_id)
				&& JceUtil.equals(city, t.city)
				&& JceUtil.equals(vio_time, t.vio_time)
				&& JceUtil.equals(vio_event, t.vio_event)
				&& JceUtil.equals(fine, t.fine)
				&& JceUtil.equals(score, t.score)
				&& JceUtil.equals(department, t.department)
				&& JceUtil.equals(location, t.location)
				&& JceUtil.equals(point, t.point)
				&& JceUtil.equals(eye_view, t.eye_view)
				&& JceUtil.equals(friends, t.friends)
				&& JceUtil.equals(others, t.others)
				&& JceUtil.equals(query_time, t.query_time)
				&& JceUtil.equals(vio_type, t.vio_type)
				&& JceUtil.equals(punish_type, t.punish_type) && JceUtil
					.equals(isHandled, t.isHandled));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares the point list and eye_view object
	 * with the original; changing the list through one is visible through the other.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(violate_id, 0);
		_os.write(city, 1);
		_os.write(vio_time, 2);
		_os.write(vio_event, 3);
		_os.write(fine, 4);
		_os.write(score, 5);
		// Department is written only when non-null; readFrom reads tag 6 as optional, so its
		// absence is accepted on input.
		if (null != department)
		{
			_os.write(department, 6);
		}
		_os.write(location, 7);
		// A null point list and a null eye_view are left out of the stream the same way, to match
		// their optional reads at tags 8 and 9.
		if (null != point)
		{
			_os.write(point, 8);
		}
		if (null != eye_view)
		{
			_os.write(eye_view, 9);
		}
		_os.write(friends, 10);
		_os.write(others, 11);
		_os.write(query_time, 12);
		_os.write(vio_type, 13);
		_os.write(punish_type, 14);
		_os.write(isHandled, 15);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value to choose the int overload; for
		// optional tags that value is also the fallback when the tag is absent.
		violate_id = (int) _is.read(violate_id, 0, true);
		city = _is.readString(1, true);
		vio_time = (int) _is.read(vio_time, 2, true);
		vio_event = _is.readString(3, true);
		fine = (int) _is.read(fine, 4, true);
		score = (int) _is.read(score, 5, true);
		department = _is.readString(6, false);
		location = _is.readString(7, true);
		if (null == defaultPoints)
		{
			defaultPoints = new ArrayList<vio_point>();
			vio_point tmp = new vio_point();
			defaultPoints.add(tmp);
		}
		// The list read takes its element type from the first entry of defaultPoints, which is why
		// that prototype holds one vio_point.
		point = (ArrayList<vio_point>) _is.read(defaultPoints, 8, false);
		if (null == defaultEyeView)
		{
			defaultEyeView = new streetview_t();
		}
		eye_view = (streetview_t) _is.read(defaultEyeView, 9, false);
		// friends and others are read as optional, so a stream without tags 10 or 11 leaves their
		// current values, 0 on a fresh object.
		friends = (int) _is.read(friends, 10, false);
		others = (int) _is.read(others, 11, false);
		// query_time and vio_type at tags 12 and 13 are required, unlike their neighbours.
		query_time = (int) _is.read(query_time, 12, true);
		vio_type = (int) _is.read(vio_type, 13, true);
		punish_type = (int) _is.read(punish_type, 14, false);
		isHandled = (int) _is.read(isHandled, 15, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(violate_id, "violate_id");
		_ds.display(city, "city");
		_ds.display(vio_time, "vio_time");
		_ds.display(vio_event, "vio_event");
		_ds.display(fine, "fine");
		_ds.display(score, "score");
		_ds.display(department, "department");
		_ds.display(location, "location");
		_ds.display(point, "point");
		_ds.display(eye_view, "eye_view");
		_ds.display(friends, "friends");
		_ds.display(others, "others");
		_ds.display(query_time, "query_time");
		_ds.display(vio_type, "vio_type");
		_ds.display(punish_type, "punish_type");
		_ds.display(isHandled, "isHandled");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		// Every field but isHandled passes true, so in the one-line form only the last value lacks
		// a trailing separator.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(violate_id, true);
		_ds.displaySimple(city, true);
		_ds.displaySimple(vio_time, true);
		_ds.displaySimple(vio_event, true);
		_ds.displaySimple(fine, true);
		_ds.displaySimple(score, true);
		_ds.displaySimple(department, true);
		_ds.displaySimple(location, true);
		_ds.displaySimple(point, true);
		_ds.displaySimple(eye_view, true);
		_ds.displaySimple(friends, true);
		_ds.displaySimple(others, true);
		_ds.displaySimple(query_time, true);
		_ds.displaySimple(vio_type, true);
		_ds.displaySimple(punish_type, true);
		_ds.displaySimple(isHandled, false);
	}

	public String className()
	{
		return "ixladex.violate_info_t";
	}

	public String fullClassName()
	{
		return "ixladex.violate_info_t";
	}
}
