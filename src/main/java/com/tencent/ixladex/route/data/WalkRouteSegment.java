/*
 * A walking segment that adds a list of Tip hints to the parent's stream form. Its own version int
 * comes first, then the parent's fields, then the tip list; fromStream reads in that same order.
 */
package com.tencent.ixladex.route.data;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 步行路段
 * 
 */

public class WalkRouteSegment extends CarRouteSegment {
    public ArrayList<Tip> tips;

    @Override
    public void fromStream(java.io.DataInputStream in) throws IOException {
        @SuppressWarnings("unused")
        int version = in.readInt();
        super.fromStream(in);
        tips = Tip.tipsFromStream(in);
    }

    @Override
    public void toStream(java.io.DataOutputStream out) throws IOException {
        out.writeInt(1);// version info
        super.toStream(out);
        Tip.tipsToStream(out, tips);
    }
}
