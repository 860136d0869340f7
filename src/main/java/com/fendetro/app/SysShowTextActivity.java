package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SysShowTextActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtext);

        // Number picks the string showtext_<Number>: 0-6 FAQ, 20-31 readme, 50-53 English, 99 version.
        int number = getIntent().getIntExtra("Number", 0);
        // getIdentifier returns 0 when no showtext_<number> string exists, and setText(0) then
        // throws Resources.NotFoundException.
        int textId = getResources().getIdentifier("showtext_" + number, "string", getPackageName());

        TextView textView = (TextView) this.findViewById(R.id.showtext_view);
        textView.setTextSize(20);
        textView.setText(textId);
    }

}
