/*
 * Dialog button handler whose click does nothing, so pressing it changes no app state; it is
 * created with a ChangePwdClickListener as owner.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// 对话框按钮 — 空操作
final class CancelDialogNoOpListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    private ChangePwdClickListener owner;

    CancelDialogNoOpListener(ChangePwdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
