/*
 * Loads the SGF file tapped in the list into the activity's board. It then opens RecordActivity
 * when source is 1, or RecordInputMIDActivity otherwise, passing the loaded moves, header, marks
 * and comments, and finishes the list.
 */
package com.fendetro.app;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

final class SgfFileClickListener implements AdapterView.OnItemClickListener {
    private SgfFileListActivity activity;

    SgfFileClickListener(SgfFileListActivity sgfFileListActivity) {
        this.activity = sgfFileListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The directory is listed again on every click, so position must match the order of this
        // listing for the right file to be picked.
        activity.fileName=(activity.qipuDir.list())[position];
        String root = Environment.getExternalStorageDirectory().toString();
        // an empty name falls back to the untitled data file
        activity.board.loadFile(activity.fileName.length() > 0 ? root + "/FendeTro/Qipu/" + activity.fileName
                : root + "/FendeTro/Data/Untitled.sgf");
        Intent intent = new Intent();
        if(activity.source==1)
            intent.setClass(activity, RecordActivity.class);
        else
            intent.setClass(activity, RecordInputMIDActivity.class);
        // Step comes from the freshly loaded board's move count, not the activity's stored step.
        intent.putExtra("Step", activity.board.moveCount);
        intent.putExtra("FileName", activity.fileName);
        intent.putExtra("StepInfo", activity.board.moveString);
        intent.putExtra("HeadInfo", activity.board.gameInfo);
        intent.putExtra("MarkInfo", activity.board.serializedMarks);
        intent.putExtra("Comments", activity.board.serializedComments);
        activity.startActivity(intent);
        // Finishing removes the file list from the back stack.
        activity.finish();
    }
}
