package com.tencent.ixladex.radio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.GetChannelInfosByIdCommand;
import com.tencent.ixladex.radio.presenter.RadioBroadcastingPresenter;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.get_channel_info_res_t;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** What the radio's job tests share: a signed-in user on the stand-in server, and waiting for its answers. */
public final class RadioJobs {

	private static final AtomicLong nextUserId = new AtomicLong(800001);

	private RadioJobs() {
	}

	/** Brings the stand-in server up and signs a new user in, whose favourites start empty. */
	public static UserAccount signIn() {
		BackendServer.start();
		UserAccount account = new UserAccount();
		account.setUserId(nextUserId.getAndIncrement());
		account.setSessionId("session");
		UserAccountDao.getInstance().save(account);
		return account;
	}

	/** Puts the device on wifi, where programmes may be streamed and downloaded. */
	public static void onWifi() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Lets requests reach the server and their answers come back through the main looper. */
	public static void await(BooleanSupplier done) {
		assertTrue("no answer", host.Host.await(0, done::getAsBoolean));
	}

	/** How many programmes of the channel the service has listed to move on through. */
	public static int listed(RadioBroadcastingService service) {
		try {
			Field presenter = RadioBroadcastingService.class.getDeclaredField("presenter");
			presenter.setAccessible(true);
			return ((RadioBroadcastingPresenter) presenter.get(service)).getProgramCount();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A channel as the detail screen has it from the server, with its programmes. */
	public static ChannelBean channel(long channelId, List<ProgramBean> programs) {
		Answer<get_channel_info_res_t> answer = new Answer<get_channel_info_res_t>();
		GetChannelInfosByIdCommand command = new GetChannelInfosByIdCommand(channelId, true, "");
		command.setCallback(answer);
		command.execute();
		await(() -> answer.status != null);
		programs.addAll(RadioBroadcastingUtil.convertProgramList(answer.result.getPrograms()));
		return RadioBroadcastingUtil.convertChannel(answer.result.getChannel());
	}

	/** Keeps what a command answers: the state, and the reply on success. */
	public static class Answer<R> extends TafRemoteCommand.TafRemoteCommandCallback<String, R> {
		public volatile String status;
		public R result;

		@Override
		public void onPreExecute(String state, String param) {
			status = state;
		}

		@Override
		public void onPostExecute(String state, R result) {
			this.result = result;
			status = state;
		}
	}
}
