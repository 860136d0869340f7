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
        // At step 0 the click does nothing.
        if (activity.board.moveIndex > 0) {
            activity.board.moveIndex -= 10;
            // Clamped at 0: step 4 goes to -6, then to 0.
            activity.board.moveIndex = activity.board.moveIndex > 0 ? activity.board.moveIndex : 0;
            activity.board.postInvalidate();
            activity.refreshInfoText();
        }
    }
}
