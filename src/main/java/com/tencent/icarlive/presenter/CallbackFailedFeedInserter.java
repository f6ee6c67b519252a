/*
 * Records a like or unlike whose server update failed, on its own thread, using the presenter,
 * feed and server type code held by the given UpdateFeedCallback together with the current user's
 * id.
 */
package com.tencent.icarlive.presenter;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;

class CallbackFailedFeedInserter implements Runnable{
	
	final UpdateFeedCallback callback;

	CallbackFailedFeedInserter(UpdateFeedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		UserAccountManager.getInstance();
		callback.presenter.providerHelper.insertUpdateFailedFeed(callback.feed.mFeedId,
		        UserAccountManager.getUID(), callback.likeType);
	}

}
