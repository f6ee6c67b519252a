/*
 * Drives the detail and favourite presenters through screen objects that only record what they are
 * shown, waiting on the server's answers via RadioJobs. Favourites are added and cancelled on the
 * detail presenter, whose database records each channel's sync state. A separate favourite
 * presenter lists them from the server. Merging signs a second user in and moves the first user's
 * favourites over by command.
 */
package com.tencent.ixladex.radio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.GetMyRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.MergeRadioFavoriteCommend;
import com.tencent.ixladex.radio.state.IRadioDetailState;
import com.tencent.ixladex.radio.state.IRadioFaoriteState;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

import ixladex.get_favorite_res_t;
import ixladex.merge_res_t;
import ixladex.user_login_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's detail with its programmes, and the favourites: added from the detail, listed page
 * by page, deleted, and merged from an old account into the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioFavoriteJobTest {

	/**
	 * Shared by the presenter made in setUp, so assertions read what it was last shown.
	 */
	private final DetailScreen detail = new DetailScreen();
	private RadioDetailPresenter detailPresenter;

	@Before
	public void setUp() {
		RadioJobs.signIn();
		detailPresenter = new RadioDetailPresenter(detail);
	}

	@Test
	public void theDetailShowsTheChannelAndItsProgrammes() {
		// Channel 101 is expected to come back with three programmes, the first lasting 3.
		detailPresenter.getChannelInfosFromNet(101);
		RadioJobs.await(() -> detail.programs != null);
		assertEquals("新闻早班车", detail.channel.getChannelName());
		assertEquals(3, detail.programs.size());
		assertEquals("新闻早班车 第1期", detail.programs.get(0).getProgramName());
		assertEquals(3, detail.programs.get(0).getProgramDuration());
	}

	@Test
	public void anUnknownChannelKeepsTheLocalList() {
		// For id 999 the program list is still refreshed, so the test waits on that flag rather
		// than on programs.
		detailPresenter.getChannelInfosFromNet(999);
		RadioJobs.await(() -> detail.refreshed);
		assertNull(detail.channel);
		assertTrue(detail.programs == null || detail.programs.isEmpty());
	}

	@Test
	public void favouritesAreAddedListedAndDeleted() {
		ChannelBean news = RadioJobs.channel(101, new ArrayList<ProgramBean>());
		ChannelBean songs = RadioJobs.channel(201, new ArrayList<ProgramBean>());
		detailPresenter.addFavorite(news);
		// The favourite mark is shown at once, before the server has answered.
		assertTrue(detail.favorite);
		// The channel reaches sync state 1 once the server has taken it; the second add is made
		// only after that, so the counts go 1 then 2.
		RadioJobs.await(() -> synced(1) == 1);
		detailPresenter.addFavorite(songs);
		RadioJobs.await(() -> synced(1) == 2);

		FavoriteScreen favorites = new FavoriteScreen();
		RadioFavoritePresenter presenter = new RadioFavoritePresenter(favorites);
		presenter.refreshFavorite(0);
		RadioJobs.await(() -> favorites.shown != null);
		assertEquals(2, favorites.shown.size());
		// The channel added last is listed first.
		assertEquals("经典老歌", favorites.shown.get(0).getChannelName());
		presenter.loadMoreFavorite();
		// Both favourites fit on the first page, so asking for more reports there is no next page.
		RadioJobs.await(() -> favorites.noNext);

		detailPresenter.cancelFavorite(news);
		// Right after the cancel the channel waits in state 2, and it leaves that state once the
		// server confirms.
		assertEquals(1, synced(2));
		RadioJobs.await(() -> synced(2) == 0);
		// Cleared so the wait below ends only on the new listing.
		favorites.shown = null;
		presenter.refreshFavorite(0);
		RadioJobs.await(() -> favorites.shown != null);
		assertEquals(1, favorites.shown.size());
		assertEquals(201, favorites.shown.get(0).getChannelId());
	}

	@Test
	public void mergeMovesTheOldAccountsFavouritesToTheNewOne() {
		detailPresenter.addFavorite(RadioJobs.channel(301, new ArrayList<ProgramBean>()));
		RadioJobs.await(() -> synced(1) == 1);
		// The old user's login is taken before signIn replaces the account with a new user id.
		user_login_t oldUser = UserAccountManager.getUserLogin(UserAccountManager.getUserAccount());

		RadioJobs.signIn();
		RadioJobs.Answer<merge_res_t> merged = new RadioJobs.Answer<merge_res_t>();
		MergeRadioFavoriteCommend merge = new MergeRadioFavoriteCommend(oldUser);
		merge.setCallback(merged);
		merge.execute();
		RadioJobs.await(() -> merged.status != null);
		// The merge command reports SERVER_SUCCESS as its state.
		assertEquals("SERVER_SUCCESS", merged.status);

		RadioJobs.Answer<get_favorite_res_t> mine = new RadioJobs.Answer<get_favorite_res_t>();
		GetMyRadioFavoriteCommend list = new GetMyRadioFavoriteCommend();
		list.setCallback(mine);
		list.execute();
		RadioJobs.await(() -> mine.status != null);
		// The new user's list now holds the channel saved under the old user.
		assertEquals(1, mine.result.channels.size());
		assertEquals(301, mine.result.channels.get(0).channelId);
	}

	/** How many favourites the local list holds in the state: 1 added on the server, 2 waiting for deletion. */
	private int synced(int state) {
		// A null list from the database counts as none.
		List<Long> ids = detailPresenter.radioDb.getFavoriteStateChannelId(RuntimeEnvironment.getApplication(), state);
		return ids == null ? 0 : ids.size();
	}

	/**
	 * Records the channel, programmes and favourite mark the detail presenter shows. refreshed is
	 * set only by the program-list refresh.
	 */
	static class DetailScreen implements IRadioDetailState {
		List<ProgramBean> programs;
		ChannelBean channel;
		boolean favorite;
		boolean refreshed;

		public void refreshProgramList(List<ProgramBean> programListFromServer) {
			programs = programListFromServer;
			refreshed = true;
		}

		public void showHasFavorite(boolean isFavorite) {
			favorite = isFavorite;
		}

		public void refreshFirstItem(ChannelBean channel) {
			this.channel = channel;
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

	/**
	 * Records the favourites shown. An empty favourite view is recorded as an empty list, so waits
	 * on shown also end when there are no favourites.
	 */
	static class FavoriteScreen implements IRadioFaoriteState {
		List<ChannelBean> shown;
		boolean noNext;

		public void showNoFavChannelNext() {
			noNext = true;
		}

		public void showFavoriteChannel(List<ChannelBean> favChannelNet, boolean flag) {
			shown = favChannelNet;
		}

		public void showNoFavoriteView(List<CategoryBean> categoryNet) {
			shown = new ArrayList<ChannelBean>();
		}

		public void showFavChannelNextNetFail() {
		}

		public void showNextPageFavoriteChannel(List<ChannelBean> list) {
		}

		public void updateFavoriteChannel(List<ChannelBean> favChannelNet) {
		}

		public void onItemClick(int position) {
		}

		public void onItemLongClick(int position) {
		}

		public void showNetError(boolean state) {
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
