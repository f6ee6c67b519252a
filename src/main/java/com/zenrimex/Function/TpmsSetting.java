/*
 * Builds a settings snapshot from two optional frames: a 22-entry frame with four sensor IDs, and
 * a 7-entry frame with a temperature limit and two pressure limits. Each frame is checked only for
 * null and exact length, and one that fails leaves its fields at zero.
 */
package com.zenrimex.Function;

import com.zenrimex.Comm.DataArray;

public class TpmsSetting
{
	private short tireTempHigh;
	private int tirePressHigh;
	private int tirePressLow;

	private long lfSensorId;
	private long rfSensorId;
	private long lrSensorId;
	private long rrSensorId;

	public TpmsSetting(DataArray dataArray02, DataArray dataArray03)
	{
		if(null != dataArray02 && dataArray02.length() == 22)
		{
			// Each wheel has a five-entry group starting at index 2, 7, 12 or 17. Its first entry
			// must equal 0, 1, 2 or 3 in turn, or the ID is stored as 0.
			if(dataArray02.get(2) == 0)
			{
				// The four following entries form a 32-bit ID, lowest byte first: 0x78, 0x56,
				// 0x34, 0x12 gives 0x12345678. Only the top byte is widened to long before
				// shifting.
				setmLFSensorId((dataArray02.get(3)) + (dataArray02.get(4) << 8) + (dataArray02.get(5) << 16) + ((long) dataArray02.get(6) << 24));
			}
			else
			{
				setmLFSensorId(0);
			}

			if(dataArray02.get(7) == 1)
			{
				setmRFSensorId((dataArray02.get(8)) + (dataArray02.get(9) << 8) + (dataArray02.get(10) << 16) + ((long) dataArray02.get(11) << 24));
			}
			else
			{
				setmRFSensorId(0);
			}

			if(dataArray02.get(12) == 2)
			{
				setmLRSensorId((dataArray02.get(13)) + (dataArray02.get(14) << 8) + (dataArray02.get(15) << 16) + ((long) dataArray02.get(16) << 24));
			}
			else
			{
				setmLRSensorId(0);
			}
			if(dataArray02.get(17) == 3)
			{
				setmRRSensorId((dataArray02.get(18)) + (dataArray02.get(19) << 8) + (dataArray02.get(20) << 16) + ((long) dataArray02.get(21) << 24));
			}
			else
			{
				setmRRSensorId(0);
			}

		}
		if(null != dataArray03 && dataArray03.length() == 7)
		{
			setmTireTempHigh(dataArray03.get(2));
			// Each limit is a two-entry value, lowest byte first: 0x2C at index 3 and 0x01 at
			// index 4 give 300.
			setmTirePressHigh(dataArray03.get(3) + (dataArray03.get(4) << 8));
			setmTirePressLow(dataArray03.get(5) + (dataArray03.get(6) << 8));
		}

	}



	public int getmTireTempHigh()
	{
		return tireTempHigh;
	}

	public void setmTireTempHigh(short tireTempHigh)
	{
		this.tireTempHigh = tireTempHigh;
	}

	public int getmTirePressHigh()
	{
		return tirePressHigh;
	}

	public void setmTirePressHigh(int tirePressHigh)
	{
		this.tirePressHigh = tirePressHigh;
	}

	public int getmTirePressLow()
	{
		return tirePressLow;
	}

	public void setmTirePressLow(int tirePressLow)
	{
		this.tirePressLow = tirePressLow;
	}

	public long getmLFSensorId()
	{
		return lfSensorId;
	}

	public void setmLFSensorId(long lfSensorId)
	{
		this.lfSensorId = lfSensorId;
	}

	public long getmRFSensorId()
	{
		return rfSensorId;
	}

	public void setmRFSensorId(long rfSensorId)
	{
		this.rfSensorId = rfSensorId;
	}

	public long getmLRSensorId()
	{
		return lrSensorId;
	}

	public void setmLRSensorId(long lrSensorId)
	{
		this.lrSensorId = lrSensorId;
	}

	public long getmRRSensorId()
	{
		return rrSensorId;
	}

	public void setmRRSensorId(long rrSensorId)
	{
		this.rrSensorId = rrSensorId;
	}

	
}
