/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.tencent.ixladex.core;

class PlaceholderOne {
}
