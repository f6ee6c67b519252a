/*
 * A class with no fields or methods, so its instances carry no state.
 */
package com.tencent.ixladex.navigation.ui;

class EmptyHolder {
}
