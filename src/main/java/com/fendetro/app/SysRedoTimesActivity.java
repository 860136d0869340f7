/*
 * Lets the user pick the redo count from a spinner filled from R.array.redotimes, with the stored
 * value preselected. It attaches a selection listener and a confirm-button listener, both given
 * this activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class SysRedoTimesActivity extends Activity
{
	AppConfig settings = new AppConfig();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redotimes);

		// Must run before the setSelection call below, which reads redoTimes.
		settings.loadConfig();

		Spinner spinner = (Spinner) findViewById(R.id.redotimesspinner);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.redotimes, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// The stored count is 1-based and spinner positions are 0-based, so redoTimes 1 selects
		// the first entry.
		spinner.setSelection(settings.redoTimes - 1);
		spinner.setOnItemSelectedListener(new RedoTimesSpinnerListener(this));

		Button button = (Button) findViewById(R.id.redotime_button);
		button.setOnClickListener(new RedoTimesConfirmListener(this));
	}
}
