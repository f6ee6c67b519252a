/*
 * Keeps one request at a time: doCircumSearch cancels the previous command, stores the param and
 * listener, builds a query string and runs a SearchCommand whose SnsnavCallback leads back to
 * onResult. onResult clears the command, parses a successful reply, turns parse failures into
 * codes, then hands the code and the stored param to the stored listener.
 */
package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.taf.SearchCommand;

import java.io.IOException;

import org.json.JSONException;

/**
 * Search around a point: sends the keyword, center, range and sort of a CircumSearchParam through
 * get_poi_snsnav (qt=rn) and parses the reply into CircumPoiDataManager before telling the
 * listener.
 */
public class CircumSearcher implements SearchReceiver {

	private static CircumSearcher sInstance;

	private CircumSearchListener mListener;

	private CircumSearchParam mParam;

	private SearchCommand mCommand;

	private SnsnavCallback mCallback;

	/**
	 * The constructor is public, so instances besides the one from getInstance can exist, each
	 * with its own command and listener.
	 */
	public CircumSearcher() {
	}

	public static CircumSearcher getInstance() {
		if (sInstance == null) {
			sInstance = new CircumSearcher();
		}
		return sInstance;
	}

	public void doCircumSearch(CircumSearchParam param, CircumSearchListener listener) {
		cancel();
		mParam = param;
		mListener = listener;
		StringBuilder url = new StringBuilder("qt=rn");
		url.append("&wd=").append(PoiSearcher.encode(param.keyword));
		url.append("&c=").append(PoiSearcher.encode(param.city));
		url.append("&pn=").append(param.pageNo);
		// A page size of 0 or less falls back to 10; for example pageSize -1 sends rn=10.
		url.append("&rn=").append(param.pageSize > 0 ? param.pageSize : 10);
		if (param.center != null && param.center.point != null) {
			// Sent longitude first, in E6 integers: a center at 116.397 E, 39.908 N gives
			// center=116397000,39908000.
			url.append("&center=").append(param.center.point.getLongitudeE6()).append(',')
					.append(param.center.point.getLatitudeE6());
		}
		// A range of 0 or less leaves r out of the query entirely.
		if (param.range > 0) {
			url.append("&r=").append(param.range);
		}
		if (param.sort != null && param.sort.stype != null) {
			url.append("&sort=").append(PoiSearcher.encode(param.sort.stype));
		}
		mCommand = new SearchCommand();
		mCallback = new SnsnavCallback(this);
		mCommand.setCallback(mCallback);
		mCommand.setUrl(url.toString());
		mCommand.execute();
	}

	public void cancel() {
		if (mCommand != null) {
			// Set on the old callback because mParam and mListener are about to be replaced; a
			// late reply reaching onResult would otherwise be reported with the new search's param
			// and listener.
			mCallback.cancelled = true;
			mCommand.cancel();
			mCommand = null;
		}
	}

	/**
	 * 0 parsed, 1 no reply or unreadable bytes, 2 a reply without a result.
	 */
	public void onResult(int code, byte[] data, String charset) {
		// Cleared first, so a cancel called from inside the listener finds no command to cancel.
		mCommand = null;
		if (code == 0) {
			try {
				PoiParser.parse(MapApplication.getContext(), mParam, data, charset);
			} catch (IOException e) {
				code = 1;
			} catch (JSONException e) {
				code = 2;
			}
		}
		// A null listener still lets the parse run; only the notice is skipped.
		if (mListener != null) {
			mListener.onGetCircumResult(code, mParam);
		}
	}
}
