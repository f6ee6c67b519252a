package com.tencent.obd.provider.util;

public class ObjectCursor<T> {
}

