/*
 * Moves the joseki list back by five entries by launching a new JosekiActivity with a lower start
 * index and finishing the current one. The code length picks which extra carries that start:
 * Joseki02 for one character, Joseki03 for two.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 布局页向前翻页:起点减 5(不小于 0)并刷新当前布局页
final class JosekiBackPageListener implements View.OnClickListener {

    private JosekiActivity activity;

    JosekiBackPageListener(JosekiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The start is floored at 0, so index 3 gives 0 and index 12 gives 7.
        int pageStart = activity.currentIndex < 5 ? 0 : activity.currentIndex - 5;

        if (activity.josekiCode.length() == 1) {
            Intent intent01 = new Intent();
            intent01.setClass(activity, JosekiActivity.class);
            intent01.putExtra("JCode", activity.josekiCode);
            intent01.putExtra("Joseki01", activity.firstStep);
            intent01.putExtra("Joseki02", pageStart);
            intent01.putExtra("Joseki03", 0);
            activity.startActivity(intent01);
            activity.finish();
        }

        // At two characters secondStep is kept and Joseki03 moves instead; a code of any other
        // length starts no activity.
        if (activity.josekiCode.length() == 2) {
            Intent intent02 = new Intent();
            intent02.setClass(activity, JosekiActivity.class);
            intent02.putExtra("JCode", activity.josekiCode);
            intent02.putExtra("Joseki01", activity.firstStep);
            intent02.putExtra("Joseki02", activity.secondStep);
            intent02.putExtra("Joseki03", pageStart);
            activity.startActivity(intent02);
            activity.finish();
        }
    }
}
