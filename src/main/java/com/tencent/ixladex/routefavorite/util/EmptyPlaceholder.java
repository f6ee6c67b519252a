package com.tencent.ixladex.routefavorite.util;

/**
 * Has no fields or behaviour, so instances carry no state.
 */
class EmptyPlaceholder {
    EmptyPlaceholder(){
    }
}
