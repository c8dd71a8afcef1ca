/*
 * Six public static int fields, each holding the number in its name, in ascending order.
 */
package app.res;

public abstract class IdRes 
{
	public static int RES_2131034190 = 2131034190;
	public static int RES_2131034979 = 2131034979;
	public static int RES_2131035004 = 2131035004;
	public static int RES_2131035031 = 2131035031;
	public static int RES_2131035032 = 2131035032;
	public static int RES_2131035035 = 2131035035;
}
