/*
 * Dialog button handler that finishes the NewsListActivity it was given, so pressing the button
 * closes that screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// 对话框按钮:结束 NewsListActivity
final class NewsListCloseListener2 implements DialogInterface.OnClickListener {

    private NewsListActivity activity;

    NewsListCloseListener2(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
