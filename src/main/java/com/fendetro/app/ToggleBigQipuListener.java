/*
 * Each click flips showMoveNumbers on the big board's table input and posts an invalidate so the
 * view redraws with the new setting.
 */
package com.fendetro.app;

import android.view.View;

final class ToggleBigQipuListener implements View.OnClickListener {
    private ShowBigQipuActivity activity;

    ToggleBigQipuListener( ShowBigQipuActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        this.activity.tableInput.showMoveNumbers = !this.activity.tableInput.showMoveNumbers;
        this.activity.tableInput.postInvalidate();
    }
}
