/*
 * Computes exact line hit rates without spinning, by multiplying per-reel symbol chances over
 * every five-symbol combination and weighting each replacement schema.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;

import java.util.ArrayList;

public class LinesCalculation {

  // hits[symbol][count]: the exact chance that one line pays count of symbol
  public static double[][] calculateWithReplacement(int numberOfSymbols, int maxOfAKind, byte[][] reelStrips,
      byte[][] schemas, int blankSymbolIndex, EvalStruct[][][][][][] paytable, short[][][] perturbs,
      ArrayList<Integer> schemaWeights) {
    double[][] hits = new double[numberOfSymbols][maxOfAKind + 1];
    // The sum is kept as a double so that each schema's weight divided by it gives a fraction
    // instead of an integer quotient.
    double totalWeight = schemaWeights.stream().mapToInt(Integer::intValue).sum();
    for (int schema = 0; schema < schemas.length; schema++) {
      // the chance of each symbol at one position of each reel
      double[][] chance = new double[reelStrips.length][numberOfSymbols];
      for (int reel = 0; reel < reelStrips.length; reel++) {
        // Each strip position is equally likely, so a strip of 20 gives each position 0.05.
        double position = 1.0 / reelStrips[reel].length;
        byte replacement = schemas[schema][reel];
        // These are the perturb weights for the symbol that this schema assigns to this reel; an
        // empty array means blanks take that symbol directly.
        short[] weights = perturbs[reel][replacement];
        int perturbTotal = 0;
        for (short weight : weights)
          perturbTotal += weight;
        // A blank's share goes to the replacement symbol or is split by weight, so
        // chance[reel][blank] stays 0. For example, a position chance of 0.05 with weights [1,3]
        // adds 0.0125 to symbol 0 and 0.0375 to symbol 1.
        for (byte symbol : reelStrips[reel])
          if (symbol != blankSymbolIndex)
            chance[reel][symbol] += position;
          else if (weights.length == 0)
            chance[reel][replacement] += position;
          else
            for (int s = 0; s < weights.length; s++)
              chance[reel][s] += position * weights[s] / perturbTotal;
      }
      // The schemas' shares add up to 1, so hits ends up as a weighted average over the schemas.
      double schemaChance = schemaWeights.get(schema) / totalWeight;
      // The loops read chance[0] through chance[4], so there must be at least five reels; the
      // paytable holds the wins for each combination.
      for (int a = 0; a < numberOfSymbols; a++)
        for (int b = 0; b < numberOfSymbols; b++)
          for (int c = 0; c < numberOfSymbols; c++)
            for (int d = 0; d < numberOfSymbols; d++)
              for (int e = 0; e < numberOfSymbols; e++)
                for (EvalStruct win : paytable[a][b][c][d][e])
                  hits[win.getSymbol()][win.getCount()] += schemaChance * chance[0][a] * chance[1][b] * chance[2][c]
                      * chance[3][d] * chance[4][e];
    }
    return hits;
  }

}
