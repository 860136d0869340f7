/*
 * Sends the move sequence on the current board to a follow-up screen. It rejects move counts
 * outside 3–26, saves the sequence, splits the points by colour into stepHistory (black) and
 * stepString (white), and classifies the bounding box of all stones into stepLimit. A one-colour
 * shape that is large or clustered opens ProblemOneActivity. Otherwise corners (1–4), the whole
 * board (9) or sides (5–8) open their own screens. Each branch checks membership flags first and
 * shows a notice instead when access is lacking.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class PuduStartClickListener implements View.OnClickListener
{
	private PuduActivity activity;
	
	PuduStartClickListener(PuduActivity owner)
	{
		activity = owner;
	}
	
	@Override
	public final  void onClick(View v) 
	{
		int idx,minI,minJ,maxI,maxJ,tmpI,tmpJ;
		String puduStr;
		boolean fuFlag, midChecked, nfuFlag;
		
		// The count check uses moveCount, but every later step reads moveString. Each move takes
		// four characters there, with the colour at offset 0 and two coordinate letters at offsets
		// 1 and 2.
		if( activity.pudu.board.moveCount < 3 ||
				activity.pudu.board.moveCount > 26 ) 
		{
			AlertDialog.Builder build=new AlertDialog.Builder(activity);
			 build.setTitle(activity.getResources().getString(R.string.sys_notice));
			 build.setMessage(activity.getResources().getString(R.string.sys_steprange));
			build.setPositiveButton("OK", new ReviewDismissListenerC(this));
			build.show();
		}
		else
		{
			// The sequence is saved to settings before any branching, so it is stored even when a
			// notice blocks the move to another screen.
			activity.pudu.moveIndex = activity.pudu.board.moveCount;
			activity.pudu.settings.puduString = activity.pudu.board.moveString;
			activity.pudu.settings.saveConfig();
			// stepLimit stays 9 only if all four region tests below fail, which means the stones
			// reach below 9 and above 11 on both axes.
			activity.stepLimit = 9;
			// The minimums start at 19 and the maximums at 1, so the first move sets both. A
			// letter maps to its offset from 'a' plus one, so 'a' is 1 and 'c' is 3.
			minI = 19;
			minJ = 19;
			maxI = 1;
			maxJ = 1;
			activity.stepHistory = "";
			activity.stepString = "";
			for( idx = 0; idx < activity.pudu.board.moveCount; idx++ )
			{
				tmpI = activity.pudu.board.moveString.charAt( 4 * idx + 1 ) - 'a' + 1;
				tmpJ = activity.pudu.board.moveString.charAt( 4 * idx + 2 ) - 'a' + 1;
				if( tmpI < minI )
					minI = tmpI;
				if( tmpI > maxI )
					maxI = tmpI;
				if( tmpJ < minJ )
					minJ = tmpJ;
				if( tmpJ > maxJ )
					maxJ = tmpJ;
				if( activity.pudu.board.moveString.charAt( 4 * idx + 0 ) == 'B' )
				{
					activity.stepHistory += activity.pudu.board.moveString.charAt(4*idx+1);
					activity.stepHistory += activity.pudu.board.moveString.charAt(4*idx+2);
				}
				else
				{
					activity.stepString += activity.pudu.board.moveString.charAt(4*idx+1);
					activity.stepString += activity.pudu.board.moveString.charAt(4*idx+2);
				}
			}
			// pick the corner or side that holds all the stones
			if( maxI <= 11 )
			{
				// Within each block, the outer test fails when stones spread past the 9–11 band on
				// the other axis, and the code then falls back to the side value.
				if( maxJ <= 11 )
					activity.stepLimit = 1;
				else if( minJ >= 9 )
					activity.stepLimit = 3;
				else
					activity.stepLimit = 5;
			}
			if( minI >= 9 )
			{
				if( maxJ <= 11 )
					activity.stepLimit = 2;
				else if( minJ >= 9 )
					activity.stepLimit = 4;
				else
					activity.stepLimit = 6;
			}
			if( maxJ <= 11 )
			{
				if( maxI <= 11 )
					activity.stepLimit = 1;
				else if( minI >= 9 )
					activity.stepLimit = 2;
				else
					activity.stepLimit = 7;
			}
			if( minJ >= 9 )
			{
				if( maxI <= 11 )
					activity.stepLimit = 3;
				else if( minI >= 9 )
					activity.stepLimit = 4;
				else
					activity.stepLimit = 8;
			}
			fuFlag = false;
			nfuFlag	 = false;
			int emptyI;
			int emptyJ;
			int blackNear;
			int whiteNear;
			int otherI;
			int otherJ;
			int jdx;
			// count stones that touch another stone of the same colour
			emptyI = activity.stepHistory.length()/2;
			blackNear = 0;
			if( emptyI > 0 )
			{
				for( idx=0; idx<emptyI; idx++ )
				{
					tmpI = activity.stepHistory.charAt( 2 * idx + 0 ) - 'a' + 1;
					tmpJ = activity.stepHistory.charAt( 2 * idx + 1 ) - 'a' + 1;
					
					for( jdx=0; jdx<emptyI; jdx++ )
					{
						if( idx != jdx )
						{
							otherI = activity.stepHistory.charAt( 2 * jdx + 0 ) - 'a' + 1;
							otherJ = activity.stepHistory.charAt( 2 * jdx + 1 ) - 'a' + 1;
							if( tmpI==otherI || tmpI == otherI + 1 || otherI == tmpI + 1 )
							{
								if( tmpJ == otherJ || tmpJ == otherJ + 1 || otherJ == tmpJ + 1 )
								{
									blackNear += 1;
									break;
								}
							}
						}
					}
				}
			}
			// The same count is repeated for white points in stepString.
			emptyJ = activity.stepString.length()/2;
			whiteNear = 0;
			if( emptyJ > 0 )
			{
				for( idx=0; idx<emptyJ; idx++ )
				{
					tmpI = activity.stepString.charAt( 2 * idx + 0 ) - 'a' + 1;
					tmpJ = activity.stepString.charAt( 2 * idx + 1 ) - 'a' + 1;
					
					for( jdx=0; jdx<emptyJ; jdx++ )
					{
						if( idx != jdx )
						{
							otherI = activity.stepString.charAt( 2 * jdx + 0 ) - 'a' + 1;
							otherJ = activity.stepString.charAt( 2 * jdx + 1 ) - 'a' + 1;
							if( tmpI==otherI || tmpI == otherI + 1 || otherI == tmpI + 1 )
							{
								if( tmpJ == otherJ || tmpJ == otherJ + 1 || otherJ == tmpJ + 1 )
								{
									whiteNear += 1;
									break;
								}
							}
						}
					}
				}
			}
			// Problem mode needs one colour to have no moves. It then qualifies at 7+ stones, or
			// at 4+ stones with 4+ of them touching. Example: 5 black stones, 4 of them touching,
			// and no white stones set fuFlag.
			if( emptyI * emptyJ == 0 )
			{
				if( emptyI+emptyJ>=7 )
					fuFlag = true;
				else if( emptyI+emptyJ>=4 && blackNear+whiteNear>=4 )
					fuFlag = true;
			}
			if( fuFlag )
			{
				midChecked = false;
				// Access needs one of three membership flags, or a black sequence equal to one
				// fixed string.
				if( activity.pudu.settings.allAccessMember || activity.pudu.settings.experienceMember || activity.pudu.settings.questionBankMember || "koknlmmnkp".equals(activity.stepHistory) )
				{
					midChecked = true;
				}
				if( !midChecked )
				{
					AlertDialog.Builder build=new AlertDialog.Builder(activity);
					 build.setTitle(activity.getResources().getString(R.string.sys_notice));
				    build.setMessage(activity.getResources().getString(R.string.sys_nonproblem));
				    build.setPositiveButton("OK", new ReviewDismissListenerB(this));
				    build.show();
				}
				else
				{
					// Both counts cannot be zero here, since their sum is at least 4, so the
					// non-empty list is passed on.
					if( emptyI > 0 )
						puduStr = activity.stepHistory;
					else
						puduStr = activity.stepString;
					Intent intent = new Intent();
					intent.setClass( activity, ProblemOneActivity.class );
					intent.putExtra( "SourceFlag", 6 );
					intent.putExtra( "PuduStr", puduStr );
					intent.putExtra( "GPNumber", 0 );
					activity.startActivity( intent );
					// Finishing after startActivity removes this screen from the back stack.
					activity.finish();
				}
			}
			else
			{
				// Corner codes: without one of these four flags, sequences of four or more moves,
				// counted as moveString length / 4, get the joseki notice; three-move sequences
				// always pass.
				if( activity.stepLimit  == 1 || activity.stepLimit  == 2 || 
						activity.stepLimit  == 3 || activity.stepLimit  == 4 ) 
				{
					nfuFlag = false;
					if( !( activity.pudu.settings.allAccessMember || activity.pudu.settings.experienceMember || activity.pudu.settings.scoreMember || activity.pudu.settings.fixedFormatMember ) )
					{
						if( activity.pudu.board.moveString.length() / 4 >= 4 )
						{
							nfuFlag = true;
						}
					}
					if( nfuFlag )
					{
						AlertDialog.Builder build=new AlertDialog.Builder(activity);
						 build.setTitle(activity.getResources().getString(R.string.sys_notice));
					    build.setMessage(activity.getResources().getString(R.string.sys_nonjoseki));
					    build.setPositiveButton("OK", new ReviewDismissListener(this));
					    build.show();
					}
					else
					{
						Intent intent = new Intent();
						// puduSlide 1 selects the sliding screen; any other value selects the
						// no-slide one.
						if( activity.pudu.settings.puduSlide == 1 )
							intent.setClass( activity, PuduCornerActivity.class );
						else
							intent.setClass( activity, PuduNoSlideCActivity.class );
						intent.putExtra( "StepInfo", activity.pudu.board.moveString );
						intent.putExtra( "BeginStep",activity.pudu.board.moveString.length() / 4);
						// SideFlag carries the corner code 1–4 to the next screen.
						intent.putExtra( "SideFlag", activity.stepLimit );
						activity.startActivity( intent );
						activity.finish();
					}
				}
				else if( activity.stepLimit == 9 )
				{
					// Whole-board shapes are blocked from five moves on unless a flag is set;
					// layoutMember takes the place of fixedFormatMember here.
					midChecked = false;
					if( !( activity.pudu.settings.allAccessMember || activity.pudu.settings.experienceMember || activity.pudu.settings.scoreMember || activity.pudu.settings.layoutMember ) )
					{
						if( activity.pudu.board.moveString.length() / 4 >= 5 )
						{
							midChecked = true;
						}
					}
					if( midChecked )
					{
						AlertDialog.Builder build=new AlertDialog.Builder(activity);
						 build.setTitle(activity.getResources().getString(R.string.sys_notice));
					    build.setMessage(activity.getResources().getString(R.string.sys_nonfuseki));
					    build.setPositiveButton("OK", new NoopGeClickListener(this));
					    build.show();
					}
					else
					{
						Intent intent = new Intent();
						if( activity.pudu.settings.puduSlide == 1 )
							intent.setClass( activity, PuduWholeActivity.class );
						else
						{
							intent.setClass( activity, PuduNoSlideWActivity.class );
							// PuduNoSlideWActivity serves both the whole-board and side branches,
							// so PuduFlag 1 marks whole-board mode and 3 marks side mode.
							intent.putExtra( "PuduFlag", 1 );
						}
						intent.putExtra( "StepInfo", activity.pudu.board.moveString );
						intent.putExtra( "BeginStep",activity.pudu.board.moveString.length() / 4);
						activity.startActivity( intent );
						activity.finish();
					}
				}
				else
				{
					// Side codes 5–8: only the allAccess, experience or score flags lift the
					// five-move limit.
					midChecked = false;
					if( !( activity.pudu.settings.allAccessMember || activity.pudu.settings.experienceMember || activity.pudu.settings.scoreMember ) )
					{
						if( activity.pudu.board.moveString.length() / 4 >= 5 )
						{
							midChecked = true;
						}
					}
					if( midChecked )
					{
						AlertDialog.Builder build=new AlertDialog.Builder(activity);
						 build.setTitle(activity.getResources().getString(R.string.sys_notice));
					    build.setMessage(activity.getResources().getString(R.string.sys_nonpudu));
					    build.setPositiveButton("OK", new NoopGeAltClickListener(this));
					    build.show();
					}
					else
					{
						Intent intent = new Intent();
						if( activity.pudu.settings.puduSlide == 1 )
							intent.setClass( activity, PuduSideActivity.class );
						else
						{
							intent.setClass( activity, PuduNoSlideWActivity.class );
							intent.putExtra( "PuduFlag", 3 );
						}
						intent.putExtra( "StepInfo", activity.pudu.board.moveString );
						intent.putExtra( "BeginStep",activity.pudu.board.moveString.length() / 4);
						// SideFlag carries the side code 5–8.
						intent.putExtra( "SideFlag", activity.stepLimit );
						activity.startActivity( intent );
						activity.finish();
					}
				}
			}
		}
	} 
}
