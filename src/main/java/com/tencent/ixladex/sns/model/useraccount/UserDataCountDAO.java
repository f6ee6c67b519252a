/*
 * Persists a single UserDataCount through Settings, writing each field under a fixed key and
 * reading the keys back into a new object. Only one record is kept, so each save overwrites the
 * previous values. Both methods are synchronized on the instance, so a save and a read through it
 * do not interleave.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.tencent.ixladex.util.Settings;

/**
 *  获取的用户统计数据的持久化  DAO
 */
public class UserDataCountDAO {
	private static UserDataCountDAO instance = null;
	
	
	private UserDataCountDAO() {
		
	}
	
	public static UserDataCountDAO getInstance() {
		if (null == instance) {
			instance = new UserDataCountDAO();
		}
		
		return instance;
	}
	
	public synchronized void save(UserDataCount userDataCount) {
		// A null argument is ignored, and the stored values stay unchanged.
		if (userDataCount != null) {
			Settings.getInstance().put("USER_DATA_COUNT_USRER_ID", userDataCount.getUserId());
			Settings.getInstance().put("USER_DATA_COUNT_TOTAL_HELPS", userDataCount.getTotalHelps());
			Settings.getInstance().put("USER_DATA_COUNT_TODAY_HELPS", userDataCount.getTodayHelps());
			Settings.getInstance().put("USER_DATA_COUNT_TOTAL_KILOMETERS", userDataCount.getTotalKilometers());
			Settings.getInstance().put("USER_DATA_COUNT_TOTAL_REPORTS", userDataCount.getTotalReports());
			Settings.getInstance().put("USER_DATA_COUNT_RANK", userDataCount.getRank());
			Settings.getInstance().put("USER_DATA_COUNT_NUM_NEW_GIFTS", userDataCount.getNumNewGifts());
		}
	}
	
	public synchronized UserDataCount getUserDataCount() {
		UserDataCount userDataCount = null;
		
		// A stored id of 0 counts as no saved data: the method returns null without reading the
		// other keys, so a record saved with userId 0 also reads back as null.
		Long userId = Settings.getInstance().getLong("USER_DATA_COUNT_USRER_ID");
		if (userId == 0) {
			return null;
		} else {
			Integer totalHelps = Settings.getInstance().getInt("USER_DATA_COUNT_TOTAL_HELPS");
			Integer todayHelps = Settings.getInstance().getInt("USER_DATA_COUNT_TODAY_HELPS");
			Long totalKilometers = Settings.getInstance().getLong("USER_DATA_COUNT_TOTAL_KILOMETERS");
			Integer totalReports = Settings.getInstance().getInt("USER_DATA_COUNT_TOTAL_REPORTS");
			Long rank = Settings.getInstance().getLong("USER_DATA_COUNT_RANK");
			Integer numNewGifts = Settings.getInstance().getInt("USER_DATA_COUNT_NUM_NEW_GIFTS");
			
			// A new object is built on each call, so changes the caller makes to it are kept only
			// after another save.
			userDataCount = new UserDataCount();
			userDataCount.setUserId(userId);
			userDataCount.setTotalHelps(totalHelps);
			userDataCount.setTodayHelps(todayHelps);
			userDataCount.setTotalKilometers(totalKilometers);
			userDataCount.setTotalReports(totalReports);
			userDataCount.setRank(rank);
			userDataCount.setNumNewGifts(numNewGifts);
		}
		
		return userDataCount;
	}
}
