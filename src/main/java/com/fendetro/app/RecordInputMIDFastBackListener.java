/*
 * Jumps the board view back ten moves, then schedules a repaint and refreshes the activity's info
 * text.
 */
package com.fendetro.app;

import android.view.View;

// 快速后退按钮
final class RecordInputMIDFastBackListener implements View.OnClickListener {

    private RecordInputMIDActivity activity;

    RecordInputMIDFastBackListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.boardView.moveIndex > 0) {
            // The index is floored at 0, so index 7 becomes -3 and then 0; at index 0 the click
            // does nothing.
            activity.boardView.moveIndex -= 10;
            activity.boardView.moveIndex = activity.boardView.moveIndex > 0 ? activity.boardView.moveIndex : 0;
            activity.boardView.postInvalidate();
            activity.refreshInfoText();
        }
    }
}
