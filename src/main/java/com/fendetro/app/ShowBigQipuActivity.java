/*
 * Shows a game position in a TableInputView on its own screen. The intent supplies the centre
 * point, move count and moves; with no StepInfo the board is cleared. The view's stone modes are
 * switched off, the number button is handled by ToggleBigQipuListener, and the back key or the end
 * of a touch closes the screen.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class ShowBigQipuActivity extends Activity {
    private String sgfBuffer = "";
    TableInputView tableInput;
    private TextView inputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tableqipu);

        setTitle(getResources().getString(R.string.name_bigqipu));

        tableInput = (TableInputView) findViewById(R.id.tableinput);
        inputText = (TextView) findViewById(R.id.inputtext);

        Intent intent = getIntent();

        // The Position extra is written into centerPoint as given.
        tableInput.centerPoint = intent.getIntExtra("Position", 0);
        tableInput.moveCount = intent.getIntExtra("Step", 0);
        sgfBuffer = intent.getStringExtra("SgfBuffer");

        String moveInfo = intent.getStringExtra("StepInfo");

        // A missing StepInfo gives an empty board instead of passing null to setMoves.
        if (moveInfo == null)
            tableInput.board.clear();
        else
            tableInput.board.setMoves(moveInfo);

        // Stone placing and both added-stone flags are cleared for this screen.
        tableInput.placingStones = false;
        tableInput.addBlack = false;
        tableInput.addWhite = false;

        inputText.setText("");

        Button numberButton = (Button) findViewById(R.id.qipu_number);

        numberButton.setOnClickListener(new ToggleBigQipuListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Down, move and cancel are ignored; any other action, such as lifting the finger, closes
        // the screen, so one tap dismisses it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE){
            return false;
        }
        else{
            finish();
            return super.onTouchEvent(event);
        }
    }
}
