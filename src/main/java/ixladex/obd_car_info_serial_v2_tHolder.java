/*
 * A mutable box for one record; value stays null unless it is set or passed in.
 */
package ixladex;

public final class obd_car_info_serial_v2_tHolder
{
	public obd_car_info_serial_v2_t value;

	public obd_car_info_serial_v2_tHolder()
	{
	}

	public obd_car_info_serial_v2_tHolder(obd_car_info_serial_v2_t value)
	{
		this.value = value;
	}
}
