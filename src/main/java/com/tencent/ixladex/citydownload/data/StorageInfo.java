package com.tencent.ixladex.citydownload.data;

/**
 * Plain holder for one storage path's space figures and offline data counts.
 */
public class StorageInfo {
	public String path;  // 路径
	public String name;  // 名称
	public long availSpace;  // 剩余空间
	public long totalSize;  // 总大小
	public boolean isSpaceEnough;  // 空间是否足够
	public long offlineDataSize;  // 此路径下offline数据大小
	public boolean isUsed;  // 是否在使用中
	public long offlineDataFileNum;  // 此路径下offline数据文件数
	public boolean isIntCard;  // 是否是内置卡
}
