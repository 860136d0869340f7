/*
 * Dialog button handler that re-enables the keyguard, runs FendeTroActivity.exitApp on the
 * activity, and then ends the process.
 */
package com.fendetro.app;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;

final class ExitAppDialogListener implements DialogInterface.OnClickListener {
    private FendeTroActivity activity;

    ExitAppDialogListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        KeyguardManager keyguard = (KeyguardManager)activity.getSystemService( Context.KEYGUARD_SERVICE );
        // This must come before exitApp and System.exit, because System.exit(0) ends the process
        // and no later step would run.
        reactivateKeyguard( keyguard );
        FendeTroActivity.exitApp( activity );
        System.exit( 0 );
    }

    private void reactivateKeyguard( KeyguardManager mgr ) {
        // The lock object from newKeyguardLock is what reenableKeyguard is called on.
        KeyguardManager.KeyguardLock lock = mgr.newKeyguardLock( "" );
        lock.reenableKeyguard();
    }
}
