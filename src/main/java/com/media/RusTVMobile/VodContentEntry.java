/*
 * Selection store entry whose type is ChannelType.VOD, with the store and index handed to
 * BaseEntry.
 */
package com.media.RusTVMobile;

class VodContentEntry extends BaseEntry {
	final SelectionStore host;

	@Override
	ChannelType getType() {
		return ChannelType.VOD;
	}

	public VodContentEntry(SelectionStore selectionStore, int index) {
		super(selectionStore, index);
		host = selectionStore;
	}

}
