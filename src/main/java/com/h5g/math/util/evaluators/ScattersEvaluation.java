/*
 * Counts the window cells whose symbol type is the bonus type and looks up the free spins won,
 * returning one award outcome or an empty list.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;

public class ScattersEvaluation {

  // free spins by the number of bonus-type symbols in view
  public static ArrayList<Outcome> evaluateBonus(byte[][] visibleWindow, int[] symbols, int bonusSymbolType,
      int[] bonusSpinAwards) {
    int count = 0;
    for (byte[] reel : visibleWindow)
      for (byte cell : reel)
        if (symbols[cell] == bonusSymbolType)
          count++;
    ArrayList<Outcome> outcomes = new ArrayList<>();
    // Counts past the end of the table use its last entry: with 6 entries, a count of 7 reads
    // index 5.
    int spins = bonusSpinAwards[Math.min(count, bonusSpinAwards.length - 1)];
    if (spins > 0) {
      Outcome award = new Outcome();
      award.setSpinsWon(spins);
      outcomes.add(award);
    }
    return outcomes;
  }

}
