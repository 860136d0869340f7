/*
 * Saves the edited comment for the current move and returns to the screen chosen by source. It
 * writes the input text into the board's comments array and calls serializeComments. It then
 * launches the target activity with step, file name, moves, game info, marks and comments, and
 * finishes itself.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 保存评论:将输入框内容写入当前手的评论,再按来源跳回对应页面
final class SysInputCommentsSaveListener implements View.OnClickListener {

    private SysInputCommentsActivity activity;

    SysInputCommentsSaveListener(SysInputCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The step index must be inside comments, or this write throws.
        activity.board.comments[activity.step] = activity.inputField.getText().toString();

        activity.board.serializeComments();

        Intent intent = new Intent();

        // Source 1 goes to RecordActivity, 2 goes to RecordInputActivity with Position, and any
        // other value, 0 included, goes to RecordInputMIDActivity.
        if (activity.source == 1) {
            intent.setClass(activity, RecordActivity.class);
        } else if (activity.source == 2) {
            intent.setClass(activity, RecordInputActivity.class);
            intent.putExtra("Position", activity.position);
        } else {
            intent.setClass(activity, RecordInputMIDActivity.class);
        }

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
