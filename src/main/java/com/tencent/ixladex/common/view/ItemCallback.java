/*
 * Interface with no methods.
 */
package com.tencent.ixladex.common.view;

interface ItemCallback {
}
