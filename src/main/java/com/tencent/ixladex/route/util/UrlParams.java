/*
 * Each name carries its leading ampersand, so it appends straight after an existing query with its
 * value following.
 */
package com.tencent.ixladex.route.util;

/**
 * 算路请求url的参数名，RouteSearcher按顺序拼接
 */
public class UrlParams {

    public static final String CITY = "&city=";

    public static final String START = "&start=";

    public static final String DEST = "&dest=";

    public static final String FEATURE = "&feature=";

    public static final String ROUTEID = "&routeid=";
}
