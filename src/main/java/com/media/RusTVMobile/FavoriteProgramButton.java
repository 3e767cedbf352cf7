/*
 * Star image view bound to a program in the window for choosing a program to record. It starts
 * with the off star, and callers set the program and switch the icon themselves, since nothing
 * here links the two.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTVMobile.base.Program;

/**
 * Класс-обертка для виджета ImageView.
 * Используется в окне для выбора программы для записи.
 *
 */

public class FavoriteProgramButton extends ImageView {
	
	private Program program;
	private Drawable onDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_on);
	private Drawable offDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_off);
	
	public FavoriteProgramButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setImageDrawable(offDrawable);
		// Unlike the other buttons, no padding is set in code, so padding given in the layout
		// attributes applies.
		this.program = null;
	}
	
	public void showOnIcon() {
		this.setImageDrawable(onDrawable);
	}
	
	public void setProgram(Program program) {
		this.program = program;
	}
	
	public void showOffIcon() {
		this.setImageDrawable(offDrawable);
	}

	public Program getProgram() {
		return program;
	}

}
