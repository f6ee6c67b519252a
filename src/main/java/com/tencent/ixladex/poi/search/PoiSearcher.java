package com.tencent.ixladex.poi.search;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.taf.SearchCommand;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * Keyword search: builds the snsnav query of a PoiSearchParam, sends it through get_poi_snsnav and
 * parses the reply into PoiDataManager before telling the listener.
 */
public class PoiSearcher implements SearchReceiver {

	private static PoiSearcher sInstance;

	private PoiSearchListener mListener;

	private PoiSearchParam mParam;

	private SearchCommand mCommand;

	private SnsnavCallback mCallback;

	private PoiSearcher() {
	}

	public static PoiSearcher getInstance() {
		if (sInstance == null) {
			sInstance = new PoiSearcher();
		}
		return sInstance;
	}

	public void setListener(PoiSearchListener listener) {
		mListener = listener;
	}

	/**
	 * The query: keyword, city, page and page size, the bound (E6 left,top,right,bottom) when there
	 * is one, and the center point (E6 longitude,latitude) when there is one.
	 */
	public String getUrl(PoiSearchParam param, boolean fromSubway) {
		mParam = param;
		StringBuilder url = new StringBuilder(ServiceProtocol.POI_SEARCH_URL);
		url.append("&wd=").append(encode(param.keyword));
		url.append("&c=").append(encode(param.city));
		url.append("&pn=").append(param.pageNo);
		url.append("&rn=").append(param.pageSize > 0 ? param.pageSize : 10);
		if (param.bound != null) {
			url.append("&b=").append(param.bound.left).append(',').append(param.bound.top)
					.append(',').append(param.bound.right).append(',').append(param.bound.bottom);
		}
		if (param.center != null && param.center.point != null) {
			url.append("&center=").append(param.center.point.getLongitudeE6()).append(',')
					.append(param.center.point.getLatitudeE6());
		}
		if (fromSubway) {
			url.append("&subway=1");
		}
		return url.toString();
	}

	public void doPoiSearch(PoiSearchParam param, PoiSearchListener listener) {
		doPoiSearch(param, listener, false);
	}

	public void doPoiSearch(PoiSearchParam param, PoiSearchListener listener, boolean fromSubway) {
		cancel();
		mListener = listener;
		String url = getUrl(param, fromSubway);
		mCommand = new SearchCommand();
		mCallback = new SnsnavCallback(this);
		mCommand.setCallback(mCallback);
		mCommand.setUrl(url.substring(url.indexOf("qt=")));
		mCommand.execute();
	}

	public void cancel() {
		if (mCommand != null) {
			mCallback.cancelled = true;
			mCommand.cancel();
			mCommand = null;
		}
	}

	/**
	 * Parses the reply for the last query built: 0 parsed, 1 no reply or unreadable bytes, 2 a reply
	 * without a result.
	 */
	public void onResult(int code, byte[] data, String charset) {
		mCommand = null;
		if (code == 0) {
			try {
				PoiParser.parse2(MapApplication.getContext(), mParam, data, charset);
			} catch (IOException e) {
				code = 1;
			} catch (JSONException e) {
				code = 2;
			}
		}
		if (mListener != null) {
			mListener.onGetPoiResult(code, mParam);
		}
	}

	static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
