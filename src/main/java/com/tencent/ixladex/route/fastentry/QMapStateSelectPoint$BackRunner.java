package com.tencent.ixladex.route.fastentry;

/**
 * Action run when the select-point state is left, either by back or after saving.
 */
public interface QMapStateSelectPoint$BackRunner {
        void doBack();

}
