/*
 * Sets up the feedback screen: loads AppConfig, then wires the send button to
 * AdviceSubmitClickListener and the FAQ button to AdviceFaqClickListener, both given this
 * activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class SysAdviceActivity extends Activity {
    AppConfig settings;
    EditText adviceInput = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advice);

        adviceInput = (EditText) findViewById(R.id.advice);

        settings = new AppConfig();
        settings.loadConfig();

        Button adviceButton = (Button) findViewById(R.id.advice_send);
        adviceButton.setOnClickListener(new AdviceSubmitClickListener(this));

        Button qaButton = (Button) findViewById(R.id.advice_faq);
        qaButton.setOnClickListener(new AdviceFaqClickListener(this));
    }
}
