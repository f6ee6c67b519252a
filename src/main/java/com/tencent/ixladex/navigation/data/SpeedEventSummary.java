/*
 * Holds four optional event records, acc, dec, corn and over, for a NoneNavData and renders them
 * as one text line.
 */
package com.tencent.ixladex.navigation.data;

/**
 * 事件的聚合信息
 */
class SpeedEventSummary {
	
	final NoneNavData navData;
	public SummaryDataTime.SummaryDataType accEvent;
	public SummaryDataTime.SummaryDataType decEvent;
	public SummaryDataTime.SummaryDataType cornEvent;
	public SummaryDataTime.SummaryDataType overEvent;

	SpeedEventSummary(NoneNavData data){
		navData = data;
		accEvent = null;
		decEvent = null;
		cornEvent = null;
		overEvent = null;
	}
	
	
	@Override
	public String toString() {
		// Each slot prints as its start, end and flag, or as null when unset, always in the same
		// order. For example, with only decEvent set to (1.0, 2.0) and flag 0, the result is
		// acc:null,de:1.0,2.0,0,corn:null,over:null.
		StringBuffer sb = new StringBuffer();
		
		sb.append("acc:");
		if(accEvent == null){
			sb.append("null");
		}else{
			sb.append(accEvent.data.first).append(",").append(accEvent.data.second).append(",");
			sb.append(accEvent.flag);
		}
		
		sb.append(",de:");
		if(decEvent == null){
			sb.append("null");
		}else{
			sb.append(decEvent.data.first).append(",").append(decEvent.data.second).append(",");
			sb.append(decEvent.flag);
		}
		
		sb.append(",corn:");
		if(cornEvent == null){
			sb.append("null");
		}else{
			sb.append(cornEvent.data.first).append(",").append(cornEvent.data.second).append(",");
			sb.append(cornEvent.flag);
		}
		
		sb.append(",over:");
		if(overEvent == null){
			sb.append("null");
		}else{
			sb.append(overEvent.data.first).append(",").append(overEvent.data.second).append(",");
			sb.append(overEvent.flag);
		}
		
		return sb.toString();
	}
	
}
