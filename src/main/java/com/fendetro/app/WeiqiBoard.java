/*
 * Keeps a 19x19 Go game record and rebuilds its board position. Moves and setup stones live in
 * moveString as 4-character entries, and comments and marks sit in per-node arrays. parseSgf (fed
 * by loadFile) fills these from SGF text, and toSgf (used by writeToFile) turns them back into
 * SGF. refreshBoard and replayMoves rebuild the shared board array by replaying the entries:
 * hasLiberty flood-fills a group, captureAdjacent tests the four neighbours of a placed stone, and
 * removeCaptured lifts flagged groups. isIllegalMove runs the same machinery on a snapshot to test
 * ko and suicide, and the serialize methods flatten comments and marks into bracketed strings.
 */
package com.fendetro.app;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

// Game record: moves, comments and marks, with SGF reading and writing
public final class WeiqiBoard {

    /**
     * Read only by replayMoves; when false, stones are placed with no liberty test, no capture and
     * no suicide removal.
     */
    boolean checkLegality = true; // whether perform legality check
    boolean autoRefresh = true;

    // Game information
    String gameInfo = "";

    // Moves (BWAP are valid chars: 'B', 'W', 'A', 'P')
    // * Move format as following: ([BW])([a-s])([a-s])([AP ])
    // ** Stands for: Move color, Move x, Move y, Add stone type or Pass
    String moveString = "";

    // The move comments, string format: [serial][comment]
    String serializedComments = "";
    /**
     * comments[k] is the comment shown after the k-th entry of moveString, and comments[0] belongs
     * to the root node. parseSgf stops at 399 entries, so k stays within the 400 slots.
     */
    String comments[] = new String[400];

    // The marks, string format: [serial][marks]
    // * Mark format as following: ([LTCSM])([a-s])([a-s])([A-Z ])
    // ** Stands for: Mark type ( Letter, Triangle, Circle, Square, Mark ), Mark x, Mark y, Mark char or Empty
    String serializedMarks = "";
    /**
     * Indexed like comments: marks[k] holds the marks shown after entry k. Each mark takes four
     * characters, so length / 4 is the mark count.
     */
    String marks[] = new String[400];

    /**
     * Board index of the stone removed by the latest removeCaptured call when exactly one stone
     * was taken, otherwise -1. isIllegalMove compares it with the candidate point to spot a ko
     * retake.
     */
    private int koPoint = -1;
    /**
     * Colour character of the last recorded move. isIllegalMove sets it only when that move left a
     * ko point; a retake must come from the other colour.
     */
    private char lastColor = ' ';
    /**
     * Stones removed during the current replay, counted per colour by removeCaptured and zeroed at
     * the start of each full replay.
     */
    private int capturedBlack = 0;
    private int capturedWhite = 0;
    /**
     * Number of 4-character entries. refreshBoard derives it again from moveString's length, so it
     * follows the string.
     */
    int moveCount = 0;
    /**
     * Bounding box filled by computeBounds; the defaults span the whole board, 0 to 18 on both
     * axes.
     */
    int minX = 0, maxX = 18, minY = 0, maxY = 18;
    /**
     * Index is x * 19 + y. While replaying, a stone holds 1000 (black) or 2000 (white) plus its
     * 1-based entry number, so a black fifth entry is 1005. hasLiberty adds 9999 as a visited flag
     * (1005 becomes 11004), and replayMoves finally reduces stones to 1 and 2.
     */
    int[] board = new int[361]; // the saved chessboard, let 1000~2000(10xx)=Black, 2000~3000(20xx)=White

    public WeiqiBoard() {
        moveString = "";
        gameInfo = "";
        // Same starting state as clear(), and the capture counters are zeroed as well.
        for (int a = 0; a < 361; a++) this.board[a] = 0;
        this.capturedBlack = 0;
        this.capturedWhite = 0;
        for (int a = 0; a < 400; a++) {
            this.comments[a] = "";
            this.marks[a] = "";
        }
    }

    // Get attribute of a property
    //
    public static String getProperty(String str, String property) {
        // Returns the value of the first PP[...] that is not inside a C[...] comment, up to the
        // next ']'. Example: in "C[see PW[x]]PW[y]" the first PW[ lies inside the comment and is
        // skipped; the first ']' ends the comment, and the search for "PW" returns "y".
        if (str == null) return "";
        if (str.length() < 6) return "";
        if (property == null) return "";
        if (property.length() != 2) return "";
        int inComment = 0; // stands for whether the current position is in comment
        // The loop stops four characters before the end so that a + 3 stays in range. A property
        // therefore has to start at least five characters before the end of the string.
        for (int a = 0; a < str.length() - 4; a++) {
            if (str.charAt(a + 0) == 'C' && str.charAt(a + 1) == '[') // comment start
                if (inComment == 0) inComment = 1;
            if (str.charAt(a + 0) == ']') // property's end
                inComment = 0;
            if (str.charAt(a + 0) == property.charAt(0) &&
                    str.charAt(a + 1) == property.charAt(1) &&
                    str.charAt(a + 2) == '[') {
                if (inComment == 1) continue;
                // An empty value returns "" at once, even if a later occurrence of the same
                // property has a value.
                if (str.charAt(a + 3) == ']') return "";
                // The value ends at the first ']'. If none follows, the outer scan simply
                // continues.
                for (int b = a + 3; b < str.length(); b++)
                    if (str.charAt(b) == ']')
                        return str.substring(a + 3, b);
            }
        }
        return "";
    }

    // Check if any stones should be captured by the stone just placed at (x, y)
    //
    private boolean captureAdjacent(int x, int y, int color) {
        // Picks the opponent's range: black (1) looks for white codes 2001..2999, and white (2)
        // looks for black codes 1001..1999. Each of the four neighbours is tested in turn. Flags
        // left by a group that still has a liberty are cleared, and a group with no liberty is
        // removed. The result is true if any neighbouring group was removed.
        int range = 0;
        boolean captured = false;
        if (color == 1) range = 2000;
        else range = 1000;

        if (x > 0)
            if (this.board[(x - 1) * 19 + y] > range && this.board[(x - 1) * 19 + y] < range + 1000)
                if (hasLiberty(x - 1, y, color) == 1) this.clearFlags();
                else {
                    this.removeCaptured();
                    captured = true;
                }

        if (x < 18)
            if (this.board[(x + 1) * 19 + y] > range && this.board[(x + 1) * 19 + y] < range + 1000)
                if (hasLiberty(x + 1, y, color) == 1) this.clearFlags();
                else {
                    this.removeCaptured();
                    captured = true;
                }

        if (y > 0)
            if (this.board[x * 19 + y - 1] > range && this.board[x * 19 + y - 1] < range + 1000)
                if (hasLiberty(x, y - 1, color) == 1) this.clearFlags();
                else {
                    this.removeCaptured();
                    captured = true;
                }

        if (y < 18)
            if (this.board[x * 19 + y + 1] > range && this.board[x * 19 + y + 1] < range + 1000)
                if (hasLiberty(x, y + 1, color) == 1) this.clearFlags();
                else {
                    this.removeCaptured();
                    captured = true;
                }
        return captured;
    }

    // hasLiberty(), judge if there's liberty
    //
    // output:
    // 1: has liberty
    // 0: no liberty
    private int hasLiberty(int x, int y, int color) {
        // color names the side whose stones act as walls, so the walk follows the other colour: 2
        // follows black (10xx) and 1 follows white (20xx). Adding 9999 takes a visited cell out of
        // both ranges so it is not visited twice, and a visited empty start cell (9999) no longer
        // counts as 0. On 0, every stone of the group is left flagged, which is exactly the set
        // that removeCaptured lifts.
        this.board[x * 19 + y] += 9999; // set flag

        if (x > 0) {
            // An empty neighbour is a liberty. The method returns at once and leaves any flags
            // already set.
            if (this.board[(x - 1) * 19 + y] == 0) return 1;
            else if (this.board[(x - 1) * 19 + y] > 1000 && this.board[(x - 1) * 19 + y] < 2000) {
                if (color == 2)
                    if (hasLiberty(x - 1, y, color) == 1) return 1;
            } else if (this.board[(x - 1) * 19 + y] > 2000 && this.board[(x - 1) * 19 + y] < 3000)
                if (color == 1)
                    if (hasLiberty(x - 1, y, color) == 1) return 1;
        }

        if (x < 18) {
            if (this.board[(x + 1) * 19 + y] == 0) return 1;
            else if (this.board[(x + 1) * 19 + y] > 1000 && this.board[(x + 1) * 19 + y] < 2000) {
                if (color == 2)
                    if (hasLiberty(x + 1, y, color) == 1) return 1;
            } else if (this.board[(x + 1) * 19 + y] > 2000 && this.board[(x + 1) * 19 + y] < 3000)
                if (color == 1)
                    if (hasLiberty(x + 1, y, color) == 1) return 1;
        }

        if (y > 0) {
            if (this.board[x * 19 + y - 1] == 0) return 1;
            else if (this.board[x * 19 + y - 1] > 1000 && this.board[x * 19 + y - 1] < 2000) {
                if (color == 2)
                    if (hasLiberty(x, y - 1, color) == 1) return 1;
            } else if (this.board[x * 19 + y - 1] > 2000 && this.board[x * 19 + y - 1] < 3000)
                if (color == 1)
                    if (hasLiberty(x, y - 1, color) == 1) return 1;
        }

        if (y < 18) {
            if (this.board[x * 19 + y + 1] == 0) return 1;
            else if (this.board[x * 19 + y + 1] > 1000 && this.board[x * 19 + y + 1] < 2000) {
                if (color == 2)
                    if (hasLiberty(x, y + 1, color) == 1) return 1;
            } else if (this.board[x * 19 + y + 1] > 2000 && this.board[x * 19 + y + 1] < 3000)
                if (color == 1)
                    if (hasLiberty(x, y + 1, color) == 1) return 1;
        }
        return 0;
    }

    // Whether (x, y) lies on the 19x19 board
    //
    static boolean onBoard(int x, int y) {
        // Entries for a pass use 't', which gives 19 and fails this test, so replays skip them.
        return x >= 0 && x < 19 && y >= 0 && y < 19;
    }

    // * Leading AddStones entries of a move string
    //
    public static String decodeAddStones(String moves) {
        // Copies the leading setup entries and stops at the first entry whose type is not 'A'.
        // Example: "BddAWppABqq " gives "BddAWppA". Trailing characters short of a full entry are
        // ignored.
        String decoded = "";
        for (int a = 0; a < moves.length() / 4; a++) {
            if (moves.charAt(a * 4 + 3) != 'A') break;
            decoded += "" + moves.charAt(a * 4 + 0) + moves.charAt(a * 4 + 1);
            decoded += "" + moves.charAt(a * 4 + 2) + moves.charAt(a * 4 + 3);
        }
        return decoded;
    }

    // * Position of the first move node, including a '(' right before it
    //
    public static int findMoveIndex(String str) {
        // Looks for ";B[xy]" or ";W[xy]" and steps back one character onto a '(' that comes
        // directly before it. Example: "(;GM[1](;B[pd])" finds ';' at 8 and returns 7. The result
        // is 0 both when nothing is found and when a match starts at the beginning.
        for (int a = 0; a < str.length() - 6; a++)
            if (str.charAt(a + 0) == ';')
                if (str.charAt(a + 2) == '[' && str.charAt(a + 5) == ']')
                    if (str.charAt(a + 1) == 'B' || str.charAt(a + 1) == 'W') {
                        if (a > 0)
                            if (str.charAt(a - 1) == '(') a = a - 1;
                        return a;
                    }
        return 0;
    }

    // * Relabel the marks, making labels of marks to be sequential.
    // * For marks which are not labelled, we should make sure they are saved with label ' '.
    //
    private void relabelMarks(int moveIndex) {
        // Labelled marks get A, B, C... in the order they appear, and unlabelled ones keep ' '.
        // Example: "LddBTee LfgD" becomes "LddATee LfgB".
        char currentLabel = 'A';
        String newMarkString = "";
        for (int b = 0; b < this.marks[moveIndex].length() / 4; b++) {
            newMarkString += "" + this.marks[moveIndex].charAt(b * 4 + 0) + this.marks[moveIndex].charAt(b * 4 + 1);
            newMarkString += "" + this.marks[moveIndex].charAt(b * 4 + 2);
            if (this.marks[moveIndex].charAt(b * 4 + 3) != ' ') {
                newMarkString += "" + currentLabel;
                currentLabel++;
            } else
                newMarkString += ' ';
        }
        this.marks[moveIndex] = newMarkString;
    }

    // * Get the text of all C[...] comments
    //
    public static String getComment(String str) {
        // Joins the text of every C[...] in order with no separator. Example: "(;C[ab]B[cd]C[ef])"
        // gives "abef", because text outside a comment is not copied.
        if (str == null) return "";
        if (str.length() < 6) return "";
        String comment = "";
        int inComment = 0; // stands for whether the current position is in comment
        for (int a = 0; a < str.length() - 1; a++) {
            if (str.charAt(a + 0) == 'C' && str.charAt(a + 1) == '[' && inComment == 0) // start a comment
            {
                // Skips the '[' so that the first copied character is the text itself.
                a += 1;
                inComment = 1;
            } else if (str.charAt(a + 0) == ']') // end a comment
                inComment = 0;
            else if (inComment != 0) // contents of the comment (characters between '[' and ']')
                comment += str.charAt(a);
        }
        return comment;
    }

    // * Write the game as SGF to file
    //
    private void writeToFile(String filePath) {
        // Errors are only printed, so the caller gets no sign that the write failed.
        FileOutputStream fot = null;
        try {
            // The folder may have been removed since the start made it.
            new File(filePath).getParentFile().mkdirs();
            fot = new FileOutputStream(filePath);
            // Encoded as GB2312, the same charset loadFile decodes with, so non-ASCII comments
            // survive a save and reload.
            fot.write(toSgf().getBytes("GB2312"));
            fot.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fot != null)
                    fot.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Clear active(movings) of all the stones in the chess board
    //
    private void clearFlags() {
        // Every cell at or above 9999 loses its flag; a flagged empty point (9999) goes back to 0.
        for (int a = 0; a < 361; a++)
            if (this.board[a] >= 9999)
                this.board[a] -= 9999;
    }

    // Remove moving stones which have no liberty
    //
    private boolean removeCaptured() {
        // Removes every flagged cell and counts it by its original colour. A flagged black stone
        // lies between 11000 and 11998 and is counted as black; any other flagged value is counted
        // as white.
        int removed = 0;
        for (int a = 0; a < 361; a++)
            if (this.board[a] >= 9999) {
                if (this.board[a] >= 10999 && this.board[a] < 11999)
                    this.capturedBlack++;
                else
                    this.capturedWhite++;
                this.board[a] = 0;
                // Every removed index is written here, so after a single-stone capture koPoint
                // names that point.
                this.koPoint = a;
                removed++;
            }
        // Only a capture of exactly one stone can start a ko, so any other count resets the point.
        if (removed != 1) this.koPoint = -1;
        if (removed > 0) return true;
        else return false;
    }

    // Next free label for the marks of a move
    //
    public final char nextMarkLabel(int moveNumber) {
        // '@' comes just before 'A', so with no labels the result is 'A'. Labels A and C give 'D'.
        // Unlabelled marks (' ') are ignored.
        char lastLabel = '@'; // Label can be A to Z
        for (int a = 0; a < this.marks[moveNumber].length() / 4; a++)
            if (this.marks[moveNumber].charAt(a * 4 + 3) != ' ')
                if (this.marks[moveNumber].charAt(a * 4 + 3) > lastLabel)
                    lastLabel = this.marks[moveNumber].charAt(a * 4 + 3);
        return (char) (lastLabel + 1);
    }

    // Delete all data of the current game
    //
    public final void clear() {
        // Zeroes the board directly rather than replaying. The capture counters and the serialized
        // strings are not touched here.
        this.moveCount = 0;
        moveString = "";
        gameInfo = "";
        for (int a = 0; a < 361; a++) this.board[a] = 0;
        for (int a = 0; a < 400; a++) {
            this.comments[a] = "";
            this.marks[a] = "";
        }
    }

    // Add a move to the qipu
    //
    public final void appendMove(char color, char x, char y, char type) {
        // refreshBoard recounts moveCount from the string, so this increment only matters until
        // that call. type ' ' is a move, 'A' a setup stone and 'P' a pass.
        this.moveCount++;
        moveString += color;
        moveString += x;
        moveString += y;
        moveString += type;
        refreshBoard();
    }

    // Read data from BWAP format move string
    //
    public final void loadMoves(String moves) {
        // Unlike setMoves, this first wipes game info, comments and marks.
        this.moveCount = 0;
        this.moveString = "";
        this.gameInfo = "";
        for (int a = 0; a < 361; a++) this.board[a] = 0;
        this.capturedBlack = 0;
        this.capturedWhite = 0;
        for (int a = 0; a < 400; a++) {
            this.comments[a] = "";
            this.marks[a] = "";
        }
        if (moves == null) return;
        // A string shorter than one entry leaves an empty record with a cleared board.
        if (moves.length() < 4) return;
        this.moveString = moves;
        // Characters beyond the last full group of four are kept in moveString but never replayed.
        this.moveCount = moves.length() / 4;
        refreshBoard();
    }

    // Check the input move against the ko rule and suicide.
    // * Returns true if the move retakes a ko or would be a suicide, otherwise false.
    // * Always false with fewer than two moves played.
    //
    public final boolean isIllegalMove(char color, char x, char y) {
        // Holds a copy of the replayed position, so each trial placement can be undone.
        int[] simulationBoard = new int[361]; // to simulate the chessboard

        // With zero or one move recorded, nothing is simulated and the move counts as legal.
        if (this.moveCount > 1) {
            // Initialize it
            for (int a = 0; a < 361; a++) this.board[a] = 0;
            this.capturedBlack = 0;
            this.capturedWhite = 0;
            // Unlike replayMoves, this replay always captures and does no suicide test.
            for (int a = 0; a < this.moveCount; a++) {
                int x1 = this.moveString.charAt(a * 4 + 1) - 'a';
                int y1 = this.moveString.charAt(a * 4 + 2) - 'a';
                // Reset before each move so that, after the loop, koPoint reflects only the final
                // move's capture.
                this.koPoint = -1; // generally no Ko
                if (!onBoard(x1, y1)) continue;

                if (this.moveString.charAt(a * 4 + 0) == 'B') { // black player
                    this.board[x1 * 19 + y1] = a + 1000 + 1; // 10xx = black
                    captureAdjacent(x1, y1, 1);
                }

                if (this.moveString.charAt(a * 4 + 0) == 'W') { // white player
                    this.board[x1 * 19 + y1] = a + 2000 + 1; // 20xx = white
                    captureAdjacent(x1, y1, 2);
                }
            }

            // Here the simulation begins
            int x1 = x - 'a';
            int y1 = y - 'a';

            if (this.koPoint >= 0)
                this.lastColor = this.moveString.charAt((this.moveCount - 1) * 4 + 0); // save the last color
            for (int a = 0; a < 361; a++) simulationBoard[a] = this.board[a]; // save the board

            // Check if it is in ko fight
            if (this.koPoint == x1 * 19 + y1 && color != this.lastColor) {
                this.koPoint = -1;
                if (color == 'B') { // black player
                    this.board[x1 * 19 + y1] = this.moveCount + 1000 + 1; // 10xx = black
                    captureAdjacent(x1, y1, 1);
                } else { // white player
                    this.board[x1 * 19 + y1] = this.moveCount + 2000 + 1; // 20xx = white
                    captureAdjacent(x1, y1, 2);
                }
                if (this.koPoint >= 0) {
                    for (int a = 0; a < 361; a++)
                        this.board[a] = simulationBoard[a];
                    return true;
                }
            }

            // Restore
            for (int a = 0; a < 361; a++)
                this.board[a] = simulationBoard[a];

            // Check for suicide
            boolean noLiberty;
            boolean captured;
            if (color == 'B') {
                // Tested on the still-empty point, so the liberties counted are those of the
                // same-colour stones that would join it.
                noLiberty = hasLiberty(x1, y1, 2) == 0;
                // hasLiberty leaves flags behind, so the snapshot is copied back before the stone
                // is placed.
                for (int a = 0; a < 361; a++) this.board[a] = simulationBoard[a];
                this.board[x1 * 19 + y1] = this.moveCount + 1000 + 1; // 10xx = black
                captured = captureAdjacent(x1, y1, 1);

            } else {
                noLiberty = hasLiberty(x1, y1, 1) == 0;
                for (int a = 0; a < 361; a++) this.board[a] = simulationBoard[a];
                this.board[x1 * 19 + y1] = this.moveCount + 2000 + 1; // 20xx = white
                captured = captureAdjacent(x1, y1, 2);
            }

            // Restore the saved board
            for (int a = 0; a < 361; a++) this.board[a] = simulationBoard[a];
            // A move is suicide only if it has no liberty and captures nothing. On return the
            // board holds the position after all recorded moves in the 10xx/20xx replay encoding.
            return noLiberty && !captured;
        }
        return false;
    }

    // Check whether the current position has mark or not
    //
    public final boolean hasMark(int moveNumber, char x, char y) {
        // Matches on position only, whatever the mark type. x and y are coordinate characters
        // 'a'..'s'.
        for (int j = 0; j < this.marks[moveNumber].length() / 4; j++)
            if (x == this.marks[moveNumber].charAt(j * 4 + 1) &&
                    y == this.marks[moveNumber].charAt(j * 4 + 2))
                return true;
        return false;
    }

    // Undo one move
    //
    public final void undo() {
        // On an empty record only the refresh runs. The comments and marks of a dropped entry stay
        // in their slots.
        if (this.moveCount > 0) {
            this.moveCount--;
            this.moveString = this.moveString.substring(0, this.moveCount * 4);
        }
        refreshBoard();
    }

    // Remove mark on the current position
    //
    public final void removeMark(int moveNumber, char x, char y) {
        // Generate new mark string
        String newMarkString = "";
        // Drops every mark at the point, whatever its type.
        for (int b = 0; b < this.marks[moveNumber].length() / 4; b++) {
            if (x == this.marks[moveNumber].charAt(b * 4 + 1) &&
                    y == this.marks[moveNumber].charAt(b * 4 + 2))
                ; // skip the mark to be deleted
            else {
                newMarkString += "" + this.marks[moveNumber].charAt(b * 4 + 0) + this.marks[moveNumber].charAt(b * 4 + 1);
                newMarkString += "" + this.marks[moveNumber].charAt(b * 4 + 2) + this.marks[moveNumber].charAt(b * 4 + 3);
            }
        }

        this.marks[moveNumber] = newMarkString;
        // Relabelling keeps the labels consecutive. Example: removing B from A, B, C leaves A, B.
        relabelMarks(moveNumber);
    }

    // Replace the move string and refresh the board
    public final void setMoves(String moves) {
        // Unlike loadMoves, this keeps comments, marks and game info, so their indices may no
        // longer fit the new entries.
        if (moves == null) moveString = "";
        else
            this.moveString = moves;
        refreshBoard();
    }

    // Replay to move number v, recalculate the chess board position.
    // * Returns whether move v captured stones.
    //
    public final boolean replayTo(int v) {
        boolean captured = false;
        // v is clamped to the number of entries.
        if (v > this.moveCount)
            v = this.moveCount;
        // For v of 0 or 1, the method returns false without touching the board.
        if (v > 1) {
            // Initialize it
            for (int a = 0; a < 361; a++) this.board[a] = 0;
            this.capturedBlack = 0;
            this.capturedWhite = 0;
            // Replays the first v - 1 entries, so that move v's capture can be observed on its
            // own.
            for (int a = 0; a < v - 1; a++) {
                int x1 = this.moveString.charAt(a * 4 + 1) - 'a';
                int y1 = this.moveString.charAt(a * 4 + 2) - 'a';
                if (!onBoard(x1, y1)) continue;

                if (this.moveString.charAt(a * 4 + 0) == 'B') { // black player
                    this.board[x1 * 19 + y1] = a + 1000 + 1; // 10xx = black
                    captureAdjacent(x1, y1, 1);
                }

                if (this.moveString.charAt(a * 4 + 0) == 'W') { // white player
                    this.board[x1 * 19 + y1] = a + 2000 + 1; // 20xx = white
                    captureAdjacent(x1, y1, 2);
                }
            }
            int x1 = this.moveString.charAt((v - 1) * 4 + 1) - 'a';
            int y1 = this.moveString.charAt((v - 1) * 4 + 2) - 'a';

            if (onBoard(x1, y1) && this.moveString.charAt((v - 1) * 4 + 0) == 'B') { // black player
                // v + 1000 is the same code that a + 1000 + 1 gives for a = v - 1.
                this.board[x1 * 19 + y1] = v + 1000; // 10xx = black
                captured = captureAdjacent(x1, y1, 1);
            }

            if (onBoard(x1, y1) && this.moveString.charAt((v - 1) * 4 + 0) == 'W') { // white player
                this.board[x1 * 19 + y1] = v + 2000; // 20xx = white
                captured = captureAdjacent(x1, y1, 2);
            }
            // refreshBoard then rebuilds the board from every entry and resets the counters, so
            // only the returned flag reflects move v.
            refreshBoard();
            return captured;
        }
        return false;
    }

    // * Update the chess board according to the moveString
    //
    public final void refreshBoard() {
        // Recounts entries from the string so that a replaced or trimmed moveString is replayed in
        // full.
        this.moveCount = this.moveString.length() / 4;
        replayMoves(this.moveCount);
    }

    // Replay until a certain move
    //
    public final void replayMoves(int moveNumber) {
        int[] simulatedBoard = new int[361]; // to simulate chess board
        // Requests beyond the recorded entries are clamped.
        int movesToReplay = moveNumber;
        if (movesToReplay > this.moveCount)
            movesToReplay = this.moveCount;

        // Initialize it
        for (int a = 0; a < 361; a++) this.board[a] = 0;
        this.capturedBlack = 0;
        this.capturedWhite = 0;

        for (int a = 0; a < movesToReplay; a++) {
            int x1 = this.moveString.charAt(a * 4 + 1) - 'a';
            int y1 = this.moveString.charAt(a * 4 + 2) - 'a';
            // Passes ('tt') and any other off-board coordinates place nothing. Setup entries ('A')
            // are replayed exactly like moves.
            if (!onBoard(x1, y1)) continue;
            boolean noLiberty = false;
            boolean isCaptured = false;

            if (this.moveString.charAt(a * 4 + 0) == 'B') { // Black
                // Check whether the point has no liberty

                if (this.checkLegality) {
                    // hasLiberty marks cells with flags, so the board is copied before the test
                    // and restored after it.
                    for (int b = 0; b < 361; b++) simulatedBoard[b] = this.board[b];
                    noLiberty = hasLiberty(x1, y1, 2) == 0;
                    for (int b = 0; b < 361; b++) this.board[b] = simulatedBoard[b];
                }

                // Put black stone
                this.board[x1 * 19 + y1] = a + 1000 + 1;

                // Check and capture adjacent's
                if (this.checkLegality) isCaptured = captureAdjacent(x1, y1, 1);
            } else { // White
                // Check whether the point has no liberty
                if (this.checkLegality) {
                    for (int b = 0; b < 361; b++) simulatedBoard[b] = this.board[b];
                    noLiberty = hasLiberty(x1, y1, 1) == 0;
                    for (int b = 0; b < 361; b++) this.board[b] = simulatedBoard[b];
                }

                // Put white stone
                this.board[x1 * 19 + y1] = a + 2000 + 1;

                // Capture
                if (this.checkLegality) isCaptured = captureAdjacent(x1, y1, 2);
            }

            // Suicide: take the stone back
            if (noLiberty && !isCaptured)
                this.board[x1 * 19 + y1] = 0;
        }

        // Deactivate the current chessboard
        for (int a = 0; a < 361; a++) {
            // Turns replay codes into plain colours, for example 1005 into 1 and 2012 into 2.
            // After this the board holds only 0, 1 and 2.
            if (this.board[a] > 1000 && this.board[a] < 2000) this.board[a] = 1; // black stone->1
            if (this.board[a] > 2000 && this.board[a] < 3000) this.board[a] = 2; // white stone->2
        }
    }

    // Save to the default file
    //
    public final void saveDefaultFile() {
        // The file sits at FendeTro/Data/Untitled.sgf under the external storage directory;
        // loadDefaultFile reads the same path.
        String filename = Environment.getExternalStorageDirectory().toString();
        filename += "/FendeTro/Data/Untitled.sgf";
        writeToFile(filename);
    }

    // Read from default file
    //
    public final void loadDefaultFile() {
        String filename = Environment.getExternalStorageDirectory().toString();
        filename += "/FendeTro/Data/Untitled.sgf";
        loadFile(filename);
    }

    // Bounding box of the stones in a move string or an SGF text
    //
    public final void computeBounds(String moves) {
        // Starts inverted (min 18, max 0) so that the first point sets both ends. If no coordinate
        // is found, the box stays inverted.
        this.minX = 18;
        this.maxX = 0;
        this.minY = 18;
        this.maxY = 0;

        if (moves == null) return;
        if (moves.length() < 8) return;
        boolean isMoveString = true;
        // Treated as a move string only if its length is a multiple of four and its first two
        // entries look like B/W moves; anything else is scanned as SGF text.
        if (moves.length() % 4 != 0) isMoveString = false; // length has to be 4x
        if (moves.charAt(0) != 'B' && moves.charAt(0) != 'W') isMoveString = false;
        if (moves.charAt(1) < 'a' || moves.charAt(1) > 's') isMoveString = false;
        if (moves.charAt(2) < 'a' || moves.charAt(2) > 's') isMoveString = false;
        if (moves.charAt(4) != 'B' && moves.charAt(4) != 'W') isMoveString = false;

        // * For moveString-structured parameter moves
        //
        if (isMoveString)
            for (int a = 0; a < moves.length() / 4; a++) {
                int x = moves.charAt(a * 4 + 1) - 'a';
                int y = moves.charAt(a * 4 + 2) - 'a';

                if (x < this.minX) this.minX = x;
                if (x > this.maxX) this.maxX = x;
                if (y < this.minY) this.minY = y;
                if (y > this.maxY) this.maxY = y;
            }

        // * It is a text, we should deal with it in a different way
        //
        else {
            // Four spaces of padding keep the a + 3 lookahead in range near the end.
            String movesSGF = moves + "    ";
            for (int a = 0; a < movesSGF.length() - 4; a++) {

                // Any "[xy]" with both letters from 'a' to 's' counts, wherever it appears.
                // Example: "(;B[cd];W[qp])" gives x 2..16 and y 3..15.
                if (movesSGF.charAt(a + 0) != '[') continue;
                if (movesSGF.charAt(a + 3) != ']') continue;
                if (movesSGF.charAt(a + 1) < 'a' || movesSGF.charAt(a + 1) > 's' || // column
                        movesSGF.charAt(a + 2) < 'a' || movesSGF.charAt(a + 2) > 's')
                    continue; // row

                int x = movesSGF.charAt(a + 1) - 'a';
                int y = movesSGF.charAt(a + 2) - 'a';

                if (x < this.minX) this.minX = x;
                if (x > this.maxX) this.maxX = x;
                if (y < this.minY) this.minY = y;
                if (y > this.maxY) this.maxY = y;
                // Jumps to the ']' so the loop resumes after the bracket.
                a += 3;
            }
        }
    }

    // Build the SGF text of the game
    public final String toSgf() {
        // The root node gets the size, the application tag and the game-info values kept in
        // gameInfo.
        String str = "(;SZ[19]AP[FendeTro HandPudu]";
        String event = getProperty(this.gameInfo, "EV");
        String tournament = getProperty(this.gameInfo, "TE");
        if (event.length() > 0) str += "EV[" + event + "]";
        if (tournament.length() > 0) str += "EV[" + tournament + "]";
        String date = getProperty(this.gameInfo, "DT");
        String round = getProperty(this.gameInfo, "RD");
        if (date.length() > 0) str += "DT[" + date + "]";
        if (round.length() > 0) str += "DT[" + round + "]";
        String blackName = getProperty(this.gameInfo, "PB");
        if (blackName.length() > 0) str += "PB[" + blackName + "]";
        String whiteName = getProperty(this.gameInfo, "PW");
        if (whiteName.length() > 0) str += "PW[" + whiteName + "]";
        String placeName = getProperty(this.gameInfo, "PC");
        if (placeName.length() > 0) str += "PC[" + placeName + "]";
        String result = getProperty(this.gameInfo, "RE");
        if (result.length() > 0) str += "RE[" + result + "]";

        // comments[0] belongs to the root node, before any entry.
        if (this.comments[0].length() > 0)
            str += "C[" + this.comments[0] + "]";
        str += "\r\n";

        for (int a = 0; a < this.moveString.length() / 4; a++) {
            char color = this.moveString.charAt(a * 4 + 0);
            char x = this.moveString.charAt(a * 4 + 1);
            char y = this.moveString.charAt(a * 4 + 2);
            char tag = this.moveString.charAt(a * 4 + 3);
            // Setup entries become AB/AW inside the current node. Moves and passes open a new
            // node; a pass writes its stored coordinate characters.
            if (tag == 'A') str += "A" + color + "[" + x + y + "]";
            else if (tag == ' ' || tag == 'P') str += ";" + color + "[" + x + y + "]";

            // Marks and comments stored at a + 1 follow entry a, matching how parseSgf files them.
            if (this.marks[a + 1].length() > 0)
                for (int b = 0; b < this.marks[a + 1].length() / 4; b++) {
                    char type = this.marks[a + 1].charAt(b * 4 + 0);
                    char markX = this.marks[a + 1].charAt(b * 4 + 1);
                    char markY = this.marks[a + 1].charAt(b * 4 + 2);
                    char letter = this.marks[a + 1].charAt(b * 4 + 3);
                    // Only LB carries a letter, written as "xy:letter".
                    if (type == 'L') str += "LB[" + markX + markY + ":" + letter + "]";
                    else if (type == 'T') str += "TR[" + markX + markY + "]";
                    else if (type == 'C') str += "CR[" + markX + markY + "]";
                    else if (type == 'S') str += "SQ[" + markX + markY + "]";
                    else if (type == 'M') str += "MA[" + markX + markY + "]";
                }

            if (this.comments[a + 1].length() > 0)
                str += "C[" + this.comments[a + 1] + "]";

            // A line break follows entries 20, 40, 60 and so on, which keeps the lines short.
            if (a > 0 && a % 20 == 0) str += "\r\n";
        }
        str += ")\r\n";
        return str;
    }

    // Save as ...
    //
    public final void saveAs(String filename) {
        // A non-empty name goes to the FendeTro/Qipu folder, and an empty name falls back to the
        // default file.
        String fname = Environment.getExternalStorageDirectory().toString();
        if (filename.length() > 0)
            fname += "/FendeTro/Qipu/" + filename;
        else
            fname += "/FendeTro/Data/Untitled.sgf";
        writeToFile(fname);
    }

    // Write marks to string format.
    //
    public final void serializeMarks() {
        // Each non-empty slot becomes "[index][marks]". Example: marks[3] = "Tdd " gives "[3][Tdd
        // ]".
        this.serializedMarks = "";
        for (int a = 0; a < 400; a++)
            if (this.marks[a].length() > 0)
                this.serializedMarks += "[" + a + "][" + this.marks[a] + "]";
    }

    // Read an SGF file (GB2312) and parse what could be read
    //
    public final void loadFile(String filePath) {
        FileInputStream fis = null;
        String fileString = "";
        try {
            // The whole file is collected first and decoded in one go.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[4096];
            int n = 0;
            // Decoded whole, so a character split between two reads stays whole.
            while ((n = fis.read(buffer)) > 0)
                bytes.write(buffer, 0, n);
            fileString = new String(bytes.toByteArray(), "GB2312");
        } catch (FileNotFoundException e) {
            // On any error fileString stays "", and parseSgf("") still runs, emptying moves,
            // comments and game info.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        parseSgf(fileString);
    }

    // Restore from string format.
    //
    public final void deserializeMarks() {
        // Reads "[index][text]" pairs, the reverse of serializeMarks. Example: "[3][Tdd ]" sets
        // marks[3] to "Tdd ".
        int a = 0;
        for (a = 0; a < 400; a++) this.marks[a] = "";

        a = 0;
        while (a < this.serializedMarks.length()) {

            // Read until '['
            if (this.serializedMarks.charAt(a) == '[') {
                a++;
                String number = "";
                int count = 0;
                int position = 0;
                while (a < this.serializedMarks.length()) {
                    char cc = this.serializedMarks.charAt(a);
                    if (cc == ']') {
                        count++;
                        // The first ']' closes the index, and a non-numeric index throws
                        // NumberFormatException. The second ']' ends the text, so text cannot
                        // contain ']'; any '[' inside it is skipped.
                        if (count == 1) position = Integer.parseInt(number);
                        if (count == 2) break;
                    } else if (cc == '[') ;
                    else if (count == 0) number += cc;
                    else this.marks[position] += cc;
                    a++;
                }
            }
            a++;
        }
    }


    public final void parseSgf(String filestring) {
        int inComment = 0;
        this.moveCount = 0;
        this.moveString = "";
        this.gameInfo = "";
        // The input is padded by eight spaces and the loop stops eight short of the end, so
        // lookahead up to a + 7 always stays inside the string.
        int moreOffset = 8;
        String sgf = filestring + "        ";

        // Clear original comments and marks
        for (int a = 0; a < 400; a++) {
            this.comments[a] = "";
            this.marks[a] = "";
        }

        // Import game information
        String event = getProperty(filestring, "EV");
        String tournament = getProperty(filestring, "TE");
        if (event.length() > 0) this.gameInfo += "EV[" + event + "]";
        if (tournament.length() > 0) this.gameInfo += "EV[" + tournament + "]";
        String date = getProperty(filestring, "DT");
        String round = getProperty(filestring, "RD");
        if (date.length() > 0) this.gameInfo += "DT[" + date + "]";
        if (round.length() > 0) this.gameInfo += "DT[" + round + "]";
        String blackName = getProperty(filestring, "PB");
        if (blackName.length() > 0) this.gameInfo += "PB[" + blackName + "]";
        String whiteName = getProperty(filestring, "PW");
        if (whiteName.length() > 0) this.gameInfo += "PW[" + whiteName + "]";
        String placeName = getProperty(filestring, "PC");
        if (placeName.length() > 0) this.gameInfo += "PC[" + placeName + "]";
        String result = getProperty(filestring, "RE");
        if (result.length() > 0) this.gameInfo += "RE[" + result + "]";

        for (int a = 0; a < sgf.length() - moreOffset; a++) {
            // End recognition
            if (sgf.charAt(a) == ']' && sgf.charAt(a + 1) == ')')
                break;

            // Comments
            if (sgf.charAt(a) == ']')
                inComment = 0;
            if (sgf.charAt(a + 0) == 'C' && sgf.charAt(a + 1) == '[' && inComment == 0) {
                // Excludes the tail of "PC[" so the place name is not read as a comment. A "C[" at
                // position 0 is never taken as a comment.
                if (a > 0)
                    if (sgf.charAt(a - 1) != 'P') {
                        // Steps over "C[" so that the first character appended is the text itself.
                        a += 2;
                        inComment = 1;
                    }
            }

            // Text goes to the slot of the current entry count: before any move it is the root
            // comment, and after entry n it is comments[n].
            if (inComment != 0)
                this.comments[this.moveCount] += sgf.charAt(a);

            // Move
            if (sgf.charAt(a + 0) == ';' && sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ']') {
                if (sgf.charAt(a + 1) == 'B' || sgf.charAt(a + 1) == 'W') {
                    // Caps entries at 399 so that comments[moveCount] and marks[moveCount] stay
                    // inside the arrays. Further moves are skipped, but the scan still moves past
                    // them.
                    if (this.moveCount < this.comments.length - 1) {
                        this.moveString += sgf.charAt(a + 1);
                        this.moveString += sgf.charAt(a + 3);
                        this.moveString += sgf.charAt(a + 4);
                        // "tt" records a pass with type 'P', and any other coordinate records a
                        // normal move with type ' '.
                        if (sgf.charAt(a + 3) == 't' && sgf.charAt(a + 4) == 't')
                            this.moveString += 'P'; // break (pass)
                        else
                            this.moveString += ' ';
                        this.moveCount++;
                    }
                    // Lands on the ']', and the loop's increment moves past it.
                    a += 5;
                }
            }

            // AddStones
            if (sgf.charAt(a + 0) == 'A' && sgf.charAt(a + 2) == '[') {
                if (sgf.charAt(a + 1) != 'B' && sgf.charAt(a + 1) != 'W')
                    continue;
                // Each value "[xy]" is four characters long. The loop reads values until the
                // character at a + 2 + 4b is not '['.
                for (int b = 0; b < (sgf.length() - a) / 4; b++) {
                    if (sgf.charAt(b * 4 + a + 2) != '[') {
                        // Resumes just inside the last value, which holds nothing the scan would
                        // match.
                        a += b * 4 - 1;
                        break;
                    }
                    // Past the cap, extra stones are skipped but the list is still walked to its
                    // end.
                    if (this.moveCount >= this.comments.length - 1) continue;
                    this.moveString += sgf.charAt(a + 1); // color(B or W)
                    this.moveString += sgf.charAt(b * 4 + a + 3); // x
                    this.moveString += sgf.charAt(b * 4 + a + 4); // y
                    this.moveString += 'A'; // 'A' means AddStones
                    this.moveCount++;
                }
            }

            // Marks
            // LB
            if (sgf.charAt(a + 0) == 'L' && sgf.charAt(a + 1) == 'B')
                if (sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ':' && sgf.charAt(a + 7) == ']') {
                    for (int b = 0; b < (sgf.length() - a) / 6; b++) {
                        if (sgf.charAt(b * 6 + a + 2) != '[') {
                            a += b * 6 - 1;
                            break;
                        }
                        this.marks[this.moveCount] += 'L';
                        this.marks[this.moveCount] += sgf.charAt(b * 6 + a + 3);
                        this.marks[this.moveCount] += sgf.charAt(b * 6 + a + 4);
                        this.marks[this.moveCount] += sgf.charAt(b * 6 + a + 6);
                    }
                }

            // MA
            if (sgf.charAt(a + 0) == 'M' && sgf.charAt(a + 1) == 'A')
                if (sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ']') {
                    for (int b = 0; b < (sgf.length() - a) / 4; b++) {
                        if (sgf.charAt(b * 4 + a + 2) != '[') {
                            a += b * 4 - 1;
                            break;
                        }
                        this.marks[this.moveCount] += 'M';
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 3);
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 4);
                        this.marks[this.moveCount] += ' ';
                    }
                }

            // TR
            if (sgf.charAt(a + 0) == 'T' && sgf.charAt(a + 1) == 'R')
                if (sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ']') {
                    for (int b = 0; b < (sgf.length() - a) / 4; b++) {
                        if (sgf.charAt(b * 4 + a + 2) != '[') {
                            a += b * 4 - 1;
                            break;
                        }
                        this.marks[this.moveCount] += 'T';
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 3);
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 4);
                        this.marks[this.moveCount] += ' ';
                    }
                }

            // CR
            if (sgf.charAt(a + 0) == 'C' && sgf.charAt(a + 1) == 'R')
                if (sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ']') {
                    for (int b = 0; b < (sgf.length() - a) / 4; b++) {
                        if (sgf.charAt(b * 4 + a + 2) != '[') {
                            a += b * 4 - 1;
                            break;
                        }
                        this.marks[this.moveCount] += 'C';
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 3);
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 4);
                        this.marks[this.moveCount] += ' ';
                    }
                }

            // SQ
            if (sgf.charAt(a + 0) == 'S' && sgf.charAt(a + 1) == 'Q')
                if (sgf.charAt(a + 2) == '[' && sgf.charAt(a + 5) == ']') {
                    for (int b = 0; b < (sgf.length() - a) / 4; b++) {
                        if (sgf.charAt(b * 4 + a + 2) != '[') {
                            a += b * 4 - 1;
                            break;
                        }
                        this.marks[this.moveCount] += 'S';
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 3);
                        this.marks[this.moveCount] += sgf.charAt(b * 4 + a + 4);
                        this.marks[this.moveCount] += ' ';
                    }
                }
        }

        // Compress marks
        serializeMarks();

        // Compress comments
        serializeComments();
    }

    // Write comments to string format.
    //
    public final void serializeComments() {
        // Leading spaces and line breaks are stripped from the comments array itself before it is
        // flattened.
        this.serializedComments = "";

        // Strip leading spaces and line breaks
        for (int b = 0; b < 400; b++) {
            // c counts the leading blanks. Example: "\r\n Good" has c = 3 and becomes "Good".
            int c = 0;
            for (int a = 0; a < this.comments[b].length(); a++)
                if (this.comments[b].charAt(a) == ' ')
                    c++;
                else if (this.comments[b].charAt(a) == '\r')
                    c++;
                else if (this.comments[b].charAt(a) == '\n')
                    c++;
                else
                    break;
            if (c > 0)
                this.comments[b] = this.comments[b].substring(c);
        }

        // Each non-empty slot becomes "[index][text]", for example "[0][Good]".
        for (int a = 0; a < 400; a++)
            if (this.comments[a].length() > 0)
                this.serializedComments += "[" + a + "][" + this.comments[a] + "]";
    }


    // Restore from string format
    //
    public final void deserializeComments() {
        // Mirrors deserializeMarks: "[0][Good]" sets comments[0] to "Good", '[' inside the text is
        // skipped and a ']' ends it.
        int a = 0;
        for (a = 0; a < 400; a++) this.comments[a] = "";

        a = 0;
        while (a < this.serializedComments.length()) {
            // Read until '['
            if (this.serializedComments.charAt(a) == '[') {
                a++;
                String number = "";
                int count = 0;
                int position = 0;
                while (a < this.serializedComments.length()) {
                    char cc = this.serializedComments.charAt(a);
                    if (cc == ']') {
                        count++;
                        if (count == 1) position = Integer.parseInt(number);
                        if (count == 2) break;
                    } else if (cc == '[') ;
                    else if (count == 0) number += cc;
                    else this.comments[position] += cc;
                    a++;
                }
            }
            a++;
        }
    }


}
