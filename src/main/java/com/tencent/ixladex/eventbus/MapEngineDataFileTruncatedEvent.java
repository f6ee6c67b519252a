/*
 * Mutable event object carrying the path of a map-engine data file that was truncated, for
 * subscribers on the event bus.
 */
package com.tencent.ixladex.eventbus;

/**
 * 当地图引擎的数据文件被截断时调用的事件
 */
public class MapEngineDataFileTruncatedEvent {
	private String truncatedFilePath;

	public MapEngineDataFileTruncatedEvent(String truncatedFilePath) {
		this.truncatedFilePath = truncatedFilePath;
	}

	public String getTruncatedFilePath() {
		return truncatedFilePath;
	}

	public void setTruncatedFilePath(String truncatedFilePath) {
		this.truncatedFilePath = truncatedFilePath;
	}
}
