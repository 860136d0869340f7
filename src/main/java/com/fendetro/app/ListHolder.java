/*
 * Runs when a dialog choice is made for the selected row. It loads the config, connects to the
 * configured server and sends an authenticated request with code 1036 naming that row's entry. The
 * GB2312 reply is then read. Short codes pick a notice dialog: upgrade, lock, timed lock or
 * exception. A longer reply is parsed as a game record and opened in a record screen, finishing
 * the current activity.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

final class ListHolder implements DialogInterface.OnClickListener {
    final RecordItemClickListener owner;

    ListHolder(RecordItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder;
        AppConfig config=new AppConfig();
        config.loadConfig();
        SocketClient socketClient = new SocketClient();
        // Only status 1 proceeds to a request. -3 shows nothing at all, and every other status
        // shows the offline notice.
        int status = socketClient.connect(config.serverId);
        if(status ==1) {
            // The command is the auth string for code 1036, a comma, then the name at the selected
            // row, such as "<auth>,game1".
            String result,command = config.buildAuthString(1036)+
                    ","+owner.activity.names[this.owner.activity.selectedRow];
            // The default E5 survives a failed send, a null receive or an unsupported encoding, so
            // each of these ends in the exception notice.
            result="E5";
            if (socketClient.send(command)) {
                byte[] buff = socketClient.receive();

                if(buff == null) result="E5";
                else  try {
                    result = new String(buff,"GB2312");
                    // Replies shorter than two characters become E5. This guarantees the charAt(1)
                    // check below never reads past the end.
                    if(result.length()<2) result = "E5";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The connection is closed before any dialog or screen change, whatever the reply.
            socketClient.disconnect();
            // Replies are tested in order: EA, XZ, X followed by a digit, then any other reply of
            // two characters or fewer. A reply such as X3 therefore hits the timed lock branch
            // before the length test, while E5 falls through to the exception notice.
            if("EA".equals(result)){
                builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle(owner.activity.getResources().getString(R.string.sys_newversion));
                builder.setPositiveButton(owner.activity.getResources().getString(R.string.sys_upgrade), new ListUpdateDialogListener(this));
                builder.setNegativeButton(owner.activity.getResources().getString(R.string.sys_cancel), new ListDismissListenerD(this));
                builder.show();
            }
            else if("XZ".equals(result)) {
                //locked status
                builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle(owner.activity.getResources().getString(R.string.sys_notice));
                builder.setMessage(owner.activity.getResources().getString(R.string.sys_lockstatus));
                builder.setPositiveButton("OK", new ListDialogListener(this));

                builder.show();
            }else if((result.charAt(0)=='X')
                    &&(result.charAt(1)>='0')&&(result.charAt(1)<='9')) {
                //timed lock status
                int level=result.charAt(1)-'0';
                // X followed by one digit, such as X3, gives level 3 and the table value for level
                // 3, both shown in the message.
                int minutes=LockTimeCalculator.minutesForLevel(level);
                builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle(owner.activity.getResources().getString(R.string.sys_notice));
                builder.setMessage(owner.activity.getResources().getString(R.string.sys_locktime1)
                        +level+owner.activity.getResources().getString(R.string.sys_locktime2)
                        +minutes+owner.activity.getResources().getString(R.string.sys_locktime3));
                builder.setPositiveButton("OK", new ListDismissListenerB(this));

                builder.show();
            }else if(result.length()<=2){
                //exception status
                builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle(owner.activity.getResources().getString(R.string.sys_notice));
                builder.setMessage(owner.activity.getResources().getString(R.string.sys_exception));
                builder.setPositiveButton("OK", new ListDismissListenerC(this));

                builder.show();
            }else{
                // Anything longer than two characters that matched no code is treated as game
                // record text and parsed into a fresh board.
                WeiqiBoard board = new WeiqiBoard();
                board.parseSgf(result);
                Intent intent = new Intent();
                if (owner.activity.source == 1)
                    intent.setClass(owner.activity, RecordActivity.class);
                else
                    intent.setClass(owner.activity, RecordInputMIDActivity.class);
                intent.putExtra("Step", board.moveCount);
                intent.putExtra("StepInfo", board.moveString);
                // The file name is empty because the record came from the server rather than a
                // local file.
                intent.putExtra("FileName", "");
                intent.putExtra("HeadInfo", board.gameInfo);
                intent.putExtra("MarkInfo", board.serializedMarks);
                intent.putExtra("Comments", board.serializedComments);
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
        }else if(status !=-3){
            builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle(owner.activity.getResources().getString(R.string.sys_notice));
            builder.setMessage(owner.activity.getResources().getString(R.string.sys_offline));
            builder.setPositiveButton("OK", new ListDismissListener(this));

            builder.show();
        }
    }
}
