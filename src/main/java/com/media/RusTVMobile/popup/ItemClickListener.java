/*
 * Click handler bound to one menu entry: it reports the click with its position and sub-position
 * to the owner's registered listener, if there is one, then closes the menu unless that item is
 * sticky.
 */
package com.media.RusTVMobile.popup;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final ActionMenu owner;
    final int subPosition;
    
    ItemClickListener(final ActionMenu owner, final int position, final int subPosition) {
        super();
        this.owner = owner;
        this.position = position;
        this.subPosition = subPosition;
    }
    
    @Override
    public void onClick(final View view) {
        if (ActionMenu.getItemClickListener(this.owner) != null) {
            ActionMenu.getItemClickListener(this.owner).onItemClick(this.owner, this.position, this.subPosition);
        }
        if (!this.owner.getItem(this.position).isSticky()) {
            // The clicked flag is set before dismiss is called.
            ActionMenu.setItemClicked(this.owner, true);
            this.owner.dismiss();
        }
    }
}
