/*
 * Dialog button handler with an empty click method, so the press only dismisses the AlertDialog
 * through its standard button behaviour.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpPuduCancelListener implements DialogInterface.OnClickListener {
    private PuduNoSlideCActivity activity;

    NoOpPuduCancelListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
