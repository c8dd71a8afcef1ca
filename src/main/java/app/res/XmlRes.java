/*
 * Lists public static int fields in ascending order, each set to the number in its own name, for
 * use by field name elsewhere.
 */
package app.res;

public abstract class XmlRes 
{
	/**
	 * As in the other tables, the field is not final, so it is shared mutable state rather than a
	 * constant.
	 */
	public static int RES_2131755338 = 2131755338;
	public static int RES_2131755939 = 2131755939;
	public static int RES_2131755946 = 2131755946;
	public static int RES_2131755947 = 2131755947;
	public static int RES_2131756061 = 2131756061;
	public static int RES_2131756114 = 2131756114;
	public static int RES_2131756161 = 2131756161;
	public static int RES_2131756169 = 2131756169;
	public static int RES_2131756183 = 2131756183;
	public static int RES_2131756193 = 2131756193;
	public static int RES_2131756194 = 2131756194;
	public static int RES_2131756201 = 2131756201;
	public static int RES_2131756202 = 2131756202;
	public static int RES_2131756226 = 2131756226;
	public static int RES_2131756261 = 2131756261;
	public static int RES_2131756269 = 2131756269;
}
