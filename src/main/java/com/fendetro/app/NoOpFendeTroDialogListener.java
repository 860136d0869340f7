/*
 * Dialog button handler with an empty onClick, so the button press only dismisses the AlertDialog
 * as standard buttons do.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpFendeTroDialogListener implements DialogInterface.OnClickListener {
    private FendeTroActivity activity;

    NoOpFendeTroDialogListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
