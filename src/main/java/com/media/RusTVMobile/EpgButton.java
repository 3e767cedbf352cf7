/*
 * Image view tied to one channel. It shows the EPG icon at first, then switches to the no-archive
 * icon or to no image depending on the channel's visibility.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTVMobile.base.Channel;

/**
 * Класс-обертка для виджета ImageView
 * Используется для показа ЭПГ выбранного канала.
 *
 */

public class EpgButton extends ImageView {
	
	static final int epgIcon = R.drawable.epg_icon;
	static final int epgIconNoArchive = R.drawable.epg_icon_no_archive;
	private Channel channel;
	private Drawable epgDrawable = getResources().getDrawable(epgIcon);
	private Drawable noArchiveDrawable = getResources().getDrawable(epgIconNoArchive);
	
	public EpgButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.setImageDrawable(epgDrawable);
		this.setPadding(8, 3, 8, 3);
		this.channel = null;
	}
	
	public void resetIcon() {
		this.setImageDrawable(epgDrawable);
	}
	
	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	
	/**
	 * A visible channel gets the no-archive icon. A null or hidden channel clears the image
	 * entirely, so only resetIcon brings the EPG icon back.
	 */
	public void updateIcon() {
		if(channel != null && channel.isVisible()) {
			this.setImageDrawable(noArchiveDrawable);
		}
		else {
			this.setImageDrawable(null);
		}
	}

	public Channel getChannel() {
		return channel;
	}
}
