/*
 * Handles a first confirmation by showing a second Yes/No notice dialog on the owning listener's
 * activity. Yes goes to LockStatusDialogListener and No to NoOpLiDialogListener, each given this
 * listener as owner.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final RecordItemClickListener host;

    ConfirmDialogListener(RecordItemClickListener owner) {
        this.host = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(host.activity);
        builder.setTitle(host.activity.getResources().getString(R.string.sys_notice));
        builder.setMessage(host.activity.getResources().getString(R.string.mygame_confirm));
        builder.setPositiveButton("Yes", new LockStatusDialogListener(this));
        builder.setNegativeButton("No", new NoOpLiDialogListener(this));
        builder.show();
    }
}
