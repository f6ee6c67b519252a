/*
 * Empty package-private class with no fields or methods.
 */
package com.tencent.obd.core;

class LoadMoreTask {
}
