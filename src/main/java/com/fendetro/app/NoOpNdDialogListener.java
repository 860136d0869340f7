/*
 * Dialog button handler whose onClick is empty, so the button's only effect is the AlertDialog's
 * standard dismissal of the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpNdDialogListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    NoOpNdDialogListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
