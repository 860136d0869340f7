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
        // At the last step the click does nothing and no redraw happens.
        if (activity.board.moveIndex < activity.board.board.moveCount) {
            activity.board.moveIndex += 10;
            // Clamped to stepCount: step 95 of 100 goes to 105, then to 100.
            activity.board.moveIndex = activity.board.moveIndex > activity.board.board.moveCount ? activity.board.board.moveCount : activity.board.moveIndex;
            activity.board.postInvalidate();
            activity.refreshInfoText();
        }
    }
}
