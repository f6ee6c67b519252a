/*
 * Uploads one file to a server as a single-part multipart/form-data POST and reports the outcome
 * through an OnCallBack. execute checks the file and calls post, which opens the connection, sets
 * the headers and calls writeFilePart. writeFilePart writes the part header and the file bytes
 * read by getBytesFromFile, and post then writes the closing boundary and reads the status code.
 * The connection, output stream and header buffer are instance fields, and release closes and
 * nulls them, whether it is called from post's finally block or from cancel.
 */
package com.tencent.ixladex.log;

import com.tencent.ixladex.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件上传网络请求
 */
public class UpLoadNetTask {
	/**
	 * Used as the target by execute; post itself accepts any URL string.
	 */
	public static final String UPLOADER_URL = "http://203.0.113.10/tools/index.php/upload_nav_track/upload";
	/**
	 * 请求中的Content-Type
	 */
	String contentType = "multipart/form-data";
	/**
	 * Form表单中boundary的前缀
	 */
	String boundaryPrefix = "--";
	/**
	 * Form表单中boundary
	 */
	String boundary = "------WebKitFormBoundary9d5XUyJxvuv1WRGY";
	/**
	 * 换行符
	 */
	String lineSeparator = System.getProperty("line.separator");
	/**
	 * 请求连接
	 */
	private HttpURLConnection connection = null;
	/**
	 * 向service上传数据
	 */
	private DataOutputStream outputStream = null;
	/**
	 * 读取Connection的内容
	 */
	private BufferedReader reader = null;
	/**
	 * 请求中的header信息
	 */
	private StringBuilder headerBuffer = new StringBuilder();
	private File file;
	private OnCallBack callback;

	public UpLoadNetTask(File file, OnCallBack callback) {
		this.file = file;
		this.callback = callback;
	}

	/**
	 * When the file is null or does not exist, nothing is sent and neither callback fires.
	 */
	public void execute() {
		if (file != null && file.exists()) {
			post(UPLOADER_URL);
		}
	}

	/**
	 * 写文件
	 * 
	 * @param file
	 *            要上传的目标文件
	 * @param out
	 *            向服务器发送请求的输出流
	 */
	private void writeFilePart(File file, DataOutputStream out) {
		// Part header: the opening delimiter (boundaryPrefix plus boundary), a Content-Disposition
		// naming the form field userfile and carrying the file's own name, then a Content-Type
		// line.
		headerBuffer.append(boundaryPrefix + boundary + lineSeparator);
		headerBuffer.append("Content-Disposition: form-data; name=\"userfile\"; filename=\"" + file.getName() + "\"" + lineSeparator);
		headerBuffer.append("Content-Type: application/x-msdownload" + lineSeparator);
		try {
			out.writeBytes(headerBuffer.toString());
			// The empty line ends the part headers; the raw file bytes follow directly after it.
			out.writeBytes(lineSeparator);
			// The whole file is loaded into memory before it is written.
			out.write(UpLoadNetTask.getBytesFromFile(file));
			out.writeBytes(lineSeparator);
		} catch (IOException e) {
			// Wrapped as unchecked, so it passes through post's IOException catch and no callback
			// fires; post's finally block still runs release.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 文件转换为byte数组
	 * 
	 * @param file
	 *            源文件
	 * @return 文件内容，失败时为null
	 */
	public static byte[] getBytesFromFile(File file) {
		// Stays null when the file is null or a read fails, so callers get null rather than an
		// exception.
		byte[] byteArr = null;
		if (null != file) {
			try {
				FileInputStream is = new FileInputStream(file);
				ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
				byte[] readBuffer = new byte[1000];
				int n = 0;
				// Copies in 1000-byte chunks until read returns -1; bos grows as needed, so any
				// file size that fits in memory works.
				while ((n = is.read(readBuffer)) != -1) {
					bos.write(readBuffer, 0, n);
				}
				is.close();
				bos.close();
				byteArr = bos.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return byteArr;
	}

	/**
	 * 上传文件
	 * 
	 * @param uploadUrl
	 *            上传到Service的URL
	 */
	public void post(String uploadUrl) {
		try {
			URL service = new URL(uploadUrl);
			this.connection = (HttpURLConnection) service.openConnection();
			// Connect timeout is 120 * 1000 ms, that is two minutes.
			this.connection.setConnectTimeout(120 * 1000);
			this.connection.setDoInput(true);
			this.connection.setDoOutput(true);
			this.connection.setUseCaches(false);
			this.connection.setRequestMethod("POST");
			this.connection.setRequestProperty("Connection", "keep-alive");
			// The header carries the bare boundary, while each delimiter in the body is
			// boundaryPrefix plus boundary, as the multipart format expects.
			this.connection.setRequestProperty("Content-Type", this.contentType + "; boundary=" + this.boundary);
			this.connection.connect();
			this.outputStream = new DataOutputStream(this.connection.getOutputStream());
			// 写文件
			this.writeFilePart(file, this.outputStream);

			// The closing delimiter is boundaryPrefix, boundary, boundaryPrefix again, marking the
			// end of the form body.
			this.outputStream.writeBytes(this.boundaryPrefix + this.boundary + this.boundaryPrefix + this.lineSeparator);
			this.outputStream.flush();
			// Only HTTP 200 calls onSuccess; any other status calls onFailed. An IOException also
			// calls onFailed.
			if (connection.getResponseCode() == 200) {
				LogUtil.i("devuser", "请求成功");
				callback.onSuccess();
			} else {
				LogUtil.i("devuser", "请求失败");
				callback.onFailed();
			}
		} catch (IOException ex) {
			LogUtil.i("devuser", "请求失败");
			callback.onFailed();
		} finally {
			// Runs on every exit path, including a RuntimeException thrown from writeFilePart.
			this.release();
		}
	}

	/**
	 * 关闭所有流
	 */
	public void release() {
		// Each field is set to null after closing, so calling release again, for example from
		// cancel after post finished, skips what is already closed.
		try {
			if (null != this.outputStream) {
				this.outputStream.close();
				this.outputStream = null;
			}

			if (null != this.reader) {
				this.reader.close();
				this.reader = null;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		if (null != this.connection) {
			connection.disconnect();
			connection = null;
		}
	}
	
	/**
	 * Closes the stream and disconnects through release.
	 */
	public void cancel(){
		LogUtil.i("devuser", "导航取消了");
		release();
	}
	
	/**
	 * Receives the outcome of post: onSuccess for status 200, onFailed otherwise.
	 */
	public interface OnCallBack{
		public void onSuccess();
		
		/**
		 * 上传失败
		 */
		public void onFailed();
	}
}
