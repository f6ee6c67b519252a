package com.tencent.ixladex.route.data;

import com.tencent.ixladex.common.data.Storable;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stored as two short strings, uid then name. This order must match between fromStream and
 * toStream.
 */
public final class BusRouteSegment$Exit implements Storable {
	public String uid, name;

	public BusRouteSegment$Exit(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public BusRouteSegment$Exit() {
	}

	public void fromStream(DataInputStream in) throws IOException {
		uid = FileStorageUtil.readShortString(in);
		name = FileStorageUtil.readShortString(in);
	}

	public void toStream(DataOutputStream out) throws IOException {
		FileStorageUtil.writeShortString(out, uid);
		FileStorageUtil.writeShortString(out, name);
	}
}
