/*
 * Lists the files in the FendeTro/Qipu folder on external storage and passes row taps to
 * SgfFileClickListener. The step, file name, moves, header, comments and marks arrive as intent
 * extras into a fresh WeiqiBoard, and the back key sends them all on to RecordActivity when source
 * is 1 or to RecordInputMIDActivity otherwise, so the game record survives the trip through this
 * screen. With no files, only a dialog is shown.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgfFileListActivity extends Activity {
    WeiqiBoard board;
    int step;
    int source;
    private int mode = 1;
    private int[] positions = new int[2048];
    File qipuDir;
    String fileName = "";

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemlist);

        board = new WeiqiBoard();

        Intent intent = getIntent();

        step = intent.getIntExtra("Step", 0);
        source = intent.getIntExtra("Source", 0);
        fileName = intent.getStringExtra("FileName");
        board.moveString = intent.getStringExtra("StepInfo");
        board.gameInfo = intent.getStringExtra("HeadInfo");
        board.serializedComments = intent.getStringExtra("Comments");
        board.serializedMarks = intent.getStringExtra("MarkInfo");

        qipuDir = new File(Environment.getExternalStorageDirectory() + "/FendeTro/Qipu/");

        // File.list returns null when the folder is missing or unreadable; that case counts as
        // zero files and shows the dialog.
        int listLength = qipuDir.list() == null ? 0 : qipuDir.list().length;

        if (listLength == 0) {
            AlertDialog.Builder infoDialog = new AlertDialog.Builder(this);
            infoDialog.setTitle(getResources().getString(R.string.sys_hasnofiles));
            infoDialog.setPositiveButton("OK",
                    new SgfNoFilesOkListener(this));
            infoDialog.show();
        } else {

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();

            for (int i = 0; i < listLength; i++) {
                Map<String, String> map = new HashMap<String, String>();
                // Each row shows a file name in the order File.list returns, which is not
                // guaranteed; the second line is left empty.
                map.put("Name", qipuDir.list()[i]);
                map.put("Title", "");

                list.add(map);
            }

            SimpleAdapter listAdapter =
                    new SimpleAdapter(this, list, android.R.layout.simple_list_item_2,
                            new String[] {"Name", "Title"},
                            new int[] {android.R.id.text1, android.R.id.text2});

            ListView lv = (ListView) findViewById(R.id.ItemListView);

            lv.setAdapter(listAdapter);

            lv.setOnItemClickListener(new SgfFileClickListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (source == 1)
                intent.setClass(this, RecordActivity.class);
            else
                intent.setClass(this, RecordInputMIDActivity.class);

            // The same extras are sent back so the calling screen can rebuild its state.
            intent.putExtra("Step", step);
            intent.putExtra("FileName", fileName);
            intent.putExtra("StepInfo", board.moveString);
            intent.putExtra("HeadInfo", board.gameInfo);
            intent.putExtra("MarkInfo", board.serializedMarks);
            intent.putExtra("Comments", board.serializedComments);

            startActivity(intent);
            // finish removes this screen so going back does not return to it.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
