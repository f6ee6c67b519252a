/*
 * Quadratic easing; with begin 10, change 20, duration 10 and time 5, easeIn gives 15, easeOut
 * gives 25 and easeInOut gives 20.
 */
package ixdetra.easing;

public class Quad {
	public static double easeIn (double time, double begin, double change, double duration)
	{
	    return change * (time/=duration) * time + begin;
	}

	public static double easeOut (double time, double begin, double change, double duration)
	{
	    return -change * (time/=duration) * (time-2) + begin;
	}

	public static double easeInOut (double time, double begin, double change, double duration)
	{
		double value;
		
	    // Time is rescaled to the range 0 to 2, and past 1 it is shifted down by one for the
	    // second half.
	    if ((time/=duration/2) < 1)
	    {
	    	value=change/2*time*time+begin;
		}
	    else
	    {
	    	--time;
	    	value=-change/2*(time*(time-2)-1)+begin;
	    }
	    
	    return value;
	}
}
