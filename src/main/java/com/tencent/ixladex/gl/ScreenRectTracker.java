package com.tencent.ixladex.gl;

import android.graphics.RectF;

/**
 * The GL rect of the screen a line overlay is culled against, with the rect and the scale level
 * that its render cache was last built for.
 */
class ScreenRectTracker {

    final RectF rect = new RectF();

    final RectF builtRect = new RectF();

    private int scaleLevel = -1;

    /**
     * Records the level; true when it differs from the one recorded before.
     */
    boolean updateForScaleLevel(int level) {
        boolean changed = level != scaleLevel;
        scaleLevel = level;
        return changed;
    }

    /**
     * Records the current rect as the one the cache is built for.
     */
    void updateRect() {
        builtRect.set(rect);
    }
}
