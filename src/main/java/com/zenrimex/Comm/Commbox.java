/*
 * Exchanges framed binary messages over a pair of streams. buildFrame wraps a Frame's fields in a
 * header holding a sequence number, the length and its complement, then appends an XOR check byte,
 * and sendFrame writes the result. sendReceiveFrame also starts or wakes a ReceiveThread and waits
 * on responseLock for up to timeOut. It turns the thread's status into a normal return, a stored
 * error or a CommTimeOut. Sent bytes, and anything else passed to logBytes, are appended to an
 * optional log file.
 */
package com.zenrimex.Comm;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class Commbox {
	
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	
	private String logFilePath = null;
	
	
	/**
	 * The value is in milliseconds, as passed to Object.wait, where zero would make the wait
	 * unbounded.
	 */
	private long timeOut = 8000;
	
	AtomicInteger frameSequence = new AtomicInteger(0);
	short[] receiveBuffer = new short[2048];
	Frame requestFrame = null;
	Frame responseFrame = null;
	ReceiveThread receiveThread;
	Object responseLock = new Object();
	int pendingState = 1;
	IOException lastError = null;
	Object stateLock = new Object();
	int state = 0;
	void setState(int state )
	{
		synchronized(stateLock)
		{
			this.state = state;
		}
	}
	final int getState()
	{
		synchronized(stateLock)
		{
			return state;
		}
	}
	/**
	 * 创建一个通讯盒，它将使用本地设备的输入输出流进行通信
	 */
	public Commbox(InputStream i, OutputStream o) {
		inputStream = new DataInputStream(i);
		outputStream = new DataOutputStream(o);
	}


	private boolean buildFrame(Frame frame, DataArray data) {
		if (frame == null || frame.count() == 0) {
			return false;
		}

		if (data == null) {
			return false;
		}

		DataArray arrays = new DataArray();
		// The payload is the field count, then for each field a two-byte big-endian length and the
		// field's values. For example, one field 01 02 gives 01 00 02 01 02, a length of 5.
		arrays.add((short) frame.count());
		for(int i = 0; i < frame.count(); i++)
		{
			short length = (short) frame.get(i).length();
			arrays.add((short)(length >> 8));
			arrays.add((short)(length & 0x00FF));

			for(int j = 0; j < length; j++)
			{				
				arrays.add(frame.get(i).get(j));
			}
		}

		// The sequence runs from 1 to 9999, and the frame that reaches 10000 is sent as 0.
		if (frameSequence.incrementAndGet() >= 10000) {
			frameSequence.set(0);
		}

		data.add((short) (0x55));
		data.add((short) (0xAA));
		data.add((short) ((frameSequence.intValue() >> 8) & 0x00FF));
		data.add((short) (frameSequence.intValue() & 0xFF));
		data.add((short) ((arrays.length() >> 8) & 0x00FF));
		data.add((short) (arrays.length() & 0xFF));
		// For a length of 5 the complement is written as FF FA.
		data.add((short) ((~arrays.length() >> 8) & 0x00FF));
		data.add((short) (~arrays.length() & 0xFF));

		for (int i = 0; i < arrays.length(); i++) {
			data.add(arrays.get(i));
		}
		short check = 0x0000;
		// The check is the XOR of every byte before it, header included.
		for (int i = 0; i < data.length(); i++) {
			check ^= data.get(i);
		}
		data.add((short) (check & 0xFF));
		
		return true;
	}

	/**
	 * 发送一个报文数据
	 * 
	 * @throws IOException 
	 */
	public boolean sendFrame(Frame frame) throws IOException {
 		if (frame == null) {
			return false;
		}

		DataArray data = new DataArray();
		if (buildFrame(frame, data)) {
			short[] datas = new short[data.length()];
			for (int i = 0; i < data.length(); i++) {
				datas[i] = data.get(i);
			}
			writeBytes(datas, datas.length);
			return true;
		}

		return false;
	}

	/**
	 * 请求接受一个数据报文
	 * @throws IOException 
	 */

	public int sendReceiveFrame(Frame request, Frame response) throws IOException {
		if (response != null) {
			response.clear();
		}
		requestFrame = request;
		responseFrame = response;
		lastError = null;
		sendFrame(requestFrame);
		if(receiveThread == null)
		{
			receiveThread = new ReceiveThread(this);
			receiveThread.start();
		}
		else
		{
			receiveThread.wakeUp();
		}
		// 0: received, 1: still waiting, -2: error
		if(1 == receiveThread.getStatus())
		{
			synchronized(responseLock)
			{
				try {
					// The wait ends early only if responseLock is notified; either way the status
					// is checked again afterwards.
					responseLock.wait(timeOut);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Any status other than 0, 1 or -2 also returns 0.
		if(0 != receiveThread.getStatus())
		{
			if(-2 == receiveThread.getStatus())
			{
				if(lastError != null)
				{
					throw lastError;
				}
				throw new IOException();
			}
			else if(1 == receiveThread.getStatus())
			{
				throw new CommTimeOut();
			}
		}
		
		return 0;
	}




	/**
	 * 关闭通讯盒
	 * 
	 * @return 返回0
	 */
	public int closeSection() {
		if(receiveThread != null)
		{
			// This only interrupts the receive thread; the streams stay open.
			receiveThread.interrupt();
		}
		return 0;
	}



	private boolean writeBytes(short[] buffer, int lenght) throws IOException {
		boolean ret = false;

		if (outputStream != null) {
			// Each value is cut to its low eight bits before it is written.
			byte[] data = new byte[buffer.length];
			for (int i = 0; i < buffer.length; i++) {
				data[i] = (byte) (buffer[i] & 0x00FF);
			}
			outputStream.write(data, 0, lenght);
			
			logBytes(buffer, lenght, 0);
			ret = true;
		}

		return ret;
	}

	int readBytes(short[] buffer) throws IOException {
		int ret = 0;
		byte[] data = new byte[buffer.length];

		if (inputStream != null) {
			// read returns -1 at end of stream, in which case nothing is copied and -1 is
			// returned.
			ret = inputStream.read(data);
			for (int i = 0; i < ret && i < data.length; i++) {
				buffer[i] = (short) (data[i] & 0X00FF);
			}
		}

		return ret;
	}
	/**
	 * 设置输出报文或其他信息的日志文件路径
	 * 
	 * @param logPath
	 *            日志文件的路径
	 */
	public void setLogFilePath(String logPath) {
		logFilePath = logPath;
	}

	/**
	 * 获取输出报文或其他信息的日志文件路径
	 * 
	 * @return 当前的日志文件路径，为空则表示尚未设定
	 */
	public String getLogFilePath() {
		return logFilePath;
	}
	private String formatTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	final void logBytes(short[] buffer, int len, int flag) {
		if (getLogFilePath() == null) {
			return;
		}

		String time = formatTime(System.currentTimeMillis());
		// Any flag other than 0, 1 or 2 leaves the timestamp without a label.
		if (flag == 0)
			time += " Send:";
		if (flag == 1)
			time += " Receive:";
		if (flag == 2)
			time += " Receive_tmp:";

		StringBuffer buf = new StringBuffer();
		buf.append(time);

		System.out.print(time);

		for (int i = 0; i < len; i++) {
			int n = buffer[i] & 0X00FF;
			buf.append(String.format("%02x ", n));
			System.out.print(String.format("%02x ", n));
		}

		buf.append("\n");
		System.out.println("");
		// The file is opened in append mode on each call; write failures are printed and ignored.
		try {
			File file = new File(getLogFilePath());
			FileWriter fileWriter = new FileWriter(file, true);
			fileWriter.write(buf.toString());
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	public void setTimeOut(long to)
	{
		timeOut = to;
	}
	public long getTimeOut()
	{
		return timeOut;
	}

}
