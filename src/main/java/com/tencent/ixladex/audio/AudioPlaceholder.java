/*
 * Empty package-private class with no members.
 */
package com.tencent.ixladex.audio;

class AudioPlaceholder {
}
