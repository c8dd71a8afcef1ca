/*
 * Groups int values as public static fields, each set to the number spelled in its own name and
 * listed in ascending order. Nothing here computes or checks them; callers read a field by name
 * and pass the int on.
 */
package app.res;

/**
 * The fields are not final, so they are not compile-time constants. They cannot serve as switch
 * case labels, and any code can reassign one, which changes what every later reader sees.
 */
public abstract class DrawableRes 
{
	/**
	 * A new field should follow the same pattern, with its value equal to its name suffix, so a
	 * reader can tell the value from the name alone.
	 */
	public static int RES_2131230848 = 2131230848;
	public static int RES_2131230859 = 2131230859;
	public static int RES_2131230861 = 2131230861;
	public static int RES_2131230869 = 2131230869;
	public static int RES_2131230893 = 2131230893;
	public static int RES_2131230894 = 2131230894;
	public static int RES_2131230953 = 2131230953;
	public static int RES_2131230979 = 2131230979;
	public static int RES_2131231010 = 2131231010;
	public static int RES_2131231011 = 2131231011;
	public static int RES_2131231012 = 2131231012;
	public static int RES_2131231015 = 2131231015;
	public static int RES_2131231017 = 2131231017;
	public static int RES_2131231018 = 2131231018;
	public static int RES_2131231020 = 2131231020;
	public static int RES_2131231027 = 2131231027;
	public static int RES_2131231033 = 2131231033;
	public static int RES_2131231035 = 2131231035;
	public static int RES_2131231036 = 2131231036;
	public static int RES_2131231037 = 2131231037;
	public static int RES_2131231038 = 2131231038;
	public static int RES_2131231040 = 2131231040;
	public static int RES_2131231041 = 2131231041;
	public static int RES_2131231042 = 2131231042;
	public static int RES_2131231043 = 2131231043;
	public static int RES_2131231044 = 2131231044;
	public static int RES_2131231047 = 2131231047;
	public static int RES_2131231054 = 2131231054;
	public static int RES_2131231056 = 2131231056;
	public static int RES_2131231060 = 2131231060;
	public static int RES_2131231171 = 2131231171;
	public static int RES_2131231182 = 2131231182;
	public static int RES_2131231183 = 2131231183;
	public static int RES_2131231236 = 2131231236;
	public static int RES_2131231237 = 2131231237;
	public static int RES_2131231239 = 2131231239;
	public static int RES_2131231240 = 2131231240;
	public static int RES_2131231241 = 2131231241;
	public static int RES_2131231242 = 2131231242;
	public static int RES_2131231243 = 2131231243;
	public static int RES_2131231244 = 2131231244;
	public static int RES_2131231268 = 2131231268;
}
