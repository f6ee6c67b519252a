/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.tencent.ixladex.route.ui;

class RouteEmptyHolder {
}
