/*
 * Stores a 2D float table and a 1D float array in a binary file, and reads them back into a
 * DataItem. save encodes each float with putFloat, and both read overloads decode with getFloat,
 * so those two helpers must keep the same byte order. The readers walk the file in exactly the
 * order save writes it, with no markers to resync on. One read overload reports success as a
 * boolean; the other returns the filled item or null.
 */
package com.tencent.obd.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

public class ArrayUnit
{
	// File layout: rows, columns (one byte each), the 2D floats row by row, length of the 1D array (one byte), the 1D floats.
	static public boolean save(String filePath, float[][] arrTrivalel, float[] arrAvgSpeed)
	{
		// Empty inputs are refused, so a written file always holds at least one row and one 1D
		// value.
		if (TextUtils.isEmpty(filePath) || arrTrivalel == null || arrTrivalel.length == 0 || arrAvgSpeed == null || arrAvgSpeed.length == 0)
		{
			return false;
		}

		boolean ret = false;
		OutputStream os = null;
		try
		{
			File file = new File(filePath);
			os = new FileOutputStream(file);

			// write(int) keeps only the low byte, so each count must be at most 255 to read back
			// intact. The column count is taken from row 0, so every row must have that length.
			os.write(arrTrivalel.length);
			os.write(arrTrivalel[0].length);
			byte[] bArr = new byte[4];

			for (int i = 0; i < arrTrivalel.length; i++)
			{
				for (int j = 0; j < arrTrivalel[i].length; j++)
				{
					// The 4-byte buffer is reused for every value; each putFloat call overwrites
					// all four bytes before the write.
					putFloat(bArr, arrTrivalel[i][j], 0);
					os.write(bArr);
				}
			}

			os.write(arrAvgSpeed.length);
			for (int i = 0; i < arrAvgSpeed.length; i++)
			{
				putFloat(bArr, arrAvgSpeed[i], 0);
				os.write(bArr);
			}
			// Set only after every write has succeeded; an IOException leaves false, and the
			// finally block still closes the stream.
			ret = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	// Writes the float's bits little-endian into bb starting at index.
	public static void putFloat(byte[] bb, float x, int index)
	{
		int l = Float.floatToIntBits(x);

		for (int i = 0; i < 4; i++)
		{
			// Emits the low byte, then shifts right by eight, so 1.0f (bits 0x3F800000) is written
			// as 00 00 80 3F.
			bb[index + i] = new Integer(l).byteValue();
			l = l >> 8;
		}
	}

	static public boolean read(String filePath, DataItem arrayData)
	{
		if (TextUtils.isEmpty(filePath))
		{
			return false;
		}

		boolean ret = false;
		File file = new File(filePath);
		if (!file.exists())
		{
			return false;
		}

		if (arrayData == null)
		{
			arrayData = new DataItem();
		}

		InputStream is = null;
		try
		{
			is = new FileInputStream(file);
			int line0 = is.read();
			int line1 = is.read();

			// Allocates a line0-by-line1 float array that matches the two header bytes save wrote.
			arrayData.first = (float[][]) Array.newInstance(Float.TYPE, new int[]{line0, line1});

			byte[] bArr = new byte[4];
			for (int i = 0; i < line0; i++)
			{
				for (int j = 0; j < line1; j++)
				{
					is.read(bArr);
					arrayData.first[i][j] = getFloat(bArr, 0);
				}
			}

			int size = is.read();
			arrayData.second = new float[size];

			for (int i = 0; i < size; i++)
			{
				is.read(bArr);
				arrayData.second[i] = getFloat(bArr, 0);
			}

			ret = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	static public DataItem read(String filePath)
	{
		if (TextUtils.isEmpty(filePath))
		{
			return null;
		}

		File file = new File(filePath);
		if (!file.exists())
		{
			return null;
		}

		DataItem ret = new DataItem();

		InputStream is = null;
		try
		{
			is = new FileInputStream(file);
			int line0 = is.read();
			int line1 = is.read();

			ret.first = (float[][]) Array.newInstance(Float.TYPE, new int[]{line0, line1});

			byte[] bArr = new byte[4];
			for (int i = 0; i < line0; i++)
			{
				for (int j = 0; j < line1; j++)
				{
					is.read(bArr);
					ret.first[i][j] = getFloat(bArr, 0);
				}
			}

			int size = is.read();
			ret.second = new float[size];

			for (int i = 0; i < size; i++)
			{
				is.read(bArr);
				ret.second[i] = getFloat(bArr, 0);
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			// The caller gets null rather than a partly filled item when reading fails.
			return null;
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return null;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	// Reads a little-endian float from b starting at index.
	public static float getFloat(byte[] b, int index)
	{
		int l = b[index + 0];
		// Each byte is sign-extended when widened, so the mask after every OR clears the high bits
		// it spread; without it, a byte such as 0x80 would set all the upper bits.
		l &= 0xff;
		l |= ((long) b[index + 1] << 8);
		l &= 0xffff;
		l |= ((long) b[index + 2] << 16);
		l &= 0xffffff;
		l |= ((long) b[index + 3] << 24);
		return Float.intBitsToFloat(l);
	}

	public static class DataItem
	{
		public float[][] first;
		public float[] second;
	}
}
