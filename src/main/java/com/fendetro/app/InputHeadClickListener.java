/*
 * Builds the game header from the SysInputHeadActivity text fields and stores it on the activity's
 * board. It then forwards the step, file name, moves, header, marks and comments to a record
 * screen and closes the input screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class InputHeadClickListener implements View.OnClickListener {
    private SysInputHeadActivity activity;

    InputHeadClickListener(SysInputHeadActivity sysInputHeadActivity) {
        this.activity = sysInputHeadActivity;
    }

    @Override
    public void onClick(View v) {
        // Plain assignment discards any earlier header text. Each field is trimmed and wrapped in
        // its tag, so an event typed as " Cup " becomes EV[Cup].
        activity.board.gameInfo="EV["+activity.evField.getText().toString().trim()+"]";
        activity.board.gameInfo += "DT[" + activity.dateField.getText().toString().trim() + "]";
        activity.board.gameInfo += "PB[" + activity.pbField.getText().toString().trim() + "]";
        activity.board.gameInfo += "PW[" + activity.pwField.getText().toString().trim() + "]";
        activity.board.gameInfo += "PC[" + activity.pcField.getText().toString().trim() + "]";
        activity.board.gameInfo += "RE[" + activity.reField.getText().toString().trim() + "]";
        Intent intent = new Intent();
        // Source 1 returns to RecordActivity; any other value goes to RecordInputMIDActivity.
        if(activity.source==1)
            intent.setClass(activity, RecordActivity.class);
        else
            intent.setClass(activity, RecordInputMIDActivity.class);
        intent.putExtra("Step", activity.step);
        intent.putExtra("FileName", activity.fileName);
        intent.putExtra("StepInfo", activity.board.moveString);
        intent.putExtra("HeadInfo", activity.board.gameInfo);
        intent.putExtra("MarkInfo", activity.board.serializedMarks);
        intent.putExtra("Comments", activity.board.serializedComments);
        activity.startActivity(intent);
        // Finishing removes the header screen from the back stack once the data has been handed
        // off.
        activity.finish();
    }
}
