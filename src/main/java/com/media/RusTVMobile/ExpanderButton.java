/*
 * Image view that toggles between a pressed and a normal drawable. It starts in the normal state,
 * and callers switch states through showPressedIcon and showNormalIcon.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Класс-обертка для виджета ImageView.
 * Используется в application bar для раскрытия 
 * списка с каналами.
 *
 */

public class ExpanderButton extends ImageView {
	
	/**
	 * Both drawables are loaded once per instance, so toggling does not reload resources.
	 */
	private Drawable pressedDrawable = getResources().getDrawable(R.drawable.expander_btn_pressed);
	private Drawable normalDrawable = getResources().getDrawable(R.drawable.expander_btn);
	
	public ExpanderButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setImageDrawable(normalDrawable);
		this.setPadding(15, 2, 15, 2);
	}
	
	public void showPressedIcon() {
		this.setImageDrawable(pressedDrawable);
	}
	
	public void showNormalIcon() {
		this.setImageDrawable(normalDrawable);
	}

}
