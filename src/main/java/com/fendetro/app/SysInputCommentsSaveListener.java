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

        // The data is saved before leaving, so the page that opens sees the new comment.
        activity.board.serializeComments();

        Intent intent01 = new Intent();

        // Source 1 goes back to RecordActivity, 2 to RecordInputActivity, and any other value to
        // RecordInputMIDActivity.
        if (activity.source == 1) {
            intent01.setClass(activity, RecordActivity.class);
        } else if (activity.source == 2) {
            intent01.setClass(activity, RecordInputActivity.class);
            // Only RecordInputActivity also gets its Position back.
            intent01.putExtra("Position", activity.position);
        } else {
            intent01.setClass(activity, RecordInputMIDActivity.class);
        }

        intent01.putExtra("Step", activity.step);
        intent01.putExtra("FileName", activity.fileName);
        intent01.putExtra("StepInfo", activity.board.moveString);
        intent01.putExtra("HeadInfo", activity.board.gameInfo);
        intent01.putExtra("MarkInfo", activity.board.serializedMarks);
        intent01.putExtra("Comments", activity.board.serializedComments);

        activity.startActivity(intent01);
        // The comment page is finished so Back does not return to the editor.
        activity.finish();
    }
}
