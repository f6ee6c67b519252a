/*
 * Keeps the draft feedback text and contact in the private "feedback" preferences so they survive
 * between screens. Each method reopens the preferences and writes with a synchronous commit.
 * Clearing stores the empty INVAILD_STR instead of removing the key, so a getter returns the same
 * empty string whether the value was cleared or never saved.
 */
package com.tencent.ixladex.sns.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ixladex.MapApplication;

public class FeedbackDataManager {

	public static final String INVAILD_STR = "";

	public static void saveData(String data) {
		SharedPreferences feedbackPre = MapApplication.getInstance()
				.getSharedPreferences("feedback",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = feedbackPre.edit();
		editor.putString("key_for_suggestion", data);
		editor.commit();
	}

	public static void saveContact(String data) {
		SharedPreferences feedbackPre = MapApplication.getInstance()
				.getSharedPreferences("feedback",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = feedbackPre.edit();
		editor.putString("key_for_contact", data);
		editor.commit();
	}

	public static String getData() {
		SharedPreferences feedbackPre = MapApplication.getInstance()
				.getSharedPreferences("feedback",
						Context.MODE_PRIVATE);
		return feedbackPre.getString("key_for_suggestion",
				INVAILD_STR);
	}

	public static String getContact() {
		SharedPreferences feedbackPre = MapApplication.getInstance()
				.getSharedPreferences("feedback",
						Context.MODE_PRIVATE);
		return feedbackPre.getString("key_for_contact",
				INVAILD_STR);
	}

	public static void clearData() {
		saveData(INVAILD_STR);
	}

	public static void clearContact() {
		saveContact(INVAILD_STR);
	}
}
