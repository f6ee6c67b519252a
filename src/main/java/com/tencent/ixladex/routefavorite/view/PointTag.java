/*
 * Links a location row's holder to its location; it is stored in the page's itemMap for image
 * callbacks.
 */
package com.tencent.ixladex.routefavorite.view;

import ixladex.location_response_t;

class PointTag {
    public PointItemHolder holder;
    public location_response_t location;
    final SubscribePointPage page;
    PointTag(SubscribePointPage page){
        this.page = page;
    }
}
