/*
 * Stand-in for the phone's vibrator: a MicroEmulator device that says it has one and records and
 * prints each duration asked of it, and does nothing more.
 */
import java.util.Vector;

import org.microemu.device.j2se.J2SEDevice;

public class VibratorDevice extends J2SEDevice
{
	public static Vector durations = new Vector();
	
	public boolean vibrate(int duration)
	{
		durations.addElement(new Integer(duration));
		System.out.println("vibrate " + duration);
		return true;
	}
}
