/*
 * Signs a user in, fetches channel 201 with its programmes, queues the first two for download and
 * waits until none are downloading. It then checks the files written, the database's per-programme
 * status and the list of channels with downloads.
 */
package com.tencent.ixladex.radio.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.storage.QStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads: programmes put in the download list are fetched one after another through the
 * downloader into the radio's folder, and the channel is listed with its downloaded programmes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioDataDownloaderTest {

	@Test
	public void queuedProgrammesAreDownloadedInTurn() throws FileNotFoundException {
		RadioJobs.signIn();
		Application app = RuntimeEnvironment.getApplication();
		// The storage has room: 400 MB free.
		ShadowStatFs.registerStats(QStorageManager.getInstance().getCurRootPath(), 200000, 100000, 100000);
		List<ProgramBean> programs = new ArrayList<ProgramBean>();
		// Fills programs with the channel's programmes as the server lists them.
		ChannelBean channel = RadioJobs.channel(201, programs);
		RadioDownloadListManager downloads = RadioDownloadListManager.getInstance();
		downloads.putProgramInDownList(programs.get(0), channel);
		downloads.putProgramInDownList(programs.get(1), channel);
		// The queue's downloading count reaching zero is the sign that both downloads have
		// finished.
		RadioJobs.await(() -> downloads.getDowningNum() == 0);

		// Each file is named by the channel id, an underscore and the programme name, with a .wav
		// extension.
		File first = new File(RadioDataDownloader.prepareDir(), "201_经典老歌 第1期.wav");
		File second = new File(RadioDataDownloader.prepareDir(), "201_经典老歌 第2期.wav");
		// A 44-byte WAV header plus 3 × 8000 = 24000 bytes of samples, 24044 bytes in all. The
		// second file has 2 × 8000, 16044 bytes.
		assertEquals(44 + 3 * 8000, first.length());
		assertEquals(44 + 2 * 8000, second.length());
		List<ProgramBean> downloaded = new RadioDBHelper().getDownLoadProgramByChannelId(app, 201);
		assertEquals(2, downloaded.size());
		for (ProgramBean program : downloaded) {
			// Each downloaded programme is recorded with download status 1.
			assertEquals(1, program.getDownLoadStatus());
		}
		List<ChannelBean> downloadedChannels = new RadioDBHelper().getRadioDownloadCashe(app);
		// Two programmes of one channel give a single entry in the downloaded-channel list.
		assertEquals(1, downloadedChannels.size());
		assertEquals(201, downloadedChannels.get(0).getChannelId());
	}
}
