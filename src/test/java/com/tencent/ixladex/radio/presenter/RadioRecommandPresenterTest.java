/*
 * Drives the recommendation, category-list and category-channel presenters with screens that
 * record their calls, after a fresh sign-in. Recommended channels are asked for twice: first they
 * come from the server with the loading view, then from the stored copy at once. Category channels
 * are fetched page by page, and an update counter tells each answer apart.
 */
package com.tencent.ixladex.radio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.state.IRadioCategoryState;
import com.tencent.ixladex.radio.state.IRadioRecommandState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The radio's first screen: recommended channels from the server, kept for the next visit, the
 * categories, and each category's channels page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioRecommandPresenterTest {

	@Before
	public void setUp() {
		RadioJobs.signIn();
	}

	@Test
	public void recommendedChannelsComeFromTheServerThenFromTheCache() {
		RecommandScreen screen = new RecommandScreen();
		new RadioRecommandPresenter(screen).getRecommandChannelFromDB();
		// With nothing stored yet the presenter shows loading and asks the server.
		assertTrue(screen.loading);
		RadioJobs.await(() -> screen.shown != null);
		assertEquals(new HashSet<String>(Arrays.asList("新闻早班车", "交通新闻", "经典老歌", "相声大全")), names(screen.shown));

		RecommandScreen again = new RecommandScreen();
		new RadioRecommandPresenter(again).getRecommandChannelFromDB();
		// The second presenter answers from what the first one stored, with no loading view and at
		// once, since nothing is awaited.
		assertFalse(again.loading);
		assertEquals(names(screen.shown), names(again.shown));
	}

	@Test
	public void categoryChannelsEndWithAPageShortOfThree() {
		RecommandScreen screen = new RecommandScreen();
		RadioRecommandPresenter recommand = new RadioRecommandPresenter(screen);
		recommand.getAllCategories("");
		RadioJobs.await(() -> screen.version != null);
		// The category list's version reaches the screen through saveLastUpdateTime.
		assertEquals("2", screen.version);
		// The presenter keeps the three categories it received.
		assertEquals(3, recommand.getDBCategoryInfo().size());

		CategoryScreen categories = new CategoryScreen();
		RadioCategoryPresenter presenter = new RadioCategoryPresenter(categories);
		// News has four channels: one page, short of a multiple of three, ends the list.
		presenter.getChannelByCategory(1, false, 0);
		// updates counts the grid updates, so each wait ends on a new answer, not an earlier one.
		RadioJobs.await(() -> categories.updates == 1);
		assertEquals(4, categories.channels.size());
		assertTrue(categories.endReached);
		// Music has three: a full page asks for more, and the empty one ends the list.
		presenter.getChannelByCategory(2, false, 1);
		RadioJobs.await(() -> categories.updates == 2);
		assertEquals(3, categories.channels.size());
		assertFalse(categories.endReached);
		presenter.loadMore(2, 1);
		RadioJobs.await(() -> categories.updates == 3);
		assertEquals(3, categories.channels.size());
		assertTrue(categories.endReached);
		// The third flag stays false on the last, empty page.
		assertFalse(categories.failed);
	}

	/**
	 * Compared as a set, so the order the server or cache uses does not matter.
	 */
	private static Set<String> names(List<ChannelBean> channels) {
		Set<String> names = new HashSet<String>();
		for (ChannelBean channel : channels) {
			names.add(channel.getChannelName());
		}
		return names;
	}

	/**
	 * Records the recommended channels, the loading flag and the version passed to
	 * saveLastUpdateTime.
	 */
	static class RecommandScreen implements IRadioRecommandState {
		List<ChannelBean> shown;
		boolean loading;
		String version;

		public void showCategoryView(List<CategoryBean> categroyList) {
		}

		public void showFavoriteUpdate() {
		}

		public void disFavoriteUpdate() {
		}

		public void showErrorView(boolean isShow) {
		}

		public void refreshRecommandContent(List<ChannelBean> recommonData) {
			shown = recommonData;
		}

		public void showLoadingView(boolean isShow) {
			loading = isShow;
		}

		public void saveLastUpdateTime(String lastUpdateTime) {
			version = lastUpdateTime;
		}

		public void progressDismiss() {
		}

		public void progressShow() {
		}

		public Context getApplicationContext() {
			return RuntimeEnvironment.getApplication();
		}

		public MapActivity getMapActivity() {
			return null;
		}
	}

	static class CategoryScreen implements IRadioCategoryState {
		int updates;
		List<ChannelBean> channels;
		boolean failed;
		boolean endReached;

		public void updateChannelGridView(int pageIndex, ArrayList<ChannelBean> channelFromServer, boolean hasNewSet,
				boolean isAddAtLast, int pageCount, boolean hasData) {
			// A copy is kept, so checks read the list as it was at this update.
			channels = new ArrayList<ChannelBean>(channelFromServer);
			failed = hasNewSet;
			endReached = isAddAtLast;
			updates++;
		}

		public void ShowLoadingView(boolean isShow) {
		}

		public void progressDismiss() {
		}

		public void progressShow() {
		}

		public Context getApplicationContext() {
			return RuntimeEnvironment.getApplication();
		}

		public MapActivity getMapActivity() {
			return null;
		}
	}
}
