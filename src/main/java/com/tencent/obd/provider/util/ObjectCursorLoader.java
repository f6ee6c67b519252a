package com.tencent.obd.provider.util;

public class ObjectCursorLoader<T> {
}

