package com.tencent.ixladex.traffic.camera;

/**
 * dataChanged can be called from CameraParseThread, not only from the thread that started the
 * load.
 */
public interface CameraDataChanged {

	/**
	 * 监控相关数据发生变化时回调
	 * @param camera_type 1 监控相关数据发生变化
	 */
	public void dataChanged(int camera_type);
}
