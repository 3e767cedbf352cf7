/*
 * Selection store entry whose type is ChannelType.TV; the store and index go to BaseEntry.
 */
package com.media.RusTVMobile;

class TvContentEntry extends BaseEntry {
	final SelectionStore host;

	@Override
	ChannelType getType() {
		return ChannelType.TV;
	}

	public TvContentEntry(SelectionStore selectionStore, int index) {
		super(selectionStore, index);
		host = selectionStore;
	}

}
