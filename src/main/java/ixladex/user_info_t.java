/*
 * Holds a nested user_login_t, an account number, two text fields, a gender code and two token
 * strings, serialized as a JCE struct under tags 0 to 6. Tags 0 to 4 are required on read. The two
 * tokens at tags 5 and 6 are optional, and writeTo skips them when they are null. readFrom decodes
 * the nested struct through a static template instance shared by all objects.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class user_info_t extends JceStruct implements Cloneable {

	public user_login_t user_login;
	public long uin;
	public String nick;
	public String face;
	public int gender;
	public String access_token;
	public String refresh_token;

	public String className() {
		return "ixladex.user_info_t";
	}

	public String fullClassName() {
		return "ixladex.user_info_t";
	}

	/**
	 * Leaves user_login null and sets every string to empty rather than null.
	 */
	public user_info_t() {
		this.user_login = null;
		this.uin = 0L;
		this.nick = "";
		this.face = "";
		this.gender = 0;
		this.access_token = "";
		this.refresh_token = "";
	}

	public user_info_t(user_login_t user_login, long uin, String nick, String face, int gender, String access_token, String refresh_token) {
		this.user_login = user_login;
		this.uin = uin;
		this.nick = nick;
		this.face = face;
		this.gender = gender;
		this.access_token = access_token;
		this.refresh_token = refresh_token;
	}

	public user_login_t getUser_login() {
		return user_login;
	}

	public void setUser_login(user_login_t user_login) {
		this.user_login = user_login;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		user_info_t t = (user_info_t) o;
		// Compares the nested user_login with JceUtil.equals, then the number, strings and tokens;
		// a null argument returns false.
		return (
			JceUtil.equals(this.user_login, t.user_login) &&
			JceUtil.equals(this.uin, t.uin) &&
			JceUtil.equals(this.nick, t.nick) &&
			JceUtil.equals(this.face, t.face) &&
			JceUtil.equals(this.gender, t.gender) &&
			JceUtil.equals(this.access_token, t.access_token) &&
			JceUtil.equals(this.refresh_token, t.refresh_token)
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
			// The shallow copy shares the user_login instance with the original. Strings are
			// immutable, so user_login is the only field whose changes show in both objects.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex){
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(user_login, 0);
		_os.write(uin, 1);
		_os.write(nick, 2);
		_os.write(face, 3);
		_os.write(gender, 4);
		// Null tokens are left out of the stream entirely. readFrom reads tags 5 and 6 as
		// optional, so the record still decodes without them.
		if(access_token != null)
			_os.write(access_token, 5);
		if(refresh_token != null)
			_os.write(refresh_token, 6);
	}

	public void readFrom(JceInputStream _is) {
		if (null == userLoginTemplate) {
			userLoginTemplate = new user_login_t();
		}
		// The cast to JceStruct picks the struct overload of read, which decodes tag 0 using the
		// template's type.
		this.user_login = (user_login_t) _is.read((JceStruct)userLoginTemplate, 0, true);
		this.uin = (long) _is.read(uin, 1, true);
		// Strings use readString, so tags 2 and 3 need no template or default value.
		this.nick = (String) _is.readString(2, true);
		this.face = (String) _is.readString(3, true);
		this.gender = (int) _is.read(gender, 4, true);
		// false makes the token tags optional, matching the null checks in writeTo.
		this.access_token = (String) _is.readString(5, false);
		this.refresh_token = (String) _is.readString(6, false);
	}

	/**
	 * Created once on the first readFrom and shared by every user_info_t.
	 */
	static user_login_t userLoginTemplate;

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(user_login, "user_login");
		_ds.display(uin, "uin");
		_ds.display(nick, "nick");
		_ds.display(face, "face");
		_ds.display(gender, "gender");
		_ds.display(access_token, "access_token");
		_ds.display(refresh_token, "refresh_token");


	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(user_login, true);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(nick, true);
		_ds.displaySimple(face, true);
		_ds.displaySimple(gender, true);
		_ds.displaySimple(access_token, true);
		_ds.displaySimple(refresh_token, false);

	}
}
