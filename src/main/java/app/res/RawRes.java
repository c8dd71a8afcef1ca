/*
 * Keeps a list of public static int fields in ascending order, each set to the number in its name,
 * for callers to reference by field name.
 */
package app.res;

public abstract class RawRes 
{
	/**
	 * Because the field is not final, javac does not inline its value into callers, so each use
	 * reads the field at run time and sees any reassignment.
	 */
	public static int RES_2131689506 = 2131689506;
	public static int RES_2131689552 = 2131689552;
	public static int RES_2131689553 = 2131689553;
	public static int RES_2131689554 = 2131689554;
	public static int RES_2131689555 = 2131689555;
	public static int RES_2131689558 = 2131689558;
	public static int RES_2131689560 = 2131689560;
	public static int RES_2131689623 = 2131689623;
	public static int RES_2131689624 = 2131689624;
	public static int RES_2131689625 = 2131689625;
	public static int RES_2131689626 = 2131689626;
	public static int RES_2131689639 = 2131689639;
	public static int RES_2131689640 = 2131689640;
	public static int RES_2131689645 = 2131689645;
	public static int RES_2131689646 = 2131689646;
	public static int RES_2131689654 = 2131689654;
	public static int RES_2131689661 = 2131689661;
	public static int RES_2131689662 = 2131689662;
	public static int RES_2131689663 = 2131689663;
	public static int RES_2131689664 = 2131689664;
	public static int RES_2131689665 = 2131689665;
	public static int RES_2131689666 = 2131689666;
	public static int RES_2131689667 = 2131689667;
	public static int RES_2131689680 = 2131689680;
	public static int RES_2131689694 = 2131689694;
}
