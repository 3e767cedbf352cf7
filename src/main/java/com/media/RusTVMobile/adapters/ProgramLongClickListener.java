/*
 * A long click toggles the program's favorite state through the adapter's activity and returns
 * false, so the long click counts as not consumed.
 */
package com.media.RusTVMobile.adapters;

import android.view.View;

import com.media.RusTVMobile.base.Program;

class ProgramLongClickListener implements View.OnLongClickListener {
    private final Program program;
    final ProgramAdapter adapter;

    ProgramLongClickListener(ProgramAdapter adapter, Program program) {
        this.adapter = adapter;
        this.program = program;
    }

    @Override
    public boolean onLongClick(View view) {
        ProgramAdapter.getActivity(adapter).toggleFavoriteProgram(program);
        return false;
    }
}
