/*
 * Starts the TTS timing run. It installs a fresh TtsSpeedCallback as the engine's status listener,
 * then reads that callback's first prompt.
 */
package com.tencent.ixladex.elecdogjni;

import com.iflytek.tts.TtsHelper;

public class TtsSpeedTest
{
	public static final boolean TEST_TTS_READ_SPEED = false;
	public static TtsSpeedTest getInstance()
	{
		return TtsSpeedTestHolder.instance;
	}
	
	public void testTtsReadSpeed()
	{
		TtsSpeedCallback ttsCallback = new TtsSpeedCallback();
		TtsHelper.getInstance().setTtsStatusCallback(ttsCallback);
		ttsCallback.runNextPrompt();
	}
	
}
