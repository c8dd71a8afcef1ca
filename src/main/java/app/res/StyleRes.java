/*
 * Holds a single public static int field equal to the number in its name.
 */
package app.res;

public abstract class StyleRes 
{
	public static int RES_2131296310 = 2131296310;
}
