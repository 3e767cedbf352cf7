/*
 * Holds one integer constant per drawable resource as a fixed table, with no methods or instance
 * state. Each value is a base of 2130837504 plus a small offset, and the two hex digits in a
 * field's name give that offset. Callers read the fields by name, so the declaration order, which
 * is not sorted by offset, carries no meaning.
 */
package com.media.RusTVMobile;

// Drawable resource ids; each constant is named by its entry index within the drawable type.
public final class DrawableIds {
    /**
     * 2130837565 is 2130837504 plus 61, and 61 is 0x3D, which is why this field is DRAWABLE_3D. A
     * new or changed field should keep its name and its offset in step the same way.
     */
    public static final int DRAWABLE_3D = 2130837565;
    /**
     * Every field is static final with a constant initializer, so Java inlines these values into
     * the code that reads them at compile time. Changing one here does not reach already compiled
     * callers until they are rebuilt too.
     */
    public static final int DRAWABLE_63 = 2130837603;
    public static final int DRAWABLE_54 = 2130837588;
    public static final int DRAWABLE_3E = 2130837566;
    public static final int DRAWABLE_6E = 2130837614;
    public static final int DRAWABLE_5A = 2130837594;
    public static final int DRAWABLE_0B = 2130837515;
    public static final int DRAWABLE_56 = 2130837590;
    public static final int DRAWABLE_36 = 2130837558;
    public static final int DRAWABLE_4B = 2130837579;
    public static final int DRAWABLE_65 = 2130837605;
    public static final int DRAWABLE_09 = 2130837513;
    public static final int DRAWABLE_45 = 2130837573;
    public static final int DRAWABLE_69 = 2130837609;
    public static final int DRAWABLE_13 = 2130837523;
    public static final int DRAWABLE_0A = 2130837514;
    public static final int DRAWABLE_08 = 2130837512;
    public static final int DRAWABLE_6F = 2130837615;
    public static final int DRAWABLE_59 = 2130837593;
    public static final int DRAWABLE_1E = 2130837534;
    public static final int DRAWABLE_14 = 2130837524;
    /**
     * DRAWABLE_72 has the largest offset in the table, 114 (0x72), which gives 2130837618. That is
     * still below Integer.MAX_VALUE of 2147483647, so every value here is a positive int.
     */
    public static final int DRAWABLE_72 = 2130837618;
    public static final int DRAWABLE_60 = 2130837600;
    public static final int DRAWABLE_5E = 2130837598;
    public static final int DRAWABLE_3B = 2130837563;
    public static final int DRAWABLE_31 = 2130837553;
    public static final int DRAWABLE_0C = 2130837516;
    public static final int DRAWABLE_2A = 2130837546;
    public static final int DRAWABLE_67 = 2130837607;
    public static final int DRAWABLE_68 = 2130837608;
    public static final int DRAWABLE_07 = 2130837511;
    public static final int DRAWABLE_3A = 2130837562;
    public static final int DRAWABLE_0F = 2130837519;
    public static final int DRAWABLE_17 = 2130837527;
    public static final int DRAWABLE_11 = 2130837521;
    public static final int DRAWABLE_32 = 2130837554;
    public static final int DRAWABLE_35 = 2130837557;
    public static final int DRAWABLE_19 = 2130837529;
    public static final int DRAWABLE_02 = 2130837506;
    public static final int DRAWABLE_1D = 2130837533;
    public static final int DRAWABLE_3F = 2130837567;
    public static final int DRAWABLE_2B = 2130837547;
    public static final int DRAWABLE_42 = 2130837570;
    public static final int DRAWABLE_18 = 2130837528;
    public static final int DRAWABLE_6A = 2130837610;
    public static final int DRAWABLE_2C = 2130837548;
    public static final int DRAWABLE_30 = 2130837552;
    public static final int DRAWABLE_52 = 2130837586;
    public static final int DRAWABLE_0D = 2130837517;
    public static final int DRAWABLE_20 = 2130837536;
    public static final int DRAWABLE_70 = 2130837616;
    public static final int DRAWABLE_33 = 2130837555;
    public static final int DRAWABLE_3C = 2130837564;
    public static final int DRAWABLE_10 = 2130837520;
    public static final int DRAWABLE_51 = 2130837585;
    public static final int DRAWABLE_49 = 2130837577;
    public static final int DRAWABLE_61 = 2130837601;
    public static final int DRAWABLE_58 = 2130837592;
    public static final int DRAWABLE_03 = 2130837507;
    public static final int DRAWABLE_62 = 2130837602;
    /**
     * Name digits A to F are hex like the rest: DRAWABLE_50 is 2130837504 plus 80 (0x50), and
     * DRAWABLE_5A just above is the base plus 90 (0x5A).
     */
    public static final int DRAWABLE_50 = 2130837584;
    public static final int DRAWABLE_12 = 2130837522;
    public static final int DRAWABLE_04 = 2130837508;
    public static final int DRAWABLE_1C = 2130837532;
    public static final int DRAWABLE_4E = 2130837582;
    public static final int DRAWABLE_5F = 2130837599;
    public static final int DRAWABLE_38 = 2130837560;
    public static final int DRAWABLE_5C = 2130837596;
    public static final int DRAWABLE_25 = 2130837541;
    public static final int DRAWABLE_55 = 2130837589;
    public static final int DRAWABLE_15 = 2130837525;
    public static final int DRAWABLE_0E = 2130837518;
    public static final int DRAWABLE_37 = 2130837559;
    /**
     * DRAWABLE_00 equals the base itself, 2130837504, which is 0x7F020000 in hex. In the usual
     * Android resource id layout the low sixteen bits hold the entry index, which is zero here.
     */
    public static final int DRAWABLE_00 = 2130837504;
    public static final int DRAWABLE_71 = 2130837617;
    public static final int DRAWABLE_05 = 2130837509;
    public static final int DRAWABLE_01 = 2130837505;
    public static final int DRAWABLE_4D = 2130837581;
    public static final int DRAWABLE_39 = 2130837561;
    public static final int DRAWABLE_21 = 2130837537;
    public static final int DRAWABLE_64 = 2130837604;
    public static final int DRAWABLE_27 = 2130837543;
    public static final int DRAWABLE_4C = 2130837580;
    public static final int DRAWABLE_47 = 2130837575;
    public static final int DRAWABLE_1F = 2130837535;
    public static final int DRAWABLE_2D = 2130837549;
    public static final int DRAWABLE_48 = 2130837576;
    public static final int DRAWABLE_6D = 2130837613;
    public static final int DRAWABLE_57 = 2130837591;
    public static final int DRAWABLE_46 = 2130837574;
    public static final int DRAWABLE_5B = 2130837595;
    public static final int DRAWABLE_4F = 2130837583;
    public static final int DRAWABLE_6B = 2130837611;
    public static final int DRAWABLE_28 = 2130837544;
    public static final int DRAWABLE_34 = 2130837556;
    public static final int DRAWABLE_06 = 2130837510;
    public static final int DRAWABLE_53 = 2130837587;
    public static final int DRAWABLE_24 = 2130837540;
    public static final int DRAWABLE_1B = 2130837531;
    public static final int DRAWABLE_43 = 2130837571;
    public static final int DRAWABLE_2F = 2130837551;
    public static final int DRAWABLE_29 = 2130837545;
    public static final int DRAWABLE_22 = 2130837538;
    public static final int DRAWABLE_26 = 2130837542;
    public static final int DRAWABLE_66 = 2130837606;
    public static final int DRAWABLE_16 = 2130837526;
    public static final int DRAWABLE_1A = 2130837530;
    public static final int DRAWABLE_44 = 2130837572;
    public static final int DRAWABLE_6C = 2130837612;
    public static final int DRAWABLE_4A = 2130837578;
    public static final int DRAWABLE_23 = 2130837539;
    public static final int DRAWABLE_41 = 2130837569;
    public static final int DRAWABLE_40 = 2130837568;
    public static final int DRAWABLE_5D = 2130837597;
    /**
     * Offsets match fields by name, not by position. The last field declared is DRAWABLE_2E, the
     * base plus 46, while DRAWABLE_2F, with offset 47, sits earlier in the list.
     */
    public static final int DRAWABLE_2E = 2130837550;
}
