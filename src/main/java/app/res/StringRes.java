/*
 * Provides the largest of these tables: public static int fields, each equal to the number in its
 * name and sorted ascending. Some run in steps of one, such as RES_2131100444 to RES_2131100453.
 * Even so, adding 1 to a value reaches the next field only inside such a run: after 2131100453 the
 * next field is 2131100458.
 */
package app.res;

/**
 * Declared abstract with no constructor, so it is never instantiated; code reaches the values as
 * static fields of the class.
 */
public abstract class StringRes 
{
	/**
	 * These fields are not final, so they cannot be switch case labels and any code in the program
	 * can reassign them at run time.
	 */
	public static int RES_2131099760 = 2131099760;
	public static int RES_2131099770 = 2131099770;
	public static int RES_2131099785 = 2131099785;
	public static int RES_2131099786 = 2131099786;
	public static int RES_2131099792 = 2131099792;
	public static int RES_2131099825 = 2131099825;
	public static int RES_2131099826 = 2131099826;
	public static int RES_2131099829 = 2131099829;
	public static int RES_2131099830 = 2131099830;
	public static int RES_2131099831 = 2131099831;
	public static int RES_2131099891 = 2131099891;
	public static int RES_2131099893 = 2131099893;
	public static int RES_2131099895 = 2131099895;
	public static int RES_2131099896 = 2131099896;
	public static int RES_2131100102 = 2131100102;
	public static int RES_2131100284 = 2131100284;
	public static int RES_2131100428 = 2131100428;
	public static int RES_2131100429 = 2131100429;
	public static int RES_2131100430 = 2131100430;
	public static int RES_2131100436 = 2131100436;
	public static int RES_2131100439 = 2131100439;
	public static int RES_2131100444 = 2131100444;
	public static int RES_2131100445 = 2131100445;
	public static int RES_2131100446 = 2131100446;
	public static int RES_2131100447 = 2131100447;
	public static int RES_2131100448 = 2131100448;
	public static int RES_2131100449 = 2131100449;
	public static int RES_2131100450 = 2131100450;
	public static int RES_2131100451 = 2131100451;
	public static int RES_2131100452 = 2131100452;
	public static int RES_2131100453 = 2131100453;
	public static int RES_2131100458 = 2131100458;
	public static int RES_2131100459 = 2131100459;
	public static int RES_2131100506 = 2131100506;
	public static int RES_2131100507 = 2131100507;
	public static int RES_2131100509 = 2131100509;
	public static int RES_2131100513 = 2131100513;
	public static int RES_2131100514 = 2131100514;
	public static int RES_2131100515 = 2131100515;
	public static int RES_2131100527 = 2131100527;
	public static int RES_2131100528 = 2131100528;
	public static int RES_2131100529 = 2131100529;
	public static int RES_2131100530 = 2131100530;
	public static int RES_2131100531 = 2131100531;
	public static int RES_2131100552 = 2131100552;
	public static int RES_2131100554 = 2131100554;
	public static int RES_2131100583 = 2131100583;
	public static int RES_2131100617 = 2131100617;
	public static int RES_2131100630 = 2131100630;
	public static int RES_2131100643 = 2131100643;
	public static int RES_2131100644 = 2131100644;
	public static int RES_2131100645 = 2131100645;
	public static int RES_2131100646 = 2131100646;
}
