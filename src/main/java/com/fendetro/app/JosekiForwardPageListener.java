/*
 * Moves the joseki list forward by five entries by launching a new JosekiActivity with a higher
 * start index and finishing the current one. Only codes of one or two characters launch anything,
 * and the length picks whether Joseki02 or Joseki03 carries the new start.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 布局页向后翻页:起点加 5(不超过末项)并刷新当前布局页
final class JosekiForwardPageListener implements View.OnClickListener {

    private JosekiActivity activity;

    JosekiForwardPageListener(JosekiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The start is clamped to the last entry: with count 20, index 10 gives 15 and index 16
        // gives 19, since 22 exceeds 20; count 0 gives -1.
        int pageStart = activity.currentIndex + 6 > activity.count ? activity.count - 1 : activity.currentIndex + 5;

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
