/*
 * Two unpacking helpers. inflate expands an in-memory zlib stream into a byte array. The upZip
 * methods stream each zip entry into a file below a folder, creating folders as needed and
 * refusing any entry whose resolved path leaves that folder.
 */
package com.tencent.ixladex.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * zlib 解压数据，zip 文件解压到目录。
 */
public class ZipUtil {

	/** The zlib-inflated data; null when it is not zlib data. */
	public static byte[] inflate(byte[] data) {
		// The default Inflater expects the zlib header, so raw deflate data fails with
		// DataFormatException and the method returns null; null input throws.
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buffer = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				// No output while more input or a preset dictionary is needed means the data ended
				// early; breaking returns what was inflated so far instead of looping forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, n);
			}
		} catch (DataFormatException e) {
			return null;
		} finally {
			// Frees the Inflater's native memory on every path, including the null return.
			inflater.end();
		}
		return out.toByteArray();
	}

	/** Unpacks every entry of the zip file under folderPath, keeping the entries' folders. */
	public static void upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
		InputStream in = new FileInputStream(zipFile);
		try {
			upZipFileFromInputStream(in, new File(folderPath));
		} finally {
			// Only this file stream is closed here; all entries were read through it.
			in.close();
		}
	}

	public static void upZipFiles(File zipFile, String folderPath) throws ZipException, IOException {
		upZipFile(zipFile, folderPath);
	}

	public static void upZipFileFromInputStream(InputStream in, File folder) throws IOException {
		ZipInputStream zin = new ZipInputStream(in);
		byte[] buffer = new byte[8192];
		ZipEntry entry;
		String root = folder.getCanonicalPath();
		while ((entry = zin.getNextEntry()) != null) {
			File target = new File(folder, entry.getName());
			String targetPath = target.getCanonicalPath();
			// Canonical paths resolve .. and links. Comparing against root plus the separator
			// stops a sibling such as out2 from passing as inside out. An entry outside the folder
			// aborts the unpack, and entries already written stay on disk.
			if (!targetPath.equals(root) && !targetPath.startsWith(root + File.separator)) {
				throw new IOException("Zip entry outside target folder: " + entry.getName());
			}
			if (entry.isDirectory()) {
				target.mkdirs();
				continue;
			}
			File parent = target.getParentFile();
			// Parent folders are created even when the zip has no directory entry for them.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// An existing file at the target is overwritten.
			OutputStream out = new FileOutputStream(target);
			try {
				int n;
				while ((n = zin.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		}
	}
}
