/*
 * Holds seven integer attribute resource ids as fixed constants. The values form one consecutive
 * block, with customAttr6 lowest and customAttr5 highest, so the numeric order does not follow the
 * names.
 */
package com.media.RusTVMobile;

public final class CustomAttrIds {

	// resource ids
	public static final int customAttr1 = 2130771971;
	public static final int customAttr2 = 2130771969;
	public static final int customAttr3 = 2130771970;
	public static final int customAttr4 = 2130771972;
	public static final int customAttr5 = 2130771974;
	public static final int customAttr6 = 2130771968;
	public static final int customAttr7 = 2130771973;
}
