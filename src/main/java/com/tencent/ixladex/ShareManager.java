package com.tencent.ixladex;

public class ShareManager {
}

