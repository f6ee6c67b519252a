/*
 * Stores a named route point as a short string followed by two ints in client coordinates, and
 * converts them to and from the inherited geographic point.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.common.data.Storable;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyPlace extends Poi implements Storable {

	@Override
	public void fromStream(DataInputStream in) throws IOException {
		name = FileStorageUtil.readShortString(in);
		int x = in.readInt();
		int y = in.readInt();
		point = TransformUtil.clientPointToGeoPoint(x, y);
	}

	@Override
	public void toStream(DataOutputStream out) throws IOException {
		FileStorageUtil.writeShortString(out, name);
		// E6 values are scaled to degrees before conversion, so a longitude E6 of 116400000
		// becomes 116.4; x is written before y to match the read order.
		out.writeInt(TransformUtil.longitude2ClientX(point.getLongitudeE6() / (double) 1000000));
		out.writeInt(TransformUtil.latitude2ClientY(point.getLatitudeE6() / (double) 1000000));
	}
}
