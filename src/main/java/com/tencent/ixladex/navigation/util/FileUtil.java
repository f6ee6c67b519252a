/*
 * Static file helpers: byte copying from a file or from a raw resource, appending a timestamped
 * line to a navigation log on external storage, and joining raw resources into one file that is
 * created at most once. copyFile prints I/O errors, NaviLog ignores them, and mergeTtsFile throws
 * them.
 */
package com.tencent.ixladex.navigation.util;

import android.app.Activity;

import com.iflytek.tts.TtsHelper;
import com.tencent.ixladex.MapApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil
{
	/**
	 * Copies in 2 KB chunks and overwrites an existing target; an error is printed and can leave a
	 * partial target.
	 */
	public static void copyFile(String fromFile, String toFile)
	{
		InputStream fosfrom;
		try
		{
			fosfrom = new FileInputStream(fromFile);
			OutputStream fosto = new FileOutputStream(toFile);
			byte bt[] = new byte[1024 * 2];
			int c;
			while ((c = fosfrom.read(bt)) > 0)
			{
				fosto.write(bt, 0, c);
			}
			fosto.flush();
			fosto.close();
			fosfrom.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * strDestPath is joined to destFileName with no separator, so it must end with one.
	 */
	public static void copyFile(String strDestPath, String destFileName, int resIdBase, Activity activity)
	{
		try
		{
			InputStream ins = activity.getResources().openRawResource(resIdBase);
			File file = new File(strDestPath + destFileName);
			OutputStream fosto = new FileOutputStream(file);
			byte bt[] = new byte[1024 * 8];
			int c;
			while ((c = ins.read(bt)) > 0)
			{
				fosto.write(bt, 0, c);
			}
			fosto.flush();
			ins.close();
			fosto.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Appends the text, a comma, the current time and a blank line to navilog.txt under the SD
	 * path, creating the file if it is absent; any failure is ignored.
	 */
	public static void NaviLog(String strLongitude)
	{
		BufferedWriter writer = null;
		{
			String strSDPath = TtsHelper.getSDPath();
			MapApplication.getInstance();
			String path = strSDPath + File.separator + "Tencent" + File.separator + "tencentlubao" + File.separator
					+ "navilog.txt";
			File file = new File(path);
			try
			{
				if (!file.exists())
				{
					file.createNewFile();
				}
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));

				writer.append(strLongitude);
				writer.append(",");

				// The pattern letters give day, 12-hour hour, minute and second; the leading
				// digits are copied as literal text.
				SimpleDateFormat dateFormat = new SimpleDateFormat("04.dd.hh.mm.ss");
				Date date = new Date(System.currentTimeMillis());
				date.setTime(System.currentTimeMillis());
				writer.append(dateFormat.format(date));

				writer.append('\n');
				writer.append('\n');
			}
			catch (Exception e)
			{
			}
		}
		if (writer != null)
		{
			try
			{
				writer.flush();
				writer.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Joins the raw resources in array order into dstFilePath. If the file already exists it is
	 * kept as is, so later calls do nothing.
	 */
	public static void mergeTtsFile(int[] id, String dstFilePath) throws IOException
	{
		File file = new File(dstFilePath);
		if (!file.exists())
		{
			OutputStream fosto = new FileOutputStream(dstFilePath);
			// done becomes true only after every resource is copied and the output is closed;
			// otherwise the finally block closes and deletes the partial file, so the next call
			// rebuilds it.
			boolean done = false;
			try
			{
			byte buf[] = new byte[4096];
			for (int i = 0; i < id.length; i++)
			{
				InputStream ins = MapApplication.getContext().getResources().openRawResource(id[i]);

				int c;
				while ((c = ins.read(buf)) != -1)
				{
					fosto.write(buf, 0, c);
				}
				fosto.flush();
				ins.close();
			}
			fosto.close();
			done = true;
			}
			finally
			{
				if (!done)
				{
					try
					{
						fosto.close();
					}
					catch (IOException e)
					{
					}
					file.delete();
				}
			}
		}
	}
}
