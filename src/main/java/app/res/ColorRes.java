/*
 * Holds a flat table of int values as public static fields, each set to the same number that
 * appears in its field name, for other code to read by name.
 */
package app.res;

/**
 * Being abstract with no declared constructor, the class cannot be instantiated; it is only read
 * statically or subclassed.
 */
public abstract class ColorRes 
{
	public static int RES_2131427371 = 2131427371;
	public static int RES_2131427372 = 2131427372;
	public static int RES_2131427373 = 2131427373;
	public static int RES_2131427390 = 2131427390;
	public static int RES_2131427391 = 2131427391;
	public static int RES_2131427392 = 2131427392;
	public static int RES_2131427394 = 2131427394;
	public static int RES_2131427395 = 2131427395;
	public static int RES_2131427396 = 2131427396;
	public static int RES_2131427405 = 2131427405;
	public static int RES_2131427406 = 2131427406;
	public static int RES_2131427407 = 2131427407;
	public static int RES_2131427409 = 2131427409;
	public static int RES_2131427411 = 2131427411;
	public static int RES_2131427414 = 2131427414;
	public static int RES_2131427415 = 2131427415;
	public static int RES_2131427420 = 2131427420;
	public static int RES_2131427421 = 2131427421;
}
