/*
 * Java side of the native electronic-eye engine. The class loads the elecdog library, exposes
 * native open, location-update and close calls, and offers forwarding methods that pass eye data,
 * prompts and distances to one registered Callback. Each forwarder does nothing when no callback
 * is set. getInstance returns the object kept by ElecDogJniHolder, so every caller of it shares
 * one instance and one callback.
 */
package com.tencent.ixladex.elecdogjni;

/**
 * 电警JNI的接口
 * . 
 *
 */
public class ElecDogJni
{
	private static final String TAG = ElecDogJni.class.getSimpleName();
	/**
	 * Runs on class initialization, so the native methods below are bound before any call to them;
	 * if the library cannot be loaded, initializing the class fails.
	 */
	static 
	{
		System.loadLibrary("elecdog");
	}
	
	public static ElecDogJni getInstance()
	{
		return ElecDogJniHolder.instance;
	}
	
	public  native int openElecDog(String dataPath);	
	
	public  native void updateCarLocation(CarLocation carStatus);
	
	public  native void closeElecDog();
	
	
	/**
	 * Single listener; setCallback replaces any earlier one, and setting null turns all forwarding
	 * off.
	 */
	private Callback mCallback;
	
	/**
	 * 设置回调函数接口
	 * @param callback
	 */
	public void setCallback(Callback callback)
	{
		mCallback = callback;
	}
	
	/**
	 * 回调函数接口
	 *.
	 */
	public interface Callback
	{
		/** 电子眼数据准备 */
		public void prepareElecEyes(ElecEye[] elecEye);
		
		/** 地图上显示电子眼 */
		public void showElecEyesOnMap(ElecEye[] elecEye);
		
		/**
		 * TTs语音播报，文本转语音，用于电子眼提示
		 * 
		 * @param eyedog
		 * @param text
		 * @param distance
		 * @return
		 */
		public int voicePrompt(ElecEye eyedog, String text, int TTS_EYE_PROMPT_TYPE, double distance, double speed);

		
		public void visualPrompt(ElecEye eyedog,double distance);
		
		/** 下一个电子眼提示 */
		public void distanceToNextElecEyePrompt(double distance);
		
	}
	
	public void prepareElecEyes(ElecEye[] elecEye)
	{
		if(mCallback != null)
		{
			mCallback.prepareElecEyes(elecEye);
		}
	}
	
	public void showElecEyesOnMap(ElecEye[] elecEye)
	{
		if(mCallback != null)
		{
			mCallback.showElecEyesOnMap(elecEye);
		}
	}
	
	public int voicePrompt(ElecEye eyedog, String text, int TTS_EYE_PROMPT_TYPE, double distance, double speed)
	{
		if(mCallback != null)
		{
			return mCallback.voicePrompt(eyedog, text, TTS_EYE_PROMPT_TYPE, distance, speed);
		}
		// With no callback registered, the prompt reports 0.
		return 0;
	}
	
	public void visualPrompt(ElecEye eyedog, double distance)
	{
		if(mCallback != null)
		{
			mCallback.visualPrompt(eyedog, distance);
		}
	}
	
	public void distanceToNextElecEyePrompt(double distance)
	{
		if(mCallback != null)
		{
			mCallback.distanceToNextElecEyePrompt(distance);
		}
	}
	
	
}
