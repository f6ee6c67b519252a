/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.ixladex.obdjni;

class ObdPlaceholder {
}
