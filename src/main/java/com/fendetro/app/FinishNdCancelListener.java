/*
 * Dialog button handler that ends the owning listener's activity through finish(), regardless of
 * which dialog button was pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FinishNdCancelListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    FinishNdCancelListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.owner.activity.finish();
    }
}
