/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.ixladex.navigation.simu;

class EmptyNavSimHolder {

}
