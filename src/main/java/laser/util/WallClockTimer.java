/*
 * Times one interval per instance and prints start, stop and elapsed milliseconds to standard
 * output. Each of start and stop takes effect once, in that order; a repeated or out-of-order call
 * prints an error line and changes nothing, and nothing resets the timer.
 */
package laser.util;

import java.util.Date;

//#######################################
//  Class WallClockTimer
//#######################################
public class WallClockTimer
{
	// ***** Instance variables.
	private Date start_ = null;
	private Date stop_ = null;
	private String msg_;
	
	// ***** Constructor methods.
	public WallClockTimer(String i_msg)
	{
		msg_ = i_msg;
	}
	
	// ***** Service methods.
	public void start()
	{
		if(start_ == null)
		{
			start_ = new Date();
			System.out.println("Starting " + msg_ + " at " + start_.toString());
		}
		else
			System.out.println("Timer ERROR:  Already started " + msg_);
	}
	
	public void stop()
	{
		if(start_ == null)
			System.out.println("Timer ERROR:  Not started " + msg_);
		else if(stop_ == null)
		{
			stop_ = new Date();
			System.out.println("Stopping " + msg_ + " at " + stop_.toString());
			// Elapsed time is the difference of the two Date millisecond values.
			long ms = stop_.getTime() - start_.getTime();
			System.out.println("Took " + ms + " ms\n");
		}
		else
			System.out.println("Timer ERROR:  Already stopped " + msg_);
	}
}
