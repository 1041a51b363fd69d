/*
 * Pays lines by lookup. generatePaytable precomputes, for every five-symbol combination, the run
 * of the reel-0 symbol and keeps it only if pays gives it a positive value. evaluate reads each
 * played line's cells from the window, looks them up, and turns each win into a LineOutcome worth
 * the line bet times the pay.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.LineOutcome;

import java.util.ArrayList;

public class LinesEvaluation {

  // per five-symbol combination, the win of the first symbol's run from reel 0, if it pays
  public static EvalStruct[][][][][][] generatePaytable(int[] symbols, short[][] pays, int numberOfReels,
      int maxOfAKind) {
    int n = symbols.length;
    EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
    EvalStruct[] none = new EvalStruct[0];
    for (int a = 0; a < n; a++)
      for (int b = 0; b < n; b++)
        for (int c = 0; c < n; c++)
          for (int d = 0; d < n; d++)
            for (int e = 0; e < n; e++) {
              int[] line = {a, b, c, d, e};
              int run = 1;
              // The run counts only exact repeats of the first symbol and is capped at the smaller
              // of reels and maxOfAKind, so 7,7,7,1,1 gives 3.
              while (run < Math.min(numberOfReels, maxOfAKind) && line[run] == a)
                run++;
              // All non-paying combinations share one empty array, so evaluate simply loops zero
              // times for them.
              paytable[a][b][c][d][e] = pays[a][run] > 0 ? new EvalStruct[] {new EvalStruct(a, run)} : none;
            }
    return paytable;
  }

  // the wins of the first bet.getLines() paylines
  public static ArrayList<LineOutcome> evaluate(byte[][] visibleWindow, Bet bet, byte[][] paylines,
      EvalStruct[][][][][][] paytable, short[][] pays) {
    ArrayList<LineOutcome> outcomes = new ArrayList<>();
    // bet.getLines() must not exceed paylines.length, or the payline lookup goes out of range.
    for (int line = 0; line < bet.getLines(); line++) {
      byte[] rows = paylines[line];
      // Each payline gives a row per reel, and only reels 0 to 4 are read.
      for (EvalStruct win : paytable[visibleWindow[0][rows[0]]][visibleWindow[1][rows[1]]][visibleWindow[2][rows[2]]]
          [visibleWindow[3][rows[3]]][visibleWindow[4][rows[4]]])
        outcomes.add(new LineOutcome(line, win.getSymbol(), win.getCount(),
            bet.getLineBet() * pays[win.getSymbol()][win.getCount()]));
    }
    return outcomes;
  }

}
