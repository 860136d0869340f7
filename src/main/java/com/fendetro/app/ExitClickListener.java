/*
 * Dialog button handler that closes the owning listener's activity with finish(), whichever button
 * or dialog triggered it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    ExitClickListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.owner.activity.finish();
    }
}
