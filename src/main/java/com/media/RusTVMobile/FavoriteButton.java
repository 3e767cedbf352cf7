/*
 * Star image view bound to a channel. It starts with the off star and changes only when a caller
 * invokes showOnIcon or showOffIcon, so the icon is never derived from the channel.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTVMobile.base.Channel;

/**
 * Класс-обертка для виджета ImageView.
 * Управляет показом звездочки на выбранном канале в списке каналов.
 *
 */

public class FavoriteButton extends ImageView {

	private Channel channel;
	private Drawable offDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_off);
	private Drawable onDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_on);
	
	public FavoriteButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setImageDrawable(offDrawable);
		this.setPadding(6, 3, 6, 3);
		// Null until setChannel binds the button to a list row.
		this.channel = null;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}	
	
	public void showOnIcon() {
		this.setImageDrawable(onDrawable);
	}
	
	public void showOffIcon() {
		this.setImageDrawable(offDrawable);
	}	
}
