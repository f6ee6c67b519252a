/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.ixladex.poi.suggestion;

class SuggestionStub {

}
