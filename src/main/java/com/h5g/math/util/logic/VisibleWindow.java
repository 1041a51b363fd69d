/*
 * Builds the window as reel by row from each stop downward, and counts cells equal to a given
 * symbol index.
 */
package com.h5g.math.util.logic;

public class VisibleWindow {

  // [reel][row] from each reel's stop down
  public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels,
      int numberOfStops) {
    byte[][] visibleWindow = new byte[numberOfReels][numberOfStops];
    // Rows wrap past the end of the strip: a strip of 20 with stop 19 and 3 rows reads positions
    // 19, 0 and 1.
    for (int reel = 0; reel < numberOfReels; reel++)
      for (int row = 0; row < numberOfStops; row++)
        visibleWindow[reel][row] = reelStrips[reel][(stops[reel] + row) % reelStrips[reel].length];
    return visibleWindow;
  }

  /**
   * Compares raw symbol indexes, not symbol types.
   */
  public static int countSymbolAppearances(byte[][] visibleWindow, int symbol) {
    int count = 0;
    for (byte[] reel : visibleWindow)
      for (byte cell : reel)
        if (cell == symbol)
          count++;
    return count;
  }

}
