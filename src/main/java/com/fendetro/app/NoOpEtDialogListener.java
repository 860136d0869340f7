/*
 * Dialog button handler whose click does nothing, so pressing it has only the AlertDialog button's
 * standard effect of dismissing the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpEtDialogListener implements DialogInterface.OnClickListener {
    private AboutDialogListener owner;

    NoOpEtDialogListener( AboutDialogListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
