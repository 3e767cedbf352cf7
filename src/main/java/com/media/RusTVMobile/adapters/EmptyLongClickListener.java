/*
 * Long-click listener that keeps a ProgramAdapter reference and always returns false, leaving the
 * event unconsumed.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;

class EmptyLongClickListener implements View.OnLongClickListener {

    final ProgramAdapter adapter;

    EmptyLongClickListener(ProgramAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
