package com.tencent.ixladex.poi.search;

import android.content.Context;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.poi.data.Poi;

import java.io.IOException;

import org.json.JSONException;

/**
 * Looks up the POI behind a map label by its name and point (SERVER_URL_ANNO_SEARCH). Observers
 * get 0 with the Poi, 1 for a network failure, 2 when nothing was found.
 */
public class AnnoSearcher extends Observable implements SearchReceiver {

	private static AnnoSearcher sInstance;

	private SearchRequest mRequest;

	private AnnoSearcher() {
	}

	public static AnnoSearcher getInstance() {
		if (sInstance == null) {
			sInstance = new AnnoSearcher();
		}
		return sInstance;
	}

	public void search(Context context, String name, GeoPoint point) {
		stop();
		mRequest = new SearchRequest(this);
		mRequest.send(String.format(ServiceProtocol.SERVER_URL_ANNO_SEARCH(), PoiSearcher.encode(name),
				point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6));
	}

	public void stop() {
		if (mRequest != null) {
			mRequest.cancel();
			mRequest = null;
		}
	}

	public void onResult(int code, byte[] data, String charset) {
		mRequest = null;
		Poi poi = null;
		if (code == 0) {
			try {
				poi = PoiParser.parse(data, charset);
			} catch (IOException e) {
				code = 1;
			} catch (JSONException e) {
				code = 2;
			}
		}
		onResult(code, poi);
	}
}
