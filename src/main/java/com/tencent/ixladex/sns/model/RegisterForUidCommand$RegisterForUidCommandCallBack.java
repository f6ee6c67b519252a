package com.tencent.ixladex.sns.model;

import ixladex.user_login_t;

/**
 * Receives SUCCESS with the decoded login, or FAIL with null.
 */
public interface RegisterForUidCommand$RegisterForUidCommandCallBack {
    void afterRegisterForUidCommand(RegisterForUidCommand$ReturnCase isSuccess, user_login_t userLogin);
}
