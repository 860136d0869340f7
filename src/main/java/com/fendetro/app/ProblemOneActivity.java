/*
 * Runs a single Go problem screen. onCreate reads the source flag, problem number and related
 * extras from the intent, then gets the problem text from a local SQLite table, from a text file
 * under external storage or from a socket request, and passes it to parseProblem, which splits the
 * SGF variation tree into leaf branches. Each tap goes through onTouchEvent to tryMove, which
 * matches the growing move string against those branches, plays the stored reply and reports
 * whether the line continues, succeeded or failed. recordResult then logs the first outcome of the
 * screen to Local.db and, for homework, reports progress to the server. moveString, boardPrefix,
 * the branch tables and maxNumber are shared by these steps, so parseProblem must run before any
 * move is tried.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

/**
 * Holds all puzzle state in fields; the button and dialog listeners are each constructed with this
 * instance.
 */
public class ProblemOneActivity extends Activity {

	/* 用于显示题目和做题的画布 */
	ProblemTableView problemView;
	/* 题目来源参数 */
	// 来源标志 (Integer, SourceFlag)
	// 1~5=本地题库 6=服务器题目文件 7=作业 9=本地做错的题
	int sourceFlag = 1;
	// 子源编码 (String, SubCode)
	String subCode = "";
	// 谱头字符串参数 (String, PuduStr)
	String puduStr = "";
	// GP第几题?
	int gpNumber = 1;
	// 其他参数
	private int recordNumber = 1;
	// 该子源题目总数
	int maxNumber = 1;
	// 答题向下限定值(手数)
	int moveFloor = 0;
	// 问题参数
	int problemNumber = 1;
	/**
	 * Category passed to recordResult and used to choose the query column and server request;
	 * onCreate sets it to sourceFlag when that is below 9, and for source 9 reads it from
	 * Local.db.
	 */
	int bigClass = 1;
	/**
	 * Retry count read from column 4 of Local.db for source 9, shown in the status line against
	 * the configured redo limit.
	 */
	private int redoCount = 0;
	// 解题提示
	private String gameGuess = "";
	/**
	 * Created on the first sound and reused afterwards; playSound resets it before loading each
	 * file.
	 */
	private MediaPlayer mediaPlayer = null;
	// 变量
	private WeiqiBoard problemParser;
	/**
	 * Raw SGF text of the current problem; after a server request it may instead hold a short
	 * status reply such as E1, or X followed by a digit, which onCreate checks before parsing.
	 */
	String problemData = "";
	/**
	 * Move tokens decoded from the problem's setup stones; it is prepended to moveString whenever
	 * the board is redrawn, so the setup always replays before the player's moves.
	 */
	String boardPrefix = "";
	/**
	 * Variation tree from the first move on, with whitespace removed and a leading '(' added; the
	 * parenthesis position arrays index into this string.
	 */
	private String sgfText = "";
	/**
	 * Colour of the first move, taken from the SGF in parseProblem; tryMove uses it only while
	 * moveString is empty.
	 */
	private boolean blackTurn = true;
	boolean firstFlag = true;
	/**
	 * While true, tryMove places any legal stone without consulting the branch tables.
	 */
	boolean lookupDisabled = false;
	/**
	 * Cleared by the first recordResult call, so each screen logs or reports only one outcome.
	 */
	private boolean firstResult = true;
	private TextView statusText;

	/**
	 * Connection used for problem requests in onCreate and homework reports in recordResult; each
	 * use connects, sends, receives and disconnects in that order.
	 */
	SocketClient serverClient = null;
	
	// 手数 (Int[])
	int moveHistory[] = new int[400];
	// 记录长度 (Int)
	int historySize = 0;
	/**
	 * Rotation counters indexed by the number of moves already played: the counter picks which
	 * matching branch answers and then advances, so repeated tries at the same point cycle through
	 * the alternatives.
	 */
	private int[] branchCounters = new int[256];

	/**
	 * Reflects a coordinate letter across the 19-line board, so 'a' and 's' swap and 'c' becomes
	 * 'q'.
	 */
	private static char mirrorLetter(char ch) {
		return (char) ('a' + 's' - ch);
	}

	/**
	 * Tries the current player's stone at column x0, row y0 (letters 'a' to 's'). Returns 1 when
	 * play goes on, 2 when the chosen branch ends as correct, 3 when it ends as wrong or no branch
	 * matches, and 4 when the point is occupied or isIllegalMove refuses it. Moves are kept in
	 * moveString as four-character tokens: colour letter, two coordinate letters and a space.
	 */
	private int tryMove(char x0, char y0) {
		int resultCode;
		String nextPath;
		// 棋色
		char turn = 'B';
		// 判断棋子颜色
		if (moveString.length() == 0) {
			// With no moves made yet, the colour of the SGF's first move decides.
			if (blackTurn) {
				turn = 'B';
			} else {
				turn = 'W';
			}
		} else {
			// Otherwise the colour alternates from the last token, whose colour letter sits four
			// characters from the end; after "Bcd " the next stone is white.
			if (moveString.charAt(moveString.length() - 4) == 'B') {
				turn = 'W';
			} else {
				turn = 'B';
			}
		}
		// nextPath is the candidate move string; it replaces moveString only once the move is
		// accepted.
		nextPath = moveString + turn + x0 + y0 + " ";
		// Board cells are stored column-major with index = column * 19 + row, so 'c','d' maps to 2
		// * 19 + 3 = 41; a non-zero cell already holds a stone.
		if (problemView.game.board[(x0 - 'a') * 19 + y0 - 'a'] != 0) {
			// 重复落子
			resultCode = 4;
		} else if (problemView.game.isIllegalMove(turn, x0, y0)) {
			// 无气,不可落子
			resultCode = 4;
		} else {
			if (lookupDisabled) {
				// Records where the player's token starts within moveString, counted in tokens;
				// slot 0 of moveHistory stays unused because the counter is pre-incremented. For
				// nextPath "Bcd " the stored value is 0.
				moveHistory[++historySize] = nextPath.length() / 4 - 1;
				moveString = nextPath;
				resultCode = 1;
				problemView.game.setMoves(boardPrefix + moveString);
				problemView.postInvalidate();
			} else {
				// Once a result has been reached, onTouchEvent sets moveFloor above zero, and from
				// then on moves are free play with no branch lookup.
				if (moveFloor > 0) {
					moveHistory[++historySize] = nextPath.length() / 4 - 1;
					moveString = nextPath;
					resultCode = 1;
					problemView.game.setMoves(boardPrefix + moveString);
					problemView.postInvalidate();
				} else {
					// 在这里面实现题库功能
					String[] candidatePaths = new String[branchTotal];
					boolean[] candidateFlags = new boolean[branchTotal];
					int hitCount = 0;
					// Collects every branch whose move key begins with nextPath; candidateFlags
					// keeps each branch's RIGHT marker at the same index.
					for (int i = 0; i < branchTotal; i++) {
						if (branchKeys[i].length() >= nextPath.length()) {
							if (nextPath.equals(branchKeys[i].substring(0,
									nextPath.length()))) {
								candidatePaths[hitCount] = branchKeys[i];
								candidateFlags[hitCount] = branchRight[i];
								hitCount++;
							}
						}
					}
					// Picks among the matches. With two matches and a counter of 0, 1 and 2 at
					// this depth, the picks are the first, the second and then the first branch
					// again.
					if (hitCount > 0) {
						String selPath = candidatePaths[branchCounters[moveString
								.length() / 4]
								% hitCount];
						boolean selRight = candidateFlags[branchCounters[moveString
								.length() / 4]
								% hitCount];
						branchCounters[moveString.length() / 4]++;
						// More than one token remains in the branch after the player's move, so
						// the opponent's reply is appended and play continues.
						if (selPath.length() > nextPath.length() + 4) {
							// 后面还有棋，不是答案
							moveHistory[++historySize] = nextPath.length() / 4 - 1;
							moveString = nextPath;
							problemView.game.setMoves(boardPrefix + moveString);
							problemView.postInvalidate();
							// The player's stone is drawn, and the thread pauses 200 ms before the
							// reply is appended; onTouchEvent redraws the board with the reply
							// afterwards.
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// 接上应手
							moveString = nextPath + selPath.charAt(nextPath.length())
									+ selPath.charAt(nextPath.length() + 1)
									+ selPath.charAt(nextPath.length() + 2) + " ";
							resultCode = 1;
						} else if (selPath.length() == nextPath.length() + 4) {
							// Exactly one reply remains: it is appended, and the branch's RIGHT
							// marker chooses between result 2 and result 3.
							moveHistory[++historySize] = nextPath.length() / 4 - 1;
							moveString = nextPath;
							problemView.game.setMoves(boardPrefix + moveString);
							problemView.postInvalidate();
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// 接上最后的应手
							moveString = nextPath + selPath.charAt(nextPath.length())
									+ selPath.charAt(nextPath.length() + 1)
									+ selPath.charAt(nextPath.length() + 2) + " ";
							if (selRight) {
								// 恭喜,正确了
								resultCode = 2;
							} else {
								// 惜败,错误了
								resultCode = 3;
							}
						} else {
							// 已到分支末尾
							moveHistory[++historySize] = nextPath.length() / 4 - 1;
							// The branch ends on the player's own move, because the prefix match
							// guarantees the key is at least as long as nextPath; no reply is
							// added and the marker decides the result.
							moveString = nextPath;
							if (selRight) {
								// 恭喜,正确了
								resultCode = 2;
							} else {
								// 惜败,错误了
								resultCode = 3;
							}
						}
					} else {
						// No branch starts with this move, so the move is accepted and counted as
						// wrong.
						moveString = nextPath;
						moveHistory[++historySize] = nextPath.length() / 4 - 1;
						resultCode = 3;
					}
				}
			}
		}
		return resultCode;

	}

	/**
	 * Marks problem `position` (1-based) in hwResult. '0' means not done, '1' right and '2' wrong.
	 * Only a cell still at '0' is changed. Returns the number of non-'0' cells after the change,
	 * including this one, so the result is 1 after the first answer and maxNumber when all are
	 * answered.
	 */
	private int markCell(int position, boolean isCorrect) {
		// Builds the new flag string cell by cell over the first maxNumber characters, so hwResult
		// must be at least that long. Example: hwResult "0120" with position 1 answered correctly
		// gives "1120" and returns 3.
		int answeredCount = 0;
		String newFlags = "";
		for (int i = 0; i < maxNumber; i++) {
			char mark = problemView.problem.hwResult.charAt(i);
			if (i == position - 1 && mark == '0') {
				newFlags += isCorrect ? '1' : '2';
				answeredCount++;
			} else {
				newFlags += mark;
				answeredCount += (mark == '0' ? 0 : 1);
			}
		}
		// The new flags are saved through saveConfig at once, before any server report is sent.
		problemView.problem.hwResult = newFlags;
		problemView.problem.saveConfig();
		return answeredCount;
	}

	/**
	 * Splits a server reply into its first line, which is returned as the problem text to parse,
	 * and the remaining lines, which are written to ProbPudu.txt for loadProbPudu. maxNumber
	 * becomes the number of newlines after the first one. For "H\nA,1\nB,2\n" the header is "H",
	 * the file gets "A,1\nB,2\n" and maxNumber is 2.
	 */
	private String writeProblemFile(String raw) {
		File f;
		FileOutputStream fos = null;
		// 统计原始字串中的换行符
		maxNumber = 0;
		int pos = 0;
		for (int i = 0; i < raw.length(); i++) {
			if (raw.charAt(i) == '\n') {
				// A newline at index 0 leaves pos at 0, so the next newline is taken as the end of
				// the header. With no newline at all, the header is empty and the file gets
				// everything after the first character.
				if (pos == 0) {
					pos = i;
				} else {
					maxNumber++;
				}
			}
		}
		String probStr = raw.substring(pos + 1);
		String head = raw.substring(0, pos);
		// 文件名指定:
		// ProbPudu.txt
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data");
		// Creates the data directory when it is absent, before the output stream opens the file.
		if (!f.exists()) {
			f.mkdir();
		}
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data/ProbPudu.txt");
		// 写题目文件
		try {
			// Write failures are only logged; the header is still returned and parsed.
			fos = new FileOutputStream(f);
			// Written in GB2312, the charset loadProbPudu reads it back in.
			byte[] probBytes = probStr.getBytes("GB2312");
			fos.write(probBytes, 0, probBytes.length);
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return head;
	}

	/**
	 * Leaf tables filled by parseProblem, all indexed 0 to branchTotal - 1: the SGF text of the
	 * path from the root to each leaf, its move string as produced by WeiqiBoard.parseSgf, and
	 * whether the text contains RIGHT.
	 */
	private String branchTexts[] = new String[256];
	private String branchKeys[] = new String[256];
	private boolean branchRight[] = new boolean[256];

	/**
	 * Rewrites POffset.txt with one "PS<col0><col1>=<offset>" line per source row in FendeTro.db.
	 * The row whose chosen column equals subCode gets gpIndex. Other rows keep any value already
	 * in the file.
	 */
	private void saveOffsets(String subCode, int gpIndex) {
		WeiqiDbHelper dbHelper1;
		Cursor cursor1;
		// 对应名称数组
		String nameCodes[] = new String[256];
		int gpIndexes[] = new int[256];
		int countIndex = 0;
		// 名称数组加载
		// call data access
		dbHelper1 = new WeiqiDbHelper(ProblemOneActivity.this, "FendeTro.db");
		cursor1 = dbHelper1.queryAllSources();
		// 选择列
		int columnIndex;
		// The column compared with subCode depends on the source: 2 for source 1, 1 for source 5
		// and 3 for every other source.
		if (sourceFlag == 1) {
			columnIndex = 2;
		} else if (sourceFlag == 5) {
			columnIndex = 1;
		} else {
			columnIndex = 3;
		}
		while (cursor1.moveToNext()) {
			// 记实停止位置
			if (subCode.equals(cursor1.getString(columnIndex))) {
				// Only rows matching subCode get the new index; the others start at 0 and are
				// filled from the file below.
				gpIndexes[countIndex] = gpIndex;
			}
			// The key is PS followed by the integer values of columns 0 and 1 run together, so 1
			// and 12 give PS112.
			nameCodes[countIndex] = "PS" + cursor1.getInt(0) + cursor1.getInt(1);
			countIndex++;
		}
		cursor1.close();
		if (dbHelper1.database != null) {
			dbHelper1.database.close();
		}
		// release data access
		dbHelper1.close();
		// 写存盘文件到工作目录
		String puduFile = Environment.getExternalStorageDirectory()
				+ "/FendeTro/Data/POffset.txt";
		// 构造Props对象
		Properties puduProp = new Properties();
		// 从偏移文件读偏移记录
		try {
			// A missing or unreadable file is only logged; the properties then stay empty, so
			// every other row is written as 0.
			puduProp.load(new FileInputStream(puduFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 设置Props已有的记录
		for (Enumeration<?> e = puduProp.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			for (int i = 0; i < countIndex; i++) {
				// A row already set from subCode keeps gpIndex; values from the file only fill
				// rows still at 0.
				if (key.equals(nameCodes[i]) && gpIndexes[i] == 0) {
					gpIndexes[i] = Integer.parseInt(puduProp.getProperty(key));
				}
			}
		}
		// 初始化文件输出流
		PrintWriter out = null;
		try {
			// The file is rewritten from scratch, so keys that match no database row are dropped.
			out = new PrintWriter(new FileWriter(puduFile), true);
			// 写每个子源的题号偏移
			for (int i = 0; i < countIndex; i++) {
				out.println(nameCodes[i] + "=" + gpIndexes[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Parses problemData and builds the branch tables that tryMove uses. Returns false when the
	 * text has 10 characters or fewer (clearing problemData) or when the parentheses outside
	 * property values do not balance. It also resets moveFloor to 0 and sets boardPrefix and
	 * blackTurn.
	 */
	private boolean parseProblem() {
		// 判断题目长度是否允许解析
		if (problemData.length() > 10) {
			problemView.game.parseSgf(problemData);
			problemView.game.computeBounds(problemData);
			moveFloor = 0;
			// AE初始字串
			boardPrefix = WeiqiBoard.decodeAddStones(problemView.game.moveString);
			problemView.game.setMoves(boardPrefix);
			problemView.updateScreenSize();
			boardPrefix = WeiqiBoard.decodeAddStones(problemView.game.moveString);
			// The tree is rebuilt from the first move onward with a leading '(', so the root line
			// becomes the outermost group; countBranches then fills the parenthesis positions and
			// depths read below.
			int firstMoveIndex = WeiqiBoard.findMoveIndex(problemData);
			// 初始化换枝记录
			sgfText = "("
					+ stripWhitespace(problemData.substring(firstMoveIndex));
			countBranches(sgfText);
			// 已经配对并且不能为零
			if (openParenCount == closeParenCount && openParenCount != 0) {
				// 获取第一手棋子颜色
				if (problemData.charAt(firstMoveIndex + 1) == 'B'
						|| problemData.charAt(firstMoveIndex + 2) == 'B') {
					blackTurn = true;
				} else {
					blackTurn = false;
				}
				// 有效的换枝(分支)树处理
				if (openParenCount != 1) {
					// 以最后一个闭括号作为结尾
					openPositions[openParenCount] = closePositions[closeParenCount - 1];
					branchTotal = 0;
					// 遍历所有开括号
					for (int i = 0; i < openParenCount; i++) {
						// 遍历所有闭括号
						for (int j = 0; j < openParenCount; j++) {
							// An open parenthesis starts a leaf when the first close parenthesis
							// after it comes before the next open one, and that close ends the
							// leaf. Groups that contain nested variations have no close in that
							// gap and add no entry.
							if (closePositions[j] > openPositions[i]) {
								if (closePositions[j] < openPositions[i + 1]) {
									// Example: for "(;B[aa](;W[bb])(;W[cc]))" the opens are at 0,
									// 7 and 15 and the closes at 14, 22 and 23. Group 0 has no
									// close before 7, group 1 ends at 14 and group 2 at 22, giving
									// "(;B[aa];W[bb])" and "(;B[aa];W[cc])".
									branchTexts[branchTotal] = buildBranchPrefix(i)
											+ sgfText.substring(
													openPositions[i] + 1,
													closePositions[j] + 1);
									// Each leaf is parsed by problemParser, a separate WeiqiBoard
									// instance from the displayed one, and its moveString becomes
									// the key that tryMove matches against.
									problemParser.parseSgf(branchTexts[branchTotal]);
									branchKeys[branchTotal] = problemParser.moveString;
									branchRight[branchTotal] = branchTexts[branchTotal]
											.contains("RIGHT");
									branchTotal++;
									break;
								}
							}
						}
					}
					return true;
				} else {
					// openParenCount==1，为简单图谱
					branchTexts[0] = sgfText;
					problemParser.parseSgf(branchTexts[0]);
					branchKeys[0] = problemParser.moveString;
					branchRight[0] = branchTexts[0].contains("RIGHT");
					branchTotal = 1;
					return true;
				}
			} else {
				// 括号没有配对，错误处理
				return false;
			}
		} else {
			// problemData is cleared before failure is reported.
			problemData = "";
			// 也是一种错误
			return false;
		}

	}

	/**
	 * Reads the list of wrong answers in Local.db; maxNumber becomes its row count. If row gpIndex
	 * (1-based) exists, its category, source code, problem number and retry count are copied into
	 * the fields. Returns whether that row was found.
	 */
	private boolean loadLocalProblem(int gpIndex) {
		boolean found = false;
		// call data access
		ProblemsDatabaseHelper dbHelper2 = new ProblemsDatabaseHelper(this, "Local.db");
		// Any exception from the query or cursor is swallowed; the helper is still closed below.
		try {
			Cursor c1 = dbHelper2.queryProblems();
			// 检查是否有有效记录
			maxNumber = c1.getCount();
			if (maxNumber > 0) {
				int i = 0;
				while (c1.moveToNext()) {
					// 找到其中指定题号的记录
					if (gpIndex == ++i) {
						bigClass = c1.getInt(0);
						subCode = c1.getString(1);
						recordNumber = c1.getInt(2);
						redoCount = c1.getInt(4);
						found = true;
					}
				}
			}
			c1.close();
		} catch (Exception ex) {
		}

		// release data access
		if (dbHelper2.database != null) {
			dbHelper2.database.close();
		}
		dbHelper2.close();
		return found;
	}

	/**
	 * Shifts a string of coordinate pairs so that the largest column lands on 's' and the smallest
	 * row on 'a'. Type 2 also swaps and mirrors the axes. The result is then sorted. For example,
	 * "cd" gives maxX 2 and minY 3, so x = 2 + 16 = 18 and y = 0, which is "sa". Type 2 also gives
	 * "sa".
	 */
	private static String decodeCoords(String sgfCoords, int moveType) {
		// Pairs are read two characters at a time, so an odd trailing character is ignored, and an
		// empty string gives an empty result.
		int chLen = sgfCoords.length()/2;		
		int maxX = 0;
		int minY = 18;
		for (int i=0;i<chLen;i++) {
			int x0 = sgfCoords.charAt(i*2+0) - 'a';
			int y0 = sgfCoords.charAt(i*2+1) - 'a';
			if (x0>maxX) maxX = x0;
			if (y0<minY) minY = y0;
		}
		int shiftX = 18 - maxX;
		// 普度坐标字串
		String puduStr = "";
		for (int i=0;i<chLen;i++) {
			int x = sgfCoords.charAt(i*2+0) - 'a' + shiftX;
			int y = sgfCoords.charAt(i*2+1) - 'a' - minY;
			if (moveType==1) {
				// 顺向移动
				puduStr += (char)(x+'a');
				puduStr += (char)(y+'a');				
			} else {
				// 逆向移动
				puduStr += mirrorLetter((char)(y+'a'));
				puduStr += mirrorLetter((char)(x+'a'));
			}
		}
		return sortMoves(puduStr);
	}
	
	/**
	 * Refreshes the homework status line with the teacher info, the position, the finish time and
	 * the share of answered problems that were right.
	 */
	private void updateScore() {
		// 计算对错信息
		countMarks();
		// 计算所得正常率百分比
		int scorePert = 0; 
		int scorePert1 = 0;
		String statsText = "";
		// The ratio is scaled by 1000 beyond percent and 5 is added to round at two decimals. For
		// 2 right and 1 wrong, 200000 / 3 = 66666, plus 5 gives 66671, so the whole part is 66 and
		// the fraction is 671 / 10 = 67, shown as 66.67. With no answers yet, both parts stay 0.
		if (rightCount + wrongCount > 0) {
			scorePert = 100 * rightCount * 1000;
			scorePert /= (rightCount + wrongCount);
			scorePert += 5;			
			scorePert1 = scorePert % 1000 / 10;
			scorePert /= 1000;
		}
		// hwFinish needs at least 16 characters, since characters 5 to 15 are shown.
		statsText = (getResources().getString(R.string.hw_leftkuohao)
				+ problemView.problem.teacherInfo 
				+ getResources().getString(R.string.hw_rightkuohao)
				+ getResources().getString(R.string.hw_teacher)
				+ getResources().getString(R.string.sys_problem06)
				+ maxNumber + " - " + gpNumber
				+ getResources().getString(R.string.sys_problem04) + "\n"
				+ getResources().getString(R.string.hw_finishtime) + problemView.problem.hwFinish.substring(5, 16) + "  "
				+ getResources().getString(R.string.hw_score) + "( " + scorePert + "." + scorePert1
						+ " "
						+ getResources().getString(R.string.sys_percent2)+" )");
		statusText.setText(statsText);
	}
	
	/**
	 * Reads Homework.txt, with one line per problem in the form "subCode,number". It sets subCode
	 * and recordNumber from line gpIndex (1-based). Only the first 4096 bytes are read. The target
	 * line must end with '\n', or recordNumber is left unchanged. Characters after any further comma
	 * are joined into the number.
	 */
	private void loadHomework(int gpIndex) {
		File f;
		FileInputStream fis = null;
		// 获取作业文件
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data");
		if (!f.exists()) {
			f.mkdir();
		}
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data/Homework.txt");
		try {
			fis = new FileInputStream(f);
			// Example: with "A1,5\nB2,7\n" and gpIndex 2, the method ends with subCode "B2" and
			// recordNumber 7.
			byte[] buf = new byte[4096];
			int len = fis.read(buf);
			String text = new String(buf, "GB2312");
			int charCode;
			int lineIndex = 0;
			int pos = 0;
			// 逗号个数
			int nComma = 0;
			// 题号字串
			String sQNum = "";
			// 子源码复位
			subCode = "";
			// len counts bytes, while text is indexed by decoded characters.
			while (pos < len) {
				charCode = text.charAt(pos);
				if (charCode == '\n') {
					// If the file has fewer lines than gpIndex, the loop runs out and subCode
					// keeps whatever followed the last newline read, which is empty when the file
					// ends with one.
					if (lineIndex == gpIndex - 1) {
						// 找到记录后，退出
						// 做题号处理
						recordNumber = Integer.parseInt(sQNum);
						pos = len;
					} else {
						lineIndex = lineIndex + 1;
						// 继续记录,子源清零
						subCode = "";
						sQNum = "";
						nComma = 0;
						pos++;
					}
				} else if (charCode == ',') {
					nComma++;
					pos++;
				} else if (nComma == 0) {
					// 累加一个记录代码
					subCode += text.charAt(pos);
					pos++;
				} else {
					sQNum += text.charAt(pos);
					pos++;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * For every parenthesis outside square-bracket property values, records its position in raw,
	 * and for each open one its nesting depth (0 for the outermost). The counts go to
	 * openParenCount and closeParenCount, which parseProblem compares to check balance.
	 */
	private void countBranches(String raw) {
		openParenCount = 0;
		closeParenCount = 0;
		// 是否在[...]中
		boolean bracketActive = false;
		int depthVar=0;
		for (int i = 0; i < raw.length(); i++) {
			char ch = raw.charAt(i);
			// 处理括号
			if (ch == '[')
				bracketActive = true;
			if (ch == ']')
				bracketActive = false;
			// Depth is stored before it is incremented, so a group's depth equals the number of
			// groups around it.
			if (ch == '(' && !bracketActive) {
				openPositions[openParenCount] = i;
				depths[openParenCount] = depthVar;
				depthVar++;
				openParenCount++;
			}
			if (ch == ')' && !bracketActive) {
				depthVar--;
				closePositions[closeParenCount] = i;
				closeParenCount++;
			}
		}
	}

	/**
	 * Removes spaces, carriage returns and line feeds from the platform-default byte encoding and
	 * decodes the rest; tabs and all other characters are kept.
	 */
	private static String stripWhitespace(String raw) {
		byte[] src = raw.getBytes();
		byte[] tar = new byte[src.length];
		int tempLen = 0;
		for (int i = 0; i < src.length; i++) {
			if (src[i] == ' ' || src[i] == '\r' || src[i] == '\n') {
				;
			} else {
				tar[tempLen] = src[i];
				tempLen++;
			}
		}
		return new String(tar, 0, tempLen);
	}

	/**
	 * Shifts the pairs so that the largest column and the largest row both land on 's', then
	 * writes the column and the mirrored row for type 1, or the row and the mirrored column for
	 * type 2, before sorting. For "cd", maxX 2 and maxY 3 give shifts of 16 and 15, both letters
	 * become 's', and either type yields "sa".
	 */
	private static String encodeCoords(String sgfCoords, int moveType) {
		int chLen = sgfCoords.length()/2;		
		int maxX = 0;
		int maxY = 0;
		for (int i=0;i<chLen;i++) {
			int x = sgfCoords.charAt(i*2+0) - 'a';
			int y = sgfCoords.charAt(i*2+1) - 'a';
			if (x>maxX) maxX = x;
			if (y>maxY) maxY = y;
		}
		int shiftX = 18 - maxX;
		int shiftY = 18 - maxY;
		// 普度坐标字串
		String puduStr = "";
		for (int i=0;i<chLen;i++) {
			char x = (char)(sgfCoords.charAt(i*2+0) + shiftX);
			char y = (char)(sgfCoords.charAt(i*2+1) + shiftY);
			if (moveType==1) {
				// 顺向移动
				puduStr += x;
				puduStr += mirrorLetter(y);				
			} else {
				// 逆向移动
				puduStr += y;
				puduStr += mirrorLetter(x);
			}
		}
		return sortMoves(puduStr);
	}
	
	/**
	 * Recounts the '1' (right) and '2' (wrong) cells among the first maxNumber entries of
	 * hwResult.
	 */
	private void countMarks() {
		// 所有信息(与记分有关的)清零
		wrongCount = 0;
		rightCount = 0;
		// 遍历
		for (int i = 0; i < maxNumber; i++) {
			// Any other character, including '0', counts as unanswered.
			char mark = problemView.problem.hwResult.charAt(i);
			if (mark == '1')
				rightCount++;
			if (mark == '2')
				wrongCount++;
		}
	}

	
	/**
	 * Reads the problem list that writeProblemFile saved and takes line gpIndex (1-based) as
	 * "subCode,number", setting subCode and recordNumber. Parsing follows the same rules as
	 * loadHomework, including the 4096-byte limit and the closing newline the target line needs.
	 */
	private void loadProbPudu(int gpIndex) {
		File f;
		FileInputStream fis = null;
		// 获取题目文件
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data");
		if (!f.exists()) {
			f.mkdir();
		}
		f = new File(Environment.getExternalStorageDirectory()
				+ "/FendeTro/data/ProbPudu.txt");
		try {
			fis = new FileInputStream(f);
			byte[] buf = new byte[4096];
			int len = fis.read(buf);
			// Decoded as GB2312, the charset writeProblemFile stored it in.
			String text = new String(buf, "GB2312");
			int charCode;
			int lineIndex = 0;
			int pos = 0;
			// 逗号个数
			int nComma = 0;
			// 题号字串
			String sQNum = "";
			// 子源码复位
			subCode = "";
			while (pos < len) {
				charCode = text.charAt(pos);
				if (charCode == '\n') {
					if (lineIndex == gpIndex - 1) {
						// 找到记录后，退出
						// 做题号处理
						recordNumber = Integer.parseInt(sQNum);
						pos = len;
					} else {
						lineIndex = lineIndex + 1;
						// 继续记录,子源清零
						subCode = "";
						sQNum = "";
						nComma = 0;
						pos++;
					}
				} else if (charCode == ',') {
					nComma++;
					pos++;
				} else if (nComma == 0) {
					// 累加一个记录代码
					subCode += text.charAt(pos);
					pos++;
				} else {
					sQNum += text.charAt(pos);
					pos++;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Bubble-sorts a string of two-character coordinate pairs into ascending order, comparing the
	 * first letter and then the second, for at most 30000 passes; strings of two characters or
	 * fewer are returned unchanged. For "sbqa" the pairs "sb" and "qa" swap, giving "qasb".
	 */
	private static String sortMoves(String moveString) {
		int pathLength = moveString.length();
		if (pathLength > 2) {
			byte[] buf = moveString.getBytes();
			for (int loop1 = 0; loop1 < 30000; loop1++) {
				boolean sorted;
				sorted = true;
				// The index moves two bytes per step, one in the body and one in the header, so
				// each comparison is between neighbouring pairs.
				for (int loop2 = 0; loop2 < pathLength - 3; loop2++) {
					int swap;
					if (buf[loop2 + 0] > buf[loop2 + 2]
							|| buf[loop2 + 0] == buf[loop2 + 2]
							&& buf[loop2 + 1] > buf[loop2 + 3]) {
						swap = buf[loop2 + 0];
						buf[loop2 + 0] = buf[loop2 + 2];
						buf[loop2 + 2] = (byte) swap;
						swap = buf[loop2 + 1];
						buf[loop2 + 1] = buf[loop2 + 3];
						buf[loop2 + 3] = (byte) swap;
					}
					loop2++;
					sorted = false;
				}
				if (sorted) {
					break;
				}
			}
			moveString = new String(buf);
		}
		return moveString;
	}

	/**
	 * Plays a sound from FendeTro/Sound only when sound is switched on. The codes are: 1 for a
	 * move, 2 for a capture, 3 for a random good0 to good6, 4 for a random fail0 to fail5, and 5
	 * for anything else. One player is reused after a reset. Playback errors are only logged.
	 */
	private void playSound(int soundCode) {
		// While the sound setting is 0, nothing plays and no player is created.
		if (problemView.problem.problemSound != 0) {

			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}

			// Any code other than 1 to 5 leaves the name empty, so the data source is the Sound
			// directory path itself.
			String fileName = "";

			if (soundCode == 1) {
				fileName = "move.wav";
			} else if (soundCode == 2) {
				fileName = "eat.wav";
			} else if (soundCode == 3) {
				// nextInt(7) picks 0 to 6 and nextInt(6) picks 0 to 5.
				fileName = "good" + new Random().nextInt(7) + ".wav";
			} else if (soundCode == 4) {
				fileName = "fail" + new Random().nextInt(6) + ".wav";
			} else if (soundCode == 5) {
				fileName = "comm.wav";
			}

			try {
				// reset returns the reused player to its idle state so that setDataSource can be
				// called again.
				mediaPlayer.reset();
				mediaPlayer
						.setDataSource(Environment.getExternalStorageDirectory()
								+ "/FendeTro/Sound/" + fileName);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the move text leading into group branchID. It walks back through earlier groups, and
	 * each time one sits one level above the current depth it takes the text between that group's
	 * '(' and the next '(', prepending it so the result runs from the root down. Only group 0
	 * keeps its own '(', so the prefix starts a valid tree. For group 2 of
	 * "(;B[aa](;W[bb])(;W[cc]))" (depths 0, 1, 1), sibling group 1 is skipped and group 0 gives
	 * "(;B[aa]".
	 */
	private String buildBranchPrefix(int branchID) {
		String key = "";
		// 本分支的深度
		int depth = depths[branchID];
		// 从下往上配对
		for (int i = branchID; i >= 0; i--) {
			if (depths[i] == depth - 1) {
				depth--;
				String left;
				if (i > 0) {
					left = sgfText.substring(openPositions[i] + 1,
							openPositions[i + 1]);
				} else {
					left = sgfText.substring(openPositions[i] + 0,
							openPositions[i + 1]);
				}
				key = left + key;
			}
		}
		return key;
	}

	/**
	 * Parenthesis counts from countBranches; parseProblem needs them equal and non-zero.
	 * openPositions also uses one slot past the last open parenthesis as a sentinel.
	 */
	private int openParenCount = 0;
	private int closeParenCount = 0;
	/**
	 * Number of leaf branches in the tables; tryMove sizes its candidate arrays by it, and
	 * onCreate saves offsets only when it is above zero.
	 */
	private int branchTotal = 0;
	// 开括号位置
	private int openPositions[] = new int[300];
	// 闭括号位置
	private int closePositions[] = new int[300];
	// 开括号深度
	private int depths[] = new int[300];

	/**
	 * Player and reply moves made since the setup position, as four-character tokens such as "Bcd
	 * "; boardPrefix + moveString is what the board replays.
	 */
	String moveString = "";
	/**
	 * Right and wrong tallies that countMarks refreshes before scoring or reporting.
	 */
	private int wrongCount = 0;
	private int rightCount = 0;

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	// 触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 取消、按下与移动不处理
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		// Only the remaining actions, such as lifting the finger, reach this point, so each tap
		// places at most one stone.
		int x0 = (int) event.getX();
		int y0 = (int) event.getY();
		// 转换坐标
		x0 = problemView.columnAt(x0);
		y0 = problemView.rowAt(y0);
		if (x0 < 'a' || x0 > 's' || y0 < 'a' || y0 > 's') {
			return super.onTouchEvent(event);
		}
		int moveResult = this.tryMove((char) x0, (char) y0);
		if (moveResult == 1) {
			/* 经过 */
			// 变化路径
			String fullPath = boardPrefix + moveString;
			// 显示用内容
			problemView.game.setMoves(fullPath);
			// Counts the four-character tokens in the full path so replayTo draws every move; a
			// true return plays the capture sound.
			int moveNumber = fullPath.length() / 4;
			// 正常落子提子情况
			if (problemView.game.replayTo(moveNumber)) {
				playSound(2);
			} else {
				playSound(1);
			}
			problemView.postInvalidate();
		} else if (moveResult == 2) {
			/* 正确 */
			// 变化路径
			String fullPath = boardPrefix + moveString;
			// 显示棋盘
			problemView.game.setMoves(fullPath);
			int moveNumber = fullPath.length() / 4;
			// 落子提子情况
			if (problemView.game.replayTo(moveNumber)) {
				playSound(2);
			} else {
				playSound(1);
			}
			// 间隔0.2秒
			try {
				// After the 200 ms pause, moveFloor is set to the move count, which is at least 1
				// here, so tryMove no longer consults the branches and later taps are free play.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 之后不再查题库
			moveFloor = moveString.length() / 4;
			// 再刷新棋盘以显示答题的正确棋步
			showToast(getResources().getString(R.string.sys_great));
			playSound(3);
			problemView.postInvalidate();
			// 做题log记录
			recordResult(bigClass, subCode, problemNumber, 1);
		} else if (moveResult == 3) {
			/* 错误 */
			// 变化路径
			String fullPath = boardPrefix + moveString;
			// 显示棋盘
			problemView.game.setMoves(fullPath);
			int moveNumber = fullPath.length() / 4;
			// 落子提子情况
			if (problemView.game.replayTo(moveNumber)) {
				playSound(2);
			} else {
				playSound(1);
			}
			// 间隔0.2秒
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 之后不再查题库
			moveFloor = moveString.length() / 4;
			showToast(getResources().getString(R.string.sys_thinking));
			playSound(4);
			problemView.postInvalidate();
			// 做题log记录
			recordResult(bigClass, subCode, problemNumber, 2);
		} else {

			// Result 4, an occupied or refused point, only plays the generic sound and leaves the
			// board unchanged.
			playSound(5);
		}
		return super.onTouchEvent(event);
	}

	/* 做题log记录
	 * doneID  	- 选题类别
	 * subCode 	- 子源代码
	 * number  	- 题目ID
	 * okFlag  	- 做题结果,1正确 2错误
	 */
	public final void recordResult(int doneID, String subCode,
			int number, int okFlag) {
		// 防止重复计分,来源6不存记录
		if (!firstResult || sourceFlag == 6) {
			return;
		}
		// Cleared before any work, so a failed report or database write is not retried on a later
		// result.
		firstResult = false;

		// Homework scoring: a non-correct first attempt on an unanswered problem is reported, then
		// the local flags are updated. On the first answered problem, or once all are answered, a
		// progress or final score message is sent.
		if (sourceFlag == 7) {
			// 写Server端作业成绩记录
			// 1) 未做过
			if (okFlag != 1
					&& problemView.problem.hwResult.charAt(gpNumber - 1) == '0') {
				// 连接上Server服务器
				int serverResult = serverClient.connect(problemView.problem.serverId);
				if (serverResult == 1) {
					// 组织要发送的数据内容
					String sentBuf = "";
					if (okFlag == 2) {
						sentBuf = problemView.problem.buildAuthString(2218);
						sentBuf += "," + problemView.problem.userId + ","
								+ problemView.problem.teacherInfo + ","
								+ problemView.problem.hwCode;
						sentBuf += "," + gpNumber + "," + boardPrefix
								+ moveString;
					} else {
						// A flag other than 1 or 2 sends the same message with an empty path
						// field.
						sentBuf = problemView.problem.buildAuthString(2218);
						sentBuf += "," + problemView.problem.userId + ","
								+ problemView.problem.teacherInfo + ","
								+ problemView.problem.hwCode;
						sentBuf += "," + gpNumber + ",";
					}
					// The reply is only read to complete the exchange; its contents are not used
					// here.
					if (serverClient.send(sentBuf)) {
						// 因发送成功，接着接收返回内容
						serverClient.receive();
					}
					serverClient.disconnect();
				}
			}
			// 2)写Server端成绩
			int answeredCount;
			// 在题目的界面显示上正确还是错误
			answeredCount = markCell(gpNumber, (okFlag == 1));
			// 完成第一题 或 全部完成时
			if (answeredCount == 1 || answeredCount == maxNumber) {
				// 连接上Server服务器
				int serverResult = serverClient.connect(problemView.problem.serverId);
				if (serverResult == 1) {
					// 计算对错信息
					countMarks();
					// 组织要发送的数据内容
					String sentBuf = "";
					if (answeredCount == maxNumber) {
						// 全部完成,发送得分
						sentBuf = problemView.problem.buildAuthString(2216);
						sentBuf += "," + problemView.problem.userId + ","
								+ problemView.problem.teacherInfo + ","
								+ problemView.problem.hwCode;
						// The final message carries the right count out of maxNumber, recounted by
						// countMarks after markCell.
						sentBuf += "," + rightCount + "," + maxNumber;
						// 复位标志并刷新
						problemView.problem.hwCrc = 0;
						problemView.problem.saveConfig();
					} else {
						// 完成第一题
						sentBuf = problemView.problem.buildAuthString(2214);
						sentBuf += "," + problemView.problem.userId + ","
								+ problemView.problem.teacherInfo + ","
								+ problemView.problem.hwCode;
					}
					if (serverClient.send(sentBuf)) {
						// 因发送成功，接着接收返回内容
						serverClient.receive();
					}
					serverClient.disconnect();
				}
			}
			// 刷新得分显示
			updateScore();
		}

		// 转换OK/NG标志
		boolean okFlagBOOL;
		// 这里包括2和0
		if (okFlag == 1) {
			// okFlag is normalised to 1 or 0 here; any value other than 1 counts as wrong.
			okFlagBOOL = true;
			okFlag = 1;
		} else {
			okFlagBOOL = false;
			okFlag = 0;
		}
		// call data access
		ProblemsDatabaseHelper dbHelper2 = new ProblemsDatabaseHelper(this,"Local.db");
		// 设置成功阀值
		dbHelper2.succNumThreshold = problemView.problem.redoTimes;
		// 查找 - 条件Where
		String condition = "SubCode = ? and " + "GPNumber = " + number;
		// subCode is bound as a parameter, while number is an int joined into the SQL text.
		String[] conditionArgs = new String[] { String.valueOf(subCode) };
		dbHelper2.database = dbHelper2.getReadableDatabase();
		// 再查询符合条件的记录条数
		Cursor cursor = dbHelper2.database.query(
				"Problems", null, condition, conditionArgs, null, null, null);
		// 记录个数
		int problemCount = cursor.getCount();
		cursor.close();
		if (dbHelper2.database != null) {
			dbHelper2.database.close();
		}
		// 如果是第一次做，而且是错的，就新增
		if (problemCount == 0 && okFlag == 0) {
			// A first correct answer writes nothing; only a first wrong answer creates a row,
			// starting with one error.
			Calendar calendar = Calendar.getInstance();
			// 时间精确到秒
			String logTime = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DATE) + " "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE) + ":"
					+ calendar.get(Calendar.SECOND);
			// SQL字串:新建记录
			String insertSql = "";
			insertSql += "insert into [Problems] "
					+ "( SourFlag, SubCode, GPNumber, GPDate, SuccNum, "
					+ "ErrorNum, LastTime) values ( ";
			insertSql += doneID + ", ?, "
					+ number + ", '" + logTime + "', 0, 1, 1)";
			dbHelper2.database = dbHelper2.getWritableDatabase();
			dbHelper2.database.execSQL(insertSql, new Object[] { String.valueOf(subCode) });
			dbHelper2.database.close();
		}
		// update方法
		if (problemCount > 0) {
			// SQL字串:计算正误次数
			String updateSql = "";
			// An existing row gets one more success or error, and LastTime records the latest
			// outcome as 1 or 0.
			if (okFlagBOOL) {
				updateSql += "UPDATE [Problems] SET SuccNum  = SuccNum  + 1, LastTime = 1 ";
			} else {
				updateSql += "UPDATE [Problems] SET ErrorNum = ErrorNum + 1, LastTime = 0 ";
			}
			updateSql += " where SubCode = ? "
					+ "and GPNumber = " + number;
			dbHelper2.database = dbHelper2.getWritableDatabase();
			dbHelper2.database.execSQL(updateSql, new Object[] { String.valueOf(subCode) });
			dbHelper2.database.close();
		}

		// release data access
		if (dbHelper2.database != null) {
			dbHelper2.database.close();
		}
		dbHelper2.close();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.problem);
		setTitle(getResources().getString(R.string.name_prob_one));
		// 提取并处理从别的页面传递过来的参数
		Intent itn = getIntent();

		// Missing extras give 0 for the numbers and null for the strings.
		sourceFlag = itn.getIntExtra("SourceFlag", 0);
		subCode = itn.getStringExtra("SubCode");
		gpNumber = itn.getIntExtra("GPNumber", 0);
		maxNumber = itn.getIntExtra("MaxNumber", 0);
		puduStr = itn.getStringExtra("PuduStr");
		gameGuess = itn.getStringExtra("GameGuess");

		// 初始化棋谱解析器
		problemParser = new WeiqiBoard();
		// 初始化服务器连接
		if (serverClient == null) {
			serverClient = new SocketClient();
		}
		serverClient.timeout = 5000;

		// Fetch the table view and header
		problemView = (ProblemTableView) findViewById(R.id.problem_view);
		statusText = (TextView) findViewById(R.id.problem_text);
		// 题号缺省为1
		if (gpNumber <= 0 && sourceFlag != 6) {
			// Source 6 keeps 0, which means the problem set itself must first be fetched from the
			// server.
			gpNumber = 1;
		}
		// 设置Title值
		switch (sourceFlag) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			setTitle(getResources().getString(R.string.sys_problem02)
					+ subCode
					+ getResources().getString(R.string.sys_problem03)
					+ maxNumber + " - " + gpNumber
					+ getResources().getString(R.string.sys_problem04));
			statusText.setText(getResources()
					.getString(R.string.sys_problem01));
			break;
		case 6:
			// 从题目文件读取指定题目记录
			if (gpNumber > 0) {
				// A positive number reads subCode and recordNumber for that position from the list
				// saved when the set was fetched.
				loadProbPudu(gpNumber);
			}
			statusText.setText(getResources()
					.getString(R.string.sys_problem01));
			break;
		case 7:
			// 获取作业里指定题目记录
			loadHomework(gpNumber);
			updateScore();
			break;
		case 9:
			// 获取题目总数、题号、做题总次数
			loadLocalProblem(gpNumber);
			// 标题显示
			setTitle(getResources().getString(R.string.sys_problem02)
					+ getResources().getString(R.string.problem_error)
					+ getResources().getString(R.string.sys_problem03)
					+ maxNumber + " - " + gpNumber
					+ getResources().getString(R.string.sys_problem04));
			// 状态显示
			statusText.setText(getResources().getString(
					R.string.redotimes_notice0)
					+ " ( "
					+ redoCount
					+ " / "
					+ problemView.problem.redoTimes
					+ " ) "
					+ getResources().getString(R.string.redotimes_notice1)
					+ "\n"
					+ getResources().getString(R.string.redotimes_notice2));
			break;
		default:
			break;
		}

		// 再给出problemNumber、bigClass合适的初值
		problemNumber = sourceFlag < 6 ? gpNumber : recordNumber;
		// The problem number is the list position for sources 1 to 5 and the stored record number
		// otherwise; the category equals sourceFlag below 9, while source 9 keeps the value read
		// from Local.db.
		bigClass = sourceFlag < 9 ? sourceFlag : bigClass;

		// 本地题库(不含来源6与作业)
		if (problemNumber == 1
				&& sourceFlag != 6
				&& sourceFlag != 7) {
			// 从sqlite中提取数据
			// call db helper
			WeiqiDbHelper dbHelper1 = new WeiqiDbHelper(
					ProblemOneActivity.this, "FendeTro.db");
			// 构造查询条件
			String condition = "";
			// Problem 1 of a local source is read from the PSource table, matching subCode against
			// a different column for each category.
			String[] conditionArgs = null;
			if (bigClass == 1) {
				condition = "BigClass = 1 and subCode = ?";
				conditionArgs = new String[] { String.valueOf(subCode) };
			} else if (bigClass == 5) {
				condition = "BigClass = 5 and number = ?";
				conditionArgs = new String[] { String.valueOf(subCode) };
			} else {
				condition = "BigClass = " + bigClass + " and CName = ?";
				conditionArgs = new String[] { String.valueOf(subCode) };
			}
			// 打开可读数据库
			dbHelper1.database = dbHelper1.getReadableDatabase();
			// 查询题目数据
			Cursor c1 = dbHelper1.database.query(
					"PSource", null, condition, conditionArgs, null, null, "Number");
			// Rows are ordered by Number and each one overwrites problemData, so the text of the
			// last row, with the highest Number, is kept. With no match, problemData stays as it
			// was.
			while (c1.moveToNext()) {
				problemData = c1.getString(6);
			}
			c1.close();
			if (dbHelper1.database != null) {
				dbHelper1.database.close();
			}
			// release data access
			dbHelper1.close();
			parseProblem();
		} else if ("800Basic".equals(subCode) && problemNumber <= 50
				&& sourceFlag != 6 && sourceFlag != 7) {
			// 从sqlite中提取数据
			// call db helper
			WeiqiDbHelper dbHelper1 = new WeiqiDbHelper(
					ProblemOneActivity.this, "FendeTro.db");
			// The first 50 problems of 800Basic and the first 100 of Simple also come from the
			// local database; all other problems go to the server.
			problemData = dbHelper1.queryProblemText(subCode, problemNumber);
			if (dbHelper1.database != null) {
				dbHelper1.database.close();
			}
			// release data access
			dbHelper1.close();
			parseProblem();
		} else if ("Simple".equals(subCode) && problemNumber <= 100
				&& sourceFlag != 6 && sourceFlag != 7) {
			// 从sqlite中提取数据
			// call db helper
			WeiqiDbHelper dbHelper1 = new WeiqiDbHelper(
					ProblemOneActivity.this, "FendeTro.db");
			problemData = dbHelper1.queryProblemText(subCode,
					problemNumber);
			if (dbHelper1.database != null) {
				dbHelper1.database.close();
			}
			// release data access
			dbHelper1.close();

			parseProblem();

		} else {
			// init
			problemView.problem.decodeMemberFlags();

			// 判断是否向Server请求题目
			boolean itsSpecial = false;
			// A server request needs one of these membership flags, a matching flag for the
			// 800Basic, Basic1KA or Basic1KB sets, a student flag for homework, or category 6.
			if (problemView.problem.allAccessMember
					|| problemView.problem.experienceMember
					|| problemView.problem.questionBankMember) {
				itsSpecial = true;
			}
			if (problemView.problem.eightHundredMember
					&& "800Basic".equals(subCode)) {
				itsSpecial = true;
			}
			if (problemView.problem.thousandQuestionMember
					&& "Basic1KA".equals(subCode)) {
				itsSpecial = true;
			}
			if (problemView.problem.thousandQuestionMember
					&& "Basic1KB".equals(subCode)) {
				itsSpecial = true;
			}
			if (problemView.problem.studentMember && sourceFlag == 7) {
				itsSpecial = true;
			}
			// 服务端请求题
			if (bigClass == 6) {
				itsSpecial = true;
			}
			// Server端题目部分
			if (itsSpecial) {
				int serverResult = serverClient.connect(problemView.problem.serverId);
				if (serverResult == 1) {
					// 组织要发送的数据内容
					String sentBuf = "";
					// The request code and fields depend on the category. A category 6 request
					// with number 0 sends four transformed versions of puduStr; every other case
					// sends subCode and the problem number.
					if (bigClass == 1) {
						sentBuf = problemView.problem.buildAuthString(2200);
						sentBuf += "," + subCode + "," + problemNumber;
					} else if (bigClass == 5) {
						sentBuf = problemView.problem.buildAuthString(2204);
						sentBuf += "," + subCode + "," + problemNumber;
					} else if (bigClass == 6 && gpNumber == 0) {
						// 盘面坐标的各种变换
						String decodedForward = decodeCoords(puduStr, 1);
						String decodedReverse = decodeCoords(puduStr, 2);
						String encodedForward = encodeCoords(puduStr, 1);
						String encodedReverse = encodeCoords(puduStr, 2);
						// 构造命令字串
						sentBuf = problemView.problem.buildAuthString(2112);
						sentBuf += "," + gpNumber + "," + decodedForward + "," + decodedReverse
								+ "," + encodedForward + "," + encodedReverse;
					} else if (bigClass == 6 && gpNumber > 0) {
						sentBuf = problemView.problem.buildAuthString(2200);
						sentBuf += "," + subCode + "," + problemNumber;
					} else if (bigClass == 7 && gpNumber > 0) {
						sentBuf = problemView.problem.buildAuthString(2200);
						sentBuf += "," + subCode + "," + problemNumber;
					} else {
						sentBuf = problemView.problem.buildAuthString(2202);
						sentBuf += "," + subCode + "," + problemNumber;
					}
					// 缺省的返回内容
					problemData = "E5";
					// problemData starts as E5 and is replaced only by a decoded reply of at least
					// two characters, so charAt(1) below is always in range. E5 itself matches no
					// named case and reaches the short-reply dialog.
					if (serverClient.send(sentBuf)) {
						// 因发送成功，接着处理返回字串
						byte[] reply = serverClient.receive();
						if (reply != null) {
							// 做题中，接收成功
							try {
								problemData = new String(reply, "GB2312");
								// 异常的处理
								if (problemData == null
										|| problemData.length() < 2) {
									problemData = "E5";
								}
							} catch (UnsupportedEncodingException ex) {
								ex.printStackTrace();
							}
						}
					}
					// 关闭会话
					serverClient.disconnect();
					// 直接给出错误
					if ("E1".equals(problemData)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_nonproblem));
						builder.setPositiveButton("OK",
								new FinishProblemClickListener(this));
						// 显示对话框
						builder.show();
					} else if ("E2".equals(problemData)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_noprfound));
						builder.setPositiveButton("OK",
								new FinishProblemSecondClickListener(this));
						// 显示对话框
						builder.show();
					} else if ("E3".equals(problemData)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_noprfound));
						builder.setPositiveButton("OK",
								new ProblemOneFirstListener(this));
						// 显示对话框
						builder.show();
					} else if ("E4".equals(problemData)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_errmember));
						builder.setPositiveButton("OK",
								new FinishProblemThirdClickListener(this));
						// 显示对话框
						builder.show();
					} else if ("EA".equals(problemData)) {
						// 提示升级
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_newversion));
						builder.setPositiveButton(
								getResources().getString(R.string.sys_upgrade),
								new OpenUpdateProblemClickListener(this));
						builder.setNegativeButton(
								getResources().getString(R.string.sys_cancel),
								new NoopProblemClickListener(this));
						// 显示对话框
						builder.show();
					} else if ("XZ".equals(problemData)) {
						// 提示帐号锁定
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_lockstatus));
						builder.setPositiveButton("OK",
								new NoopProblemAltClickListener(this));
						// 显示对话框
						builder.show();
					} else if (problemData.charAt(0) == 'X'
							&& problemData.charAt(1) >= '0'
							&& problemData.charAt(1) <= '9') {
						// 提示帐号锁定的时间
						int lockLevel = problemData.charAt(1) - '0';
						// The digit after X is shown as the level, followed by the value
						// LockTimeCalculator.minutesForLevel returns for it.
						int lockTime = LockTimeCalculator.minutesForLevel(lockLevel);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_locktime1)
								+ lockLevel
								+ getResources().getString(
										R.string.sys_locktime2) + lockTime
								+ getResources()
										.getString(R.string.sys_locktime3));
						builder.setPositiveButton("OK",
								new NoopProblemThirdClickListener(this));
						// 显示对话框
						builder.show();
					} else if (problemData.length() <= 10) {
						// 提示未知错误
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(getResources().getString(
								R.string.sys_notice));
						builder.setMessage(getResources().getString(
								R.string.sys_exception));
						builder.setPositiveButton("OK",
								new FinishProblemAltClickListener(this));
						// 显示对话框
						builder.show();
					} else {
						// 服务器题目文件
						if (sourceFlag == 6) {
							// For a fetched set, number 0 means this reply is the whole set: its
							// first line is the first problem, and the rest becomes the list file,
							// which also sets maxNumber.
							if (gpNumber == 0) {
								// 从第1题开始
								gpNumber = 1;
								problemData = writeProblemFile(problemData);
							}
							// 标题显示
							setTitle(getResources().getString(
									R.string.sys_problem05)
									+ getResources().getString(
											R.string.sys_problem06)
									+ maxNumber
									+ " - "
									+ gpNumber
									+ getResources().getString(
											R.string.sys_problem04));
						}

						// 解析题目
						if (!parseProblem()) {
							// A reply that passes the status checks but fails to parse shows a
							// system error notice.
							AlertDialog.Builder builder = new AlertDialog.Builder(
									this);
							builder.setTitle(getResources().getString(
									R.string.sys_notice));
							builder.setMessage(getResources().getString(
									R.string.sys_errsystem));
							builder.setPositiveButton("OK",
									new ProblemOneCloseListener(this));
							// 显示对话框
							builder.show();
						}
					}
				} else if (serverResult != -3) {
					// 连接失败，提示用户离线
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// Any connection result other than 1 or -3 shows the offline notice; -3 goes
					// on without a dialog.
					builder.setTitle(getResources().getString(
							R.string.sys_notice));
					builder.setMessage(getResources().getString(
							R.string.sys_offline));
					builder.setPositiveButton("OK", new ProblemOneRetryListener(this));
					// 显示对话框
					builder.show();
				}
				// 保险关闭链接
				serverClient.disconnect();
			} else {
				// Without access, the screen shows the no-problem notice instead of contacting the
				// server.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(
						R.string.sys_nonproblem));
				builder.setPositiveButton("OK", new ProblemOneCloseListener(this));
				// 显示对话框
				builder.show();
			}
		}

		// 保存文件，只记下已打开的题目
		if (sourceFlag >= 1 && sourceFlag <= 5 && branchTotal > 0) {
			// Offsets are saved only for local sources 1 to 5, and only after parseProblem has
			// built at least one branch.
			saveOffsets(subCode, gpNumber);
		}

		// 重做该问题
		Button redoBtn1 = (Button) findViewById(R.id.problem_redo);
		redoBtn1.setOnClickListener(new ProblemOneResetListener(this));
		// 悔棋
		Button backBtn1 = (Button) findViewById(R.id.problem_back);
		backBtn1.setOnClickListener(new ProblemOneUndoListener(this));

		// 学习按钮
		Button reviewBtn1 = (Button) findViewById(R.id.problem_study);
		reviewBtn1.setOnClickListener(new ProblemOneModeListener(this));
		// 上一题
		Button backOneBtn1 = (Button) findViewById(R.id.problem_backone);
		backOneBtn1.setOnClickListener(new ProblemOnePrevListener(this));
		// 下一题
		Button nextOneBtn1 = (Button) findViewById(R.id.problem_nextone);
		nextOneBtn1.setOnClickListener(new ProblemOneNextListener(this));
		// 显示结果
		Button resultBtn1 = (Button) findViewById(R.id.problem_result);
		resultBtn1.setOnClickListener(new ProblemOneRightListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Items FIRST to FIRST + 3 match the cases in onOptionsItemSelected; only the label of the
		// fourth item depends on the source.
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.NONE,
				getResources().getString(R.string.menu_tsumego01));
		menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE,
				getResources().getString(R.string.menu_tsumego03));
		menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE,
				getResources().getString(R.string.menu_tsumego02));
		// 错题集使用不同的菜单项
		if (sourceFlag == 9) {
			menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE,
					getResources().getString(R.string.redotimes_menu));
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE,
					getResources().getString(R.string.system_setting));
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST + 0:
			// 先退回前面的20题
			if (gpNumber > 1) {
				// Jumps back 20 problems by restarting this activity with the same source extras
				// and finishing the current one; 35 goes to 15, and anything from 2 to 20 goes to
				// 1.
				Intent itn = new Intent();
				itn.setClass(ProblemOneActivity.this, ProblemOneActivity.class);
				itn.putExtra("SourceFlag", sourceFlag);
				itn.putExtra("PuduStr", puduStr);
				itn.putExtra("SubCode", subCode);
				if (gpNumber <= 20) {
					itn.putExtra("GPNumber", 1);
				} else {
					itn.putExtra("GPNumber", gpNumber - 20);
				}
				itn.putExtra("MaxNumber", maxNumber);

				startActivity(itn);
				ProblemOneActivity.this.finish();
			}
			break;
		case Menu.FIRST + 1:
			// 再跳转后面的20题
			if (gpNumber < maxNumber) {
				// Jumps forward 20 the same way, capped at maxNumber; with 100 problems, 50 goes
				// to 70 and 90 goes to 100.
				Intent itn = new Intent();
				itn.setClass(ProblemOneActivity.this, ProblemOneActivity.class);
				itn.putExtra("SourceFlag", sourceFlag);
				itn.putExtra("PuduStr", puduStr);
				itn.putExtra("SubCode", subCode);
				if (gpNumber > maxNumber - 20) {
					itn.putExtra("GPNumber", maxNumber);
				} else {
					itn.putExtra("GPNumber", gpNumber + 20);
				}
				itn.putExtra("MaxNumber", maxNumber);

				startActivity(itn);
				ProblemOneActivity.this.finish();
			}
			break;
		case Menu.FIRST + 2:
			// 跳转到输入题号页面
			Intent itn = new Intent();
			// The number input screen receives the current extras, and this screen closes.
			itn.setClass(this, SysInputGPNumberActivity.class);
			itn.putExtra("SourceFlag", sourceFlag);
			itn.putExtra("PuduStr", puduStr);
			itn.putExtra("SubCode", subCode);
			itn.putExtra("GPNumber", gpNumber);
			itn.putExtra("MaxNumber", maxNumber);

			startActivity(itn);
			ProblemOneActivity.this.finish();
			break;
		case Menu.FIRST + 3:
			// 打开重做次数或系统设置页面
			if (sourceFlag == 9) {
				// The redo-count or settings screen opens on top, and this screen stays open.
				Intent itn1 = new Intent();
				itn1.setClass(this, SysRedoTimesActivity.class);
				startActivity(itn1);
			} else {
				Intent itn1 = new Intent();
				itn1.setClass(this, SysSettingActivity.class);
				startActivity(itn1);
			}
			break;
		}
		return true;
	}
}
