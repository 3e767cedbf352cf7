/*
 * Eleven fixed int constants. Their values are eleven consecutive numbers with no duplicates, but
 * the numeric order does not follow the order of the names.
 */
package com.media.RusTVMobile;

public final class ResourceType07Ids {
    public static final int resId1 = 2131165192;
    public static final int resId10 = 2131165191;
    public static final int resId11 = 2131165185;
    public static final int resId2 = 2131165190;
    public static final int resId3 = 2131165187;
    public static final int resId4 = 2131165194;
    public static final int resId5 = 2131165186;
    public static final int resId6 = 2131165188;
    public static final int resId7 = 2131165184;
    public static final int resId8 = 2131165193;
    public static final int resId9 = 2131165189;
}
