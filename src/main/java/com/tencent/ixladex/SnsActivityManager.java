package com.tencent.ixladex;

public class SnsActivityManager {
}

