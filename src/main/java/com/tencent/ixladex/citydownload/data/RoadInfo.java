/*
 * Records one road-enlargement-picture package: pinyin, version, sizes, download addresses and MD5
 * values for an index file and a picture file, plus the bytes received so far. RoadDataLocalMgr
 * reads it from each package folder's info file and keys its maps by getPinyin.
 */
package com.tencent.ixladex.citydownload.data;

import java.io.Serializable;

/**
 * 路口放大图信息
 */
public class RoadInfo implements Serializable {
	/**
	 * Info files already on disk were serialized under this value. Changing it, or changing the
	 * fields incompatibly, breaks their Java deserialization.
	 */
	private static final long serialVersionUID = 123456L;
	
	private String pinyin;  // 路口拼音
	private int version;    // 版本
	private int sizeIndex;  // 索引文件大小
	/**
	 * For a complete package, RoadDataLocalMgr uses this as both the current and the target size;
	 * for a paused one, it is the target size.
	 */
	private int sizePic;    // 放大图文件大小
	private String urlIndex;// 索引文件url
	private String urlPic;  // 放大图文件url
	private String md5Index;// 索引文件MD5
	private String md5Pic;  // 放大图文件MD5
	/**
	 * This is the sum of received lengths of valid part files in a temp folder, and it becomes
	 * curSize of a paused city.
	 */
	private int sizeCur;    // 当前已下载大小

	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public int getSizeIndex() {
		return sizeIndex;
	}
	public void setSizeIndex(int sizeIndex) {
		this.sizeIndex = sizeIndex;
	}
	public int getSizePic() {
		return sizePic;
	}
	public void setSizePic(int sizePic) {
		this.sizePic = sizePic;
	}
	public String getUrlIndex() {
		return urlIndex;
	}
	public void setUrlIndex(String urlIndex) {
		this.urlIndex = urlIndex;
	}
	public String getUrlPic() {
		return urlPic;
	}
	public void setUrlPic(String urlPic) {
		this.urlPic = urlPic;
	}
	public String getMd5Index() {
		return md5Index;
	}
	public void setMd5Index(String md5Index) {
		this.md5Index = md5Index;
	}
	public String getMd5Pic() {
		return md5Pic;
	}
	public void setMd5Pic(String md5Pic) {
		this.md5Pic = md5Pic;
	}
	public int getSizeCur() {
		return sizeCur;
	}
	public void setSizeCur(int sizeCur) {
		this.sizeCur = sizeCur;
	}
}
