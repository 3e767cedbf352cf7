package com.media.RusTVMobile.rest;

import com.media.RusTVMobile.base.Channel;

import java.util.Comparator;

// Orders the channels of a guide by their index, as base.ChannelComparator does within a group.
class ChannelComparator implements Comparator<Channel> {
	final ChannelGuide guide;
	ChannelComparator(ChannelGuide guide) { this.guide = guide; }
	@Override
	public int compare(Channel a, Channel b) { return a.getIndex() == b.getIndex() ? 0 : a.getIndex() < b.getIndex() ? -1 : 1; }
}
