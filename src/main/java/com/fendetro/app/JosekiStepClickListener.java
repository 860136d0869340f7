/*
 * Handles a tap on the selected joseki entry. If the code has two or more characters, it opens
 * that entry's variation in PuduNoSlideCActivity and keeps this screen. Otherwise it goes down one
 * level by launching JosekiActivity with the entry's next code and finishing this one.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 布局项点击:局部码至少两位时打开过程谱,否则进入下一级布局页
final class JosekiStepClickListener implements View.OnClickListener {

    private JosekiActivity activity;

    JosekiStepClickListener(JosekiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no entries there is nothing to open.
        if (activity.count == 0) return;

        if (activity.josekiCode.length() >= 2) {
            Intent intent01 = new Intent();
            intent01.setClass(activity, PuduNoSlideCActivity.class);
            // currentIndex must be a valid index into variationCodes and nextCodes, or this lookup
            // throws.
            intent01.putExtra("StepInfo", activity.variationCodes[activity.currentIndex]);
            intent01.putExtra("BeginStep", 3);
            intent01.putExtra("SideFlag", 2);
            activity.startActivity(intent01);
        } else {
            Intent intent02 = new Intent();
            intent02.setClass(activity, JosekiActivity.class);
            intent02.putExtra("JCode", activity.nextCodes[activity.currentIndex]);
            // The chosen index is saved in firstStep or secondStep, by the new code's length,
            // before both are read into the intent; thirdStep passes through unchanged.
            if (activity.nextCodes[activity.currentIndex].length() == 1) activity.firstStep = activity.currentIndex;
            if (activity.nextCodes[activity.currentIndex].length() == 2) activity.secondStep = activity.currentIndex;
            intent02.putExtra("Joseki01", activity.firstStep);
            intent02.putExtra("Joseki02", activity.secondStep);
            intent02.putExtra("Joseki03", activity.thirdStep);
            activity.startActivity(intent02);
            activity.finish();
        }
    }
}
