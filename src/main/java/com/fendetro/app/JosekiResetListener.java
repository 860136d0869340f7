/*
 * Moves the joseki browser up one level by launching JosekiActivity with the code shortened by one
 * character and finishing this screen. The current index goes into the extra that the paging
 * listeners use for the level being left: Joseki02 for one character, Joseki03 for two.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 布局页"回退"按钮点击:根据局部码层级决定返回上一级布局页
final class JosekiResetListener implements View.OnClickListener {

    private JosekiActivity activity;

    JosekiResetListener(JosekiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Intent intent01 = new Intent();

        // An empty code or one longer than two characters matches neither branch, so the click
        // does nothing.
        if (activity.josekiCode.length() == 1) {
            intent01.setClass(activity, JosekiActivity.class);
            intent01.putExtra("JCode", "");
            intent01.putExtra("Joseki01", activity.firstStep);
            intent01.putExtra("Joseki02", activity.currentIndex);
            intent01.putExtra("Joseki03", activity.thirdStep);
            activity.startActivity(intent01);
            activity.finish();
        }

        if (activity.josekiCode.length() == 2) {
            intent01.setClass(activity, JosekiActivity.class);
            // Only the first character is kept, so code "ab" goes back to "a".
            intent01.putExtra("JCode", "" + activity.josekiCode.charAt(0));
            intent01.putExtra("Joseki01", activity.firstStep);
            intent01.putExtra("Joseki02", activity.secondStep);
            intent01.putExtra("Joseki03", activity.currentIndex);
            activity.startActivity(intent01);
            activity.finish();
        }
    }
}
