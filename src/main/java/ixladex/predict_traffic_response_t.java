/*
 * Wraps an int code and a list of predict_traffic_info_t records as a Jce struct under tags 0 and
 * 1. writeTo emits the code and then the list. readFrom reads the code first and then decodes the
 * list against a shared template. That template's single default predict_traffic_info_t element
 * makes the stream treat each entry as that nested struct. The no-argument constructor starts code
 * at zero and leaves the list null.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class predict_traffic_response_t extends JceStruct implements
		Cloneable {
	public int code;
	public ArrayList<predict_traffic_info_t> predict_traffic_infos;

	public predict_traffic_response_t() {
		code = 0;
		predict_traffic_infos = null;
	}

	public String className() {
		return "ixladex.predict_traffic_response_t";
	}

	public String fullClassName() {
		return "ixladex.predict_traffic_response_t";
	}

	public predict_traffic_response_t(int code,
			ArrayList<predict_traffic_info_t> predict_traffic_infos) {
		this.code = code;
		this.predict_traffic_infos = predict_traffic_infos;
	}

	/**
	 * @return int return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return ArrayList return the predict_traffic_infos
	 */
	public ArrayList<predict_traffic_info_t> getPredict_traffic_infos() {
		return predict_traffic_infos;
	}

	/**
	 * @param predict_traffic_infos
	 *            the predict_traffic_infos to set
	 */
	public void setPredict_traffic_infos(
			ArrayList<predict_traffic_info_t> predict_traffic_infos) {
		this.predict_traffic_infos = predict_traffic_infos;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument is unequal; otherwise code and the list are compared with
		// JceUtil.equals.
		if (o == null) {
			return false;
		}
		predict_traffic_response_t t = (predict_traffic_response_t) o;
		return (JceUtil.equals(this.code, t.code) && JceUtil.equals(
				this.predict_traffic_infos, t.predict_traffic_infos));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(code, 0);
		_os.write(predict_traffic_infos, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		code = (int) _is.read(code, 0, true);
		// The template holds one default predict_traffic_info_t only to give the stream the
		// element type. It is created on the first decode and reused for every later instance.
		if (null == predict_traffic_response_t.predictTrafficInfosTemplate) {
			predict_traffic_response_t.predictTrafficInfosTemplate = new ArrayList<predict_traffic_info_t>();
			predict_traffic_info_t jceVar = new predict_traffic_info_t();
			predict_traffic_response_t.predictTrafficInfosTemplate.add(jceVar);
		}
		// The untyped result is cast to a raw ArrayList, so the element type depends on the
		// template and the encoded data.
		predict_traffic_infos = (ArrayList) _is.read(
				predictTrafficInfosTemplate, 1, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(code, "code");
		_ds.display(predict_traffic_infos, "predict_traffic_infos");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(code, true);
		// The list is the final field, so it alone passes false.
		_ds.displaySimple(predict_traffic_infos, false);
	}

	/**
	 * Shared element-type template for predict_traffic_infos, null until the first readFrom.
	 */
	static ArrayList<predict_traffic_info_t> predictTrafficInfosTemplate;

}
