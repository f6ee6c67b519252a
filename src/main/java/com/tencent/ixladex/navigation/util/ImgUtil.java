/*
 * Stores and loads intersection pictures from two places: a disk cache of .dat files under the
 * road data directory, and an offline data file whose byte range for each picture comes from a
 * tab-separated index. initEnlargePicIndex must run before findFromOffLineData, which returns null
 * while the shared static index is null or empty. The index decides which bytes
 * readFileByRandomAccess reads, and those bytes are decoded as WebP.
 */
package com.tencent.ixladex.navigation.util;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.webp.WebpApi;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

public class ImgUtil {
	/**
	 * Maps a picture name to its inclusive byte range in the offline data file: x is the start
	 * offset, y is the end offset (Integer.MAX_VALUE for the final entry, meaning the data file's end).
	 */
	public static HashMap<String, Point> roadEnlargePicIndex = null;
	private static File cacheDir;
	static {
			// If the storage directory cannot be resolved, cacheDir stays null and the methods
			// that use it return null or false, or do nothing.
			try {
				cacheDir = new File(QStorageManager.getInstance().getRoadDataDir(),
						"cache_road/");
				if (!cacheDir.exists())
					cacheDir.mkdirs();
			} catch (FileNotFoundException e) {
			}
	}

	/**
	 * Decodes cacheDir/<name>.dat as WebP; a missing cacheDir or any exception gives null.
	 */
	public static Bitmap readEnlargeBitmap(String strFileName) {
		Bitmap bitmap = null;
		try {
			if (cacheDir != null) {
				bitmap = WebpApi.getWebpImage(cacheDir.getAbsolutePath()
						+ File.separator + strFileName + ".dat");
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Writes raw bytes to the same <name>.dat path that readEnlargeBitmap reads, using the name
	 * unchanged; write errors are ignored.
	 */
	public static void saveEnlargeImg(String fileName, byte[] content) {
		if (cacheDir == null) {
			return;
		}
		String strFile = cacheDir.getAbsolutePath() + File.separator + fileName
				+ ".dat";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(strFile);
			fos.write(content);
			fos.flush();
		} catch (Exception e) {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Strips any query from the name, writes the bitmap as PNG to <name>.dat, and returns true
	 * only when flush and close succeed. PNG is lossless, so the quality value has no effect.
	 */
	public static boolean saveEnlargeBitmap(String strFileName, Bitmap bitmap) {
		boolean bRet = false;
		if (strFileName != null) {
			int iIndex = strFileName.indexOf("?");
			if (iIndex > 0) {
				strFileName = strFileName.substring(0, strFileName
						.indexOf("?"));
			}
		}

		if (cacheDir != null) {
			String strFile = cacheDir.getAbsolutePath() + File.separator
					+ strFileName + ".dat";
			File file = new File(strFile);
			try {
				file.createNewFile();
			} catch (IOException e1) {
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);

			} catch (FileNotFoundException e) {
				return bRet;
			}

			bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
			try {
				fos.flush();
				fos.close();
				bRet = true;
			} catch (IOException e) {
			}
		}
		return bRet;
	}

	/**
	 * Replaces any existing file of that name directly under cacheDir, with no .dat suffix; errors
	 * are ignored.
	 */
	public static void saveIndexFile(byte[] bytes, String fileName) {
		if (cacheDir == null) {
			return;
		}
		String path = cacheDir.getAbsolutePath() + File.separator + fileName;
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Same delete-then-write as saveIndexFile, for any given file.
	 */
	public static void saveIndexFile2(byte[] bytes, File file) {
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Looks the name up as given first, then without its last extension, for example "a12.png" and
	 * then "a12".
	 */
	public static Bitmap findFromOffLineData(String strFileName,
			String strOffLineDataFileFullPath) {
		Bitmap bitmap = null;
		if (roadEnlargePicIndex == null || roadEnlargePicIndex.size() == 0) {
			return null;
		}
		Point p = roadEnlargePicIndex.get(strFileName);
		if (p == null) {
			int index = strFileName.lastIndexOf(".");
			if (index != -1) {
				p = roadEnlargePicIndex.get(strFileName.substring(0, index));
			}
		}
		if (p == null) {
			return null;
		}
		File file = new File(strOffLineDataFileFullPath);
		if (!file.exists()) {
			return null;
		}
		// The final entry's marker becomes the file's last byte. Example: an entry at offset 100
		// in a 250-byte file reads bytes 100 to 249, which is 150 bytes.
		int end = p.y == Integer.MAX_VALUE ? (int) file.length() - 1 : p.y;
		byte[] picBuf = readFileByRandomAccess(strOffLineDataFileFullPath,
				p.x, end);
		if (picBuf != null && picBuf.length != 0) {
			bitmap = WebpApi.getWebpImage(picBuf);
		}
		return bitmap;
	}

	/**
	 * Each index line holds a name, a tab and a start offset, and each entry's end becomes the
	 * next entry's start minus one, so lines must be in offset order. Example: "a\t0" then
	 * "b\t100" gives a the range 0 to 99. A missing file leaves the previous index in place; an
	 * empty file or a parse error leaves only the entries read so far.
	 */
	public static void initEnlargePicIndex(String strOffLineIndexFileFullPath) {
		if (strOffLineIndexFileFullPath != null) {
			Log.d("smart", strOffLineIndexFileFullPath);
			File index = new File(strOffLineIndexFileFullPath);
			if (!index.exists()) {
				return;
			}
			roadEnlargePicIndex = new HashMap<String, Point>();
			BufferedReader buffer = null;
			try {
				buffer = new BufferedReader(new FileReader(index));
				String line = buffer.readLine();
				String split[] = line.split("\t");
				roadEnlargePicIndex.put(split[0], new Point(Integer
						.parseInt(split[1]), 0));
				String pre = split[0];
				while (!((line = buffer.readLine()) == null)) {
					// Lines shorter than two characters, such as blank lines, are skipped.
					if (line.length() < 2)
						continue;
					split = line.split("\t");

					int curIdx = Integer.parseInt(split[1]);
					roadEnlargePicIndex.put(split[0], new Point(curIdx, 0));
					roadEnlargePicIndex.get(pre).y = curIdx - 1;
					pre = split[0];
				}
				// The final entry's end is resolved from the data file's length on lookup.
				roadEnlargePicIndex.get(pre).y = Integer.MAX_VALUE;
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (buffer != null) {
					try {
						buffer.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * Reads the inclusive range start to end with a single read call. An end one less than start
	 * gives an empty array, a lower end gives null, and any I/O error gives null.
	 */
	public static byte[] readFileByRandomAccess(String fileName, int start,
			int end) {
		byte[] res = null;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(fileName, "r");
			raf.seek(start);
			int byteNumber = end - start + 1;
			if (byteNumber < 0) {
				return null;
			}
			res = new byte[byteNumber];
			raf.read(res);
		} catch (Exception e) {
			res = null;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}
		return res;
	}
}
