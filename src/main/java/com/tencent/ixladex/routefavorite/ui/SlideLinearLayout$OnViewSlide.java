package com.tencent.ixladex.routefavorite.ui;

public interface SlideLinearLayout$OnViewSlide {
    /**
     * Receives the page step of a finished gesture, where 0 means stay.
     */
    public void onSlidePage(int curPage);
    /**
     * Receives the horizontal step since the last move, positive leftward.
     */
    public void onSlideMove(int moveX);
}
