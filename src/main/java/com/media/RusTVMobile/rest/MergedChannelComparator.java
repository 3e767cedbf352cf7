package com.media.RusTVMobile.rest;

import com.media.RusTVMobile.base.Channel;

import java.util.Comparator;

// Orders the merged "all channels" group of a guide by channel index.
class MergedChannelComparator implements Comparator<Channel> {
	final ChannelGuide guide;
	MergedChannelComparator(ChannelGuide guide) { this.guide = guide; }
	@Override
	public int compare(Channel a, Channel b) { return a.getIndex() == b.getIndex() ? 0 : a.getIndex() < b.getIndex() ? -1 : 1; }
}
