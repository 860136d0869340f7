/*
 * Dialog button handler whose click does nothing, so pressing it changes no app state; it is
 * created with a ProblemsLocalDbListener as owner.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// 对话框按钮 — 空操作
final class CommentDialogNoOpListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    private ProblemsLocalDbListener owner;

    CommentDialogNoOpListener(ProblemsLocalDbListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
