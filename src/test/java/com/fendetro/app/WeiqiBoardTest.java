/*
 * Unit tests that run WeiqiBoard under Robolectric to check placing stones, captures of a single
 * stone and a group, refusal of suicide and of an immediate ko retake, undo restoring captured
 * stones, and an SGF read followed by a write and re-read.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiqiBoardTest {

	/**
	 * Moves come as colour, x, y triples, so the length must be a multiple of three or charAt
	 * throws; "BddWqq" plays black at d,d and then white at q,q.
	 */
	private static WeiqiBoard play(String moves) {
		WeiqiBoard board = new WeiqiBoard();
		for (int i = 0; i < moves.length(); i += 3) {
			board.appendMove(moves.charAt(i), moves.charAt(i + 1), moves.charAt(i + 2), ' ');
		}
		return board;
	}

	/**
	 * Reads the flat board array at x*19+y, so ('b','a') is index 19; the asserts expect 0 for
	 * empty, 1 for black and 2 for white.
	 */
	private static int at(WeiqiBoard board, char x, char y) {
		return board.board[(x - 'a') * 19 + (y - 'a')];
	}

	@Test
	public void placesStonesAndCapturesOneStoneAndAGroup() {
		WeiqiBoard board = play("BddWqq");
		assertEquals(1, at(board, 'd', 'd'));
		assertEquals(2, at(board, 'q', 'q'));
		assertEquals("Bdd Wqq ", board.moveString);

		// White a,a loses its last liberty to black a,b, with white s,s played elsewhere between.
		board = play("WaaBbaWssBab");
		assertEquals(0, at(board, 'a', 'a'));
		assertEquals(1, at(board, 'a', 'b'));

		// The connected white pair a,a and b,a is captured together when black c,a fills their
		// last liberty.
		board = play("BabWaaBbbWbaBca");
		assertEquals(0, at(board, 'a', 'a'));
		assertEquals(0, at(board, 'b', 'a'));
		assertEquals(1, at(board, 'c', 'a'));
	}

	@Test
	public void suicideIsRefusedAndTakenBack() {
		WeiqiBoard board = play("BbaWssBab");
		assertTrue(board.isIllegalMove('W', 'a', 'a'));
		assertFalse(board.isIllegalMove('W', 'c', 'c'));
		board.appendMove('W', 'a', 'a', ' ');
		assertEquals(0, at(board, 'a', 'a'));
	}

	@Test
	public void koRetakeIsRefusedOnlyAtOnce() {
		// Black c,b captures white b,b while leaving itself in atari there, so White's retake at
		// b,b is refused at once but allowed after one exchange elsewhere.
		WeiqiBoard board = play("BbaWcaBabWdbBbcWccBsaWbbBcb");
		assertEquals(0, at(board, 'b', 'b'));
		assertTrue(board.isIllegalMove('W', 'b', 'b'));
		board.appendMove('W', 's', 'b', ' ');
		board.appendMove('B', 's', 'c', ' ');
		assertFalse(board.isIllegalMove('W', 'b', 'b'));
	}

	@Test
	public void undoBringsCapturedStonesBack() {
		WeiqiBoard board = play("WaaBbaWssBab");
		board.undo();
		assertEquals(2, at(board, 'a', 'a'));
		assertEquals(0, at(board, 'a', 'b'));
		assertEquals(3, board.moveCount);
	}

	@Test
	public void readsAnSgfAndWritesItBack() {
		WeiqiBoard board = new WeiqiBoard();
		board.parseSgf("(;EV[Test Cup]PB[Li]PW[Wang]RE[B+R]C[root]AB[pd];B[dd]C[first];W[pp]LB[dd:A]TR[pd])");
		assertEquals("BpdABdd Wpp ", board.moveString);
		assertEquals("Wang", WeiqiBoard.getProperty(board.gameInfo, "PW"));

		WeiqiBoard copy = new WeiqiBoard();
		copy.parseSgf(board.toSgf());
		assertEquals(board.moveString, copy.moveString);
		assertEquals("Test Cup", WeiqiBoard.getProperty(copy.gameInfo, "EV"));
		assertEquals("B+R", WeiqiBoard.getProperty(copy.gameInfo, "RE"));
		for (int i = 0; i < 4; i++) {
			assertEquals(board.comments[i], copy.comments[i]);
			assertEquals(board.marks[i], copy.marks[i]);
		}
		// Index 2 holds the comment of the first move.
		assertEquals("first", copy.comments[2]);
	}
}
