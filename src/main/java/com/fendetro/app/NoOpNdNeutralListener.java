/*
 * Dialog button handler that takes no action, so pressing the button just lets the AlertDialog
 * dismiss itself in the standard way.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpNdNeutralListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    NoOpNdNeutralListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
