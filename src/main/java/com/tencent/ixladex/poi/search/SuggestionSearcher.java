package com.tencent.ixladex.poi.search;

import android.content.Context;

import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.route.search.SuggestionParser;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Suggestions for what the user is typing, in a city (SERVER_URL_SUGGESTION), each with its point so
 * that picking one can route to it. Observers get 0 with the list of Suggestion, or 1 with null
 * when the search failed.
 */
public class SuggestionSearcher extends Observable implements SearchReceiver {

	private static SuggestionSearcher sInstance;

	private SearchRequest mRequest;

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
		mRequest = new SearchRequest(this);
		mRequest.send(String.format(ServiceProtocol.SERVER_URL_SUGGESTION, PoiSearcher.encode(city),
				PoiSearcher.encode(keyword)));
	}

	public void stop() {
		if (mRequest != null) {
			mRequest.cancel();
			mRequest = null;
		}
	}

	public void onResult(int code, byte[] data, String charset) {
		mRequest = null;
		List<?> suggestions = null;
		if (code == 0) {
			try {
				suggestions = SuggestionParser.parseStr(new String(data, charset));
			} catch (IOException e) {
				code = 1;
			} catch (JSONException e) {
				code = 1;
			}
		}
		onResult(code, suggestions);
	}
}
