/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.tencent.ixladex.common.view;

class EmptyHolder {
}
