/*
 * Dialog button handler that finishes the owning listener's activity whichever button or dialog
 * triggered the click.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QuitClickListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    QuitClickListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.owner.activity.finish();
    }
}
