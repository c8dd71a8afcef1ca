/*
 * Lists nine int values as public static fields in ascending order, each equal to the number in
 * its field name.
 */
package app.res;

public abstract class DimenRes
{
	public static int RES_2131165319 = 2131165319;
	public static int RES_2131165359 = 2131165359;
	public static int RES_2131165361 = 2131165361;
	public static int RES_2131165369 = 2131165369;
	public static int RES_2131165370 = 2131165370;
	public static int RES_2131165371 = 2131165371;
	public static int RES_2131165380 = 2131165380;
	public static int RES_2131165383 = 2131165383;
	public static int RES_2131165405 = 2131165405;

}
