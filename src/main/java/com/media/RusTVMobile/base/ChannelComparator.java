/*
 * Orders channels by ascending getIndex; the group passed to the constructor is stored, but
 * compare never reads it.
 */
package com.media.RusTVMobile.base;

import java.util.Comparator;

class ChannelComparator implements Comparator<Channel> {
	final ChannelGroup group;
	ChannelComparator(ChannelGroup group) { this.group = group; }
	@Override
	public int compare(Channel a, Channel b) { return a.getIndex() == b.getIndex() ? 0 : a.getIndex() < b.getIndex() ? -1 : 1; }
}
