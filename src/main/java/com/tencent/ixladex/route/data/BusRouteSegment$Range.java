package com.tencent.ixladex.route.data;

import com.tencent.ixladex.common.data.Storable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stored as two ints, start then end. Readers and writers must keep this order.
 */
public final class BusRouteSegment$Range implements Storable {
	public int start, end;

	public BusRouteSegment$Range(int s, int e) {
		start = s;
		end = e;
	}

	public BusRouteSegment$Range() {
	}

	public void fromStream(DataInputStream in) throws IOException {
		start = in.readInt();
		end = in.readInt();
	}

	public void toStream(DataOutputStream out) throws IOException {
		out.writeInt(start);
		out.writeInt(end);
	}
}
