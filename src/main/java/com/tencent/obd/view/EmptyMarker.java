/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tencent.obd.view;

class EmptyMarker {
}
