/*
 * Shows the problems menu and stores homework text. saveHomeworkHeader reads three header lines
 * into problem and saves them. saveHWToFile drops the first line, writes the rest to Homework.txt
 * and sets stepNumber from its line count. clearResults and nextstep then work on
 * problem.hwResult, one character per step, so saveHWToFile must run before them.
 */
package com.fendetro.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProblemsActivity extends Activity {

public AppConfig problem = new AppConfig();

public int lineNumber;
public int stepNumber;

/**
 * Shifts the low 8 bits of each character, highest first, into the low end of a 16-bit register;
 * whenever the bit pushed out of the top was set, the register is XORed with 0x1021. An empty
 * string gives 0, and the result is always in 0..0xFFFF.
 */
public static int crc16(String str){
int crc = 0x00000; int unit = 0x00000; int stor = 0x00000;
for(int i=0;i<str.length();i++){
for(int bit1=0x080;bit1>0;bit1>>=1){
stor = (crc & 0x08000);
unit = (crc << 1) | ((str.charAt(i)&bit1) > 0 ? 1 : 0);
crc = unit & 0x0ffff;
if(stor>0) crc ^= 0x01021;
}}
return crc;
}

/**
 * Returns the index just after the third newline, where the body starts: 6 when the header lines
 * are "T", "C" and "F". With fewer than three newlines it returns 0 and saves nothing, though the
 * first fields may already be overwritten.
 */
public final int saveHomeworkHeader(String str){
int lineStart = 0;
int lineIndex = 0;
for(int i=0;i<str.length();i++){
	if(str.charAt(i)=='\n'){
		if(lineIndex==0){
			problem.teacherInfo = str.substring(lineStart,i);
		}
		else if(lineIndex==1){
			problem.hwCode = str.substring(lineStart,i);
		}
		else if(lineIndex==2){
			problem.hwFinish = str.substring(lineStart,i);
			problem.saveConfig();
			return i+1;
		}
		lineStart = i+1;
		lineIndex++;
		}
}
return 0;
}

/**
 * Writes one '0' per step, marking every step unsolved.
 */
public final void clearResults(){
problem.hwResult = "";
for(int i=0;i<stepNumber;i++){
	problem.hwResult += "0";
}
problem.saveConfig();
}

/**
 * Returns the 1-based number of the first step still at '0', or stepNumber when there is none;
 * hwResult must be at least stepNumber long.
 */
public final int nextstep(){
	for(int i=0;i<stepNumber;i++){
		if(problem.hwResult.charAt(i)=='0') return i+1;
	}
	return stepNumber;
}

public final String saveHWToFile(String rcString){
int i;
stepNumber = 0;
int count = 0;
// count becomes the index after the first newline, and stepNumber counts the newlines after it.
// For a header line followed by two lines, each ending in a newline, stepNumber is 2 and only
// those two lines are saved; with no newline at all, the whole string is kept.
for(i=0;i<rcString.length();i++){
if(rcString.charAt(i)=='\n') {
	if(count==0) count = i+1;
	else stepNumber++;
}}
String temp = rcString.substring(count);

String path = Environment.getExternalStorageDirectory() + "/FendeTro/data";

File myFile = new File(path);
// mkdir makes only the last folder, so this works only when FendeTro already exists.
if(!myFile.exists()) myFile.mkdir();

myFile = new File(Environment.getExternalStorageDirectory() + "/FendeTro/data/Homework.txt");
FileOutputStream out = null;
try{
	out = new FileOutputStream(myFile);
	// The file is overwritten in GB2312; write errors are only printed, and temp is returned
	// either way.
	out.write(temp.getBytes("GB2312"));
}
catch(FileNotFoundException e){
	e.printStackTrace();
}
catch(IOException e){
	e.printStackTrace();
}
finally{
	if(out!=null){
		try{out.close();} catch(IOException e){e.printStackTrace();}
	}
}

return temp;
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

setContentView(R.layout.problemhome);
setTitle(getResources().getString(R.string.name_problem));

TextView textView = (TextView)findViewById(R.id.problemtext);
textView.setTextColor(Color.BLACK);
textView.setText(getResources().getString(R.string.name_problem));

Button button1 = (Button)findViewById(R.id.perror); 
button1.setOnClickListener(new ProblemsLocalDbListener(this));

Button button2 = (Button)findViewById(R.id.phomework);
button2.setOnClickListener(new ProblemsSubmitClickListener(this));

Button button3 = (Button)findViewById(R.id.psource);
button3.setOnClickListener(new ProblemsSourceOneClickListener(this));

Button button4 = (Button)findViewById(R.id.pskills);
button4.setOnClickListener(new ProblemsSourceTwoClickListener(this));

Button button5 = (Button)findViewById(R.id.ppattern);
button5.setOnClickListener(new ProblemsSourceThreeListener(this));

Button button6 = (Button)findViewById(R.id.ptesuji);
button6.setOnClickListener(new ProblemsSourceFourListener(this));

Button button7 = (Button)findViewById(R.id.pdifficult);
button7.setOnClickListener(new ProblemsSourceFiveListener(this));
}
}
