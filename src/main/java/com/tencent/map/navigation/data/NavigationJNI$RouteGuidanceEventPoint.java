package com.tencent.map.navigation.data;

/**
 * Fixed 2720-byte record: 40 little-endian ints plus five 512-byte UTF-16 string slots (40*4 +
 * 256*2*5). toBytes and fromBytes share offsets, but fromBytes skips intersections and sound_ids.
 */
public class NavigationJNI$RouteGuidanceEventPoint {
	
	// 事件点类型
	public int 	type;
	
	/**
	 * Number of ints reserved for intersections and again for sound_ids. fromBytes hard-codes the
	 * offsets that follow from it, so changing it means updating those by hand.
	 */
	static final int TURN_VER_CNT = 5;
	
	public int[] intersections;					// 路口点类型
	
	public int intersection;					// 路口多个提示大转弯类型
	
	public int 	segmentIndex;					// 路段序号
	
	public int roadType;						// 道路类型
	public String roadName;
	public int enterAction;							// 当前为目标进入方向
	public int nextFormId;						// 即将进入的道路ID
	public int prevInterDist;					// 到上一个路口点的距离
	public int distance;						// 距离当前计算点，不是位置点
	public int totalDistanceLeft;				// 离终点的距离
	
	public String nextRoadName;
	
	public String roadNameForSound;		// 当前语音播报道路名称
	public String nextRoadNameForSound;	// 下一条路的播报名称
	
	public int nextRoadType;						// 下一条路的类型

	public int actionLength;

	public int totalTimeLeft;

	public int[] sound_ids;							// 语音定义播报文件id
	public int sound_id;
	
	/**
	 * -1 is the default before decoding; fromBytes overwrites it with the stored value.
	 */
	public int voice_flag = -1;

	public String accessorialInfo;					//进某方向路的方向信息
	
	private int innerState;
	
	public int segmentDistance;						//对应的路段长度
	
	public int segmentIndexForDetail;					//对应路段序号
	
	public int eventIndex;								//对应的事件点序号
	
	public int trafficTime;						//对应的路段拥堵时间

	public int curSegmentIndex;
	
	public int distanceToLastEvent;
	
	public int limspeed;
	
	public int connect_len;
	
	public int scalelen;
	
	public int endLight;
	
	public int specailSpeakType;
	
	public int eventLength;
	public int isFirstEvent;
	// 放大图Id
	public int roadEnlargeMapUid;
	
	/**
	 * Private; it is set only by fromBytes and leaves only through toBytes.
	 */
	private int userTag;
	public byte[] toBytes(){
		byte[] bytes = new byte[40*4 + 256*2*5];
		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 0, 4);
		int offset = 4;
		// Always writes exactly TURN_VER_CNT ints. A null or short array is padded with zeros, and
		// entries past index 4 are dropped.
		for (int i = 0; i < TURN_VER_CNT; i ++) {
			if (intersections != null && i < intersections.length) {
				System.arraycopy(NavigationJNI.intToBytes(intersections[i]), 0, bytes, offset, 4);

			} else {
				System.arraycopy(NavigationJNI.intToBytes(0), 0, bytes, offset, 4);
			}
			offset += 4;
		}
		System.arraycopy(NavigationJNI.intToBytes(intersection), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(roadType), 0, bytes, offset, 4);
		offset += 4;
		byte[] strtTmp = NavigationJNI.stringToBytes(roadName);
		// Each string slot is 512 bytes (256 UTF-16 units). A null string leaves it zero; a longer
		// one spills into the next field or throws.
		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
		offset += 256*2;

		System.arraycopy(NavigationJNI.intToBytes(enterAction), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(nextFormId), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(prevInterDist), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(totalDistanceLeft), 0, bytes, offset, 4);
		offset += 4;

		strtTmp = NavigationJNI.stringToBytes(nextRoadName);
		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
		offset += 256*2;
		strtTmp = NavigationJNI.stringToBytes(roadNameForSound);
		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
		offset += 256*2;
		strtTmp = NavigationJNI.stringToBytes(nextRoadNameForSound);
		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
		offset += 256*2;

		System.arraycopy(NavigationJNI.intToBytes(nextRoadType), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(userTag), 0, bytes, offset, 4);
		offset += 4;

		System.arraycopy(NavigationJNI.intToBytes(actionLength), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(totalTimeLeft), 0, bytes, offset, 4);
		offset += 4;

		strtTmp = NavigationJNI.stringToBytes(accessorialInfo);
		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
		offset += 256*2;

		// Same rule as intersections: always five ints, zero-padded.
		for (int i = 0; i < TURN_VER_CNT; i ++) {
			if (sound_ids != null && i < sound_ids.length) {
				System.arraycopy(NavigationJNI.intToBytes(sound_ids[i]), 0, bytes, offset, 4);

			} else {
				System.arraycopy(NavigationJNI.intToBytes(0), 0, bytes, offset, 4);
			}
			offset += 4;
		}
		System.arraycopy(NavigationJNI.intToBytes(sound_id), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(voice_flag), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(segmentDistance), 0, bytes, offset, 4);
		offset += 4;

		System.arraycopy(NavigationJNI.intToBytes(trafficTime), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(curSegmentIndex), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(roadEnlargeMapUid), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(distanceToLastEvent), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(limspeed), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(connect_len), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(scalelen), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(endLight), 0, bytes, offset, 4);
		offset += 4;
		
		System.arraycopy(NavigationJNI.intToBytes(specailSpeakType), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(eventLength), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(segmentIndexForDetail), 0, bytes, offset, 4);
		offset += 4;
		System.arraycopy(NavigationJNI.intToBytes(isFirstEvent), 0, bytes, offset, 4);
		// offset ends at 2720, exactly the buffer length.
		offset += 4;
		return bytes;
	}
	
	/**
	 * Reads bytes 0–2719, so shorter input throws to the caller. intersections and sound_ids stay
	 * null after decoding.
	 */
	public static NavigationJNI$RouteGuidanceEventPoint fromBytes(byte[] bytes){
		NavigationJNI$RouteGuidanceEventPoint outer = new NavigationJNI$RouteGuidanceEventPoint();
		byte[] tmpByte4 = new byte[4];
		byte[] tmpByte512 = new byte[256*2];
		System.arraycopy(bytes, 0, tmpByte4, 0, 4);
		outer.type = NavigationJNI.bytesToInt(tmpByte4);
		// Offset 24 skips type and the five intersection ints (4 + 5*4).
		System.arraycopy(bytes, 24, tmpByte4, 0, 4);
		outer.intersection = NavigationJNI.bytesToInt(tmpByte4);										//多个提示路口大转弯类型
		
		System.arraycopy(bytes, 28, tmpByte4, 0, 4);
		outer.segmentIndex = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 32, tmpByte4, 0, 4);
		outer.roadType = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36, tmpByte512, 0, 256*2);
		outer.roadName = NavigationJNI.bytesToString(tmpByte512);
		System.arraycopy(bytes, 36 + 256*2, tmpByte4, 0, 4);
		outer.enterAction = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*2 + 4, tmpByte4, 0, 4);
		outer.nextFormId = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*2 + 8, tmpByte4, 0, 4);
		outer.prevInterDist = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*2 + 12, tmpByte4, 0, 4);
		outer.distance = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*2 + 16, tmpByte4, 0, 4);
		outer.totalDistanceLeft = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*2 + 20, tmpByte512, 0, 256*2);
		outer.nextRoadName = NavigationJNI.bytesToString(tmpByte512);
		// Each earlier string slot adds 256*2 to the base: after two slots it is 36 + 1024 + 20 =
		// 1080.
		System.arraycopy(bytes, 36 + 256*4 + 20, tmpByte512, 0, 256*2);
		outer.roadNameForSound = NavigationJNI.bytesToString(tmpByte512);
		System.arraycopy(bytes, 36 + 256*6 + 20, tmpByte512, 0, 256*2);
		outer.nextRoadNameForSound = NavigationJNI.bytesToString(tmpByte512);
		System.arraycopy(bytes, 36 + 256*8 + 20, tmpByte4, 0, 4);
		outer.nextRoadType = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*8 + 24, tmpByte4, 0, 4);
		outer.innerState = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*8 + 28, tmpByte4, 0, 4);
		outer.userTag = NavigationJNI.bytesToInt(tmpByte4);

		System.arraycopy(bytes, 36 + 256*8 + 32, tmpByte4, 0, 4);
		outer.actionLength = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*8 + 36, tmpByte4, 0, 4);
		outer.totalTimeLeft = NavigationJNI.bytesToInt(tmpByte4);

		System.arraycopy(bytes, 36 + 256*8 + 40, tmpByte512, 0, 256*2);
		outer.accessorialInfo = NavigationJNI.bytesToString(tmpByte512);

		// sound_ids 不读取，跳过 TURN_VER_CNT 个整数
		System.arraycopy(bytes, 36 + 256*10 + 60 + 0, tmpByte4, 0, 4);
		// 2656 = 36 + five string slots (2560) + the ten ints between them (40) + five sound_ids
		// (20).
		outer.sound_id = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 4, tmpByte4, 0, 4);
		outer.voice_flag = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 8, tmpByte4, 0, 4);
		outer.segmentDistance = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 12, tmpByte4, 0, 4);
		outer.trafficTime = NavigationJNI.bytesToInt(tmpByte4);

		System.arraycopy(bytes, 36 + 256*10 + 60 + 16, tmpByte4, 0, 4);
		outer.curSegmentIndex = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 20, tmpByte4, 0, 4);
		outer.roadEnlargeMapUid = NavigationJNI.bytesToInt(tmpByte4);

		System.arraycopy(bytes, 36 + 256*10 + 60 + 24, tmpByte4, 0, 4);
		outer.eventIndex = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 28, tmpByte4, 0, 4);
		outer.distanceToLastEvent = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 32, tmpByte4, 0, 4);
		outer.limspeed = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 36, tmpByte4, 0, 4);
		outer.connect_len = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 40, tmpByte4, 0, 4);
		outer.scalelen = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 44, tmpByte4, 0, 4);
		outer.endLight = NavigationJNI.bytesToInt(tmpByte4);

		System.arraycopy(bytes, 36 + 256*10 + 60 + 48, tmpByte4, 0, 4);
		outer.specailSpeakType = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 52, tmpByte4, 0, 4);
		outer.eventLength = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 56, tmpByte4, 0, 4);
		outer.segmentIndexForDetail = NavigationJNI.bytesToInt(tmpByte4);
		System.arraycopy(bytes, 36 + 256*10 + 60 + 60, tmpByte4, 0, 4);
		outer.isFirstEvent= NavigationJNI.bytesToInt(tmpByte4);
		return outer;
	}
}
