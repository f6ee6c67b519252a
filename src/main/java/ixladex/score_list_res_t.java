/*
 * Defines a Jce response struct holding two lists of user_score_info_t, one for friends and one
 * for nearby users, plus two token strings. writeTo puts the four fields under tags 0 to 3, and
 * readFrom reads all four back as required. For each list tag, readFrom uses a lazily built static
 * one-element list as the element prototype.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class score_list_res_t extends JceStruct
		implements Cloneable {
	/**
	 * Both lists are null until set or read, and writeTo passes them to the stream without a null
	 * check.
	 */
	public ArrayList<user_score_info_t> friend_scores = null;
	public ArrayList<user_score_info_t> near_by_scores = null;
	public String access_token = "";
	public String refresh_token = "";
	public String className() {
		return "ixladex.score_list_res_t";
	}
	public String fullClassName() {
		return "ixladex.score_list_res_t";
	}
	public score_list_res_t() {
	}
	public score_list_res_t(ArrayList<user_score_info_t> friend_scores,
			ArrayList<user_score_info_t> near_by_scores, String access_token,
			String refresh_token) {
		this.friend_scores = friend_scores;
		this.near_by_scores = near_by_scores;
		this.access_token = access_token;
		this.refresh_token = refresh_token;
	}
	public ArrayList<user_score_info_t> getFriend_scores() {
		return this.friend_scores;
	}
	public void setFriend_scores(
			ArrayList<user_score_info_t> friend_scores) {
		this.friend_scores = friend_scores;
	}
	public ArrayList<user_score_info_t> getNear_by_scores() {
		return this.near_by_scores;
	}
	public void setNear_by_scores(
			ArrayList<user_score_info_t> near_by_scores) {
		this.near_by_scores = near_by_scores;
	}
	public String getAccess_token() {
		return this.access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getRefresh_token() {
		return this.refresh_token;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	/**
	 * Compares the two lists and two strings through JceUtil.equals. A null argument gives false,
	 * and an argument of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		score_list_res_t t = (score_list_res_t) o;
		return (JceUtil.equals(friend_scores, t.friend_scores)
				&& JceUtil.equals(near_by_scores, t.near_by_scores)
				&& JceUtil.equals(access_token, t.access_token) && JceUtil
					.equals(refresh_token, t.refresh_token));
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance.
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
	 * The shallow copy from Object.clone shares both score lists with the original. A raised
	 * CloneNotSupportedException leads to a null return.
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
	 * Tags 0 to 3 must line up with readFrom; no field is skipped when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(friend_scores, 0);
		_os.write(near_by_scores, 1);
		_os.write(access_token, 2);
		_os.write(refresh_token, 3);
	}
	/**
	 * These are shared by all instances and created on the first readFrom. The single default
	 * user_score_info_t in each list gives the stream the element type for tags 0 and 1.
	 */
	static ArrayList<user_score_info_t> friendScoresTemplate;
	static ArrayList<user_score_info_t> nearByScoresTemplate;

	/**
	 * Each template is built just before its own list is read, because the stream call needs the
	 * prototype element to be present.
	 */
	public void readFrom(JceInputStream _is) {
		if (friendScoresTemplate == null) {
			friendScoresTemplate = new ArrayList<user_score_info_t>();
			user_score_info_t vi = new user_score_info_t();
			friendScoresTemplate.add(vi);
		}
		friend_scores = (ArrayList<user_score_info_t>) _is.read(
				friendScoresTemplate, 0, true);
		if (nearByScoresTemplate == null) {
			nearByScoresTemplate = new ArrayList<user_score_info_t>();
			user_score_info_t vi = new user_score_info_t();
			nearByScoresTemplate.add(vi);
		}
		near_by_scores = (ArrayList<user_score_info_t>) _is.read(
				nearByScoresTemplate, 1, true);
		// Both strings are required, so a stream missing tag 2 or tag 3 is rejected even when both
		// lists decoded.
		access_token = _is.readString(2, true);
		refresh_token = _is.readString(3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(friend_scores, "friend_scores");
		_ds.display(near_by_scores, "near_by_scores");
		_ds.display(access_token, "access_token");
		_ds.display(refresh_token, "refresh_token");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(friend_scores, true);
		_ds.displaySimple(near_by_scores, true);
		_ds.displaySimple(access_token, true);
		_ds.displaySimple(refresh_token, false);
	}

}
