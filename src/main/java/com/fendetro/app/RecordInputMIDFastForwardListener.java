/*
 * Jumps the board view forward ten moves, then schedules a repaint through postInvalidate and
 * refreshes the activity's info text so both show the new index.
 */
package com.fendetro.app;

import android.view.View;

// 快速前进按钮
final class RecordInputMIDFastForwardListener implements View.OnClickListener {

    private RecordInputMIDActivity activity;

    RecordInputMIDFastForwardListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // At the last move moveIndex equals moveCount, so the click does nothing.
        if (activity.boardView.moveIndex < activity.boardView.board.moveCount) {
            activity.boardView.moveIndex += 10;
            // Clamped to moveCount: step 95 of 100 goes to 105, then to 100.
            activity.boardView.moveIndex = activity.boardView.moveIndex > activity.boardView.board.moveCount ? activity.boardView.board.moveCount : activity.boardView.moveIndex;
            activity.boardView.postInvalidate();
            activity.refreshInfoText();
        }
    }
}
