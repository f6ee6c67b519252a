/*
 * Turns a network callback into a result code for a MultipleSearcher: 0 with the parsed JSON array
 * on success, 1 with null for a nonzero reason, 2 with null when decoding fails.
 */
package com.tencent.ixladex.common;

import com.tencent.ixladex.net.NetUser;

import org.json.JSONArray;

class MultipleSearchResultHandler extends NetUser {

    final MultipleSearcher searcher;

    MultipleSearchResultHandler(MultipleSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public void onResult(int reason, byte[] data, String encoding) {

        // A non-zero code means the request failed.
        if (reason != 0) {
            searcher.onResult(1, null);
            return;
        }

        // Null data, an unknown encoding name or text that is not a JSON array all end in the
        // catch below.
        try {
            String dataString = new String(data, encoding);
            JSONArray result = new JSONArray(dataString);

            searcher.onResult(0, result);

        } catch (Exception e) {
            searcher.onResult(2, null);
        }
    }
}
