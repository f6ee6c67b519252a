/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.ixladex.net.download;

class PlaceholderHolder{
}
