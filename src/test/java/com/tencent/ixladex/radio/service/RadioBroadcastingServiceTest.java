package com.tencent.ixladex.radio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import host.MediaFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback: a programme asked for plays through Android's player with audio focus and the playing
 * notification, pauses, moves on to the next, and follows on by itself at its end; the
 * notification's button pauses it, and a spoken prompt pauses it while it holds the audio focus.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioBroadcastingServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ProgramBean> programs = new ArrayList<ProgramBean>();
	private ChannelBean channel;
	private ServiceController<RadioBroadcastingService> controller;
	private RadioBroadcastingService service;
	private int startId;

	@Before
	public void setUp() throws ReflectiveOperationException {
		// Each test is a new start of the app, whose audio manager proxy is made anew.
		Field proxy = AudioManagerProxy.class.getDeclaredField("instance");
		proxy.setAccessible(true);
		proxy.set(null, null);
		RadioJobs.signIn();
		RadioJobs.onWifi();
		MediaFiles.install();
		channel = RadioJobs.channel(101, programs);
		controller = Robolectric.buildService(RadioBroadcastingService.class).create();
		service = controller.get();
	}

	@Test
	public void aProgrammePlaysPausesAndMovesOn() {
		play(programs.get(0));
		assertEquals(10101, GlobalConfigHelper.getLong("RADIO_PROGRAM_ID_PLAYING", 0));
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		assertNotNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());

		send(new Intent(RadioBroadcastingService.SERVICE_PAUSE));
		RadioJobs.await(() -> !service.isPlaying());

		send(new Intent(RadioBroadcastingService.SERVICE_PLAY_NEXT));
		RadioJobs.await(() -> service.isPlaying() && GlobalConfigHelper.getLong("RADIO_PROGRAM_ID_PLAYING", 0) == 10102);
	}

	@Test
	public void theNextProgrammeFollowsAtTheEnd() {
		play(programs.get(0));
		// The first programme is three seconds long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		RadioJobs.await(() -> service.isPlaying() && GlobalConfigHelper.getLong("RADIO_PROGRAM_ID_PLAYING", 0) == 10102);
	}

	@Test
	public void theNotificationButtonPausesAndResumes() {
		play(programs.get(0));
		app.sendBroadcast(new Intent("NOTIFICATION_CLICK_PLAY"));
		RadioJobs.await(() -> !service.isPlaying());
		// Taps closer than half a second apart count once.
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		app.sendBroadcast(new Intent("NOTIFICATION_CLICK_PLAY"));
		RadioJobs.await(service::isPlaying);
	}

	@Test
	public void aSpokenPromptPausesItAndItResumesAfter() {
		// The map screen follows the radio's playing state, as its receiver does.
		IntentFilter playing = new IntentFilter(RadioBroadcastingService.SERVICE_PLAY_NAME);
		playing.addAction(RadioBroadcastingService.SERVICE_PAUSE_NAME);
		LocalBroadcastManager.getInstance(app).registerReceiver(new RadioPlayingReceiver(), playing);
		play(programs.get(0));
		// The speech engine starts a prompt and takes the audio focus for a while; Android hands
		// the pause the radio asks for to the service.
		TtsHelper.getInstance().onStatusCallback(1);
		Intent pause = shadowOf(app).getNextStartedService();
		assertEquals(RadioBroadcastingService.SERVICE_PAUSE, pause.getAction());
		send(pause);
		RadioJobs.await(() -> !service.isPlaying());

		// The prompt ends and gives the focus back: a second later the radio resumes.
		TtsHelper.getInstance().onStatusCallback(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent resume = shadowOf(app).getNextStartedService();
		assertEquals(RadioBroadcastingService.SERVICE_RESUME_PLAYING, resume.getAction());
		send(resume);
		RadioJobs.await(service::isPlaying);
	}

	@Test
	public void offWifiAProgrammeIsNotStreamed() {
		// Playing only on wifi is the setting's default, and the device is on its mobile network.
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		List<Integer> errors = new ArrayList<Integer>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				errors.add(intent.getIntExtra(RadioBroadcastingService.EXTRA_ERROR, -1));
			}
		}, new IntentFilter(RadioBroadcastingService.SERVICE_ERROR_NAME));
		Intent play = new Intent(RadioBroadcastingService.SERVICE_PLAY_ENTRY);
		play.putExtra("KEY_CURRENT_PROGRAM", programs.get(0));
		play.putExtra("KEY_CURRENT_CHANNEL", channel);
		send(play);
		RadioJobs.await(() -> !errors.isEmpty());
		assertEquals(RadioBroadcastingService.PLAYBACK_SERVICE_ERROR.OnlyWifiPlay.ordinal(), (int) errors.get(0));
		assertFalse(service.isPlaying());
	}

	private void play(ProgramBean program) {
		Intent play = new Intent(RadioBroadcastingService.SERVICE_PLAY_ENTRY);
		play.putExtra("KEY_CURRENT_PROGRAM", program);
		play.putExtra("KEY_CURRENT_CHANNEL", channel);
		send(play);
		RadioJobs.await(() -> service.isPlaying() && RadioJobs.listed(service) == 3);
	}

	private void send(Intent intent) {
		controller.withIntent(intent).startCommand(0, ++startId);
	}
}
