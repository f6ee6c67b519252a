package com.tencent.ixladex.route.util;

public class RouteUtil {
}

