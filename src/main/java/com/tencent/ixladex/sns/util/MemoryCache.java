/*
 * Keeps bitmaps by string id behind soft references in a synchronized map, so the garbage
 * collector may drop entries under memory pressure.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    public Bitmap get(String id) {
        if(!cache.containsKey(id)) {
        	return null;
        }
        
        SoftReference<Bitmap> ref = cache.get(id);
        // Null both for an unknown id and for an entry whose bitmap has already been collected.
        return ref.get();
    }

    public void put(String id, Bitmap bitmap) {
        cache.put(id, new SoftReference<Bitmap>(bitmap)); 
    }

    public void clear() {
        cache.clear();
    }
}
