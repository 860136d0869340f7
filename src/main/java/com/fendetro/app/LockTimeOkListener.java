package com.fendetro.app;

import android.content.DialogInterface;

final class LockTimeOkListener implements DialogInterface.OnClickListener {
    private AdviceSubmitClickListener activity;

    LockTimeOkListener(AdviceSubmitClickListener adActivity) {
        this.activity = adActivity;
    }

    /**
     * Does nothing on click; the stored listener is never read here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
