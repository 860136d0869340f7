/*
 * Dialog button handler that does nothing when clicked, so the AlertDialog button simply dismisses
 * the dialog in the standard way.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpLiDialogListener implements DialogInterface.OnClickListener {
    private ConfirmDialogListener owner;

    NoOpLiDialogListener( ConfirmDialogListener owner ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
