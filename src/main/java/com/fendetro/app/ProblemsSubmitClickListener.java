/*
 * Fetches the user's homework from the server on click and opens the problem to work on. It
 * reloads settings and requires a nonempty userId. It then sends an auth string built from 2212,
 * plus the user id, through a SocketClient and decodes the reply as GB2312. Short replies are
 * status codes, each mapped to a notice dialog. Longer replies are homework, whose CRC decides
 * whether saved progress is kept before ProblemOneActivity opens with SourceFlag 7.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.UnsupportedEncodingException;

final class ProblemsSubmitClickListener implements View.OnClickListener {

	private ProblemsActivity activity;

	ProblemsSubmitClickListener(ProblemsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.problem.loadConfig();
		activity.problem.decodeMemberFlags();

		// Without a user id no request is made, and the dialog's button is handled by
		// ProblemsCancelListener.
		if (activity.problem.userId.length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(activity.getResources().getString(R.string.sys_notice));
			builder.setMessage(activity.getResources().getString(R.string.hw_login));
			builder.setPositiveButton("OK", new ProblemsCancelListener(activity));

			builder.show();
		} else {
			// Any one of the four membership flags counts. They are set by decodeMemberFlags just
			// above, so that call must come before this line.
			boolean homework = (activity.problem.allAccessMember || activity.problem.experienceMember || activity.problem.questionBankMember || activity.problem.studentMember);
			SocketClient socketclient = new SocketClient();
			// A result of 1 proceeds with the request. -3 ends with no dialog, and any other value
			// shows the offline notice.
			int result = socketclient.connect(activity.problem.serverId);

			if (result == 1) {
				byte[] data = null;
				String value;
				String reqmess = activity.problem.buildAuthString(2212);

				reqmess += ",";
				reqmess += activity.problem.userId;

				// Every failure here collapses to "E5": a failed send, a null reply, a reply under
				// two characters or an unsupported charset. "E5" matches none of the named codes
				// below and, at length 2, lands in the generic exception notice. The two-character
				// minimum also keeps charAt(1) in range.
				if (socketclient.send(reqmess)) {
					data = socketclient.receive();
					if (data != null) {
						try {
							value = new String(data, "GB2312");
							if (value.length() < 2)
								value = "E5";
						}

						catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							value = "E5";
						}
					} else
						value = "E5";
				} else
					value = "E5";

				// The socket is closed once the reply is read; it is closed again at the end of
				// the method.
				socketclient.disconnect();

				// E1 to E4, EA and XZ each map to one notice dialog; E2 and E3 show the same
				// message text with different button listeners.
				if ("E1".equals(value)) // "E1"
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.sys_errsystem));
					builder.setPositiveButton("OK", new ProblemsDismissListener(activity));

					builder.show();

				} else if ("E2".equals(value)) // "E2"
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.hw_nohomework));
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener7(activity));

					builder.show();
				} else if ("E3".equals(value)) // "E3"
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.hw_nohomework));
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener8(activity));

					builder.show();
				} else if ("E4".equals(value)) // "E4"
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.sys_errmember));
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener9(activity));

					builder.show();
				} else if ("EA".equals(value)) // "EA"
				{
					// EA offers a choice: the positive button goes through
					// ProblemsSysUpdateListener, the negative one through
					// ProblemsNoOpDialogListener1.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_newversion));
					builder.setPositiveButton(activity.getResources().getString(R.string.sys_upgrade), new ProblemsSysUpdateListener(activity));
					builder.setNegativeButton(activity.getResources().getString(R.string.sys_cancel), new ProblemsNoOpDialogListener1(activity));

					builder.show();
				} else if ("XZ".equals(value)) // "XZ"
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.sys_lockstatus));
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener2(activity));

					builder.show();
				} else if (value.charAt(0) == 'X' && value.charAt(1) >= '0' && value.charAt(1) <= '9') // "X0" ~ "X9"
				{
					// For "X3" the level is '3' - '0' = 3, and LockTimeCalculator gives the lock
					// minutes for that level.
					int passlevel = value.charAt(1) - '0';
					int lockminute = LockTimeCalculator.minutesForLevel(passlevel);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					// Three resource strings with the level and the minute count placed between
					// them.
					String usermess = "" + activity.getResources().getString(R.string.sys_locktime1) + passlevel
							+ activity.getResources().getString(R.string.sys_locktime2) + lockminute
							+ activity.getResources().getString(R.string.sys_locktime3);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(usermess);
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener3(activity));

					builder.show();

				} else if (value.length() <= 10)
				{
					// Replies of up to ten characters that matched none of the codes above are
					// reported as an exception.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.sys_exception));
					builder.setPositiveButton("OK", new ProblemsNoOpDialogListener4(activity));

					builder.show();
				} else
				{
					boolean newhomework = false;
					// The CRC covers the whole reply, header included. A change marks the homework
					// as new and is kept in hwCrc for the next comparison.
					int crc = ProblemsActivity.crc16(value);

					if (activity.problem.hwCrc != crc) {
						activity.problem.hwCrc = crc;
						newhomework = true;
					}

					// saveHomeworkHeader returns the offset where the body starts, and only the
					// text from there on is written by saveHWToFile.
					int bodyStart = activity.saveHomeworkHeader(value);

					value = value.substring(bodyStart);
					activity.saveHWToFile(value);

					if (newhomework) {
						activity.clearResults();
						activity.lineNumber = 1;
					} else if (activity.problem.hwResult.length() < activity.stepNumber) {
						activity.clearResults();
						activity.lineNumber = 1;
					} else
						activity.lineNumber = activity.nextstep();

					// Users with no membership flag are reset to one line and one step and shown a
					// notice, but the problem screen still opens afterwards.
					if (homework == false) {
						activity.lineNumber = 1;
						activity.stepNumber = 1;

						AlertDialog.Builder builder = new AlertDialog.Builder(activity);

						builder.setTitle(activity.getResources().getString(R.string.sys_notice));
						builder.setMessage(activity.getResources().getString(R.string.sys_nonhomework));
						builder.setPositiveButton("OK", new ProblemsNoOpDialogListener5(activity));

						builder.show();
					}

					Intent intent = new Intent();
					intent.setClass(activity, ProblemOneActivity.class);

					intent.putExtra("SourceFlag", 7);
					// GPNumber carries the starting line and MaxNumber the step count, both after
					// any reset above.
					intent.putExtra("GPNumber", activity.lineNumber);
					intent.putExtra("MaxNumber", activity.stepNumber);

					activity.startActivity(intent);
				}
			} else if (result != -3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				builder.setTitle(activity.getResources().getString(R.string.sys_notice));
				builder.setMessage(activity.getResources().getString(R.string.sys_offline));
				builder.setPositiveButton("OK", new ProblemsNoOpDialogListener6(activity));

				builder.show();
			}

			// Runs on every path after a connect attempt, including the one that already
			// disconnected above.
			socketclient.disconnect();

		}

	}

}
