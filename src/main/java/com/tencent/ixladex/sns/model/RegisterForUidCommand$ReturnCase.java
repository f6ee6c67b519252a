package com.tencent.ixladex.sns.model;

/**
 * Outcome of a registration request. Only these two states exist.
 */
public enum RegisterForUidCommand$ReturnCase {
    SUCCESS, FAIL;

}
