package com.tencent.ixladex.sns.model;

/**
 * Declares no fields or methods, so it holds no state and has no behaviour.
 */
public class MyWtLogin {
}
