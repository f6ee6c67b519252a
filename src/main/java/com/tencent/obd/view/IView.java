package com.tencent.obd.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base contract for the view interfaces here. getContext gives callers a Context without depending
 * on a concrete class.
 */
public interface IView {
	
	Context getContext();
	
	/**
	 * 页面销毁
	 */
	void destroy();
	
	/**
	 * 判断是否Destroy
	 * @return
	 */
	boolean isDestroying();
	
	/**
	 * 发生错误时的方法
	 * @param error
	 */
	void onError(int error);
	
	/**
	 * 发生错误时的方法
	 * @param error
	 */
	void onError(String error);
	
	/**
	 * 操作成功
	 * @param id
	 */
	void onSuccess(int id);
	
	/**
	 * 操作成功
	 * @param msg
	 */
	void onSuccess(String msg);
	
	/**
	 * 打开进度条
	 * @param id
	 */
	void onStartProgress(int id);
	
	/**
	 * 关闭进度条
	 * @param id
	 */
	void onStopProgress(int id);

	/**
	 * View状态的变更
	 * @param cls
	 */
	void onNavigate(Class<?> cls);
	
	/**
	 * Like onNavigate(Class) but also passes extras.
	 */
	void onNavigate(Class<?> cls, Bundle extras);
	
	void onNavigate(Intent intent);
	
	/**
	 * View状态的变更
	 * @param intent
	 * @param requestCode
	 */
	void onNavigateForResult(Intent intent, int requestCode);

	/**
	 * Class-based variant that also passes extras.
	 */
	void onNavigateForResult(Class<?> clazz, Bundle extras, int requestCode);
}
