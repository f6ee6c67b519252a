/*
 * Loads the gifts that other users sent to the current user, one page per request, and notifies
 * listeners through change events. init clears the noMoreData and serverFail flags, resets the
 * page counter to 0, zeroes the stored new-gift count and requests the next page. The counter is
 * package-private and the flags have public setters, so the callback that receives this model can
 * change them between requests. updateGiftInfoList always requests the page after
 * maxPageIndexSoFar.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;
import com.tencent.ixladex.sns.util.events.EventDispatcher;

import java.util.ArrayList;

import ixladex.gift_info_t;
import com.tencent.ixladex.sns.util.events.SimpleEvent;

/**
 * Model for gifts received by the user, fetched page by page, 20 to a page.
 */
public class ThanksFromOthersModel extends EventDispatcher {

	static final String TAG = ThanksFromOthersModel.class.getSimpleName();

	public int getMaxPageIndexSoFar() {
		return maxPageIndexSoFar;
	}

	public void setMaxPageIndexSoFar(int maxPageIndexSoFar) {
		this.maxPageIndexSoFar = maxPageIndexSoFar;
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
	}

	public boolean isServerFail() {
		return serverFail;
	}

	public void setServerFail(boolean serverFail) {
		this.serverFail = serverFail;
	}

	public int getLoginedAtAnotherPlaceTime() {
		return loginedAtAnotherPlaceTime;
	}

	public void setLoginedAtAnotherPlaceTime(int loginedAtAnotherPlaceTime) {
		this.loginedAtAnotherPlaceTime = loginedAtAnotherPlaceTime;
	}

	private int incidentId;
	private int incidentType;
	private String roadName;
	private String reportTimeStamp;
	private int helpCount;
	private int giftCount;
	ArrayList<gift_info_t> giftInfoList = new ArrayList<gift_info_t>();
	/**
	 * Highest page index counted so far; the next request asks for this value plus one, so 0 means
	 * page 1.
	 */
	int maxPageIndexSoFar = 0;
	private boolean noMoreData = false;
	private boolean serverFail = false;
	private int loginedAtAnotherPlaceTime = 0;

	public ArrayList<gift_info_t> getGiftInfoList() {
		return giftInfoList;
	}

	/**
	 * Only the paging fields are reset here. giftInfoList is not cleared, so entries already in it
	 * remain when init runs again.
	 */
	public void init() {
		setNoMoreData(false);
		setServerFail(false);
		maxPageIndexSoFar = 0;
		// The stored new-gift count is zeroed in storage, so it is consumed once.
		UserDataCount currntCount = UserDataCountDAO.getInstance().getUserDataCount();
		// When no count record exists yet, nothing is saved.
		if (currntCount != null) {
			currntCount.setNumNewGifts(0);
			UserDataCountDAO.getInstance().save(currntCount);
		}

		updateGiftInfoList();
	}

	public int getIncidentId() {
		return incidentId;
	}

	public void setIncidentId(int incidentId) {
		this.incidentId = incidentId;
	}

	public int getIncidentType() {
		return incidentType;
	}

	public void setIncidentType(int incidentType) {
		this.incidentType = incidentType;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getReportTimeStamp() {
		return reportTimeStamp;
	}

	public void setReportTimeStamp(String reportTimeStamp) {
		this.reportTimeStamp = reportTimeStamp;
	}

	public int getHelpCount() {
		return helpCount;
	}

	public void setHelpCount(int helpCount) {
		this.helpCount = helpCount;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	/**
	 * The page index is not advanced here, so calling again without updating maxPageIndexSoFar
	 * requests the same page. Pages are always 20 long: the server places page n at (n - 1) * size.
	 */
	public void updateGiftInfoList() {
		// Example: a maxPageIndexSoFar of 2 gives a fetchCount of 3, so the third page of 20 is
		// requested.
		int fetchCount = this.maxPageIndexSoFar + 1;
		int size = 20;
		
		GetGiftsForUserCommand command = new GetGiftsForUserCommand(fetchCount,
				size);
		// The callback is given this model, which is the only link from the reply back to this
		// model.
		command.setCallback(new ThanksFromOthersCallback(this));
		command.execute();
	}

	/**
	 * Wraps the name in a ThanksFromOthersModel.ChangeEvent and dispatches it to the listeners.
	 */
	final void dispatchChangeEvent(String eventName) {
		dispatchEvent(new ThanksFromOthersModel.ChangeEvent(eventName));
	}

    public static class ChangeEvent extends SimpleEvent {
        public static final String GIFT_INFO_LIST_CHANGED = "GIFT_INFO_LIST_CHANGED";
        public static final String LOGINED_AT_ANOTHER_PLACE = "LOGINED_AT_ANOTHER_PLACE";

        public ChangeEvent(String eventName) {
            super(eventName);
        }
    
    }
}
