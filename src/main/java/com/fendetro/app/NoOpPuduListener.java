/*
 * Dialog button handler whose click does nothing, so the button press only closes the AlertDialog
 * through standard button dismissal.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoOpPuduListener implements DialogInterface.OnClickListener {
    private PuduNoSlideCActivity activity;

    NoOpPuduListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        // Intentionally empty
    }
}
