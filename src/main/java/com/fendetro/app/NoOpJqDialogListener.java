/*
 * Dialog button handler that performs no action on click, leaving the AlertDialog's standard
 * dismissal as the only effect of pressing it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpJqDialogListener implements DialogInterface.OnClickListener {
    private AccountItemClickListener owner;

    NoOpJqDialogListener( AccountItemClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
