package com.h5g.math.util.logic;

import com.h5g.math.Gaffe;

import java.util.ArrayList;
import java.util.Random;
import java.util.function.IntUnaryOperator;

public class Replacement {

  // one schema by weight; reel r gets its symbol, or one drawn by perturbs[r][symbol] where those are given
  public static byte[] randomReplacement(Random rng, int numberOfReels, byte[][] schemas, short[][][] perturbs,
      ArrayList<Integer> schemaWeights) {
    // Picks one schema by weight.
    byte[] schema = schemas[draw(rng, schemaWeights.size(), schemaWeights::get)];
    byte[] replacement = new byte[numberOfReels];
    for (int reel = 0; reel < numberOfReels; reel++) {
      short[] weights = perturbs[reel][schema[reel]];
      // The index drawn is the symbol itself, matching how LinesCalculation reads perturbs.
      replacement[reel] = weights.length == 0 ? schema[reel] : (byte) draw(rng, weights.length, i -> weights[i]);
    }
    return replacement;
  }

  // the gaffe's replacement for this bonus spin, else a random one
  public static byte[] gaffeBonusReplacement(Gaffe gaffe, int spin, Random rng, int numberOfReels,
      byte[][] schemas, short[][][] perturbs, ArrayList<Integer> schemaWeights) {
    byte[][] bonusReplacements = gaffe.getBonusReplacements();
    // Gaffe replacements are used as given, with no check.
    return (bonusReplacements != null && spin < bonusReplacements.length) ? bonusReplacements[spin]
        : randomReplacement(rng, numberOfReels, schemas, perturbs, schemaWeights);
  }

  // every blank on reel r becomes replacement[r]
  public static void performReplacement(byte[][] visibleWindow, byte[] replacement, int blankSymbolIndex) {
    // Changes the window in place.
    for (int reel = 0; reel < visibleWindow.length; reel++)
      for (int row = 0; row < visibleWindow[reel].length; row++)
        if (visibleWindow[reel][row] == blankSymbolIndex)
          visibleWindow[reel][row] = replacement[reel];
  }

  // an index below size, drawn by weight
  private static int draw(Random rng, int size, IntUnaryOperator weight) {
    int total = 0;
    for (int i = 0; i < size; i++)
      total += weight.applyAsInt(i);
    int index = 0;
    // A zero weight is never chosen; a total of 0 makes nextInt throw.
    for (int pick = rng.nextInt(total); pick >= weight.applyAsInt(index); index++)
      pick -= weight.applyAsInt(index);
    return index;
  }

}
