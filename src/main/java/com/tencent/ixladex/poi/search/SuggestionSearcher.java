package com.tencent.ixladex.poi.search;

import android.content.Context;

import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.poi.taf.SearchCommand;
import com.tencent.ixladex.route.search.SuggestionParser;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Suggestions for what the user is typing (get_poi_snsnav, qt=sug). Observers get 0 with the list
 * of Suggestion, or 1 with null when the search failed.
 */
public class SuggestionSearcher extends Observable implements SnsnavCallback.Receiver {

	private static SuggestionSearcher sInstance;

	private SearchCommand mCommand;

	private SnsnavCallback mCallback;

	private SuggestionSearcher() {
	}

	public static SuggestionSearcher getInstance() {
		if (sInstance == null) {
			sInstance = new SuggestionSearcher();
		}
		return sInstance;
	}

	public void search(Context context, String city, String keyword) {
		stop();
		mCommand = new SearchCommand();
		mCallback = new SnsnavCallback(this);
		mCommand.setCallback(mCallback);
		mCommand.setUrl("qt=sug&wd=" + PoiSearcher.encode(keyword) + "&c=" + PoiSearcher.encode(city));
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
		List<?> suggestions = null;
		if (code == 0) {
			try {
				suggestions = SuggestionParser.parse(data, charset);
			} catch (IOException e) {
				code = 1;
			} catch (JSONException e) {
				code = 1;
			}
		}
		onResult(code, suggestions);
	}
}
