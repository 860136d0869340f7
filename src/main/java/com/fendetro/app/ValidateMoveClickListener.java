/*
 * Checks the moves drawn on the edit board and sends them to one of several screens. Each
 * four-character move is read as a colour letter followed by column and row letters. The code
 * tracks the bounding box of all stones, splits the coordinates into black and white strings, and
 * stores a region code in activity.boardSize. A one-colour position with enough stones, or enough
 * touching stones, goes to ProblemOneActivity; every other position goes to the replay screen for
 * its region. Each route is gated by membership flags in settings or by a cap on the move count,
 * and a refused route shows a notice dialog instead.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class ValidateMoveClickListener implements View.OnClickListener {
	private PuduMIDActivity activity;
	ValidateMoveClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		//判断当前棋步是否合法，合法则转到复盘、布局或死活题界面
		int i, startLine, endLine, checkFlag;
		int startRow, endRow, startColumn, endColumn;
		int blackChess, whiteChess, dieBlack, dieWhite;
		// The bounds start reversed (start at 1, end at 19), so real stones replace them. After
		// the loop, startColumn and startRow hold the largest column and row, and endColumn and
		// endRow hold the smallest.
		startRow = 1; endRow = 19;
		startColumn = 1; endColumn = 19;
		//棋步数须在3到26之间
		if (activity.qipuView.board.moveCount < 3 || activity.qipuView.board.moveCount > 26) {
			// The return below skips every later step, so with two moves, for example, nothing is
			// saved and only this notice appears.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.sys_notice));
			builder.setMessage(activity.getResources().getString(R.string.sys_steprange));
			builder.setPositiveButton("OK", new ValidateMoveNoopListenerD(this));
			builder.show();	
			return;
		}
		//赋初值
		activity.qipuView.settings.puduString = activity.qipuView.board.moveString;
		activity.qipuView.settings.saveConfig();
		activity.boardSize = 9;
		activity.blackStr = "";
		activity.whiteStr = "";
		for (i=0; i<activity.qipuView.board.moveCount; i++) {
			// Letters become 1-based numbers by subtracting 96, so 'a' is 1 and 's' is 19. Reads
			// reach index 4 * moveCount - 2, so the string must be at least that long.
			startLine = (int)activity.qipuView.board.moveString.charAt(i * 4 + 1) - 96;
			endLine = (int)activity.qipuView.board.moveString.charAt(i * 4 + 2) - 96;
			if (startLine < endColumn) endColumn = startLine;
			if (startLine > startColumn) startColumn = startLine;
			if (endLine < endRow) endRow = endLine;
			if (endLine > startRow) startRow = endLine;
			//记录黑子坐标
			if (activity.qipuView.board.moveString.charAt(i * 4 + 0) == 'B') {
				// Any colour letter other than B is filed as white; each stone adds exactly two
				// letters, column then row.
				activity.blackStr += activity.qipuView.board.moveString.charAt(i * 4 + 1);
				activity.blackStr += activity.qipuView.board.moveString.charAt(i * 4 + 2);
			} else {
				activity.whiteStr += activity.qipuView.board.moveString.charAt(i * 4 + 1);
				activity.whiteStr += activity.qipuView.board.moveString.charAt(i * 4 + 2);
			}
		}
		//侧边
		if (startColumn <= 11) {
			if (startRow <= 11) { 
				activity.boardSize = 1;
			} else {
				if (endRow >= 9) {
					activity.boardSize = 3;						
				} else {
					activity.boardSize = 5;
				}
			}
		}
		// Example: stones in columns 16 and 17 and rows 3 and 4 fail the first test, match this
		// one with the top row at most 11, and get 2. The third test then gives 2 again.
		if (endColumn >= 9) {
			if (startRow <= 11) { 
				activity.boardSize = 2;
			} else {
				if (endRow >= 9) {
					activity.boardSize = 4;						
				} else {
					activity.boardSize = 6;
				}
			}
		}
		if (startRow <= 11) {
			if (startColumn <= 11) { 
				activity.boardSize = 1;
			} else {
				if (endColumn >= 9) {
					activity.boardSize = 2;						
				} else {
					activity.boardSize = 7;
				}
			}
		}
		// Only this test can yield 8: every row is 9 or more while the columns run from below 9 to
		// above 11.
		if (endRow >= 9) {
			if (startColumn <= 11) { 
				activity.boardSize = 3;
			} else {
				if (endColumn >= 9) {
					activity.boardSize = 4;						
				} else {
					activity.boardSize = 8;
				}
			}
		}
		//统计有相邻同色棋子的黑子数
		blackChess = activity.blackStr.length() / 2;
		// Two stones count as touching when both their column and their row differ by at most one,
		// diagonals and repeated points included. The break counts each stone at most once, so
		// black at (4,4), (5,5) and (10,10) gives 2.
		dieBlack = 0;
		if (blackChess > 0) {
			for (i=0; i<blackChess; i++) {
				startLine = (int)activity.blackStr.charAt(i * 2) - 96;
				endLine = (int)activity.blackStr.charAt(i * 2 + 1) - 96;
				for (int j=0; j<blackChess; j++) {
					if (i != j) {
						checkFlag = (int)activity.blackStr.charAt(j * 2) - 96;
						int checkPoint = (int)activity.blackStr.charAt(j * 2 + 1) - 96;
						if (startLine == checkFlag || startLine == checkFlag + 1 || checkFlag == startLine + 1) {
							if (endLine == checkPoint || endLine == checkPoint + 1 || checkPoint == endLine + 1) {
								dieBlack += 1;
								break;
							}
						}
					}
				}
			}
		}
		//统计有相邻同色棋子的白子数
		whiteChess = activity.whiteStr.length() / 2;
		// Same scan as for black, run over whiteStr, so the two counts are independent of each
		// other.
		dieWhite = 0;
		if (whiteChess > 0) {
			for (i=0; i<whiteChess; i++) {
				startLine = (int)activity.whiteStr.charAt(i * 2) - 96;
				endLine = (int)activity.whiteStr.charAt(i * 2 + 1) - 96;
				for (int j=0; j<whiteChess; j++) {
					if (i != j) {
						checkFlag = (int)activity.whiteStr.charAt(j * 2) - 96;
						int checkPoint = (int)activity.whiteStr.charAt(j * 2 + 1) - 96;
						if (startLine == checkFlag || startLine == checkFlag + 1 || checkFlag == startLine + 1) {
							if (endLine == checkPoint || endLine == checkPoint + 1 || checkPoint == endLine + 1) {
								dieWhite += 1;
								break;
							}
						}
					}
				}
			}
		}
		//合并黑白子检查
		if (blackChess * whiteChess == 0) {			
			// Reached only when one colour has no stones, since the product is zero exactly then.
			boolean problemFlag;
			problemFlag = false;
			// Seven or more stones qualify at once. Four to six stones need at least four touching
			// ones, so five stones with three touching fall through to the region routes.
			if (blackChess + whiteChess >= 7) {
				problemFlag = true;
			} else {
				if (whiteChess + blackChess >= 4) {
					if (dieBlack + dieWhite >= 4) {
						problemFlag = true;
					}
				}
			}
			if (problemFlag) {
				// Without one of these three membership flags, only a blackStr equal to the fixed
				// string is let through.
				if (activity.qipuView.settings.allAccessMember || activity.qipuView.settings.experienceMember || activity.qipuView.settings.questionBankMember) {
					problemFlag = true;
				} else {
					if ("koknlmmnkp".equals(activity.blackStr)) {
						problemFlag = true;
					} else {
						problemFlag = false;
					}
				}
				if (problemFlag) {
					String problemStr;
					// problemStr carries the coordinates of whichever colour is present, two
					// letters per stone.
					if (blackChess > 0) {problemStr = activity.blackStr;} else {problemStr = activity.whiteStr;}
					Intent intent = new Intent();
					intent.setClass(activity, ProblemOneActivity.class);
					intent.putExtra("SourceFlag", 6);
					intent.putExtra("PuduStr", problemStr);
					intent.putExtra("GPNumber", 0);
					activity.startActivity(intent);
					activity.finish();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getResources().getString(R.string.sys_notice));
					builder.setMessage(activity.getResources().getString(R.string.sys_nonproblem));
					builder.setPositiveButton("OK", new ValidateMoveNoopListenerE(this));
					builder.show();		
				}
				// This return runs whether the screen opened or the notice showed, so a qualifying
				// one-colour position never reaches the region routes.
				return;
			}
		}
		//判断复盘
		if (activity.boardSize == 1 || activity.boardSize == 2 || activity.boardSize == 3 || activity.boardSize == 4) {
			// For regions 1 to 4, checkFlag starts as the number of four-character moves. A member
			// flag forces it positive; otherwise only fewer than four moves pass, so 3 moves open
			// the screen and 5 get the notice.
			checkFlag = activity.qipuView.board.moveString.length() / 4;
			//如果是四角定式，判断是否适合
			if (activity.qipuView.settings.allAccessMember || activity.qipuView.settings.experienceMember || activity.qipuView.settings.scoreMember || activity.qipuView.settings.fixedFormatMember) {
				checkFlag = 4;
			} else {
				if (checkFlag < 4) {
					checkFlag = 1;
				} else {
					checkFlag = 0;
				}
			}
			if (checkFlag > 0) {
				Intent intent = new Intent();
				// puduSlide 1 picks PuduCornerActivity; any other value picks
				// PuduNoSlideCActivity.
				if (activity.qipuView.settings.puduSlide == 1) {
					intent.setClass(activity, PuduCornerActivity.class);
				} else {
					intent.setClass(activity, PuduNoSlideCActivity.class);
				}
				intent.putExtra("StepInfo", activity.qipuView.board.moveString);
				// BeginStep repeats the move count, and SideFlag passes the region code 1 to 4.
				intent.putExtra("BeginStep", activity.qipuView.board.moveString.length() / 4);
				intent.putExtra("SideFlag", activity.boardSize);
				activity.startActivity(intent);
				activity.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.sys_notice));
				builder.setMessage(activity.getResources().getString(R.string.sys_nonjoseki));
				builder.setPositiveButton("OK", new ValidateMoveNoopListenerB(this));
				builder.show();
			}
		} else if (activity.boardSize == 9) {
			checkFlag = activity.qipuView.board.moveString.length() / 4;
			if (activity.qipuView.settings.allAccessMember || activity.qipuView.settings.experienceMember || activity.qipuView.settings.scoreMember || activity.qipuView.settings.layoutMember) {
				checkFlag = 5;
			} else {
				if (checkFlag < 5) {
					checkFlag = 1;
				} else {
					checkFlag = 0;
				}
			}
			if (checkFlag > 0) {
				Intent intent = new Intent();
				if (activity.qipuView.settings.puduSlide == 1) {
					intent.setClass(activity, PuduWholeActivity.class);
				} else {
					intent.setClass(activity, PuduNoSlideWActivity.class);
					// PuduFlag 1 tells PuduNoSlideWActivity which route opened it; the branch for
					// regions 5 to 8 sends 3. No SideFlag is sent here.
					intent.putExtra("PuduFlag", 1);
				}
				intent.putExtra("StepInfo", activity.qipuView.board.moveString);
				intent.putExtra("BeginStep", activity.qipuView.board.moveString.length() / 4);
				activity.startActivity(intent);
				activity.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.sys_notice));
				builder.setMessage(activity.getResources().getString(R.string.sys_nonfuseki));
				builder.setPositiveButton("OK", new ValidateMoveNoopListenerC(this));
				builder.show();				
			}
		} else {
			// Only regions 5 to 8 reach here. This route accepts only the first three member flags
			// and uses the same cap of fewer than five moves.
			checkFlag = activity.qipuView.board.moveString.length() / 4;
			if (activity.qipuView.settings.allAccessMember || activity.qipuView.settings.experienceMember || activity.qipuView.settings.scoreMember) {
				checkFlag = 5;
			} else {
				if (checkFlag < 5) {
					checkFlag = 1;
				} else {
					checkFlag = 0;
				}
			}
			if (checkFlag > 0) {
				Intent intent = new Intent();
				if (activity.qipuView.settings.puduSlide == 1) {
					intent.setClass(activity, PuduSideActivity.class);
				} else {
					intent.setClass(activity, PuduNoSlideWActivity.class);
					intent.putExtra("PuduFlag", 3);
				}
				intent.putExtra("StepInfo", activity.qipuView.board.moveString);
				intent.putExtra("BeginStep", activity.qipuView.board.moveString.length() / 4);
				// SideFlag passes the region code, 5 to 8, to whichever screen was picked.
				intent.putExtra("SideFlag", activity.boardSize);
				activity.startActivity(intent);
				activity.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.sys_notice));
				builder.setMessage(activity.getResources().getString(R.string.sys_nonpudu));
				builder.setPositiveButton("OK", new ValidateMoveNoopListener(this));
				builder.show();				
			}
		}
	}
}
