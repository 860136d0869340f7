/*
 * Dialog button listener holding an AdviceSubmitClickListener whose click handler is empty, so the
 * button only closes the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class LockTimeOkListener implements DialogInterface.OnClickListener {
    private AdviceSubmitClickListener owner;

    LockTimeOkListener(AdviceSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
