package ixladex;

/**
 * Wraps one sensor_data_info_t so a call can hand back a replacement.
 */
public final class sensor_data_info_tHolder
{
	public sensor_data_info_tHolder()
	{
	}

	public sensor_data_info_tHolder(sensor_data_info_t value)
	{
		this.value = value;
	}

	public sensor_data_info_t value;
}
