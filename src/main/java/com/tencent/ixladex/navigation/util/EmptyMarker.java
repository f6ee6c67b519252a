/*
 * Declares an empty package-private class with no members.
 */
package com.tencent.ixladex.navigation.util;

class EmptyMarker {
}
