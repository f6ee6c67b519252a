package com.tencent.ixladex.sns.util;

public class Pair<F, S> {
}

