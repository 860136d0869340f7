/*
 * Each click steps the board's move-number display mode through 0, 1 and 2 and then asks the board
 * to redraw.
 */
package com.fendetro.app;

import android.view.View;

final class CycleQipuModeListener implements View.OnClickListener {
    private QipuActivity activity;

    CycleQipuModeListener( QipuActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        // The modulo 3 wraps the mode, so 2 goes back to 0.
        this.activity.board.moveNumberMode = (this.activity.board.moveNumberMode + 1) % 3;
        this.activity.board.postInvalidate();
    }
}
