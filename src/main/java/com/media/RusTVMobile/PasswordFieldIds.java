/*
 * Copies four view ids from R.id into public int constants, giving other code fixed names to refer
 * to them.
 */
package com.media.RusTVMobile;

public final class PasswordFieldIds {
	public static final int idFirst=R.id.editTextPasswordFirstDialog;
	public static final int idSecond=R.id.editTextPasswordSecondDialog;
	public static final int idThird=R.id.editTextPasswordThirdDialog;
	public static final int idFourth=R.id.editTextPasswordFourthDialog;
}
