/*
 * Package-private class with no fields, methods or behavior.
 */
package com.tencent.ixladex.common;

class EmptyPlaceholder {
}
