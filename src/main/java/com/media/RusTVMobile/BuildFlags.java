/*
 * Holds one compile-time constant flag, fixed to false here.
 */
package com.media.RusTVMobile;

public final class BuildFlags {

	public static final boolean DEBUG = false;

}
