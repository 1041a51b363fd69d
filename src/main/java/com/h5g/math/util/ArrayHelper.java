package com.h5g.math.util;

public class ArrayHelper {

  // a line per symbol: its hits for each count from 1 up
  public static String prettyPrintHitsTable(double[][] hits) {
    StringBuilder table = new StringBuilder();
    for (int symbol = 0; symbol < hits.length; symbol++) {
      // Three-wide symbol column, as in "  6:".
      table.append(String.format("%3d:", symbol));
      // Column 0 is skipped, since no run is shorter than 1.
      for (int count = 1; count < hits[symbol].length; count++)
        table.append(String.format(" %12.10f", hits[symbol][count]));
      table.append('\n');
    }
    return table.toString();
  }

}
