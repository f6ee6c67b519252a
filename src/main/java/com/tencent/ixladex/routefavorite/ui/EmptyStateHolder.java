/*
 * Holds no state; its only member is an empty package-private constructor.
 */
package com.tencent.ixladex.routefavorite.ui;

class EmptyStateHolder {
    EmptyStateHolder() {
    }
}
