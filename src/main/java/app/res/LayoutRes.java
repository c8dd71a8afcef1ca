/*
 * Holds int values as public static fields named RES_ followed by their value. For example,
 * RES_2130903181 holds 2130903181. The list ascends with gaps between numbers.
 */
package app.res;

/**
 * The class is abstract and declares no constructor, so no instance can be created; all access
 * goes through the static fields.
 */
public abstract class LayoutRes 
{
	/**
	 * No field is final, so each is mutable static state shared by every user of the class. A
	 * write anywhere changes the value read everywhere, and the field's name then no longer
	 * matches its contents.
	 */
	public static int RES_2130903181 = 2130903181;
	public static int RES_2130903266 = 2130903266;
	public static int RES_2130903332 = 2130903332;
	public static int RES_2130903348 = 2130903348;
	public static int RES_2130903354 = 2130903354;
	public static int RES_2130903421 = 2130903421;
	public static int RES_2130903501 = 2130903501;
	public static int RES_2130903502 = 2130903502;
	public static int RES_2130903503 = 2130903503;
	public static int RES_2130903707 = 2130903707;
	public static int RES_2130903708 = 2130903708;
	public static int RES_2130903868 = 2130903868;
	public static int RES_2130903869 = 2130903869;
	public static int RES_2130903883 = 2130903883;
	public static int RES_2130903891 = 2130903891;
	public static int RES_2130903894 = 2130903894;
	public static int RES_2130903904 = 2130903904;
	public static int RES_2130903911 = 2130903911;
	public static int RES_2130903934 = 2130903934;
	public static int RES_2130903948 = 2130903948;
	public static int RES_2130903952 = 2130903952;
	public static int RES_2130903954 = 2130903954;
	public static int RES_2130903956 = 2130903956;
	public static int RES_2130903957 = 2130903957;
	public static int RES_2130903958 = 2130903958;
	public static int RES_2130903963 = 2130903963;
	public static int RES_2130903964 = 2130903964;
	public static int RES_2130903966 = 2130903966;
	public static int RES_2130903986 = 2130903986;
	public static int RES_2130904003 = 2130904003;
	public static int RES_2130904128 = 2130904128;
	public static int RES_2130904139 = 2130904139;
	public static int RES_2130904174 = 2130904174;
	public static int RES_2130904212 = 2130904212;
	public static int RES_2130904213 = 2130904213;
	public static int RES_2130904316 = 2130904316;
	public static int RES_2130904350 = 2130904350;
	public static int RES_2130904481 = 2130904481;
}
