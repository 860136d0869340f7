package com.fendetro.app;

import android.view.View;

// 逐手前进按钮
final class RecordInputMIDStepForwardListener implements View.OnClickListener {

    private RecordInputMIDActivity activity;

    RecordInputMIDStepForwardListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The step never passes moveCount; at the last move the click does nothing.
        if (activity.boardView.moveIndex < activity.boardView.board.moveCount) {
            activity.boardView.moveIndex++;
            // postInvalidate schedules a redraw of the board at the new step.
            activity.boardView.postInvalidate();
            activity.refreshInfoText();
        }
    }
}
