/*
 * Declares a package-private class with no fields or methods.
 */
package com.tencent.ixladex.core;

class EmptyMarker {
}
