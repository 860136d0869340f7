/*
 * Responds to a tap on a record row. It stores the row's position on the activity and shows a
 * dialog named after that record with load, delete and cancel buttons. Each of the three button
 * handlers is built from this listener, whose activity field is package-visible.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// 棋谱列表点击某一条：弹出操作选项对话框（载入/删除/取消）
final class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final RecordListActivity activity;

    RecordItemClickListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is stored on the activity before the dialog appears; position must also be a
        // valid index into names, used just below.
        activity.selectedRow = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.mygame_notice));
        builder.setMessage(
                activity.getResources().getString(R.string.mygame_qipu)
                + activity.names[position]
                + activity.getResources().getString(R.string.mygame_process));
        // Load goes on the positive button, delete on the neutral one and cancel on the negative
        // one.
        ListHolder listHolder = new ListHolder(this);
        builder.setPositiveButton(activity.getResources().getString(R.string.sys_load), listHolder);
        ConfirmDialogListener deleteListener = new ConfirmDialogListener(this);
        builder.setNeutralButton(activity.getResources().getString(R.string.sys_delete), deleteListener);
        RecordItemNoOpListener recordListCancelListener = new RecordItemNoOpListener(this);
        builder.setNegativeButton(activity.getResources().getString(R.string.sys_cancel2), recordListCancelListener);
        builder.show();
    }
}
