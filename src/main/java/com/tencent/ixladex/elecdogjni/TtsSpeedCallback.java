/*
 * Times how long the TTS engine takes to read each prompt in a fixed list, one prompt after
 * another. runNextPrompt clears the engine and reads the next text. The status callback records
 * the start time on status 1. On status 2 it stores the elapsed seconds for the prompt just issued
 * and starts the next one. After the last prompt, it logs all timings as a Java array literal and
 * releases the engine.
 */
package com.tencent.ixladex.elecdogjni;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsThread.TtsStatusCallback;
import com.tencent.ixladex.sns.util.Log;

class TtsSpeedCallback implements TtsStatusCallback
{

	private String[] promptTexts = {
						",",
						";",
						"300米后",
						"前方",
						"有",
						"和",
						"均有",
						"隐藏",
						"主路",
						"主路有",
						"辅路",
						"桥上",
						"桥下",
						"电子监控",
						"限速摄像",
						",您已超速",
						"公交专用道监控",
						"单行道监控",
						"应急车道监控",
						"非机动车车道监控",
						",请注意选择行驶车道",
						"主路和辅路均有",
						",限速分别为80和60",
						",限速均为80",
						",限速80",
						",请注意选择行驶车道",
						",请注意安全驾驶",
						};
	
	private double startTimeMillis;
	private double[] timeCosts = new double[promptTexts.length];
	/**
	 * Index of the next prompt; it is advanced as soon as a prompt is handed out.
	 */
	private int promptIndex = 0;
	
	private String nextPrompt()
	{
		String text = null;
		if(promptIndex < promptTexts.length)
		{
			text = promptTexts[promptIndex];
			promptIndex++;
		}
		return text;
	}
	
	public void runNextPrompt()
	{
		String prompt = nextPrompt();
		if(prompt != null)
		{
			TtsHelper.getInstance().clear();
			TtsHelper.getInstance().read(prompt);
		}
		else
		{
			String msg = "double timeCost[]={" + timeCosts[0];
			for(int i = 1; i < timeCosts.length; i++)
			{
				msg += ", " + timeCosts[i];
			}
			msg += "};";
			Log.d("TtsSpeedTest", msg);
			TtsHelper.getInstance().release();
		}
	}
	
	@Override
	public void onStatusCallback(int status)
	{
		if(status == 1)
		{
			startTimeMillis = System.currentTimeMillis();
		}
		else if(status == 2)
		{
			// startTimeMillis is a double, so the arithmetic is done in double and keeps
			// fractions; 1800 ms gives 1.8 seconds.
			double timeCost = (System.currentTimeMillis() - startTimeMillis) / 1000;
			// nextPrompt already advanced promptIndex, so minus one is the prompt that just
			// finished.
			timeCosts[promptIndex - 1] = timeCost;
			Log.d("TtsSpeedTest", promptTexts[promptIndex - 1] + "-----" + timeCost);
			runNextPrompt();
		}
	}

}
