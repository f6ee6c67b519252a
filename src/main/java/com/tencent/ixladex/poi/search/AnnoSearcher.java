package com.tencent.ixladex.poi.search;

import android.content.Context;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchCommand;

import java.io.IOException;

import org.json.JSONException;

/**
 * Looks up the POI behind a map label by its name and point (get_poi_snsnav, qt=anno). Observers
 * get 0 with the Poi, 1 for a network failure, 2 when nothing was found.
 */
public class AnnoSearcher extends Observable implements SnsnavCallback.Receiver {

	private static AnnoSearcher sInstance;

	private SearchCommand mCommand;

	private SnsnavCallback mCallback;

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
		StringBuilder url = new StringBuilder("qt=anno");
		url.append("&wd=").append(PoiSearcher.encode(name));
		if (point != null) {
			url.append("&center=").append(point.getLongitudeE6()).append(',').append(point.getLatitudeE6());
		}
		mCommand = new SearchCommand();
		mCallback = new SnsnavCallback(this);
		mCommand.setCallback(mCallback);
		mCommand.setUrl(url.toString());
		mCommand.execute();
	}

	public void stop() {
		if (mCommand != null) {
			mCallback.cancelled = true;
			mCommand.cancel();
			mCommand = null;
		}
	}

	public void onResult(int code, byte[] data, String charset) {
		mCommand = null;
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
