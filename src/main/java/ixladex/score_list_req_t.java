/*
 * Defines a Jce request struct of eleven fields: a top score, two double coordinates x and y,
 * several token and id strings, an int login type, a double total mileage and a long score time.
 * writeTo emits each field under tags 0 to 10 in declaration order. readFrom reads them back under
 * the same tags with every one marked required, so an incoming stream must contain all eleven.
 * display and displaySimple print the fields in that same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class score_list_req_t extends JceStruct
		implements Cloneable {
	public int top_score = 0;
	public double x = 0;
	public double y = 0;
	public String openid = "";
	public String access_token = "";
	public int login_type = 0;
	public String refresh_token = "";
	public String app_key = "";
	public String client_appid = "";
	public double total_mile = 0;
	public long score_time = 0;
	public String className() {
		return "ixladex.score_list_req_t";
	}
	public String fullClassName() {
		return "ixladex.score_list_req_t";
	}
	public score_list_req_t() {
	}
	public score_list_req_t(int top_score, double x, double y, String openid,
			String access_token, int login_type, String refresh_token,
			String app_key, String client_appid, double total_mile,
			long score_time) {
		this.top_score = top_score;
		this.x = x;
		this.y = y;
		this.openid = openid;
		this.access_token = access_token;
		this.login_type = login_type;
		this.refresh_token = refresh_token;
		this.app_key = app_key;
		this.client_appid = client_appid;
		this.total_mile = total_mile;
		this.score_time = score_time;
	}
	public int getTop_score() {
		return this.top_score;
	}
	public void setTop_score(int top_score) {
		this.top_score = top_score;
	}
	public double getX() {
		return this.x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return this.y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public String getOpenid() {
		return this.openid;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public String getAccess_token() {
		return this.access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public int getLogin_type() {
		return this.login_type;
	}
	public void setLogin_type(int login_type) {
		this.login_type = login_type;
	}
	public String getRefresh_token() {
		return this.refresh_token;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	public String getApp_key() {
		return this.app_key;
	}
	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}
	public String getClient_appid() {
		return this.client_appid;
	}
	public void setClient_appid(String client_appid) {
		this.client_appid = client_appid;
	}
	public double getTotal_mile() {
		return this.total_mile;
	}
	public void setTotal_mile(double total_mile) {
		this.total_mile = total_mile;
	}
	public long getScore_time() {
		return this.score_time;
	}
	public void setScore_time(long score_time) {
		this.score_time = score_time;
	}
	/**
	 * Compares all eleven fields through JceUtil.equals, doubles included. A null argument gives
	 * false, while an argument of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		score_list_req_t t = (score_list_req_t) o;
		return (JceUtil.equals(top_score, t.top_score)
				&& JceUtil.equals(x, t.x) && JceUtil.equals(y, t.y)
				&& JceUtil.equals(openid, t.openid)
				&& JceUtil.equals(access_token, t.access_token)
				&& JceUtil.equals(login_type, t.login_type)
				&& JceUtil.equals(refresh_token, t.refresh_token)
				&& JceUtil.equals(app_key, t.app_key)
				&& JceUtil.equals(client_appid, t.client_appid)
				&& JceUtil.equals(total_mile, t.total_mile) && JceUtil.equals(
				score_time, t.score_time));
	}

	/**
	 * Prints a stack trace on every call and returns 0, so all instances share one hash value.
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
	 * Object.clone copies every field as is; the fields are primitives and String references, so a
	 * copy shares only Strings, which cannot change. If CloneNotSupportedException is raised, the
	 * method returns null.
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
	 * Every field is written unconditionally, including the six strings, with no null check. The
	 * tag numbers here must match readFrom exactly.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(top_score, 0);
		_os.write(x, 1);
		_os.write(y, 2);
		_os.write(openid, 3);
		_os.write(access_token, 4);
		_os.write(login_type, 5);
		_os.write(refresh_token, 6);
		_os.write(app_key, 7);
		_os.write(client_appid, 8);
		_os.write(total_mile, 9);
		_os.write(score_time, 10);
	}

	/**
	 * Every tag is read as required, so a stream that omits any field, even one at its default
	 * value, is rejected. Making a field optional means changing the flag here and in whatever
	 * peer writes the struct.
	 */
	public void readFrom(JceInputStream _is) {
		top_score = _is.read(top_score, 0, true);
		x = _is.read(x, 1, true);
		y = _is.read(y, 2, true);
		openid = _is.readString(3, true);
		access_token = _is.readString(4, true);
		login_type = _is.read(login_type, 5, true);
		refresh_token = _is.readString(6, true);
		app_key = _is.readString(7, true);
		client_appid = _is.readString(8, true);
		total_mile = _is.read(total_mile, 9, true);
		score_time = _is.read(score_time, 10, true);
	}

	/**
	 * Writes each field with its name label at indentation _level, in wire-tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(top_score, "top_score");
		_ds.display(x, "x");
		_ds.display(y, "y");
		_ds.display(openid, "openid");
		_ds.display(access_token, "access_token");
		_ds.display(login_type, "login_type");
		_ds.display(refresh_token, "refresh_token");
		_ds.display(app_key, "app_key");
		_ds.display(client_appid, "client_appid");
		_ds.display(total_mile, "total_mile");
		_ds.display(score_time, "score_time");
	}

	/**
	 * Writes values only; the flag is false just for score_time, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(top_score, true);
		_ds.displaySimple(x, true);
		_ds.displaySimple(y, true);
		_ds.displaySimple(openid, true);
		_ds.displaySimple(access_token, true);
		_ds.displaySimple(login_type, true);
		_ds.displaySimple(refresh_token, true);
		_ds.displaySimple(app_key, true);
		_ds.displaySimple(client_appid, true);
		_ds.displaySimple(total_mile, true);
		_ds.displaySimple(score_time, false);
	}

}
