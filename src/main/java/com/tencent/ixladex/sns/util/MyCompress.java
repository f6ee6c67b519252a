/*
 * Gzip-compresses strings or byte arrays and decompresses gzip bytes, entirely in memory.
 */
package com.tencent.ixladex.sns.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class MyCompress {
	public static byte[] compress(String str) throws IOException {
		// The string length only sizes the buffer's starting capacity; the bytes use the platform
		// default charset.
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(str.length());
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(arrayOutputStream);
		gzipOutputStream.write(str.getBytes());
		// Closing the gzip stream writes the trailer, so the buffer must be read only after this
		// call.
		gzipOutputStream.close();
		byte[] byteArray =  arrayOutputStream.toByteArray();
		arrayOutputStream.close();
		return byteArray;
	}
	
	public static byte[] compress(byte[] data) {
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(data.length);
		GZIPOutputStream gzipOutputStream;
		try {
			gzipOutputStream = new GZIPOutputStream(arrayOutputStream);
			gzipOutputStream.write(data);
			gzipOutputStream.close();
	        byte[] byteArray =  arrayOutputStream.toByteArray();
	        arrayOutputStream.close();
	        return byteArray;
		} catch (IOException e) {
			// Lets this overload declare no exception while still propagating the IOException
			// unchanged; the throw keyword satisfies the compiler, since sneakyThrow never
			// returns.
			throw sneakyThrow(e);
		}
	}
	
	public static byte[] decompress(byte[] data) throws IOException {
		ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
		// Fails with an IOException if the data does not start with a gzip header.
		GZIPInputStream gzipInputStream = new GZIPInputStream(arrayInputStream, 4096);
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads 4096-byte chunks until -1 marks the end of the decompressed data.
		while ((n = gzipInputStream.read(buffer)) != -1) {
			arrayOutputStream.write(buffer, 0, n);
		}
		gzipInputStream.close();
		arrayInputStream.close();
		byte[] byteArray =  arrayOutputStream.toByteArray();
		arrayOutputStream.close();
		return byteArray;

	}

	/* Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is erased, the cast is not checked at runtime, and the call site infers T as
		// RuntimeException, so the checked exception escapes as its own type.
		throw (T) thrown;
	}

}
