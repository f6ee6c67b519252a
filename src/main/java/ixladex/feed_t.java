/*
 * Carries one feed record as a JCE struct of sixteen tagged fields and converts it to and from the
 * JCE binary format. writeTo emits each field under a fixed tag from 0 to 15 in ascending order,
 * and readFrom reads the same tags back in the same order, so the two methods must change
 * together. Four string fields are optional on the wire, and read_cnt is also optional when
 * reading; every other tag is read as required. display and displaySimple render the same fields
 * as text through JceDisplayer, either with field names or as one separated row of bare values.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Declared final, with public fields and get/set pairs that reach the same storage without any
 * validation, so callers may use either path.
 */
public final class feed_t extends JceStruct implements Cloneable {

	/**
	 * Sets every int to 0 and every string to the empty string, so a fresh instance holds no null
	 * strings and writeTo emits all sixteen tags.
	 */
	public feed_t() {
		this.feed_id = 0;

		this.role_id = 0;

		this.role = "";

		this.face_url = "";

		this.title = "";

		this.type = 0;

		this.content = "";

		this.edit_time = 0;

		this.time = 0;

		this.webicon = "";

		this.like = 0;

		this.unlike = 0;

		this.weburl = "";

		this.taste = 0;

		this.read_cnt = 0;

		this.webicon_big = "";
	}

	/**
	 * Stores each argument as given and keeps nulls; a null content, webicon, weburl or
	 * webicon_big makes writeTo leave that tag out.
	 */
	public feed_t(int feed_id, int role_id, String role, String face_url,
			String title, int type, String content, int edit_time, int time,
			String webicon, int like, int unlike, String weburl, int taste,
			int read_cnt, String webicon_big) {
		this.feed_id = feed_id;

		this.role_id = role_id;

		this.role = role;

		this.face_url = face_url;

		this.title = title;

		this.type = type;

		this.content = content;

		this.edit_time = edit_time;

		this.time = time;

		this.webicon = webicon;

		this.like = like;

		this.unlike = unlike;

		this.weburl = weburl;

		this.taste = taste;

		this.read_cnt = read_cnt;

		this.webicon_big = webicon_big;
	}

	/**
	 * Compares all sixteen fields pairwise through JceUtil.equals and stops at the first mismatch;
	 * a null argument returns false before the cast is reached.
	 */
	@SuppressWarnings("unchecked")
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		feed_t t = (feed_t) o;
		return (JceUtil.equals(this.feed_id, t.feed_id))
				&& (JceUtil.equals(this.role_id, t.role_id))
				&& (JceUtil.equals(this.role, t.role))
				&& (JceUtil.equals(this.face_url, t.face_url))
				&& (JceUtil.equals(this.title, t.title))
				&& (JceUtil.equals(this.type, t.type))
				&& (JceUtil.equals(this.content, t.content))
				&& (JceUtil.equals(this.edit_time, t.edit_time))
				&& (JceUtil.equals(this.time, t.time))
				&& (JceUtil.equals(this.webicon, t.webicon))
				&& (JceUtil.equals(this.like, t.like))
				&& (JceUtil.equals(this.unlike, t.unlike))
				&& (JceUtil.equals(this.weburl, t.weburl))
				&& (JceUtil.equals(this.taste, t.taste))
				&& (JceUtil.equals(this.read_cnt, t.read_cnt))
				&& (JceUtil.equals(this.webicon_big, t.webicon_big));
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
	 * Returns the shallow copy made by Object.clone: the ints are copied, and the String
	 * references are shared, which cannot let one copy change the other because Strings are
	 * immutable.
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
	 * Both name methods return the same package-qualified string, which has to follow the class if
	 * its package or name changes.
	 */
	public String className() {
		return "ixladex.feed_t";
	}

	public String fullClassName() {
		return "ixladex.feed_t";
	}

	public int getFeed_id() {
		return this.feed_id;
	}

	public void setFeed_id(int feed_id) {
		this.feed_id = feed_id;
	}

	public int getRole_id() {
		return this.role_id;
	}

	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getFace_url() {
		return this.face_url;
	}

	public void setFace_url(String face_url) {
		this.face_url = face_url;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getEdit_time() {
		return this.edit_time;
	}

	public void setEdit_time(int edit_time) {
		this.edit_time = edit_time;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getWebicon() {
		return this.webicon;
	}

	public void setWebicon(String webicon) {
		this.webicon = webicon;
	}

	public int getLike() {
		return this.like;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public int getUnlike() {
		return this.unlike;
	}

	public void setUnlike(int unlike) {
		this.unlike = unlike;
	}

	public String getWeburl() {
		return this.weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public int getTaste() {
		return this.taste;
	}

	public void setTaste(int taste) {
		this.taste = taste;
	}

	public int getRead_cnt() {
		return this.read_cnt;
	}

	public void setRead_cnt(int read_cnt) {
		this.read_cnt = read_cnt;
	}

	public String getWebicon_big() {
		return this.webicon_big;
	}

	public void setWebicon_big(String webicon_big) {
		this.webicon_big = webicon_big;
	}

	/**
	 * Writes the tags in field declaration order. content (6), webicon (9), weburl (12) and
	 * webicon_big (15) are skipped when null, and all other fields are written every time.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.feed_id, 0);
		_os.write(this.role_id, 1);
		_os.write(this.role, 2);
		_os.write(this.face_url, 3);
		_os.write(this.title, 4);
		_os.write(this.type, 5);
		if (null != this.content) {
			_os.write(this.content, 6);
		}
		_os.write(this.edit_time, 7);
		_os.write(this.time, 8);
		if (null != this.webicon) {
			_os.write(this.webicon, 9);
		}
		_os.write(this.like, 10);
		_os.write(this.unlike, 11);
		if (null != this.weburl) {
			_os.write(this.weburl, 12);
		}
		_os.write(this.taste, 13);
		_os.write(this.read_cnt, 14);
		if (null != this.webicon_big) {
			_os.write(this.webicon_big, 15);
		}
	}

	/**
	 * Reads the tags writeTo produces in the same ascending order, passing true for required tags
	 * and false for optional ones.
	 */
	public void readFrom(JceInputStream _is) {
		// For each numeric field the current value is passed in as the default and the result is
		// cast back to int.
		this.feed_id = ((int) (_is.read(this.feed_id, 0, true)));
		this.role_id = ((int) (_is.read(this.role_id, 1, true)));
		this.role = _is.readString(2, true);
		this.face_url = _is.readString(3, true);
		this.title = _is.readString(4, true);
		this.type = ((int) (_is.read(this.type, 5, true)));
		// content is read as optional, so a stream without tag 6 still decodes. The same holds for
		// webicon, weburl and webicon_big below.
		this.content = _is.readString(6, false);
		this.edit_time = ((int) (_is.read(this.edit_time, 7, true)));
		this.time = ((int) (_is.read(this.time, 8, true)));
		this.webicon = _is.readString(9, false);
		this.like = ((int) (_is.read(this.like, 10, true)));
		this.unlike = ((int) (_is.read(this.unlike, 11, true)));
		this.weburl = _is.readString(12, false);
		this.taste = ((int) (_is.read(this.taste, 13, true)));
		// read_cnt is always written but read as optional, so a stream lacking tag 14 still
		// decodes and falls back to the current value passed in.
		this.read_cnt = ((int) (_is.read(this.read_cnt, 14, false)));
		this.webicon_big = _is.readString(15, false);
	}

	/**
	 * Appends each value with its field name through a JceDisplayer bound to _os at nesting level
	 * _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.feed_id, "feed_id");
		_ds.display(this.role_id, "role_id");
		_ds.display(this.role, "role");
		_ds.display(this.face_url, "face_url");
		_ds.display(this.title, "title");
		_ds.display(this.type, "type");
		_ds.display(this.content, "content");
		_ds.display(this.edit_time, "edit_time");
		_ds.display(this.time, "time");
		_ds.display(this.webicon, "webicon");
		_ds.display(this.like, "like");
		_ds.display(this.unlike, "unlike");
		_ds.display(this.weburl, "weburl");
		_ds.display(this.taste, "taste");
		_ds.display(this.read_cnt, "read_cnt");
		_ds.display(this.webicon_big, "webicon_big");
	}

	/**
	 * Appends only the values. The flag is true for every field except webicon_big, so separators
	 * fall between values and none trails the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.feed_id, true);
		_ds.displaySimple(this.role_id, true);
		_ds.displaySimple(this.role, true);
		_ds.displaySimple(this.face_url, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.content, true);
		_ds.displaySimple(this.edit_time, true);
		_ds.displaySimple(this.time, true);
		_ds.displaySimple(this.webicon, true);
		_ds.displaySimple(this.like, true);
		_ds.displaySimple(this.unlike, true);
		_ds.displaySimple(this.weburl, true);
		_ds.displaySimple(this.taste, true);
		_ds.displaySimple(this.read_cnt, true);
		_ds.displaySimple(this.webicon_big, false);
	}

	/**
	 * Declaration order matches the tag numbers used in writeTo and readFrom, running from feed_id
	 * at tag 0 to webicon_big at tag 15; a new field needs the next unused tag in both methods.
	 */
	public int feed_id;
	public int role_id;
	public String role;
	public String face_url;
	public String title;
	public int type;
	public String content;
	public int edit_time;
	public int time;
	public String webicon;
	public int like;
	public int unlike;
	public String weburl;
	public int taste;
	public int read_cnt;
	public String webicon_big;
}
