/*
 * Holds a bounds rectangle and an x,y position so that zoomToRoute can run later on the route
 * favorite state with them.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.graphics.Rect;

class RectUpdateRunnable implements Runnable
{
        final int posX;
        
        final Rect bounds;
        
        final int posY;
        
        final RouteFavoriteState state;
        RectUpdateRunnable(RouteFavoriteState theState, Rect bounds, int x, int y)
        {
                this.state  = theState;
                // The Rect reference itself is kept, so changes made to it before run are seen by
                // zoomToRoute.
                this.bounds = bounds;
                this.posX   = x;
                this.posY   = y;
        }
        
        public void run()
        {
                state.zoomToRoute(bounds, posX, posY);
        }
}
