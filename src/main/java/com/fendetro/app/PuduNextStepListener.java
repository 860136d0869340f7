/*
 * Replaces the current record screen with either a new PuduNoSlideCActivity holding one fewer step
 * or the plain Pudu screen. The choice depends on how long stepInfo is compared with beginStep.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduNextStepListener implements View.OnClickListener {
    private PuduNoSlideCActivity activity;

    PuduNextStepListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        // stepInfo is handled in 4-character blocks. For example, with beginStep 2 and length 12,
        // 12 > 8, so the last 4 characters are cut and the new screen gets 8. At length 8 the
        // condition fails and control falls back to the Pudu screen.
        if ( activity.stepInfo.length() > activity.beginStep * 4 ) {
            String trimmed = activity.stepInfo.substring( 0, activity.stepInfo.length() - 4 );
            Intent stepIntent = new Intent();
            stepIntent.setClass( activity, PuduNoSlideCActivity.class );
            stepIntent.putExtra( "StepInfo", trimmed );
            stepIntent.putExtra( "BeginStep", activity.beginStep );
            stepIntent.putExtra( "SideFlag", activity.sideFlag );
            activity.startActivity( stepIntent );
        } else {
            Intent backIntent = new Intent();
            // A fullScreen value of 0 returns to PuduActivity, and any other value returns to
            // PuduMIDActivity.
            if ( activity.tableView.settings.fullScreen == 0 ) {
                backIntent.setClass( activity, PuduActivity.class );
            } else {
                backIntent.setClass( activity, PuduMIDActivity.class );
            }
            activity.startActivity( backIntent );
        }
        // Both branches finish this activity, so the new screen replaces it instead of stacking on
        // top.
        activity.finish();
    }
}
