/*
 * Dialog button handler that calls finish() on the owning listener's activity, ignoring the dialog
 * and the button index.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    FinishDialogListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.owner.activity.finish();
    }
}
