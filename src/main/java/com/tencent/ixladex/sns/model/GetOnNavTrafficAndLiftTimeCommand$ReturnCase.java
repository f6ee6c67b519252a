package com.tencent.ixladex.sns.model;

/**
 * FAIL covers bad codes and missing data, and EXCEPTION covers thrown errors. NO_ROUTE is used
 * only for the dynamic route.
 */
public enum GetOnNavTrafficAndLiftTimeCommand$ReturnCase{
    SUCCESS , FAIL , EXCEPTION , NO_ROUTE
}
