/*
 * Dialog button handler with no action on click, so pressing the button only dismisses the
 * AlertDialog, as standard buttons do.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpNdCancelListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    NoOpNdCancelListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
