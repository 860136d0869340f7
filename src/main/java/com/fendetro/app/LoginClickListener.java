/*
 * Performs a login on click by opening a SocketClient to userData.serverId and building the
 * request from the user ID and hashed password fields. It sends that request, reads one reply and
 * disconnects. A reply longer than two characters is split on commas into passCode, userClass and
 * memberDate, stamped with a check time, saved through userData.saveConfig and summarised in a
 * dialog. A two-character reply is a status code that selects which notice dialog to show, and
 * unmatched codes show nothing. All results are written into the activity's shared userData.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LoginClickListener implements View.OnClickListener {
    final SysLoginActivity activity;
    LoginClickListener( SysLoginActivity sysLoginActivity ) {
        this.activity = sysLoginActivity;
    }

    @Override
    public final void onClick(View view) {

        SocketClient socketclient = new SocketClient();
        // A new SocketClient is created per click. connect returns an int status: 1 means
        // connected, -3 shows nothing, and any other value brings up the offline notice.
        int connectResult = socketclient.connect( this.activity.userData.serverId );
        if( connectResult == 1 ) {
            IdGenerator idGenerator = new IdGenerator();
            // The user ID is trimmed, but the password field is used as typed.
            this.activity.userData.userId = this.activity.userIdField.getText().toString().trim();
            // The stored password is the fixed prefix followed by the hash of that prefix plus the
            // typed text, so the typed text itself is not placed in userData.
            this.activity.userData.password = "zp" + idGenerator.hash( "zp" + this.activity.passwordField.getText().toString() );
            // The reply-derived fields are reset first, so any path that does not parse a success
            // reply leaves passCode and memberDate empty and userClass at 0.
            this.activity.userData.passCode = "";
            this.activity.userData.memberDate = "";
            this.activity.userData.userClass = 0;
            // E5 is the fallback result. It is kept when send fails or receive returns null, and
            // it replaces a reply under 2 characters. It matches none of the codes checked below,
            // so no dialog appears.
            String result = "E5";
            String heading = this.activity.userData.buildAuthString( 1000 );
            if( socketclient.send( heading + "," ) ) {
                byte[] response = socketclient.receive();
                if( null != response ) {
                    result = new String( response );
                    if( result.length() < 2 ) {
                        result = "E5";
                    }
                }
            }
            // The socket is closed before any parsing or dialog, on every path once connect has
            // succeeded.
            socketclient.disconnect();
            // More than 2 characters is a success reply, and exactly 2 is treated as a status
            // code.
            if( result.length() > 2 ) {
                int field= 0;
                String memberDateField = "";
                String passCodeField = "";
                String classField = "";

                // Reply is "passCode,userClass,memberDate"
                for( int i=0; i<result.length(); i++ ) {
                    // Each comma moves to the next field and is not copied. For example, P1,2,AB
                    // gives passCode P1, class 2 and memberDate AB, and any text after a third
                    // comma is dropped.
                    if( result.charAt( i ) == ',' ) {
                        field++;
                        continue;
                    }

                    switch( field ) {
                        case 0:  passCodeField += result.charAt( i );  break;
                        case 1:  classField += result.charAt( i );     break;
                        case 2:  memberDateField += result.charAt( i );     break;
                        default:  break;
                    }
                }

                if( classField.length() > 0 ) {
                    // parseInt throws NumberFormatException on a non-numeric class field, and it
                    // is not caught here.
                    this.activity.userData.userClass = Integer.parseInt( classField );
                }

                if( memberDateField.length() > 0 ) {
                    this.activity.userData.memberDate = memberDateField;
                }

                // passCode is always overwritten, even with an empty string when the reply starts
                // with a comma.
                this.activity.userData.passCode = passCodeField;

                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                Date date = new Date();
                String ds = sdf.format( date );
                // checkDate records the local time of this login in the pattern above, before
                // saveConfig writes the updated userData.
                this.activity.userData.checkDate = ds;
                this.activity.userData.saveConfig();
                this.activity.userData.decodeMemberFlags();
                AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                builder.setTitle( this.activity.getResources().getString(R.string.sys_notice) );
                String rspMsg = this.activity.getResources().getString(R.string.sys_loginsuc);
                rspMsg += this.activity.getResources().getString(R.string.sys_userid) + "[ " + this.activity.userData.userId + " ]\n";
                rspMsg += this.activity.getResources().getString(R.string.sys_userclass) + "[ " + this.activity.userData.getMemberTypeName() + " ]\n";
                // The validity line appears only for a member date longer than 16 characters, and
                // it shows the first 10 characters.
                if( this.activity.userData.memberDate.length() > 16 ) {
                    rspMsg += this.activity.getResources().getString( R.string.sys_valid ) + "[ " + this.activity.userData.memberDate.substring( 0, 10 ) + " ]\n";
                    int expiryValue = this.activity.userData.memberDaysLeft();
                    // A positive memberDaysLeft shows the remaining day count, while zero or a
                    // negative value shows the sys_yidaoqi text instead.
                    if( expiryValue > 0 ) {
                        rspMsg += this.activity.getResources().getString( R.string.sys_memberdate ) + "[ " + this.activity.getResources().getString( R.string.sys_haiyou ) + expiryValue + this.activity.getResources().getString( R.string.sys_day ) + "]\n";
                    } else {
                        rspMsg += this.activity.getResources().getString( R.string.sys_memberdate ) + "[ " + this.activity.getResources().getString( R.string.sys_yidaoqi ) + " ]\n";
                    }
                }
                rspMsg += "\n" + this.activity.getResources().getString(R.string.sys_binding1);
                builder.setMessage(rspMsg);
                builder.setPositiveButton("OK", new BtFinishListener(this));
                builder.show();
            } else {
                // The codes are tested in order, and E0, E1 and E2 all share the same system-error
                // message.
                if( ("E0".equals( result ) || "E1".equals( result ) || "E2".equals( result )) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle( this.activity.getResources().getString( R.string.sys_notice ) );
                    builder.setMessage( this.activity.getResources().getString( R.string.sys_errsystem ) );
                    builder.setPositiveButton("OK", new BtDismissListenerSeven(this));
                    builder.show();
                } else if( ("EA".equals( result )) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle( this.activity.getResources().getString(R.string.sys_newversion) );
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.sys_upgrade), new BtUpdateListener(this));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.sys_cancel), new BtDismissListenerFour(this));
                    builder.show();
                } else if( ("E3".equals( result )) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle( this.activity.getResources().getString( R.string.sys_notice ) );
                    builder.setMessage( this.activity.getResources().getString( R.string.sys_erruserid ) );
                    builder.setPositiveButton("OK", new BtDismissListenerThree(this));
                    builder.show();
                } else if( ("EC".equals( result )) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle( this.activity.getResources().getString( R.string.sys_notice ) );
                    builder.setMessage( this.activity.getResources().getString( R.string.sys_errpasswd ) );
                    builder.setPositiveButton("OK", new BtDismissListenerSix(this));
                    builder.show();
                } else if( ("XZ".equals( result )) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle( this.activity.getResources().getString( R.string.sys_notice ) );
                    builder.setMessage( this.activity.getResources().getString( R.string.sys_lockstatus ) );
                    builder.setPositiveButton("OK", new BtDismissListenerFive(this));
                    builder.show();
                } else if( (result.charAt( 0 ) == 'X') && (result.charAt( 1 ) >= '0') && (result.charAt( 1 ) <= '9') ) {
                    int lockLevel = result.charAt( 1 ) - '0';
                    int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
                    AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
                    builder.setTitle(this.activity.getResources().getString( R.string.sys_notice ) );
                    builder.setMessage( this.activity.getResources().getString( R.string.sys_locktime1 ) + lockLevel + this.activity.getResources().getString( R.string.sys_locktime2 ) + lockMinutes + this.activity.getResources().getString( R.string.sys_locktime3 ) );
                    builder.setPositiveButton("OK", new BtDismissListenerTwo(this));
                    builder.show();
                }
            }
        } else {
            // -3 is the one failed-connect status that shows no dialog.
            if( connectResult != -3 ) {
                AlertDialog.Builder lbuilder = new AlertDialog.Builder( this.activity );
                lbuilder.setTitle( this.activity.getResources().getString( R.string.sys_notice ) );
                lbuilder.setMessage( this.activity.getResources().getString( R.string.sys_offline ) );
                lbuilder.setPositiveButton("OK", new BtDismissListener(this));
                lbuilder.show();
            }
        }
    }
}
