/*
 * Once the notice is acknowledged, returns to RecordActivity when source is 1, or
 * RecordInputMIDActivity otherwise. It hands back the activity's existing step, file name and
 * board data, then finishes the list screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class SgfNoFilesOkListener implements DialogInterface.OnClickListener {
    private SgfFileListActivity activity;

    SgfNoFilesOkListener(SgfFileListActivity sgfFileListActivity) {
        this.activity = sgfFileListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        if(activity.source==1)
            intent.setClass(activity, RecordActivity.class);
        else
            intent.setClass(activity, RecordInputMIDActivity.class);
        // Step is the activity's stored value, unlike the file-click path, which uses the loaded
        // board's move count.
        intent.putExtra("Step", activity.step);
        intent.putExtra("FileName", activity.fileName);
        intent.putExtra("StepInfo", activity.board.moveString);
        intent.putExtra("HeadInfo", activity.board.gameInfo);
        intent.putExtra("MarkInfo", activity.board.serializedMarks);
        intent.putExtra("Comments", activity.board.serializedComments);
        activity.startActivity(intent);
        activity.finish();
    }
}
