package com.tencent.ixladex.util;

public class SharedUtil {
}

