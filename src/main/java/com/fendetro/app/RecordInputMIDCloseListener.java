/*
 * Dialog button handler that finishes the RecordInputMIDActivity it was given, so pressing that
 * button closes the screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// 对话框按钮 — 结束 activity 回到上一页（RecordInputMID 专用）
final class RecordInputMIDCloseListener implements DialogInterface.OnClickListener {

    private RecordInputMIDActivity activity;

    RecordInputMIDCloseListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
