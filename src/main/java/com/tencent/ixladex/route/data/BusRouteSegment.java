/*
 * Holds one leg of a route, identified by an int type code, and writes or reads it as binary data
 * after the parent segment's fields. toStream always writes the extended layout marked by 5000.
 * fromStream also accepts an older layout in which the first int is the type itself. It reads the
 * trailing exit, tip, range and transfer fields only when the marker is exactly 5000. Exit and
 * Range are small nested records stored inside that tail.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import com.tencent.ixladex.common.data.Storable;

public class BusRouteSegment extends RouteSegment {
	/**
	 * Codes meant for type; fromStream stores whatever int the stream holds, so other values are
	 * not rejected.
	 */
	public final static int WALK = 0;
	public final static int BUS = 1;
	public final static int SUBWAY = 2;
	public final static int FINISH = 3;
	public final static int START = 4;
	public int type;
	public String name = "";
	public String direction = "";
	public String on = "";
	public String off = "";
	public String options = "";
	public int stopNum;
	public String walkDirection = "";
	public int distance;
	public int time;
	public ArrayList<Tip> tips;
	public int exitDistance;
	public String to;
	public BusRouteSegment.Exit onExit, offExit;
	public BusRouteSegment.Range above, under;

	public boolean isTransferInternal;

	@Override
	public void fromStream(DataInputStream in) throws IOException {
		super.fromStream(in);
		// values of 5000 and above are a format marker followed by the type
		int value = in.readInt();
		// Example: a stream starting with 3 gives type 3 and no tail; 5000 then 1 gives type 1 and
		// reads the tail; 5001 then 1 gives type 1 but stops after time.
		if (value >= 5000) {
			type = in.readInt();
		} else {
			type = value;
		}
		name = FileStorageUtil.readShortString(in);
		// A '/' at any position, including the first, splits off options. toStream always writes name +
		// "/" + options, so an empty name or empty options still splits into "".
		if (name.indexOf('/') >= 0) {
			int index = name.indexOf('/');
			options = name.substring(index + 1);
			name = name.substring(0, index);
		}
		direction = FileStorageUtil.readShortString(in);
		on = FileStorageUtil.readShortString(in);
		off = FileStorageUtil.readShortString(in);
		stopNum = in.readInt();
		walkDirection = FileStorageUtil.readShortString(in);
		distance = in.readInt();
		time = in.readInt();
		// These reads must keep the order of the writes after time in toStream, or every later
		// field is misaligned.
		if (value == 5000) {
			onExit = (BusRouteSegment.Exit) FileStorageUtil.fromStream(in, new BusRouteSegment.Exit());
			offExit = (BusRouteSegment.Exit) FileStorageUtil.fromStream(in, new BusRouteSegment.Exit());
			tips = Tip.tipsFromStream(in);
			above = (BusRouteSegment.Range) FileStorageUtil.fromStream(in, new BusRouteSegment.Range());
			under = (BusRouteSegment.Range) FileStorageUtil.fromStream(in, new BusRouteSegment.Range());
			isTransferInternal = in.readBoolean();
			exitDistance = in.readInt();
			to = FileStorageUtil.readShortString(in);
		}
	}

	@Override
	public void toStream(DataOutputStream out) throws IOException {
		super.toStream(out);
		out.writeInt(5000);
		out.writeInt(type);
		// The split on reading happens at the first '/', so name "A/B" with options "C" reads back
		// as name "A" and options "B/C".
		FileStorageUtil.writeShortString(out, name + "/" + options);
		FileStorageUtil.writeShortString(out, direction);
		FileStorageUtil.writeShortString(out, on);
		FileStorageUtil.writeShortString(out, off);
		out.writeInt(stopNum);
		FileStorageUtil.writeShortString(out, walkDirection);
		out.writeInt(distance);
		out.writeInt(time);
		FileStorageUtil.toStream(out, onExit);
		FileStorageUtil.toStream(out, offExit);
		Tip.tipsToStream(out, tips);
		FileStorageUtil.toStream(out, above);
		FileStorageUtil.toStream(out, under);
		out.writeBoolean(isTransferInternal);
		out.writeInt(exitDistance);
		FileStorageUtil.writeShortString(out, to);
	}

	/**
	 * Only type, distance, time, name, on, off, walkDirection, startNum and stopNum decide
	 * equality; direction, options, exits, tips, ranges and transfer fields are ignored, and other
	 * types use the parent's equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof BusRouteSegment)) {
			return super.equals(o);
		}
		final BusRouteSegment b = (BusRouteSegment) o;
		if (b.type != type || b.distance != distance
				|| !b.name.equals(name) || !b.off.equals(off)
				|| !b.on.equals(on) || b.startNum != startNum
				|| b.stopNum != stopNum || b.time != time
				|| !b.walkDirection.equals(walkDirection)) {
			return false;
		}
		return true;
	}

    /**
     * Stored as two short strings, uid before name, in both directions.
     */
    public final static class Exit implements Storable {
    	public String uid, name;

    	public Exit(String uid, String name) {
    		this.uid = uid;
    		this.name = name;
    	}

    	public Exit() {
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

    /**
     * Stored as two ints, start before end, in both directions.
     */
    public final static class Range implements Storable {
    	public int start, end;

    	public Range(int s, int e) {
    		start = s;
    		end = e;
    	}

    	public Range() {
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
}
