/*
 * Validates a file name typed on the save screen. If the name passes, it hands the name to the
 * board's saveAs and reopens the screen that asked for the save. Checks run in a fixed order:
 * illegal characters or spaces, more than one dot, an extension other than sgf, then an existing
 * file, and the first check that fails shows its own notice dialog. On success the step, file
 * name, move string, game info, marks and comments go as extras to the activity chosen by the
 * source field.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;

final class SysInputFilenameSaveClickListener implements View.OnClickListener {
	final SysInputFilenameActivity sysInputFilenameActivity;
	
	SysInputFilenameSaveClickListener(SysInputFilenameActivity sysInputFilenameActivity) {
		this.sysInputFilenameActivity = sysInputFilenameActivity;
	}
	@Override
	public void onClick(View v) {
		// Comments and marks are serialized before validation, so they are current even if the name
		// is later rejected.
		this.sysInputFilenameActivity.board.serializeComments();
		this.sysInputFilenameActivity.board.serializeMarks();
		String fileName = this.sysInputFilenameActivity.filenameField.getText().toString().trim();
		String extensionName = "";
		// These characters are rejected anywhere in the name; a space is rejected by the else
		// branch below, while a dot is allowed and counted.
		String forbid = "`~!@#$%^&*();':|<>,/?[]\\+=\"" + '\r' + '\n' + '\t';
		boolean error = false;
		int dotCount = 0;
		for(int i = 0;i < fileName.length();i++) {
			char ch = fileName.charAt(i) ;
			// The scan stops at the first bad character, so dotCount and extensionName are only
			// complete when error stays false.
			if(ch != ' ') {
				boolean illegal = false;
				for(int j = 0;j < forbid.length();j++) {
					if(ch == forbid.charAt(j)) {
						illegal = true;
						break;
					}
				}
				if(illegal) {
					error = true;
					break;
				}
			} else {
				error = true;
				break;
			}
			// Every character after the first dot builds the extension. For example, "game.sgf"
			// gives dotCount 1 and extension "sgf", while "a.b.sgf" gives dotCount 2 and extension
			// "bsgf".
			if(ch == '.')dotCount++;
			else if(dotCount > 0)extensionName += ch;
		}
		// The full path is built before the checks so the existence test below can use it, and it
		// is stored on the activity even when the name is rejected.
		this.sysInputFilenameActivity.filePath = Environment.getExternalStorageDirectory().toString();
		this.sysInputFilenameActivity.filePath += "/FendeTro/Qipu/" + fileName;
		File targetFile = new File(this.sysInputFilenameActivity.filePath);
		if(error) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.sysInputFilenameActivity);
			builder.setTitle(this.sysInputFilenameActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.sysInputFilenameActivity.getResources().getString(R.string.sys_filename01));
			builder.setPositiveButton("OK", new DismissHyDialogListener(this));
			builder.show();
		} else if(dotCount > 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.sysInputFilenameActivity);
			builder.setTitle(this.sysInputFilenameActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.sysInputFilenameActivity.getResources().getString(R.string.sys_filename02));
			builder.setPositiveButton("OK", new IgnoreHyDialogListener(this));
			builder.show();
		} else if(!"sgf".equals(extensionName)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.sysInputFilenameActivity);
			builder.setTitle(this.sysInputFilenameActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.sysInputFilenameActivity.getResources().getString(R.string.sys_filename03));
			builder.setPositiveButton("OK", new NeutralHyDialogListener(this));
			builder.show();
		} else if(targetFile.exists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.sysInputFilenameActivity);
			builder.setTitle(this.sysInputFilenameActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.sysInputFilenameActivity.getResources().getString(R.string.sys_filename04));
			builder.setPositiveButton("Yes", new SaveAndOpenRecordListener(this));
			builder.setNegativeButton("No", new CancelHyDialogListener(this));
			builder.show();
		} else {
			this.sysInputFilenameActivity.board.saveAs(fileName);
			this.sysInputFilenameActivity.fileName = fileName;
			Intent intent = new Intent();
			// Source 1 returns to RecordActivity, source 2 to RecordInputActivity with the
			// Position extra, and any other value to RecordInputMIDActivity.
			if(this.sysInputFilenameActivity.source == 1) {
				intent.setClass(this.sysInputFilenameActivity, RecordActivity.class);
			} else if(this.sysInputFilenameActivity.source == 2) {
				intent.setClass(this.sysInputFilenameActivity, RecordInputActivity.class);
				intent.putExtra("Position", this.sysInputFilenameActivity.position);
			} else {
				intent.setClass(this.sysInputFilenameActivity, RecordInputMIDActivity.class);
			}
			intent.putExtra("Step", this.sysInputFilenameActivity.step);
			intent.putExtra("FileName", this.sysInputFilenameActivity.fileName);
			intent.putExtra("StepInfo", this.sysInputFilenameActivity.board.moveString);
			intent.putExtra("HeadInfo", this.sysInputFilenameActivity.board.gameInfo);
			intent.putExtra("MarkInfo", this.sysInputFilenameActivity.board.serializedMarks);
			intent.putExtra("Comments", this.sysInputFilenameActivity.board.serializedComments);
			this.sysInputFilenameActivity.startActivity(intent);
			this.sysInputFilenameActivity.finish();
		}
	}
}
