/*
 * Shows a two-line list built from a text passed in the intent, one row per line with a name and a
 * summary separated by commas, and hands row taps to RecordItemClickListener along with this
 * activity. The parsed names stay in the names array, indexed like the list rows.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordListActivity extends Activity {
    String listString = "";
    int source;
    private String listName = "";
    private String listSummary = "";
    /**
     * Fixed at 128 slots; the parser stops after 128 rows.
     */
    String[] names = new String[128];
    private String[] summaries = new String[128];
    int selectedRow;
    String replyText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemlist);

        Intent intent = getIntent();

        listString = intent.getStringExtra("ListString");
        source = intent.getIntExtra("Source", 0);

        // Every slot starts as an empty string because characters are appended with +=; a null
        // slot would otherwise begin with the text null.
        for (int i = 0; i < 128; i++){
            names[i] = "";
            summaries[i] = "";
        }

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        int charIndex = 0, rowIndex = 0;

        // For A,x then a newline then B,y two rows result; a final newline adds no empty row, but
        // an empty line in the middle gives a row with empty texts.
        while (charIndex < listString.length() && rowIndex < 128) {
            int fieldIndex = 0;
            while (charIndex < listString.length()) {
                // Commas only advance the field index: field 0 fills the name, field 1 the
                // summary, and text after a second comma is dropped.
                if (listString.charAt(charIndex) == ','){
                    fieldIndex ++;
                    charIndex ++;
                    continue;
                }
                if (listString.charAt(charIndex) == '\n')
                {charIndex ++; break;}

                switch (fieldIndex) {
                    case 0 :
                        names[rowIndex] += listString.charAt(charIndex);
                        break;
                    case 1 :
                        summaries[rowIndex] += listString.charAt(charIndex);
                        break;
                }

                charIndex ++;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("Name", names[rowIndex]);
            map.put("Title", summaries[rowIndex]);

            list.add(map);
            rowIndex ++;
        }

        SimpleAdapter listAdapter =
                new SimpleAdapter(this, list, android.R.layout.simple_list_item_2,
                        new String[] {"Name", "Title"},
                        new int[] {android.R.id.text1, android.R.id.text2});

        ListView lv = (ListView) findViewById(R.id.ItemListView);

        lv.setAdapter(listAdapter);

        lv.setOnItemClickListener(new RecordItemClickListener(this));
    }
}
