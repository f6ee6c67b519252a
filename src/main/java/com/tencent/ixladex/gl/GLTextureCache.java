/*
 * Keeps the map in access order, so each getTexName marks its key as recently used. Past the
 * capacity, removeEldestEntry drops the least recently used key and queues its name, and
 * addTexName queues a name that it replaces. Queued names are deleted only when deleteToBeDeletes
 * runs with a GL context.
 */
package com.tencent.ixladex.gl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL texture names by key, the least recently used dropped past the capacity. A dropped name is
 * deleted on the GL thread at the next deleteToBeDeletes. A key not held gives 0.
 */
public class GLTextureCache {

    private final ArrayList<Integer> toBeDeleted = new ArrayList<Integer>();

    private final LinkedHashMap<String, Integer> names;

    public GLTextureCache(final int capacity) {
        // The third argument, true, selects access order rather than insertion order.
        names = new LinkedHashMap<String, Integer>(capacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
                // Checked after each put: with capacity 2, putting a third key evicts whichever
                // key was used least recently.
                if (size() > capacity) {
                    toBeDeleted.add(eldest.getValue());
                    return true;
                }
                return false;
            }
        };
    }

    public synchronized int getTexName(String key) {
        Integer name = names.get(key);
        return name == null ? 0 : name;
    }

    public synchronized void addTexName(String key, int texName) {
        Integer old = names.put(key, texName);
        // Unboxes old, so this compares values; re-adding the same name does not queue a texture
        // that is still in use.
        if (old != null && old != texName) {
            toBeDeleted.add(old);
        }
    }

    public synchronized void deleteToBeDeletes(GL10 gl) {
        if (toBeDeleted.isEmpty()) {
            return;
        }
        int[] textures = new int[toBeDeleted.size()];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = toBeDeleted.get(i);
        }
        gl.glDeleteTextures(textures.length, textures, 0);
        toBeDeleted.clear();
    }

    public synchronized void destroy(GL10 gl) {
        // Every held name is queued before the map is cleared, so all of them are deleted in one
        // call.
        toBeDeleted.addAll(names.values());
        names.clear();
        deleteToBeDeletes(gl);
    }
}
