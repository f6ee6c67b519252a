/*
 * Drives the channel-search presenter through a screen that records results, progress, no-result
 * and no-next-page calls, and the keyword history. A keyword search shows progress at once, then
 * the server's channels. A next-page request past them reports no more. History matching then
 * lists the keywords searched. An empty keyword is stopped with a toast before any request.
 */
package com.tencent.ixladex.radio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.state.IRadioSearchState;

import ixladex.sct_channel_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel search: a keyword finds the channels that name it, is kept in the history, and a page
 * past the results says there are no more; an empty keyword is refused with a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioSearchPresenterTest {

	private final SearchScreen screen = new SearchScreen();
	private RadioSearchPresenter presenter;

	@Before
	public void setUp() {
		RadioJobs.signIn();
		presenter = new RadioSearchPresenter(screen);
	}

	@Test
	public void aKeywordFindsItsChannelsAndIsRemembered() {
		presenter.searchKeywordChannel("新闻", 0);
		// Progress is shown at once, before the answer arrives.
		assertTrue(screen.progress);
		RadioJobs.await(() -> screen.results != null);
		List<String> names = new ArrayList<String>();
		for (sct_channel_t channel : screen.results) {
			names.add(channel.name);
		}
		// Three channels match, two of them checked by name.
		assertEquals(3, names.size());
		assertTrue(names.contains("新闻早班车"));
		assertTrue(names.contains("交通新闻"));

		presenter.searchNextPage();
		// All matches came on the first page, so the next page reports none.
		RadioJobs.await(() -> screen.noNext);
		presenter.matchHistoryKeword();
		// The keyword searched above is now in the history.
		assertTrue(screen.history.contains("新闻"));
	}

	@Test
	public void anEmptyKeywordIsRefused() {
		presenter.searchKeywordChannel("", 0);
		// An empty keyword is stopped before progress is shown, and a toast is raised instead.
		assertFalse(screen.progress);
		assertNotNull(ShadowToast.getLatestToast());
		presenter.matchHistoryKeword();
		// The refused keyword is not kept.
		assertTrue(screen.history == null || screen.history.isEmpty());
	}

	@Test
	public void aKeywordNothingNamesShowsNoResult() {
		presenter.searchKeywordChannel("天气", 0);
		RadioJobs.await(() -> screen.noResult);
		// With no match the results are never set.
		assertEquals(null, screen.results);
	}

	/**
	 * Records what the search presenter shows. progress is set by progressShow only and never
	 * cleared.
	 */
	static class SearchScreen implements IRadioSearchState {
		boolean progress;
		ArrayList<sct_channel_t> results;
		boolean noResult;
		boolean noNext;
		List<String> history;

		public void showKeywordHistory(List<String> keywordHistoryNet) {
			history = keywordHistoryNet;
		}

		public void showNoSearchResult() {
			noResult = true;
		}

		public void showSearchResult(ArrayList<sct_channel_t> arrayList) {
			results = arrayList;
		}

		public void hideKeywordHistory() {
		}

		public void showNextResult(ArrayList<sct_channel_t> arrayList) {
		}

		public void searchNetFail() {
		}

		public void searchNextNetFail() {
		}

		public void showNoNextResult() {
			noNext = true;
		}

		public void progressDismiss() {
		}

		public void progressShow() {
			progress = true;
		}

		public Context getApplicationContext() {
			return RuntimeEnvironment.getApplication();
		}

		public MapActivity getMapActivity() {
			return null;
		}
	}
}
