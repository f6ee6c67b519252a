/*
 * Static file helpers that locate the app root on mounted external storage or fall back to the
 * internal files directory, report storage sizes, encode strings, points and Storable objects on
 * data streams, serialize objects and appendable object lists, and copy, move, size and delete
 * files and trees. Readers and writers come in pairs: a one-byte length for short strings, a
 * four-byte int length for long strings, and a presence byte for Storable. Data must therefore be
 * read back in the order it was written.
 */
package com.tencent.ixladex.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.CopyStateListener;
import com.tencent.ixladex.citydownload.QCopyManager;
import com.tencent.ixladex.common.data.Storable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class FileStorageUtil {
	/**
	 * Read once when the class is initialized, so the application instance must already exist; it
	 * is appended to the storage root by plain string concatenation, so any leading separator has
	 * to be part of the value.
	 */
	public static final String APP_DIR = MapApplication.getInstance().APP_ROOT_DIR;

	/**
	 * 存储控件可用大小
	 * @param path
	 * @return
	 */
	public static long getAvailStorage(String path) {
		long ret = 0L;
		// Any failure, such as a path StatFs rejects, leaves the result at 0.
		try {
			StatFs stat = new StatFs(path);
			int blockSize = stat.getBlockSize();
			int blocks = stat.getAvailableBlocks();
			// Widening before multiplying avoids int overflow: 4096-byte blocks times 1,000,000
			// blocks is 4,096,000,000, beyond the int maximum.
			ret = ((long) blockSize) * blocks;
		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * 获取存储空间总的大小
	 * @param path
	 * @return
	 */
	public static long getTotalStorge(String path) {
		long total = 0L;
		try {
			StatFs stat = new StatFs(path);
			int blockSize = stat.getBlockSize();
			int blocks = stat.getBlockCount();
			total = ((long) blockSize) * blocks;
		} catch (Exception e) {

		}
		return total;
	}

	public static File getAppDir() {

		// getSDCardFileDir returns null when external storage is not mounted, and only then does
		// the internal location apply.
		File ret = FileStorageUtil.getSDCardFileDir(APP_DIR);

		if(ret == null)
			ret = getMemFile(APP_DIR);
		return ret;
	}

	public static File getMemFile(String fileString) {
		// Builds <data directory>/data/<package>/files and creates it if needed; the File returned
		// for fileString itself is not created.
		File dataRoot = new File(Environment.getDataDirectory(), "/data/"
				+ MapApplication.getContext().getPackageName() + "/files");
		if (!dataRoot.exists()) {
			dataRoot.mkdirs();
		}

		File ret = new File(dataRoot, fileString);
		return ret;
	}

	public static File getSDCardFileDir(String file) {

		String sdcard = getIntSDCardRootPath();
		if (sdcard == null)
			return null;

		// Plain concatenation with no separator inserted; mkdirs creates every missing parent, and
		// its result is not checked.
		File ret = new File(sdcard + file);
		if (!ret.exists()) {
			ret.mkdirs();
		}

		return ret;
	}

	public static String getIntSDCardRootPath() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount is reported as unavailable with null.
		if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath();

	}

	/**
	 * Reads what writeShortString writes: one length byte (0 to 255) then that many bytes in the
	 * platform default charset; a zero length, or -1 at end of stream, gives an empty string.
	 */
	public static String readShortString(InputStream stream) throws IOException {

		String ret;
		int len = stream.read();
		if (len <= 0)
			ret = "";
		else {

			byte[] bytes = new byte[len];
			stream.read(bytes, 0, len);
			ret = new String(bytes);

		}
		return ret;
	}

	public static void writeShortString(OutputStream output, String value) throws IOException {
		// Null and empty both write a single zero byte, so null reads back as an empty string.
		if (value == null || value.length() == 0)
			output.write(0x0);
		else {

			byte[] bytes = value.getBytes();
			int len = bytes.length;
			// Encoded forms longer than 255 bytes become a zero length with no payload: a 300-byte
			// string writes only 0x00 and reads back empty.
			if (len > 0xff)
				output.write(0x0);
			else {
				output.write(len);
				output.write(bytes);
			}
		}
	}

	/**
	 * Four-byte big-endian length from readInt, as writeLongString writes it; zero or less yields
	 * an empty string, and end of stream before the length throws EOFException.
	 */
	public static String readLongString(DataInputStream stream) throws IOException {

		String ret;
		int len = stream.readInt();
		if (len <= 0)
			ret = "";
		else {

			byte[] bytes = new byte[len];
			stream.read(bytes, 0, len);
			ret = new String(bytes);

		}
		return ret;
	}

	/**
	 * Returns an empty array rather than null for a non-positive length.
	 */
	public static byte[] readLongStringToBytes(DataInputStream stream) throws IOException {

		byte[] bytes = null;
		int len = stream.readInt();
		if (len <= 0)
			bytes = new byte[0];
		else {
			bytes = new byte[len];
			stream.read(bytes, 0, len);

		}
		return bytes;
	}

	public static void writeLongString(DataOutputStream output, String value) throws IOException {
		if (value == null || value.length() == 0)
			output.writeInt(0);
		else {

			byte[] bytes = value.getBytes();
			int len = bytes.length;
			output.writeInt(len);
			output.write(bytes);

		}
	}

	public static void writeLongStringFromBytes(DataOutputStream output,
			byte[] value) throws IOException {
		if (value == null || value.length == 0)
			output.writeInt(0);
		else {

			byte[] bytes = value;
			int len = bytes.length;
			output.writeInt(len);
			output.write(bytes);

		}
	}

	public static void writeGeoPoint(DataOutputStream output, GeoPoint point) throws IOException {
		// Longitude goes first, then latitude; readGeoPoint depends on this order.
		output.writeInt(point.getLongitudeE6());
		output.writeInt(point.getLatitudeE6());
	}

	public static GeoPoint readGeoPoint(DataInputStream input) throws IOException {

		int x = input.readInt();
		int y = input.readInt();
		// The second int, which writeGeoPoint took from getLatitudeE6, becomes the first
		// constructor argument: stored 116397000 then 39908000 give new GeoPoint(39908000,
		// 116397000).
		return new GeoPoint(y, x);
	}

	// 写一个对象序列化到文件里
	public static boolean writeObject(File file, Object obj) {
		FileOutputStream fos;
		try {
			// Opening without append truncates the file, so it holds just this object; any
			// IOException, including NotSerializableException, is printed and gives false.
			fos = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(obj);
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;

	}

	// 从文件里读出一个被序列化的对象
	public static Object readObject(File file) {
		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			ObjectInputStream in = new ObjectInputStream(fis);
			Object obj = in.readObject();
			in.close();
			// On any SDK string other than "8", the file is limited to its owner: read and write
			// are removed for everyone and granted back to the owner, and execute is removed.
			if (!Build.VERSION.SDK.equals("8")) {
				file.setWritable(false, false);
				file.setWritable(true, true);
				file.setReadable(false, false);
				file.setReadable(true, true);
				file.setExecutable(false, false);
			}
			return obj;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Drains the stream in 10 KB chunks until read returns -1; the stream stays open for the
	 * caller to close.
	 */
	public static byte[] readFull(InputStream stream) throws IOException {

		byte[] buffer = new byte[10240];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// read
		for (;;) {
			int nread = stream.read(buffer);
			if (nread == -1)
				break;
			outputStream.write(buffer, 0, nread);
		}
		return outputStream.toByteArray();
	}

	/**
	 * 从文件中读取二进制数据
	 * @param file
	 * @return byte[] 文件数据
	 */
	public static byte[] readByteFromFile(File file) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		FileInputStream inputStream = null;
		try {

			byte[] buffer = new byte[10240];
			// A missing file throws FileNotFoundException, which the IOException catch absorbs, so
			// the result is an empty array.
			inputStream = new FileInputStream(file);

			while (true) {// read
				int nread = inputStream.read(buffer);
				if (nread == -1)
					break;
				outputStream.write(buffer, 0, nread);
			}
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
		// Closing a ByteArrayOutputStream has no effect on its contents; after a read error this
		// holds the bytes read so far.
		return outputStream.toByteArray();
	}

	/**
	 * 向文件中写入二进制数据
	 * @param bytes byte[] 待写入的二进制数据
	 * @param file 目标文件
	 */
	public static void saveByteToFile(byte[] bytes, File file) {
		if (bytes == null || file == null) {
			return;
		}
		FileOutputStream fOut = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			fOut = new FileOutputStream(file);
			fOut.write(bytes);
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Reads the presence byte from toStream: zero returns null and discards the supplied instance,
	 * any other value fills that instance in place.
	 */
	public static Storable fromStream(DataInputStream stream, Storable data) throws IOException {

		byte has = stream.readByte();
		if (has == 0)
			data = null;
		else
			data.fromStream(stream);

		return data;
	}

	public static void toStream(DataOutputStream stream, Storable data) throws IOException {
		if (data == null)
			stream.writeByte(0);
		else {
			stream.writeByte(1);
			data.toStream(stream);
		}
	}

	/**
	 * 清空data里面的地图数据，保留version.dat、mapconfig.dat和openwater.dat
	 */
	public static void clearData(){
		// Runs only when the internal files directory exists, yet clears <app dir>/data, which is
		// on external storage when it is mounted.
		File dataRoot = new File(Environment.getDataDirectory(), "/data/"
				+ MapApplication.getContext().getPackageName() + "/files");

		if (dataRoot.exists()) {
			File rootFile = new File(getAppDir(), "/data");
			if (rootFile.exists()) {
				String[] rootFileList = rootFile.list();
				for (String file : rootFileList) {
					// version.dat is kept, v2 is descended into keeping mapconfig.dat and
					// openwater.dat, and other entries are deleted; File.delete removes only files
					// and empty directories, so non-empty subdirectories survive.
					if (!file.equals("version.dat")) {
						if (file.equals("v2")) {
							File mapFile = new File(rootFile, "v2");
							if (!mapFile.exists()) {
								mapFile.mkdirs();
							}
							String[] mapFileList = mapFile.list();
							for (String file2 : mapFileList) {
								if (!file2.equals("mapconfig.dat") && !file2.equals("openwater.dat")) {
									File map = new File(mapFile, file2);
									map.delete();
								}
							}
						} else {
							File rootFile2 = new File(rootFile, file);
							rootFile2.delete();
						}


					}
				}
			} else {
				return;
			}
		}


	}

	/**
	 * 删除文件或者文件夹
	 * @param file
	 */
	public static void deleteFiles(File file){
		if(file == null || !file.exists()){
			return;
		}
		// Children go first because File.delete fails on a non-empty directory, so a tree is
		// removed bottom-up.
		if(file.isDirectory()){
			File[] subFiles = file.listFiles();
			for (File subFile : subFiles) {
				deleteFiles(subFile);
			}
		}
		file.delete();

	}

	/**
	 * file move
	 * @param srcFileName 带完整路径的原始文件名
	 * @param desPath 目标路径
	 */
	public static long moveFile(String srcFileName, String desPath, byte[] buffer)
			throws IOException {

        	// Copies the source into desPath under the same name through the caller's buffer, then
        	// deletes the source; returns the source length, or 0 when the source is not an
        	// existing regular file.
        	long fileLength = 0;
            File sourFile = new File(srcFileName);
            if(sourFile != null && sourFile.exists() && sourFile.isFile()){
                String fileName = sourFile.getName();
                File desFile = new File(desPath);
                if(!desFile.exists()){
                	desFile.mkdirs();
                }
                fileLength = sourFile.length();
                File tempDesFile = new File(desFile + "/" + fileName);
                if(!tempDesFile.exists()){
                    InputStream fosfrom = new FileInputStream(sourFile);
                    OutputStream fosto = new FileOutputStream(desFile + "/" + fileName);
                    int nread;
                    while ((nread = fosfrom.read(buffer)) != -1) {
                    	
                        fosto.write(buffer,0,nread);
                    }
					fosto.flush();
                    fosto.close();
                    fosfrom.close();
                    deleteFiles(sourFile);
                }else{
                   deleteFiles(sourFile);
                }
            }
            return fileLength;

	}

	/**
	 * 文件move并重命名
	 * @param srcFileName 带完整路径的原始文件名
	 * @param desPath 目标路径
	 * @param newFileName 重命名的文件名
	 * @param buffer 二进制缓存数组
     * @return 源文件长度
	 */
	public static long moveFileAndRename(String srcFileName, String desPath, String newFileName, byte[] buffer)
			throws IOException {
        	// Same flow as moveFile but under newFileName, and an existing target is deleted
        	// first, so the moved file replaces it.
        	long fileLength = 0;
            File sourFile = new File(srcFileName);
            if(sourFile != null && sourFile.exists() && sourFile.isFile()){
                String fileName = sourFile.getName();
                File desFile = new File(desPath);
                if(!desFile.exists()){
                	desFile.mkdirs();
                }
                fileLength = sourFile.length();
                File tempDesFile = new File(desFile + "/" + newFileName);
                if(tempDesFile.exists()){
					tempDesFile.delete();
                }
                InputStream fosfrom = new FileInputStream(sourFile);
                OutputStream fosto = new FileOutputStream(desFile + "/" + newFileName);
                int nread;
                while ((nread = fosfrom.read(buffer)) != -1) {
                    fosto.write(buffer,0,nread);
                }
				fosto.flush();
                fosto.close();
                fosfrom.close();
                deleteFiles(sourFile);

            }
            return fileLength;
    }


    /**
     * 移动文件夹
     * @param src  源文件地址
     * @param des  目标地址
     * @param buffer 二进制数组缓存
     * @param listener 进度回调
     *
     */
    public static void moveDirectory(String src, String des ,byte[] buffer,QCopyManager.QCopyStateListener listener)
            throws IOException {
        // Moves each regular file with moveFile, reporting its byte length to the listener, and
        // recurses into subdirectories with the same buffer and listener; the source tree is
        // deleted at the end.
        File sourDir = new File(src);
        if(sourDir == null || !sourDir.exists() || !sourDir.isDirectory()){
            return;
        }
        File desDir = new File(des);
        if(!desDir.exists()){
            desDir.mkdirs();
        }
        File[] subFiles = sourDir.listFiles();
        for (File subFile : subFiles) {
            if(subFile.isFile()){
                long mapLenth = FileStorageUtil.moveFile(subFile.getAbsolutePath(), desDir.getAbsolutePath(), buffer);

                if(listener != null){
                    listener.onProgress(mapLenth);
                }

            }else if(subFile.isDirectory()){

                FileStorageUtil.moveDirectory(subFile.getAbsolutePath(), desDir.getAbsolutePath() + File.separator + subFile.getName() , buffer ,listener);
            }

        }

        deleteFiles(sourDir);
    }

    /**
     * 获取文件的大小
     * @param source 文件
     * @return file size
     */
    public static long getFileSize(File source){
        // Sums file lengths recursively; a missing source gives 0, and a directory whose listing
        // is null adds nothing.
        long length = 0;
        if(source == null || !source.exists()){
            return length;
        }else if(source.isDirectory()){
            File[] subFiles = source.listFiles();
            if(subFiles != null){
                for (File subFile : subFiles) {
                    length += FileStorageUtil.getFileSize(subFile);
                }
            }

        }else {
            length = source.length();
        }

        return length;
    }

	/**
	 * 将一组列表对象写入到文件
	 * @param file File 目标文件名
	 * @param objectList List<E> 列表对象
	 * @return true 写入成功
	 */
	public static <T> boolean writeObjectList(File file, List<T> objectList){
		boolean isSucess = true;
		// A null or empty list returns false without opening the file.
		if (objectList == null || objectList.size() <= 0) {
			isSucess = false;
		} else {
			FileOutputStream ops = null;
			ObjectOutputStream oos = null;
			try {
				ops = new FileOutputStream(file ,true);
				// Checked after opening in append mode, which creates a missing file with length
				// 0, so a new file gets a normal stream header first.
				if (file.length() < 1) // 如果原文件为空的，按照正常格式写
				{
					oos = new ObjectOutputStream(ops);
				} else // 如果原文件不为空的，按照追加写的形式
				{
					// Appends go through NoHeaderObjectOutputStream because readListObject reads
					// the whole file through one ObjectInputStream.
					oos = new NoHeaderObjectOutputStream(ops);
				}
				for (T t : objectList) {

					oos.writeObject(t);
				}
				oos.flush();
				ops.flush();
				if (oos != null) {
					oos.close();
				}
				if (ops != null) {
					ops.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				isSucess = false;
			}
		}

		return isSucess;

	}
	private static ObjectInputStream ois;
	private static FileInputStream fis;
	/**
	 * 从文件中读取列表对象
	 * @param file 目标文件
	 * @return 列表对象
	 */
	public static <T> List<T> readListObject(File file) {
		List<T> result = new ArrayList<T>();
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			T t = null;
			// The loop ends when readObject reaches end of file and throws EOFException, handled
			// below, or when a null element is read; result keeps every object read before that.
			while ((t = (T)ois.readObject()) != null) {

				result.add(t);
			}
			ois.close();
			fis.close();
		} catch (Exception e) {
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException t) {
				t.printStackTrace();
			}
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * file copy for off-map,
	 * @param src 源文件夹路径
	 * @param des 目标路径
	 */
	public static void copyDirectoryForOffMap(String src, String des ,CopyStateListener listener, boolean deleteSrcFiles) {
        // Copies files with copyFileForOffMap, reporting one unit per file, and recurses into
        // subdirectories; with deleteSrcFiles set the source directory is removed afterwards.
        File sourDir = new File(src);
        if(sourDir == null || !sourDir.exists() || !sourDir.isDirectory()){
            return;
        }
        File desDir = new File(des);
        if(!desDir.exists()){
            desDir.mkdirs();
        }
        File[] subFiles = sourDir.listFiles();
        
        for (File subFile : subFiles) {
        	 // Cancellation is checked before each entry; returning here leaves a partial copy and
        	 // skips deleting this directory.
        	 if(listener != null && listener.isCancel()){
        		 return;
             }
            if(subFile.isFile()){
            	FileStorageUtil.copyFileForOffMap(subFile.getAbsolutePath(), desDir.getAbsolutePath(), deleteSrcFiles);
                if(listener != null){
                    listener.onProgress(1, true);
                }
                
            }else if(subFile.isDirectory()){
            	FileStorageUtil.copyDirectoryForOffMap(subFile.getAbsolutePath(), desDir.getAbsolutePath() + File.separator + subFile.getName() , listener, deleteSrcFiles);
            }
        }
        if(deleteSrcFiles){
        	deleteFiles(sourDir);
        }
    }
	
	/**
	 * file copy for offmap
	 * @param srcFileName 带完整路径的原始文件名
	 * @param desPath 目标路径
	 */
	public static long copyFileForOffMap(String srcFileName, String desPath, boolean deleteSrcFiles) {
		// Always overwrites the destination with its own 20 KB buffer; returns the source length,
		// or 0 when the source is not a regular file.
		try {
        	long fileLength = 0;
            File sourFile = new File(srcFileName);
            if(sourFile != null && sourFile.exists() && sourFile.isFile()){
                String fileName = sourFile.getName();
                File desFile = new File(desPath);
                if(!desFile.exists()){
                	desFile.mkdirs();
                }
                fileLength = sourFile.length();
                InputStream fosfrom = new FileInputStream(sourFile);
                OutputStream fosto = new FileOutputStream(desFile  + File.separator + fileName);
                byte buffer[] = new byte[20480];
                int nread;
                while ((nread = fosfrom.read(buffer)) != -1) {
                	
                    fosto.write(buffer,0,nread);
                }
                fosto.flush();
                fosto.close();
                fosfrom.close();
                if(deleteSrcFiles){
                	deleteFiles(sourFile);
                }
                
            }
            return fileLength;
		} catch (IOException e) {
			// Callers still receive the IOException unchanged though no throws clause is declared;
			// the throw keyword only tells the compiler control ends here.
			throw sneakyThrow(e);
		}

	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
