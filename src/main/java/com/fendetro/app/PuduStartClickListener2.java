/*
 * Starts PuduNoSlideWActivity with the move list, step info, starting step, side flag and pudu
 * flag read from the PuduSelectActivity.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduStartClickListener2 implements View.OnClickListener {
    private PuduSelectActivity activity;

    PuduStartClickListener2(PuduSelectActivity puduSelectActivity) {
        this.activity = puduSelectActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PuduNoSlideWActivity.class);
        intent.putExtra("ListString", activity.moveList);
        intent.putExtra("StepInfo", activity.stepInfo);
        intent.putExtra("BeginStep", activity.beginStep);
        intent.putExtra("SideFlag", activity.sideFlag);
        intent.putExtra("PuduFlag", activity.puduFlag);
        activity.startActivity(intent);
        // Finishing the selection screen keeps Back from returning to it.
        activity.finish();
    }
}
