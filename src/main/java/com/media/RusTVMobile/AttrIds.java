/*
 * Sixteen int constants that share the 0x7f04 high half, with low halves running over 0x0000 to
 * 0x000f, each value used once.
 */
package com.media.RusTVMobile;

public final class AttrIds {

	public static final int attrSlotA = 0x7f040002;

	public static final int attrSlotB = 0x7f040009;

	public static final int attrSlotC = 0x7f04000c;

	public static final int attrSlotD = 0x7f04000f;

	public static final int attrSlotE = 0x7f040005;

	public static final int attrSlotF = 0x7f04000e;

	public static final int attrSlotG = 0x7f040003;

	public static final int attrSlotH = 0x7f040008;

	public static final int attrSlotI = 0x7f040006;

	public static final int attrSlotJ = 0x7f04000a;

	public static final int attrSlotK = 0x7f040007;

	public static final int attrSlotL = 0x7f040001;

	public static final int attrSlotM = 0x7f04000b;

	public static final int attrSlotN = 0x7f040000;

	public static final int attrSlotO = 0x7f04000d;

	public static final int attrSlotP = 0x7f040004;
}
