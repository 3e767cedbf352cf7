/*
 * Image button for one archive-playback entry in a list. It holds the program, a timestamp and a
 * list index that a click handler can read back. It starts with the play icon, and setIcons can
 * replace that icon.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.media.RusTVMobile.base.Program;

/**
 *  Класс-обертка для виджета ImageButton. 
 *  Используется для проигрывания цифрового архива ТВ.
 *   
 *
 */

public class ArchivePlayButton extends ImageButton {
	
	static final int playRecIcon = R.drawable.play_icon_rec;
	static final int playIcon = R.drawable.play_icon;
	static final int playIconDefault = R.drawable.play_icon;
	
	/**
	 * Stays zero until setTimestamp is called.
	 */
	private long timestamp = 0;
	private Program program;
	private int index;
	private Drawable playDrawable = getResources().getDrawable(playIcon);
	private Drawable playDrawableAlt = getResources().getDrawable(playIcon);
	private Drawable recDrawable = getResources().getDrawable(playRecIcon);
	
	public ArchivePlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setImageDrawable(playDrawable);
		this.program = null;
		// -1 marks a button not yet bound to a list position.
		this.index = -1;
		this.setPadding(6, 3, 6, 3);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Loads both drawables and shows the first one right away. The alternate is only stored here.
	 */
	public void setIcons(int iconId, int altIconId) {
		playDrawable = getResources().getDrawable(iconId);
		playDrawableAlt = getResources().getDrawable(altIconId);
		this.setImageDrawable(playDrawable);
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setProgram(Program program) {
		this.program = program;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Program getProgram() {
		return program;
	}
	
}
