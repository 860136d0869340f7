/*
 * Maps a level number to a count of minutes through a fixed table.
 */
package com.fendetro.app;

public final class LockTimeCalculator {

    public static int minutesForLevel(final int level) {
        switch (level) {
            case 0: return 0;
            case 1: return 15;
            case 2: return 30;
            case 3: return 45;
            case 4: return 60;
            case 5: return 120;
            case 6: return 240;
            case 7: return 360;
            case 8: return 480;
            case 9: return 720;
            // Any level outside 0 to 9, negative ones included, gives 1440; for example, level 12
            // or level -1.
            default: return 1440;
        }
    }
}
