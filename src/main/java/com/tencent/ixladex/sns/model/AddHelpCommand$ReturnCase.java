package com.tencent.ixladex.sns.model;

public enum AddHelpCommand$ReturnCase {
    SUCCESS,
    FAIL,
    /**
     * No user login was available, so nothing was sent.
     */
    GET_LOGIN_FAIL,

}
