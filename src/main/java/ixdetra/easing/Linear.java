/*
 * Linear interpolation from begin toward begin + change over duration; for example, time 5, begin
 * 10, change 20, duration 10 gives 20. All four methods compute the same value.
 */
package ixdetra.easing;

public class Linear {
	public static double easeNone (double time, double begin, double change, double duration)
	{
		return change*time / duration+ begin;
	}
	
	public static double easeIn (double time, double begin, double change, double duration)
	{
		return change*time / duration+ begin;
	}
	
	public static double easeOut (double time, double begin, double change, double duration)
	{
		return change*time / duration+ begin;
	}
	
	public static double easeInOut(double time, double begin,  double change, double duration)
	{
		return change*time/duration+begin;
	}
}
