/*
 * Mutable event object that carries the user account after a change; the constructor and setter
 * accept any value, including null.
 */
package com.tencent.ixladex.eventbus;

import com.tencent.ixladex.sns.model.useraccount.UserAccount;

/**
 * 用户账号发生改变时调用的事件
 */
public class UserAccountChangedEvent {
    private UserAccount userAccount = null;

    public UserAccountChangedEvent(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

}
