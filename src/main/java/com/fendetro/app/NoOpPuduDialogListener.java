/*
 * Dialog button handler that ignores its click, so pressing the button only has the AlertDialog's
 * standard effect of closing the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpPuduDialogListener implements DialogInterface.OnClickListener {
    private PuduNoSlideCActivity activity;

    NoOpPuduDialogListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
