package com.tencent.ixladex.radio.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.bean.RadioDownloadListManager;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.radio.widget.CustomPullListView;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The radio tab as the user meets it on the map screen: a category shows its channels; a
 * recommended channel opens its detail, whose programme opens the player, which goes on through the
 * channel's programmes; a favourite is listed and deleted with a long tap; a channel downloaded whole
 * is listed with its programmes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTabTest {

	private MapActivity map;

	@Before
	public void setUp() {
		host.Host.phone();
		// Each test starts as a fresh install: the categories saved with the last test's radio data
		// are gone, and so is the version they came with, which the global config outlives.
		GlobalConfigHelper.putString("RADIO_CATEGORY_LAST_UPDATE_VERSION", "");
		GlobalConfigHelper.commit();
		host.Host.openMap();
		map = MapActivity.getInstance();
		tap(R.id.menu1);
		await(() -> view(R.id.channel_item_layout) != null);
	}

	/** A tap on the first recommended channel's name: 新闻早班车, three programmes. */
	private void openTheFirstChannel() {
		assertEquals("新闻早班车", ((TextView) view(R.id.channel_name)).getText().toString());
		((View) view(R.id.channel_name).getParent()).performClick();
		pump(500);
		assertTrue(map.getState() instanceof MapStateRadioDetail);
		await(() -> ((ListView) view(R.id.channel_list)).getCount() == 2 + 3);
	}

	@Test
	public void aCategoryShowsItsChannels() {
		tap(R.id.category_button);
		// The second category, music, on its own page of the category screen.
		GridView categories = (GridView) view(R.id.radio_layout_category_gridview);
		await(() -> categories.getChildCount() >= 3);
		TextView music = (TextView) categories.getChildAt(1).findViewById(R.id.radio_category_title);
		assertEquals("音乐", music.getText().toString());
		((View) music.getParent()).performClick();
		pump(500);
		assertTrue(map.getState() instanceof MapStateRadioCategory);
		ViewPager pages = (ViewPager) view(R.id.info_pager);
		assertEquals(1, pages.getCurrentItem());
		await(() -> titles(pages).equals(Arrays.asList("经典老歌", "流行音乐榜", "古典音乐厅")));
	}

	@Test
	public void aProgrammeOfTheChannelOpensThePlayerWhichGoesOnThroughTheChannel() {
		openTheFirstChannel();
		ListView programmes = (ListView) view(R.id.channel_list);
		programmes.performItemClick(null, 2, 0);
		Intent player = shadowOf(map).getNextStartedActivity();
		assertEquals(RadioBroadcastingActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("新闻早班车 第1期",
				((ProgramBean) player.getSerializableExtra(RadioBroadcastingActivity.KEY_CURRENT_PROGRAM)).getProgramName());

		// The player plays it through the service; the second programme follows at its end (it is
		// three seconds long), "next" moves on to the third and "previous" back to the second.
		// The clock stands while the service fetches the channel's programmes to go on through,
		// and while it starts the programme asked for, so no programme ends before its time.
		ViewPager pages = (ViewPager) Robolectric.buildActivity(RadioBroadcastingActivity.class, player).setup().get()
				.findViewById(R.id.view_pager);
		assertTrue(pages.getGlobalVisibleRect(new android.graphics.Rect()));
		ServiceController<RadioBroadcastingService> service = Robolectric.buildService(RadioBroadcastingService.class).create();
		RadioJobs.await(() -> playing(service, 10101) && RadioJobs.listed(service.get()) == 3);
		await(() -> playing(service, 10102) && pages.getCurrentItem() == 1);
		pages.setCurrentItem(pages.getCurrentItem() + 1);
		RadioJobs.await(() -> playing(service, 10103));
		pages.setCurrentItem(pages.getCurrentItem() - 1);
		RadioJobs.await(() -> playing(service, 10102));
	}

	@Test
	public void aFavouriteIsListedAndDeletedWithALongTap() {
		openTheFirstChannel();
		tap(R.id.favorite_layout);
		tap(R.id.radio_detail_back_button);
		tap(R.id.favorite_layout);
		assertTrue(map.getState() instanceof MapStateRadioFavorite);
		MapStateRadioFavorite favorites = (MapStateRadioFavorite) map.getState();
		await(() -> favorites.adapter != null && favorites.adapter.getCount() == 1);

		((View) view(R.id.tv_title).getParent()).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		pump(1000);
		assertEquals(0, favorites.adapter.getCount());
	}

	@Test
	public void aChannelDownloadedWholeIsListedWithItsProgrammes() {
		openTheFirstChannel();
		tap(R.id.download_layout);
		assertTrue(map.getState() instanceof MapStateChannelDownLoadDetail);
		tap(R.id.radio_channel_download_detail_more);
		tap(R.id.radio_channel_download_detail_batch_download_layout);
		ListView programmes = (ListView) view(R.id.radio_channel_download_detail_listview);
		// a programme shows downloaded before its row is stored; the queue empties after
		await(() -> downloaded(programmes) == 3 && RadioDownloadListManager.getInstance().getDowningNum() == 0);
		tap(R.id.radio_channel_download_detail_downloading);
		assertTrue(map.getState() instanceof MapStateRadioDown);
		await(() -> view(R.id.radio_down_item) != null);
		tap(R.id.radio_down_item);
		assertTrue(map.getState() instanceof MapStateRadioDetailDown);
		assertEquals(3, ((ListView) view(R.id.program_list)).getCount());
		// the page, white, hides the map's search box under it
		assertTrue(host.Host.hides(map.getState().getStateView(), map.findViewById(R.id.input)));
	}

	@Test
	public void onMobileDataTheConfirmOfThePlayPromptLoadsTheChannel() {
		List<ProgramBean> programs = new ArrayList<ProgramBean>();
		ChannelBean channel = RadioJobs.channel(101, programs);
		RadioBroadcastingActivity.startActivity(map, programs.get(0), channel);
		Intent player = shadowOf(map).getNextStartedActivity();
		GlobalConfigHelper.putBoolean("RADIO_PLAY_DIALOG_SHOW", false);
		GlobalConfigHelper.commit();
		ConnectivityManager connectivity = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		ViewPager pages = (ViewPager) Robolectric.buildActivity(RadioBroadcastingActivity.class, player).setup().get()
				.findViewById(R.id.view_pager);
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.dialog_confirm).performClick();
		assertFalse(prompt.isShowing());
		// the channel's three programmes come in place of the one the player was opened with
		await(() -> pages.getAdapter().getCount() == 3);
	}

	@Test
	public void theDownloadScreensLeftWithBackNoLongerListenToTheDownloader() {
		tap(R.id.download_layout);
		MapStateRadioDown downloads = (MapStateRadioDown) map.getState();
		downloads.gotoDownInfo();
		pump(500);
		MapStateRadioDowningList queue = (MapStateRadioDowningList) map.getState();
		queue.getStateView().findViewById(R.id.back_btn).performClick();
		pump(500);
		assertSame(downloads, map.getState());
		downloads.getStateView().findViewById(R.id.back_btn).performClick();
		pump(500);
		assertTrue(map.getState() instanceof MapStateRadioRecommand);
		assertFalse(RadioDataDownloader.getInstance().unregisterObserver(queue));
		assertFalse(RadioDataDownloader.getInstance().unregisterObserver(downloads));
	}

	@Test
	public void aFailedPageShowsItsErrorTipInTheFooter() {
		CustomPullListView list = new CustomPullListView(map, null);
		list.setAdapter(new ArrayAdapter<String>(map, android.R.layout.simple_list_item_1, new String[] {"a"}));
		list.onLastItemVisible();
		list.onRefreshErrorWithFooter("failed");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ListView rows = list.getRefreshableView();
		assertEquals(View.VISIBLE, rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).getVisibility());
	}

	/** The channel names the category pages show. */
	private static List<String> titles(View v) {
		List<String> titles = new ArrayList<String>();
		if (v.getId() == R.id.radioChannelTitle) {
			titles.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				titles.addAll(titles(((ViewGroup) v).getChildAt(i)));
			}
		}
		return titles;
	}

	/** Hands the service what the player asked of it, and tells whether it plays that programme. */
	private static boolean playing(ServiceController<RadioBroadcastingService> service, long programId) {
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (intent.getComponent() != null
					&& RadioBroadcastingService.class.getName().equals(intent.getComponent().getClassName())) {
				service.withIntent(intent).startCommand(0, 0);
			}
		}
		return service.get().isPlaying() && GlobalConfigHelper.getLong("RADIO_PROGRAM_ID_PLAYING", 0) == programId;
	}

	private static int downloaded(ListView programmes) {
		int count = 0;
		for (int i = 0; i < programmes.getCount(); i++) {
			count += ((ProgramBean) programmes.getItemAtPosition(i)).getDownLoadStatus() == 1 ? 1 : 0;
		}
		return count;
	}

	private void tap(int id) {
		view(id).performClick();
		pump(500);
	}

	/** The first shown view of that id on the map screen, or null. */
	private View view(int id) {
		return shown(map.getWindow().getDecorView(), id);
	}

	private static View shown(View v, int id) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = shown(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits, looking after each step of the clock, which runs faster than real time. */
	private static void await(BooleanSupplier done) {
		assertTrue("not shown", host.Host.await(50, done::getAsBoolean));
	}

	private static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			SystemClock.sleep(20);
		} while (System.currentTimeMillis() < end);
	}
}
